package c.g.b.b.a.z;

import c.g.b.b.a.m;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback under its obfuscated name: a = failed
 * to load, b = loaded (the ad, an a_2, as Object).
 */
public abstract class b_2 {
    public void a(m loadAdError) {
    }

    public void b(Object ad) {
    }
}
