/*
 * Banner callbacks for MyChatViewActivity: c hides shimmer_banner only when it is VISIBLE, and e
 * makes adView_banner the sole child of the adView container.
 */
package app.handlers;

import android.view.View;

import c.g.b.b.a.c_2;
import c.g.b.b.a.m;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

public class MyChatBannerAdListener extends c_2 {
    public final MyChatViewActivity activity;

    public MyChatBannerAdListener(MyChatViewActivity myChatViewActivity) {
        this.activity = myChatViewActivity;
    }

    @Override // c.g.b.b.a.c_2
    public void c(m loadAdError) {
        if (this.activity.shimmer_banner.getVisibility() == View.VISIBLE) {
            this.activity.shimmer_banner.setVisibility(View.GONE);
        }
    }

    @Override // c.g.b.b.a.c_2
    public void e() {
        // Clearing first stops addView from throwing when adView_banner is already attached here.
        this.activity.adView.removeAllViews();
        this.activity.adView.addView(this.activity.adView_banner);
    }
}
