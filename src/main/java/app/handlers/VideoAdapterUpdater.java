/*
 * Shows the gallery's current video list: a fresh VideoAdapter wraps the activity's videoItems
 * list, replaces the stored adapter, is attached to the recycler view and gets a
 * VideoItemClickListener for taps.
 */
package app.handlers;

import android.util.Log;

import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;

import app.adapter.VideoAdapter;

import java.util.Objects;

public final class VideoAdapterUpdater implements Runnable {
    public final VideoGalleryActivity gallery;

    public VideoAdapterUpdater(VideoGalleryActivity gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        VideoGalleryActivity fragment = gallery;
        Objects.requireNonNull(fragment);
        Log.d("TAG", "getStatus: ");

        VideoAdapter adapter = new VideoAdapter(fragment.videoItems);
        fragment.videoAdapter = adapter;

        fragment.videoRecyclerView.setAdapter(adapter);
        fragment.videoAdapter.notifyItemChanged(0);
        // Set after attaching, on the adapter the recycler view now holds.
        fragment.videoAdapter.listener = new VideoItemClickListener(fragment);
    }
}
