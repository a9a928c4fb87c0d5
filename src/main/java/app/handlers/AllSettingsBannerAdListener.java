/*
 * Callback pair for AllSettingsActivity's banner slot: c hides the shimmerBanner placeholder, and
 * e puts activity.adView into adContainer, reading both fields at the moment it is called.
 */
package app.handlers;

import android.view.View;

import c.g.b.b.a.c_2;
import c.g.b.b.a.m;

import com.lorretro.Unseen.NoLastSeen.Activities.AllSettingsActivity;

public class AllSettingsBannerAdListener extends c_2 {
    public final AllSettingsActivity activity;

    public AllSettingsBannerAdListener(AllSettingsActivity allSettingsActivity) {
        this.activity = allSettingsActivity;
    }

    @Override // c.g.b.b.a.c_2
    public void c(m loadAdError) {
        // This hides the banner view when an error arrives.
        if (this.activity.shimmerBanner.getVisibility() == View.VISIBLE) {
            this.activity.shimmerBanner.setVisibility(View.GONE);
        }
    }

    @Override // c.g.b.b.a.c_2
    public void e() {
        // Clearing first matters: if adView is already inside adContainer, addView on a view that
        // still has a parent would throw.
        this.activity.adContainer.removeAllViews();
        this.activity.adContainer.addView(this.activity.adView);
    }
}
