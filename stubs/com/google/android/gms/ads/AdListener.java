package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the ad views report their load result here.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
