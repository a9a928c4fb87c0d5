/*
 * Keeps FullScreenImageActivity.interstitialAd in step with two callbacks: a clears it, and b
 * casts the received object to a_2, stores it, and calls its b with a
 * FullScreenImageInterstitialCallback that reaches the activity through this object's activity
 * field.
 */
package app.handlers;

import c.g.b.b.a.m;
import c.g.b.b.a.z.a_2;
import c.g.b.b.a.z.b_2;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenImageActivity;

public class FullScreenImageAdLoadCallback extends b_2 {
    public final FullScreenImageActivity activity;

    public FullScreenImageAdLoadCallback(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    @Override // c.g.b.b.a.z.b_2
    public void a(m loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override // c.g.b.b.a.z.b_2
    public void b(Object obj) {
        a_2 ad = (a_2) obj;
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        fullScreenImageActivity.interstitialAd = ad;
        ad.b(new FullScreenImageInterstitialCallback(this));
    }
}
