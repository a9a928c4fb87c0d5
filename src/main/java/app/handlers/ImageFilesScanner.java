/*
 * Runnable that clears the gallery activity's shared mediaItems, refills it with one directory's
 * .jpg files, and posts ImagesAdapterSetupTask to the activity's handler, which reads the list on
 * the handler's thread.
 */
package app.handlers;

import android.util.Log;

import com.lorretro.Unseen.NoLastSeen.Activities.ImagesGalleryActivity;

import java.io.File;
import java.util.Arrays;

import app.deleted.media.MediaItem;

public final class ImageFilesScanner implements Runnable {
    public final ImagesGalleryActivity activity;
    public final File directory;

    public ImageFilesScanner(ImagesGalleryActivity imagesGalleryActivity, File file) {
        this.activity = imagesGalleryActivity;
        this.directory = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImagesGalleryActivity imagesGalleryActivity = this.activity;
        File file = this.directory;
        imagesGalleryActivity.mediaItems.clear();
        File[] listFiles = file.listFiles();
        // If listFiles returns null (not a directory, or an I/O error) or an empty array, no
        // adapter task is posted, and mediaItems stays empty.
        if (listFiles != null && listFiles.length > 0) {
            // The files are sorted by path and each match is inserted at index 0, so the result is
            // reversed: a.jpg, b.jpg, c.png yields [b.jpg, a.jpg]. The suffix match is
            // case-sensitive.
            Arrays.sort(listFiles);
            for (File file2 : listFiles) {
                MediaItem mediaItem = new MediaItem(file2, file2.getName(), file2.getAbsolutePath());
                if (file2.getName().endsWith(".jpg")) {
                    StringBuilder message = new StringBuilder("getStatusSSS: ");
                    message.append(mediaItem.file);
                    Log.d("TAG", message.toString());
                    imagesGalleryActivity.mediaItems.add(0, mediaItem);
                }
            }
            imagesGalleryActivity.handler.post(new ImagesAdapterSetupTask(imagesGalleryActivity));
        }
    }
}
