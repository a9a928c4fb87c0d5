package c.g.b.b.a;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback under its obfuscated name:
 * a = dismissed, b = failed to show, c = shown. No full-screen ad is ever shown here.
 */
public class l {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
