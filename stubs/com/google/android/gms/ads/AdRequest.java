package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest. A request carries nothing, as there is no ad network.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
