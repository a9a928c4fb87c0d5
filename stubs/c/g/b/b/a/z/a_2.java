package c.g.b.b.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.g.b.b.a.f_2;
import c.g.b.b.a.l;
import c.g.b.b.a.m;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name: a = load, b =
 * setFullScreenContentCallback, d = show. There is no ad network, so every load reports "no fill"
 * to the callback on the main thread and no interstitial ad ever exists.
 */
public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 adRequest, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new m()));
    }

    public abstract void b(l fullScreenContentCallback);

    public abstract void d(Activity activity);
}
