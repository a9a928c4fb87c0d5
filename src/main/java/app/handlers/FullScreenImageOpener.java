/*
 * Opens FullScreenImageActivity when a gallery image is tapped, passing the tapped position as the
 * int extra "Full_Image", so the new screen gets only the index. ImagesAdapterSetupTask installs
 * it as the image adapter's click listener.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenImageActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.ImagesGalleryActivity;

import java.util.ArrayList;

import app.adapter.ImageAdapter;
import app.deleted.media.MediaItem;

public class FullScreenImageOpener implements ImageAdapter.OnImageClickListener{
    public  final ImagesGalleryActivity galleryActivity;

    public FullScreenImageOpener(ImagesGalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    @Override
    public void onItemClick(View view, int position, ArrayList<MediaItem> mediaItems) {
        Intent intent = new Intent(galleryActivity.getApplicationContext(), FullScreenImageActivity.class);
        intent.putExtra("Full_Image",position);
        galleryActivity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
