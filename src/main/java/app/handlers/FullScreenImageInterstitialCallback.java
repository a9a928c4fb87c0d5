package app.handlers;

import android.util.Log;

import c.g.b.b.a.a_2;
import c.g.b.b.a.l;

/**
 * Drops the activity's ad reference on every outcome, so a shown ad is not reused. The first two
 * outcomes also call getOnBackPressedDispatcher().onBackPressed().
 */
public class FullScreenImageInterstitialCallback extends l {
    public final FullScreenImageAdLoadCallback owner;

    public FullScreenImageInterstitialCallback(FullScreenImageAdLoadCallback callback) {
        this.owner = callback;
    }

    @Override // c.g.b.b.a.l
    public void a() {
        this.owner.activity.interstitialAd = null;
        this.owner.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override // c.g.b.b.a.l
    public void b(a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
        this.owner.activity.interstitialAd = null;
        this.owner.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override // c.g.b.b.a.l
    public void c() {
        this.owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
