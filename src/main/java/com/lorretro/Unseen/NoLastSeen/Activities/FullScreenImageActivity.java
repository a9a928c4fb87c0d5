/*
 * Shows images full screen in a ViewPager, opening at the index passed under "Full_Image", with a
 * share button and optional ads. On creation it picks the first of two external-storage image
 * folders that exists and hands it, with this activity and the screen height and width, to a
 * scanner run on a new thread. Sharing reads the mediaItems entry at the pager's current page.
 * Back and the toolbar pass through the same gate: while interstitialAd is set, a one-second
 * progress overlay runs before interstitialAd.d is called; otherwise normal back handling applies.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import c.g.b.b.a.f_2;
import c.g.b.b.a.g_2;
import c.g.b.b.a.i;

import app.adapter.ImagePagerAdapter;
import app.deleted.media.MediaItem;
import app.deleted.media.SettingsStore;
import app.handlers.FullScreenImageAdLoadCallback;
import app.handlers.FullScreenImageBannerAdListener;
import app.handlers.ImageFileScanner;
import app.handlers.AndroidMediaImageScanner;

import com.lorretro.Unseen.NoLastSeen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FullScreenImageActivity extends AppCompatActivity {



    public RelativeLayout toolbarToggle;
    public ViewPager viewPager;
    public int imageIndex;
    public ImageView shareImage;
    public FrameLayout adContainer;
    public RelativeLayout bannerView;
    public RelativeLayout adFrame;

    public LinearLayout progressLayout;

    public ImagePagerAdapter imageLoader;
    public final List<MediaItem> mediaItems = new ArrayList<>(); // initialized list of media items.
    public i bannerAd;
    public c.g.b.b.a.z.a_2 interstitialAd;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * activity, the main thread.
     */
    public final Handler handler = new Handler();
    public SettingsStore connectionChecker;
    public MediaItem currentItem;

    @Override
    public void onBackPressed() {
        // When interstitialAd is set, this path does not finish the activity; it shows
        // progressLayout, then after 1000 ms calls d on interstitialAd and hides the overlay. The
        // try only covers scheduling, not the delayed call, which runs later outside it.
        if (interstitialAd != null) {
            try {
                progressLayout.setVisibility(View.VISIBLE);
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    interstitialAd.d(FullScreenImageActivity.this);
                    progressLayout.setVisibility(View.GONE);
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no interstitialAd, the press goes to the dispatcher for normal back handling.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        progressLayout = findViewById(R.id.ll_showAdsProgress);
        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);
        viewPager = findViewById(R.id.viewpager);
        shareImage = findViewById(R.id.share_img);
        adContainer = findViewById(R.id.adView);
        adFrame = findViewById(R.id.rel_adFrame);
        connectionChecker = new SettingsStore(this);

        Intent intent = getIntent();
        // Repeats the onBackPressed gate so the toolbar button acts the same as the system back
        // key.
        toolbarToggle.setOnClickListener(view -> {
            if (interstitialAd != null) {
                try {
                    progressLayout.setVisibility(View.VISIBLE);
                    new Handler(Looper.myLooper()).postDelayed(() -> {
                        interstitialAd.d(FullScreenImageActivity.this);
                        progressLayout.setVisibility(View.GONE);
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // Without any extras the folder scan below is skipped entirely and imageIndex keeps 0.
        if (intent.getExtras() != null) {
            // Defaults to 0 when this extra is missing but other extras exist.
            imageIndex = intent.getIntExtra("Full_Image", 0);
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            // Despite its name, weight holds the screen width in pixels; the scanner receives
            // height first, then width.
            int weight = metrics.widthPixels;
            // Adding File.separator before a path that starts with a slash gives a doubled slash,
            // which File normalizes away. The first folder wins when both exist; the second is
            // only checked when the first is absent.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator
                    + "/WhatsApp/Media/WhatsApp Images");
            File file1 = new File(Environment.getExternalStorageDirectory() + File.separator
                    + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
            if (file.exists()) {
                ImageFileScanner imageList = new ImageFileScanner(this, file, height, weight);
                // The scan runs on a plain new Thread so file listing stays off the UI thread;
                // nothing here waits for it to finish.
                new Thread(imageList).start();
            } else if (file1.exists()) {
                AndroidMediaImageScanner mediaImageList = new AndroidMediaImageScanner(this, file1, height, weight);
                new Thread(mediaImageList).start();
            }
        }

        shareImage.setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The page shown is shared, not the one the screen was opened on.
            File file2 = mediaItems.get(viewPager.getCurrentItem()).file;
            // The authority must match a FileProvider declared for this package whose paths cover
            // the file, or getUriForFile throws IllegalArgumentException.
            Uri uri2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", file2);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri2);
            startActivity(Intent.createChooser(share, "Share image"));
        });

        // Ads are set up only when the removeAds setting is off and a connected network exists;
        // otherwise the ad frame is hidden and neither request is built.
        if (!connectionChecker.getRemoveAds() && isNetworkConnected()) {
            adFrame.setVisibility(View.VISIBLE);
            // getSystemService is queried twice; a null result makes requireNonNull throw
            // NullPointerException on the next line.
            LayoutInflater inflator = getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
            bannerView = (RelativeLayout) Objects.requireNonNull(inflator).inflate(R.layout.shimmer_banner_layout, null);
            // The shimmer placeholder replaces whatever adContainer held before.
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
            bannerView.startLayoutAnimation();
            bannerAd = new i(FullScreenImageActivity.this);
            bannerAd.setAdUnitId(getResources().getString(R.string.banner));
            f_2.a_2 builder = new f_2.a_2();
            f_2 adRequest = new f_2(builder);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Width is turned from pixels into dp for the size call: 1080 px at density 2.75 gives
            // 392.7, which the int cast cuts to 392.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            g_2 adSize = g_2.a(this, adWidth);
            bannerAd.setAdSize(adSize);
            bannerAd.setAdListener(new FullScreenImageBannerAdListener(FullScreenImageActivity.this));
            bannerAd.a(adRequest);

            // A separate request object is built for the second call, which gets the
            // interstitialAd unit id and a FullScreenImageAdLoadCallback bound to this activity.
            f_2.a_2 builder1 = new f_2.a_2();
            f_2 adRequest2 = new f_2(builder1);
            c.g.b.b.a.z.a_2.a(this, this.getResources().getString(R.string.interstitialAd), adRequest2, new FullScreenImageAdLoadCallback(this));

        }else {
            adFrame.setVisibility(View.GONE);
        }

    }
    /**
     * True only when an active network exists and reports connected; with no active network the
     * result is false.
     */
    private boolean isNetworkConnected(){

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        return ni!=null && ni.isConnected();

    }

}
