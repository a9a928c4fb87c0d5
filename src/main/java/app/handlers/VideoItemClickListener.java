/*
 * Starts FullScreenVideoActivity for a tapped video, with the file's absolute path in the string
 * extra "Full_Video". The clicked entry is fetched from videoActivity.videoItems by position
 * rather than from the item argument, so the position must be a valid index in that list.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenVideoActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;

import app.adapter.VideoAdapter;
import app.deleted.media.MediaItem;

public class VideoItemClickListener implements VideoAdapter.VideoItemListener {
    public final VideoGalleryActivity videoActivity;

    public VideoItemClickListener(VideoGalleryActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void onItemClick(View view, MediaItem item, int position) {
        MediaItem clickedItem = videoActivity.videoItems.get(position);
        Intent intent = new Intent(videoActivity.getApplicationContext(), FullScreenVideoActivity.class);
        intent.putExtra("Full_Video", clickedItem.file.getAbsolutePath());
        videoActivity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, MediaItem item, int position) {
    }
}
