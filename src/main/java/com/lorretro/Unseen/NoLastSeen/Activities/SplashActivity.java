/*
 * Runs the launch screen. It applies the saved language, styles the window and wires the views,
 * then runs an AdCallback 2000 ms later. loadAdOnce starts a background AdLoadTask at most once,
 * and never for premium users. populateNativeAd fills a NativeAdView from a loaded NativeAd, and
 * showStartButton swaps the loader for the start button. openNextScreen reapplies the saved
 * language and opens the language picker on first launch or the slide screen otherwise, setting
 * the AppConstants launch fields to match.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import B4.ClientOptions;

import D1.b_2;

import H4.NativeAdLoadListener;

import K3.WindowController;

import R4.ButtonClickListener;

import S4.WindowHelper;
import S4.AdLoadTask;
import S4.AdCallback;

import T.LegacyWindowController;
import T.Api26WindowController;
import T.Api30WindowController;
import T.PrefsHelper;

import V4.AppConstants;
import V4.ResultHolder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Il;
import com.lorretro.Unseen.NoLastSeen.R;

import e.EdgeHelper;

import androidx.appcompat.app.AppCompatActivity;

import z4.ExecutorProvider;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {
    public static final int defaultFlag = 0x0000;
    /**
     * Flips to true on the first loadAdOnce call, premium or not, so later calls never start
     * another load.
     */
    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);

    public FrameLayout adContainer;
    public TextView loadingText;
    public ProgressBar loadingBar;
    public AppCompatButton startButton;
    public PrefsHelper settings;
    public PrefsHelper prefsHelper;
    public ResultHolder adState;
    public AdCallback adCallback;
    public Handler handler;
    public boolean finished = false;
    public boolean autoAdvance = true;

    /**
     * Re-applies the language saved in settings before the next screen starts. A first launch goes
     * to UnseenLanguageActivity with launchSource 3; any later launch goes to SlideScreenActivity
     * with launchSource 1. launchFlag is set to false either way.
     */
    public static void openNextScreen(SplashActivity activity) {
        PrefsHelper.setLanguage(activity,
                activity.settings.preferences.getString("onlogs_language_key", ""));
        Intent intent;
        if (activity.settings.isFirstLaunch()) {
            AppConstants.launchSource = 3;
            AppConstants.launchFlag = false;
            intent = new Intent(activity.getApplicationContext(), UnseenLanguageActivity.class);
        } else {
            AppConstants.launchSource = 1;
            AppConstants.launchFlag = false;
            intent = new Intent(activity.getApplicationContext(), SlideScreenActivity.class);
        }
        activity.startActivity(intent);
    }

    public static void loadAdOnce(SplashActivity activity) {
        // Starts the ad load only once and only for non-premium users
        if (!activity.adLoadStarted.getAndSet(true) && !activity.settings.isPremium()) {
            // AdLoadTask runs off the main thread, where Android does not allow views to be
            // touched.
            new Thread(new AdLoadTask(activity, 0)).start();
        }
    }

    /**
     * Touches views, so callers on other threads must post it to the main thread.
     */
    public static void showStartButton(SplashActivity activity) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.loadingText.setVisibility(View.GONE);
        activity.startButton.setVisibility(View.VISIBLE);
    }

    /**
     * Asset views are registered on the ad view first, so the getters below return them.
     * requireNonNull throws a NullPointerException when the layout has no gnt_adview_media view.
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
            // Missing optional assets are set to INVISIBLE rather than GONE, so each keeps its
            // space and the card's layout does not shift from one ad to the next.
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

        // Media content was already set unconditionally above; this branch sets it again only when
        // present and otherwise hides the media view.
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

        // On API 34 and below, the language saved under onlogs_language_key in unseen_shared_pref
        // is applied before the layout is set. Newer versions skip this step here.
        if (Build.VERSION.SDK_INT <= 34) {
            SharedPreferences settingsPrefs = getSharedPreferences("unseen_shared_pref", MODE_PRIVATE);
            String savedLang = settingsPrefs.getString("onlogs_language_key", "");
            PrefsHelper.setLanguage(SplashActivity.this, savedLang);

        }
        EdgeHelper.enableEdgeToEdge(this);
        setContentView(R.layout.activity_splashscreen);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowHelper windowHelper = new WindowHelper(decorView);
        // Same API-level choice as the purchase screen (30 and above, 26 to 29, below 26), with
        // prepare called before applyAppearance.
        int sdkInt = Build.VERSION.SDK_INT;
        WindowController appearanceController;
        if (sdkInt >= 30) {
            Api30WindowController api30Controller = new Api30WindowController(window.getInsetsController(), windowHelper);
            appearanceController = api30Controller;
            api30Controller.window = window;
        } else if (sdkInt >= 26) {
            appearanceController = new Api26WindowController(window, windowHelper);
        } else {
            appearanceController = new LegacyWindowController(window, windowHelper);
        }

        appearanceController.prepare();
        appearanceController.applyAppearance();

        adState = new ResultHolder();
        // settings must be assigned before loadAdOnce or openNextScreen run, because both read it.
        settings = new PrefsHelper(this, 0x000c);

        adContainer = findViewById(R.id.native_ad_frame);
        loadingText = findViewById(R.id.splash_ad_loading_text);
        loadingBar = findViewById(R.id.splash_ad_loading_indicator);
        startButton = findViewById(R.id.splash_start_button_action);

        // This b_2 is a local built with ClientOptions(23) as its third argument. It is started
        // through d with an Il that wraps it and the NativeAdLoadListener, and the activity keeps
        // no other reference to it.
        NativeAdLoadListener loadListener = new NativeAdLoadListener(27, this);
        ExecutorProvider executorProvider = new ExecutorProvider(2);
        ClientOptions clientOptions = new ClientOptions(23);
        b_2 billingClient = new b_2(executorProvider, this, clientOptions);
        billingClient.d(new Il(billingClient, loadListener));

        // handler and adCallback are locals that shadow the fields of the same names, which this
        // method leaves null. The AdCallback runs on the main looper 2000 ms after onCreate.
        Handler handler = new Handler(Looper.getMainLooper());
        AdCallback adCallback = new AdCallback(this, 0);
        handler.postDelayed(adCallback, 2000);

// Attach click listener
        startButton.setOnClickListener(new ButtonClickListener(5, this));
    }
}
