/*
 * Reads activity state only when the handler runs it: mediaItems, viewPager and imageIndex. The
 * adapter is set before setCurrentItem so the index refers into the new adapter, and imageIndex
 * must lie within mediaItems, or the final get throws IndexOutOfBoundsException.
 */
package app.handlers;

import android.util.Log;

import app.adapter.ImagePagerAdapter;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenImageActivity;

/**
 * Posted by AndroidMediaImageScanner once mediaItems is filled. It builds the pager adapter, with startPos
 * and endPos passed through unchanged.
 */
public final class FullScreenImagePagerInit implements Runnable {
    public final FullScreenImageActivity activity;
    public final int endPos;
    public final int startPos;

    public FullScreenImagePagerInit(FullScreenImageActivity fullScreenImageActivity, int startPos, int endPos) {
        this.activity = fullScreenImageActivity;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        int startPos = this.startPos;
        int endPos = this.endPos;
        Log.d("TAG", "getStatus: ");
        fullScreenImageActivity.imageLoader = new ImagePagerAdapter(fullScreenImageActivity, fullScreenImageActivity.mediaItems, startPos, endPos);
        fullScreenImageActivity.viewPager.setAdapter(fullScreenImageActivity.imageLoader);
        fullScreenImageActivity.viewPager.setCurrentItem(fullScreenImageActivity.imageIndex);
        // Because the scanner inserted each file at index 0, imageIndex 0 picks the .jpg whose
        // name sorts last.
        fullScreenImageActivity.currentItem = fullScreenImageActivity.mediaItems.get(fullScreenImageActivity.imageIndex);
    }
}
