package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError. No ad network is reached here, so every load fails
 * with this error, meaning "no fill". It is also the obfuscated name c.g.b.b.a.m the older code uses.
 */
public class LoadAdError extends c.g.b.b.a.m {
}
