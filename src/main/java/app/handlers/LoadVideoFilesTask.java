/*
 * Rebuilds the gallery's video list from one directory, then passes display work to the activity's
 * handler by posting a VideoGalleryLoader instead of running it here.
 */
package app.handlers;

import android.util.Log;

import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;

import app.deleted.media.MediaItem;

import java.io.File;
import java.util.Arrays;

public final class LoadVideoFilesTask implements Runnable {
    public final VideoGalleryActivity gallery;
    public final File directory;

    public LoadVideoFilesTask(VideoGalleryActivity gallery, File directory) {
        this.gallery = gallery;
        this.directory = directory;
    }

    @Override
    public final void run() {
        VideoGalleryActivity videoGalleryActivity = gallery;
        File file = directory;
        // The list is cleared first, so when the directory can't be listed or is empty the list
        // ends up empty and no loader is posted.
        videoGalleryActivity.videoItems.clear();
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            Arrays.sort(listFiles);
            for (File file2 : listFiles) {
                MediaItem fileDocument = new MediaItem(file2, file2.getName(), file2.getAbsolutePath());
                if (fileDocument.isVideo && !file2.getName().endsWith(".jpg")) {
                    Log.d("TAG", "getStatusSSS: " + fileDocument.file);
                    // Inserting at index 0 reverses the sorted order: files a.mp4 then b.mp4 end
                    // up as [b.mp4, a.mp4].
                    videoGalleryActivity.videoItems.add(0, fileDocument);
                }
            }
            videoGalleryActivity.handler.post(new VideoGalleryLoader(videoGalleryActivity));
        }
    }
}
