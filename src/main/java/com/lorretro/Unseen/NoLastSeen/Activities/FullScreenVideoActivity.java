/*
 * Shows one video item full screen as a picture, lets it be shared as a file, and can start
 * PlayVideoActivity with it. The path arrives as the "Full_Video" string extra and is kept in vId,
 * which Glide, the share button and PlayVideoActivity all read. Back and the toolbar share a gate
 * that shows a one-second progress overlay and then calls interstitialAd.d while interstitialAd is
 * set. Ad setup runs only when the removeAds setting is off and a network is connected.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import c.g.b.b.a.f_2;
import c.g.b.b.a.g_2;
import c.g.b.b.a.i;

import app.deleted.media.SettingsStore;
import app.handlers.FullScreenVideoBannerAdListener;
import app.handlers.FullScreenVideoAdLoadCallback;

import com.lorretro.Unseen.NoLastSeen.R;

import java.io.File;
import java.util.Objects;

public class FullScreenVideoActivity extends AppCompatActivity {
    public RelativeLayout toolbarToggle;
    public ImageView videoView;
    public ImageView shareVideo;
    /**
     * Holds the launch intent's extras; null when the activity started without any.
     */
    public Bundle videoPlay;
    public LinearLayout progressLayout;
    public c.g.b.b.a.z.a_2 interstitialAd;
    public RelativeLayout bannerView;
    public i bannerAd;
    public RelativeLayout adFrame;
    public SettingsStore connectionChecker;
    public FrameLayout adContainer;
    /**
     * File path of the video; stays null when the intent carries no extras.
     */
    public String vId;

    @Override
    public void onBackPressed() {
        // While interstitialAd is set, back is delayed 1000 ms behind progressLayout and then
        // routed to interstitialAd.d instead of leaving; without it, normal back handling runs.
        if (interstitialAd != null) {
            try {
                progressLayout.setVisibility(View.VISIBLE);
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    interstitialAd.d(FullScreenVideoActivity.this);
                    progressLayout.setVisibility(View.GONE);
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        progressLayout = findViewById(R.id.ll_showAdsProgress);
        connectionChecker = new SettingsStore(this);
        videoView = findViewById(R.id.imgFullVideo);

        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);
        shareVideo = findViewById(R.id.share_vid);
        adFrame = findViewById(R.id.rel_adFrame);
        adContainer = findViewById(R.id.adView);

        // Same gate as onBackPressed, so the toolbar button and the back key behave alike.
        toolbarToggle.setOnClickListener(view -> {
            if (interstitialAd != null) {
                try {
                    progressLayout.setVisibility(View.VISIBLE);
                    new Handler(Looper.myLooper()).postDelayed(() -> {
                        interstitialAd.d(FullScreenVideoActivity.this);
                        progressLayout.setVisibility(View.GONE);
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        Intent intent = getIntent();
        videoPlay = intent.getExtras();
        if (intent.getExtras() != null) {
            vId = videoPlay.getString("Full_Video");
        }

        // Glide loads the path into an ImageView as a still picture; vId is passed as is, so a
        // null from a missing extra reaches Glide too.
        Glide.with(this).load(
                vId
        ).into(videoView);

        shareVideo.setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            // new File(vId) throws NullPointerException if vId is null; getUriForFile throws
            // IllegalArgumentException unless the file lies under a path the FileProvider with
            // this authority covers.
            File file2 = new File(vId);
            Uri uri2 = FileProvider.getUriForFile(FullScreenVideoActivity.this,
                    getPackageName() + ".provider", file2);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, uri2);
            startActivity(Intent.createChooser(share, "Share image"));
        });

        // Skipped when the removeAds setting is on or no connected network exists, in which case
        // the ad frame is hidden.
        if (!connectionChecker.getRemoveAds() && isNetworkConnected()) {
            adFrame.setVisibility(View.VISIBLE);
            LayoutInflater inflator = getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ?
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
            bannerView = (RelativeLayout) Objects.requireNonNull(inflator).inflate(R.layout.shimmer_banner_layout, null);
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
            bannerView.startLayoutAnimation();
            bannerAd = new i(FullScreenVideoActivity.this);
            bannerAd.setAdUnitId(getResources().getString(R.string.banner));
            f_2.a_2 builder = new f_2.a_2();
            f_2 adRequest = new f_2(builder);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Pixels divided by density give dp: 720 px at density 2.0 is 360 dp.
            int adWidth = (int) (widthPixels / density);
            g_2 adSize = g_2.a(this, adWidth);
            bannerAd.setAdSize(adSize);
            bannerAd.setAdListener(new FullScreenVideoBannerAdListener(FullScreenVideoActivity.this));
            bannerAd.a(adRequest);

            f_2.a_2 builder1 = new f_2.a_2();
            f_2 adRequest2 = new f_2(builder1);

            // The second call gets its own request object, the interstitialAd unit id and a
            // FullScreenVideoAdLoadCallback bound to this activity.
            c.g.b.b.a.z.a_2.a(
                    this,
                    this.getResources().getString(R.string.interstitialAd),
                    adRequest2,
                    new FullScreenVideoAdLoadCallback(this));

        } else {
            adFrame.setVisibility(View.GONE);
        }

    }

    /**
     * True only for an active network that exists and reports connected.
     */
    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        return ni != null && ni.isConnected();

    }

    /**
     * Takes a View so it can serve as a click handler; sends vId, which may be null, under
     * "videoPlayonFullScreen".
     */
    public void PlayVideoActivity(View view) {
        startActivity(new Intent(this, PlayVideoActivity.class).putExtra(
                "videoPlayonFullScreen", vId
        ));

    }
}
