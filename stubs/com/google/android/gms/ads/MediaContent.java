package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MediaContent (the media of a native ad).
 */
public interface MediaContent {
}
