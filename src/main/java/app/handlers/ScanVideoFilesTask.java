/*
 * Refreshes the gallery's video list from a directory. Entries are sorted by path, filtered to
 * video items whose names don't end in .jpg, and prepended, so the list ends up in reverse sorted
 * order. A VideoAdapterUpdater is then posted to the activity's handler to show them.
 */
package app.handlers;

import android.util.Log;

import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;

import app.deleted.media.MediaItem;

import java.io.File;
import java.util.Arrays;

public final class ScanVideoFilesTask implements Runnable {
    public final VideoGalleryActivity gallery;
    public final File directory;

    public ScanVideoFilesTask(VideoGalleryActivity gallery, File directory) {
        this.gallery = gallery;
        this.directory = directory;
    }

    @Override
    public final void run() {
        VideoGalleryActivity fragment = gallery;
        File file = directory;
        fragment.videoItems.clear();

        File[] files = file.listFiles();
        // A null listing, from a non-directory or an I/O error, or an empty one leaves the list
        // cleared and posts no update.
        if (files != null && files.length > 0) {
            Arrays.sort(files);
            for (File file2 : files) {
                MediaItem media = new MediaItem(file2, file2.getName(), file2.getAbsolutePath());
                if (media.isVideo && !file2.getName().endsWith(".jpg")) {
                    Log.d("TAG", "getStatusSSS: " + media.file);
                    fragment.videoItems.add(0, media);
                }
            }

            fragment.handler.post(new VideoAdapterUpdater(fragment));
        }
    }
}
