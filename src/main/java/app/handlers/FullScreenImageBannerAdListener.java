/*
 * Two callbacks for FullScreenImageActivity's banner slot: c hides bannerView when it is VISIBLE,
 * leaving an INVISIBLE one as it is, and e places bannerAd in adContainer.
 */
package app.handlers;

import android.view.View;

import c.g.b.b.a.c_2;
import c.g.b.b.a.m;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenImageActivity;

public class FullScreenImageBannerAdListener extends c_2 {
    public final FullScreenImageActivity activity;

    public FullScreenImageBannerAdListener(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    @Override // c.g.b.b.a.c_2
    public void c(m loadAdError) {
        if (this.activity.bannerView.getVisibility() == View.VISIBLE) {
            this.activity.bannerView.setVisibility(View.GONE);
        }
    }

    @Override // c.g.b.b.a.c_2
    public void e() {
        // Emptying adContainer first detaches bannerAd if it is already there, since addView
        // throws for a view that still has a parent.
        this.activity.adContainer.removeAllViews();
        this.activity.adContainer.addView(this.activity.bannerAd);
    }
}
