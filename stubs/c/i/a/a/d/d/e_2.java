package c.i.a.a.d.d;

/**
 * Stand-in for the image slider library's IndicatorAnimationType under its obfuscated name (the
 * stand-in slider draws no indicator).
 */
public enum e_2 {
    WORM
}
