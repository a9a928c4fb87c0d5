package c.g.b.b.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' AdListener under its obfuscated name: c = onAdFailedToLoad,
 * e = onAdLoaded. It extends the real-named AdListener because the code hands these listeners to
 * the real-named AdView too.
 */
public abstract class c_2 extends AdListener {
    public void c(m error) {
    }

    public void e() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        c(error);
    }

    @Override
    public void onAdLoaded() {
        e();
    }
}
