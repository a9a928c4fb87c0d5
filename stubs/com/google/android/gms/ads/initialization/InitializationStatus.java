package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus. The status is empty: no ad network adapter
 * is here.
 */
public interface InitializationStatus {
}
