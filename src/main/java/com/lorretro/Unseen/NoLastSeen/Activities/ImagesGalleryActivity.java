/*
 * Shows images in a two-column grid with a back button and an optional ad banner. onCreate picks
 * the first of two external-storage image folders that exists and starts ImageFilesScanner or
 * ImageFilesLoader with this activity and that folder on a new thread. onPause stores the grid's
 * layout state in parcelable and onResume hands it back, so the scroll position survives leaving
 * and returning to the screen.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import c.g.b.b.a.f_2;
import c.g.b.b.a.g_2;
import c.g.b.b.a.i;

import app.adapter.ImageAdapter;
import app.deleted.media.MediaItem;
import app.deleted.media.SettingsStore;
import app.handlers.ImageFilesLoader;
import app.handlers.ImageFilesScanner;
import app.handlers.ImagesAdListener;

import com.lorretro.Unseen.NoLastSeen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImagesGalleryActivity extends AppCompatActivity {

    public RecyclerView galleryList;
    public RelativeLayout toolbarToggle;
    public final List<MediaItem> mediaItems = new ArrayList<>(); // initialized list of media items.

    /**
     * Created with no looper argument, so it binds to the main thread that builds the activity.
     */
    public final Handler handler = new Handler();
    /**
     * Layout-manager state saved in onPause; null until the first pause.
     */
    public Parcelable parcelable;
    public ImageAdapter imageAdapter;
    public FrameLayout adContainer;
    public RelativeLayout bannerView;
    public i bannerAd;
    public RelativeLayout adFrame;
    public SettingsStore connectionChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_gallery);
        adContainer = findViewById(R.id.adView);
        adFrame = findViewById(R.id.rel_adFrame);
        galleryList = findViewById(R.id.rvGalleryImages);
        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);
        connectionChecker = new SettingsStore(this);

        // File normalizes the doubled slash. The first folder is preferred, the second is checked
        // only when the first is absent, and when neither exists no scan starts.
        File file = new File(Environment.getExternalStorageDirectory() +
                File.separator + "/WhatsApp/Media/WhatsApp Images");
        File file1 = new File(Environment.getExternalStorageDirectory() +
                File.separator + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
        if (file.exists()) {
            ImageFilesScanner downloadSetup = new ImageFilesScanner(this, file);
            new Thread(downloadSetup).start();
        } else if (file1.exists()) {
            ImageFilesLoader downloadSetup = new ImageFilesLoader(this, file1);
            new Thread(downloadSetup).start();
        }

        // Two spans per row; setHasFixedSize tells RecyclerView that adapter changes do not change
        // its own size, so it can skip full relayouts.
        galleryList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        galleryList.setHasFixedSize(true);
        // There is no interstitial gate on this screen; the toolbar goes straight to normal back
        // handling.
        toolbarToggle.setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        // Only a banner is requested here, and only when the removeAds setting is off and a
        // connected network exists.
        if (!connectionChecker.getRemoveAds() && isNetworkConnected()) {
            adFrame.setVisibility(View.VISIBLE);
            LayoutInflater inflator = getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
            bannerView = (RelativeLayout) Objects.requireNonNull(inflator).inflate(R.layout.shimmer_banner_layout, null);
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
            bannerView.startLayoutAnimation();
            bannerAd = new i(ImagesGalleryActivity.this);
            bannerAd.setAdUnitId(getResources().getString(R.string.banner));
            f_2.a_2 builder = new f_2.a_2();
            f_2 adRequest = new f_2(builder);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // For example, 1440 px at density 3.5 gives 411.4, truncated to 411 dp.
            int adWidth = (int) (widthPixels / density);
            g_2 adSize = g_2.a(this, adWidth);
            bannerAd.setAdSize(adSize);
            bannerAd.setAdListener(new ImagesAdListener(ImagesGalleryActivity.this));
            bannerAd.a(adRequest);

        }else {
            adFrame.setVisibility(View.GONE);
        }


    }

    @Override
    public void onPause() {
        // Saved before super.onPause so the scroll position is captured each time the screen is
        // left.
        parcelable = galleryList.getLayoutManager().onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restored before super.onResume; on the first resume, before any pause, parcelable is
        // still null.
        galleryList.getLayoutManager().onRestoreInstanceState(parcelable);
        super.onResume();
    }
    public static final int DEFAULT_POSITION = 0;
    /**
     * True only when an active network exists and reports connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        return ni != null && ni.isConnected();
    }


}
