/*
 * Tracks FullScreenVideoActivity.interstitialAd across two callbacks: a sets it to null, and b
 * casts the received object to a_2, stores it, and calls its b with a
 * FullScreenVideoInterstitialCallback that reaches the activity through this object's activity
 * field.
 */
package app.handlers;

import c.g.b.b.a.m;
import c.g.b.b.a.z.a_2;
import c.g.b.b.a.z.b_2;

import com.lorretro.Unseen.NoLastSeen.Activities.FullScreenVideoActivity;

public class FullScreenVideoAdLoadCallback extends b_2 {
    public final FullScreenVideoActivity activity;

    public FullScreenVideoAdLoadCallback(FullScreenVideoActivity fullScreenVideoActivity) {
        this.activity = fullScreenVideoActivity;
    }

    @Override // c.g.b.b.a.z.b_2
    public void a(m loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override // c.g.b.b.a.z.b_2
    public void b(Object obj) {
        a_2 ad = (a_2) obj;
        FullScreenVideoActivity fullScreenVideoActivity = this.activity;
        fullScreenVideoActivity.interstitialAd = ad;
        ad.b(new FullScreenVideoInterstitialCallback(this));
    }
}
