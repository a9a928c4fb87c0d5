/*
 * Opens FullScreenVideoActivity when a video is tapped, passing the file's absolute path as the
 * string extra "Full_Video". The item is looked up again in videoActivity.videoItems by position
 * instead of using the item argument, so an out-of-range position throws
 * IndexOutOfBoundsException.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenVideoActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;

import app.adapter.VideoAdapter;
import app.deleted.media.MediaItem;

public class VideoItemClickHandler implements VideoAdapter.VideoItemListener {
    public final VideoGalleryActivity videoActivity;

    public VideoItemClickHandler(VideoGalleryActivity videoActivity) {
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
