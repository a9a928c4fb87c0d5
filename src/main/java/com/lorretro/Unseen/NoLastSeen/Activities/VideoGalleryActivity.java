/*
 * Shows videos in a two-column grid. It picks the first existing of two fixed folders and hands
 * it, with this activity, to a scan task on a background thread. It adds a banner ad unless ads
 * are removed or the device is offline, and it keeps the grid's scroll position across pause and
 * resume through scrollState.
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

import app.adapter.VideoAdapter;
import app.deleted.media.MediaItem;
import app.deleted.media.MediaPaths;
import app.deleted.media.SettingsStore;
import app.handlers.LoadVideoFilesTask;
import app.handlers.ScanVideoFilesTask;
import app.handlers.VideoAdListener;

import com.lorretro.Unseen.NoLastSeen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoGalleryActivity extends AppCompatActivity {

    public final List<MediaItem> videoItems = new ArrayList<>();

    public RecyclerView videoRecyclerView;

    /**
     * Saved in onPause and restored in onResume; it is null until the first pause, which
     * LinearLayoutManager-based managers ignore on restore.
     */
    public Parcelable scrollState;

    public VideoAdapter videoAdapter;

    public i bannerAd;

    public RelativeLayout shimmerBanner,adFrame,toolbarToggle;

    public FrameLayout adContainer;

    /**
     * Created during construction on the main thread, so it is bound to the main Looper.
     */
    public final Handler handler = new Handler();

    public SettingsStore appPrefs;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_video_gallery);

        appPrefs = new SettingsStore(this);

        videoRecyclerView = (RecyclerView) findViewById(R.id.rvGalleryVideos);

        adFrame = (RelativeLayout) findViewById(R.id.rel_adFrame);
        adContainer = findViewById(R.id.adView);

        toolbarToggle = (RelativeLayout) findViewById(R.id.rel_toolbar_toggle);
        toolbarToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // The older location is tried first. The path under Android/media is used only when the
        // first folder is absent, and with neither present no scan starts.
        File waFile = new File(Environment.getExternalStorageDirectory() + File.separator + "/WhatsApp/Media/WhatsApp Video");

        boolean mediaReady = MediaPaths.mediaReady;
        File String33WaFile = new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");

        if (waFile.exists()) {
            // The scan runs on its own thread, so onCreate returns without waiting on file access.
            Thread task = new Thread(new ScanVideoFilesTask(this,waFile));
            task.start();
        } else if (String33WaFile.exists()) {
            Thread task = new Thread(new LoadVideoFilesTask(this,String33WaFile));
            task.start();
        }
        // Two columns; fixed size lets RecyclerView skip measuring itself again when items change.
        this.videoRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.videoRecyclerView.setHasFixedSize(true);

        // Same ad setup as the chat screen, but without an interstitial; the early return after
        // the request skips hiding adFrame.
        if (!appPrefs.getRemoveAds()) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

                 adFrame.setVisibility(View.VISIBLE);

                 LayoutInflater inflater = (LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ? (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null);
                 this.shimmerBanner = (RelativeLayout) inflater.inflate(R.layout.shimmer_banner_layout, null);
                 this.adContainer.removeAllViews();
                 this.adContainer.addView(this.shimmerBanner);
                 this.shimmerBanner.startLayoutAnimation();

                 this.bannerAd = new i(this);

                 this.bannerAd.setAdUnitId(getResources().getString(R.string.banner));

                 f_2.a_2 adRequestBuilder = new f_2.a_2();

                 f_2 adRequest = new f_2(adRequestBuilder);

                 DisplayMetrics displayMetrics = new DisplayMetrics();
                 getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                 float realWidth = (float) displayMetrics.widthPixels;

                 float density = displayMetrics.density;

                 // Width in dp, truncated: 720 px at density 2.0 gives 360.
                 g_2 adSize = g_2.a(this, (int) (realWidth / density));

                 this.bannerAd.setAdSize(adSize);

                 this.bannerAd.setAdListener(new VideoAdListener(this));

                 this.bannerAd.a(adRequest);

                 return;
            }
        }
        // Reached when ads are removed or no network is connected.
        this.adFrame.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Captures the grid position each time the screen leaves the foreground.
        scrollState = this.videoRecyclerView.getLayoutManager().onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restores the position saved at the last pause, so returning to the screen keeps the grid
        // where it was.
        this.videoRecyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
        super.onResume();
    }
}
