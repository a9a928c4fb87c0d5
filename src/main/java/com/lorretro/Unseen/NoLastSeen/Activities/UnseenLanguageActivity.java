/*
 * Lets the user pick an app language from a fixed list of ten, and shows a native ad card for
 * connected non-premium users. onCreate first decides whether to request the ad. It then builds
 * the LanguageItem list in a set order and hands it to a LanguageAdapter, and wires the done
 * button's ButtonClickListener. populateNativeAd fills a NativeAdView from a loaded ad. On first
 * launch, back applies the saved language and moves on to SlideScreenActivity instead of the
 * default back handling.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import B4.ClientOptions;

import H3.NativeAdListener;

import R4.ButtonClickListener;

import S4.AdFailedListener;

import T.PrefsHelper;
import androidx.core.view.ViewCompat;

import V4.AppConstants;
import V4.LanguageItem;
import V4.ToolsHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorretro.Unseen.NoLastSeen.R;

import T4.LanguageAdapter;

import e.EdgeHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class UnseenLanguageActivity extends AppCompatActivity {

    public RecyclerView languageList;
    public AppCompatButton doneButton;
    public FrameLayout adContainer;
    public PrefsHelper appSettings;
    public ToolsHelper helper;
    /**
     * Filled in onCreate; the adapter is constructed with this same list object.
     */
    public ArrayList languages;
    public static final int defaultFlag = 0x0000;

    /**
     * Asset views are registered first so the getters below can read them. requireNonNull then
     * throws if the layout has no gnt_adview_media view; an ad without media content hides it.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.gnt_adview_media));
        adView.setHeadlineView(adView.findViewById(R.id.gnt_adview_headline));
        adView.setBodyView(adView.findViewById(R.id.gnt_adview_body));
        adView.setCallToActionView(adView.findViewById(R.id.gnt_adview_ctatext));
        adView.setIconView(adView.findViewById(R.id.gnt_adview_icon));
        adView.setStarRatingView(adView.findViewById(R.id.gnt_adview_rating));
        adView.setAdvertiserView(adView.findViewById(R.id.gnt_adview_advertiser));

        // Populate the ad asset views with content from the NativeAd object
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(nativeAd.getMediaContent());

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Handle optional assets
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps each missing asset's space, so the card keeps the same shape whether
            // or not the ad supplies that asset.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Media content is set unconditionally above and again here when present; a null media
        // content only hides the view.
        if (nativeAd.getMediaContent() == null) {
            adView.getMediaView().setVisibility(View.INVISIBLE);
        } else {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            adView.getMediaView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Associate the NativeAd object with the NativeAdView
        adView.setNativeAd(nativeAd);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeHelper.enableEdgeToEdge(this);
        setContentView(R.layout.activity_multi_lang);

        View contentView = findViewById(R.id.content_multi_lang);
        // With edge-to-edge on, content can sit behind the system bars; window insets reach this
        // view through the ClientOptions(12) listener.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new ClientOptions(12));

        helper = new ToolsHelper();
        appSettings = new PrefsHelper(this, 0x000c);

        adContainer = findViewById(R.id.native_ad_frame);

        doneButton = findViewById(R.id.lang_done);
        languageList = findViewById(R.id.language_list);

        LinearLayout bannerAdLayout = findViewById(R.id.banner_ad_container);

        // The ad path needs three things: an active connected network, a non-premium user, and
        // remove_ads false. Failing any one hides the container with GONE so it takes no space.
        // getActiveNetworkInfo returns null when there is no network, which the first test covers.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && !appSettings.isPremium()) {
            // remove_ads is stored by SettingsStore in "Unseen_Key", not in "unseen_shared_pref".
            SharedPreferences sharedPreferences = getSharedPreferences("Unseen_Key", MODE_PRIVATE);
            boolean ads = sharedPreferences.getBoolean("remove_ads", false);

            if (!ads) {
                LayoutInflater adInflater = null;
                // If the system returns no inflater, no ad is requested and the container keeps
                // the visibility set in its layout.
                if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null)
                    adInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (adInflater != null) {
                    // Inflate the banner ad view and add it to the FrameLayout container
                    RelativeLayout bannerAd = (RelativeLayout) adInflater.inflate(R.layout.ad_banner_card_item, null);
                    adContainer.removeAllViews();
                    adContainer.addView(bannerAd);

                    // Starts any layout animation the card defines.
                    bannerAd.startLayoutAnimation();

                    SharedPreferences prefs = getSharedPreferences("unseen_shared_pref", MODE_PRIVATE);
                    // The ad unit ID is read from unseen_shared_pref under
                    // AppConstants.AD_UNIT_ID_KEY; the built-in ID is used only when that key is
                    // missing.
                    String adUnitId = prefs.getString(AppConstants.AD_UNIT_ID_KEY, "ca-app-pub-3940256099942544/2247696110");
                    AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

                    // forNativeAd registers NativeAdListener to receive the loaded NativeAd, and
                    // AdFailedListener is attached through withAdListener for the loader's
                    // AdListener events.
                    NativeAdListener nativeAdListener = new NativeAdListener(7, this);
                    builder.forNativeAd(nativeAdListener);

                    AdFailedListener adFailedListener = new AdFailedListener(this, 9);
                    AdLoader adLoader = builder.withAdListener(adFailedListener).build();

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // loadAd is asynchronous, so onCreate goes on to build the language list while
                    // the ad loads.
                    adLoader.loadAd(adRequest);

                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        languages = new ArrayList<>();

        // Each entry holds a flag drawable, a language code and a localized display name. The add
        // order below is the order of the list given to the adapter.
        LanguageItem langId = new LanguageItem(R.drawable.ic_flag_en, "en", getString(R.string.lang_name_en));
        LanguageItem langES = new LanguageItem(R.drawable.ic_flag_es, "es", getString(R.string.lang_name_es));
        LanguageItem langDE = new LanguageItem(R.drawable.ic_flag_de, "de", getString(R.string.lang_name_de));
        LanguageItem langHI = new LanguageItem(R.drawable.ic_flag_hi, "hi", getString(R.string.lang_name_hi));
        LanguageItem langIN = new LanguageItem(R.drawable.ic_flag_in, "in", getString(R.string.lang_name_in));
        LanguageItem langFR = new LanguageItem(R.drawable.ic_flag_fr, "fr", getString(R.string.lang_name_fr));
        LanguageItem langPT = new LanguageItem(R.drawable.ic_flag_pt, "pt", getString(R.string.lang_name_pt));
        LanguageItem langJA = new LanguageItem(R.drawable.ic_flag_ja, "ja", getString(R.string.lang_name_ja));
        LanguageItem langIT = new LanguageItem(R.drawable.ic_flag_it, "it", getString(R.string.lang_name_it));
        LanguageItem langAR = new LanguageItem(R.drawable.ic_flag_ar, "ar", getString(R.string.lang_name_ar));

        languages.add(langId);
        languages.add(langES);
        languages.add(langDE);
        languages.add(langHI);
        languages.add(langIN);
        languages.add(langFR);
        languages.add(langPT);
        languages.add(langJA);
        languages.add(langIT);
        languages.add(langAR);

        final LanguageAdapter languagesAdapter = new LanguageAdapter(this, languages);
        languageList.setAdapter(languagesAdapter);

        // The done button's ButtonClickListener is created with 6, where the splash screen's start
        // button uses 5.
        doneButton.setOnClickListener(new ButtonClickListener(6, this));
    }

    @Override
    public final void onBackPressed() {
        // During first launch, back does not leave through the default path. It applies the
        // language saved under onlogs_language_key, opens SlideScreenActivity and finishes this
        // activity. That is the same screen openNextScreen opens on later launches. Otherwise the
        // default back handling runs.
        if (appSettings.isFirstLaunch()) {
            SharedPreferences sharedPreferences = appSettings.preferences;
            String lang = sharedPreferences.getString("onlogs_language_key", "");
            PrefsHelper.setLanguage(this, lang);
            startActivity(new Intent(getBaseContext(), SlideScreenActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }


}
