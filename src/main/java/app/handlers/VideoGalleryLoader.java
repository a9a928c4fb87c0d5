/*
 * Binds the activity's videoItems to videoRecyclerView through a new VideoAdapter, then sets a
 * VideoItemClickHandler for the same activity as the adapter's listener.
 */
package app.handlers;

import android.util.Log;

import app.adapter.VideoAdapter;
import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;

import java.util.Objects;

public final class VideoGalleryLoader implements Runnable {
    public final VideoGalleryActivity videoGalleryActivity;

    @Override
    public final void run() {
        VideoGalleryActivity videoGalleryActivity = this.videoGalleryActivity;
        // Throws NullPointerException before any view is touched if the loader was built with a
        // null activity.
        Objects.requireNonNull(videoGalleryActivity);
        Log.d("TAG", "getStatus: ");
        // A fresh adapter on each run replaces the old one in both the field and the view.
        VideoAdapter videoAdapter = new VideoAdapter(videoGalleryActivity.videoItems);
        videoGalleryActivity.videoAdapter = videoAdapter;
        videoGalleryActivity.videoRecyclerView.setAdapter(videoAdapter);
        videoGalleryActivity.videoAdapter.notifyItemChanged(0);
        videoGalleryActivity.videoAdapter.listener = new VideoItemClickHandler(videoGalleryActivity);
    }

    public VideoGalleryLoader(VideoGalleryActivity videoGalleryActivity) {
        this.videoGalleryActivity = videoGalleryActivity;
    }
}
