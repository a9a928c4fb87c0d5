/*
 * Runnable that refills the gallery activity's shared mediaItems list from one directory's .jpg
 * files. It then posts ImagesAdapterSetup to the activity's handler, which reads that list on the
 * handler's thread.
 */
package app.handlers;

import android.util.Log;

import com.lorretro.Unseen.NoLastSeen.Activities.ImagesGalleryActivity;

import java.io.File;
import java.util.Arrays;

import app.deleted.media.MediaItem;

public final class ImageFilesLoader implements Runnable {
    public final ImagesGalleryActivity activity;
    public final File directory;

    public ImageFilesLoader(ImagesGalleryActivity imagesGalleryActivity, File file) {
        this.activity = imagesGalleryActivity;
        this.directory = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImagesGalleryActivity imagesGalleryActivity = this.activity;
        File file = this.directory;
        imagesGalleryActivity.mediaItems.clear();
        File[] listFiles = file.listFiles();
        // If the listing is null (not a directory, or an I/O error) or empty, nothing is posted,
        // and mediaItems stays empty after the clear above.
        if (listFiles != null && listFiles.length > 0) {
            // The files are sorted by path, and each match is then put at index 0, which reverses
            // the order: a.jpg, b.jpg, c.png gives [b.jpg, a.jpg]. The ".jpg" test is
            // case-sensitive, so x.JPG is skipped.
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
            imagesGalleryActivity.handler.post(new ImagesAdapterSetup(imagesGalleryActivity));
        }
    }
}
