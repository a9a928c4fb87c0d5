/*
 * For the given MainActivity, c hides the shimmer placeholder if it is shown, and e makes
 * bannerAdView the only child of adContainer.
 */
package app.handlers;

import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class BannerAdListener extends c.g.b.b.a.c_2 {
    @Override
    public void c(c.g.b.b.a.m adError) {
        // GONE removes the placeholder from layout, so a failed ad leaves no
        // empty gap.
        if (mainActivity.shimmerBanner.getVisibility() == View.VISIBLE) {
            mainActivity.shimmerBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void e() {
        // Clearing first detaches bannerAdView if it is already here, since addView throws for a
        // view that still has a parent.
        this.mainActivity.adContainer.removeAllViews();
        this.mainActivity.adContainer.addView(this.mainActivity.bannerAdView);
    }

    public BannerAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public final MainActivity mainActivity;
}
