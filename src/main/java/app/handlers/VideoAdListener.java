/*
 * Overrides two callbacks for the video gallery: e() puts bannerAd into adContainer, and c() hides
 * shimmerBanner if it is visible.
 */
package app.handlers;

import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.VideoGalleryActivity;

public class VideoAdListener extends c.g.b.b.a.c_2 {
    public final VideoGalleryActivity videoActivity;

    public VideoAdListener(VideoGalleryActivity videoActivity) {
        this.videoActivity = videoActivity;

    }

    @Override
    public void e() {
        // Clearing the container first means a second call does not add bannerAd while it is still
        // a child here, which addView would reject.
        videoActivity.adContainer.removeAllViews();
        videoActivity.adContainer.addView(videoActivity.bannerAd);

    }

    @Override
    public void c(c.g.b.b.a.m adError) {
        if (videoActivity.shimmerBanner.getVisibility() == View.VISIBLE){
            videoActivity.shimmerBanner.setVisibility(View.GONE);
        }

    }


}
