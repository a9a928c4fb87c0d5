package c.g.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for Google Mobile Ads' AdSize under its obfuscated name; a = the adaptive banner size
 * (getCurrentOrientationAnchoredAdaptiveBannerAdSize).
 */
public class g_2 extends AdSize {
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
