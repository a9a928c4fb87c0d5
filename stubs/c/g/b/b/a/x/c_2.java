package c.g.b.b.a.x;

/**
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener under its obfuscated name:
 * a = onInitializationComplete.
 */
public interface c_2 {
    void a(b_2 status);
}
