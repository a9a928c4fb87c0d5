/*
 * Runnable posted by ImageFilesLoader that builds a new ImageAdapter over the activity's
 * mediaItems, attaches it to galleryList and sets ImageClickOpener as its listener. Each run
 * replaces the earlier adapter.
 */
package app.handlers;

import android.util.Log;

import com.lorretro.Unseen.NoLastSeen.Activities.ImagesGalleryActivity;

import java.util.Objects;

import app.adapter.ImageAdapter;

public final class ImagesAdapterSetup implements Runnable {
    public final ImagesGalleryActivity activity;

    public ImagesAdapterSetup(ImagesGalleryActivity imagesGalleryActivity) {
        this.activity = imagesGalleryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImagesGalleryActivity imagesGalleryActivity = this.activity;
        Objects.requireNonNull(imagesGalleryActivity);
        Log.d("TAG", "getStatus: ");
        imagesGalleryActivity.imageAdapter = new ImageAdapter(imagesGalleryActivity.mediaItems);
        imagesGalleryActivity.galleryList.setAdapter(imagesGalleryActivity.imageAdapter);
        imagesGalleryActivity.imageAdapter.notifyItemChanged(0);
        // The adapter is new on each run, so its click listener has to be set again here.
        imagesGalleryActivity.imageAdapter.listener = new ImageClickOpener(imagesGalleryActivity);
    }
}
