package c.g.b.b.a.x;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus under its obfuscated name. The status is
 * empty: no ad network adapter is here.
 */
public class b_2 {
}
