/*
 * Rebuilds FullScreenImageActivity.mediaItems from the .jpg files of one directory, then posts a
 * FullScreenImagePagerInit to the activity's handler, passing startPos and endPos through
 * untouched. Nothing is posted when listFiles returns null or no entries, and mediaItems then
 * stays empty.
 */
package app.handlers;

import android.util.Log;

import app.deleted.media.MediaItem;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenImageActivity;

import java.io.File;
import java.util.Arrays;

public final class AndroidMediaImageScanner implements Runnable {
    public final FullScreenImageActivity activity;
    public final File directory;
    public final int endPos;
    public final int startPos;

    public AndroidMediaImageScanner(FullScreenImageActivity fullScreenImageActivity, File directory, int startPos, int endPos) {
        this.activity = fullScreenImageActivity;
        this.directory = directory;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        File directory = this.directory;
        int startPos = this.startPos;
        int endPos = this.endPos;
        fullScreenImageActivity.mediaItems.clear();
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            // Files compare by pathname, so entries sort by name; the suffix test below is
            // case-sensitive, so a name ending in .JPG is skipped.
            Arrays.sort(files);
            for (File entry : files) {
                String name = entry.getName();
                MediaItem mediaItem = new MediaItem(entry, name, entry.getAbsolutePath());
                if (name.endsWith(".jpg")) {
                    Log.d("TAG", "getStatusSSS: " + mediaItem.file);
                    // Inserting at index 0 reverses the sorted order: a.jpg, b.jpg, c.jpg end up
                    // as c.jpg, b.jpg, a.jpg.
                    fullScreenImageActivity.mediaItems.add(0, mediaItem);
                }
            }
            fullScreenImageActivity.handler.post(new FullScreenImagePagerInit(fullScreenImageActivity, startPos, endPos));
        }
    }
}
