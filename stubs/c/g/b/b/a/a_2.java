package c.g.b.b.a;

/**
 * Stand-in for Google Mobile Ads' AdError under its obfuscated name (the error a full-screen ad
 * that fails to show reports).
 */
public class a_2 {
}
