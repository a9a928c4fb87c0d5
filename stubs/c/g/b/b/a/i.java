package c.g.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * Stand-in for Google Mobile Ads' banner AdView under its obfuscated name: an empty FrameLayout
 * whose load (a) reports "no fill" to its listener on the main thread, as the real-named AdView.
 */
public class i extends AdView {
    public i(Context context) {
        super(context);
    }

    public void a(f_2 adRequest) {
        loadAd(adRequest);
    }
}
