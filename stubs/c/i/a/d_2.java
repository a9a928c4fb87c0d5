package c.i.a;

/**
 * Stand-in for the image slider library's SliderAnimations under its obfuscated name (the page
 * transform; the stand-in slider just swaps pages).
 */
public enum d_2 {
    SIMPLETRANSFORMATION
}
