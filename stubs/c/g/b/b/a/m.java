package c.g.b.b.a;

/**
 * Stand-in for Google Mobile Ads' LoadAdError under its obfuscated name (the error a failed load
 * reports; here always "no fill"). The real-named com.google.android.gms.ads.LoadAdError extends it.
 */
public class m {
}
