package c.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' MobileAds under its obfuscated name: m = initialize. There is no
 * ad network, so initialisation reports an empty status to the listener on the main thread.
 */
public class o {
    public static void m(Context context, final c.g.b.b.a.x.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new c.g.b.b.a.x.b_2()));
    }
}
