/*
 * Overrides two callbacks for the images gallery: e() puts bannerAd into adContainer, and c()
 * hides bannerView if it is showing.
 */
package app.handlers;

import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.ImagesGalleryActivity;

public class ImagesAdListener extends c.g.b.b.a.c_2 {
    public final ImagesGalleryActivity galleryActivity;

    @Override
    public void e() {
        // Emptying the container first means a repeat call does not add bannerAd while it is still
        // a child here, which addView rejects.
        galleryActivity.adContainer.removeAllViews();
        galleryActivity.adContainer.addView(galleryActivity.bannerAd);
    }
    public ImagesAdListener(ImagesGalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }
    @Override
    public void c(c.g.b.b.a.m adError) {
        if (galleryActivity.bannerView.getVisibility() == View.VISIBLE){
            galleryActivity.bannerView.setVisibility(View.GONE);
        }
    }
}
