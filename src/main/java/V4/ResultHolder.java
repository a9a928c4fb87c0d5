package V4;

/**
 * Held by the splash and premium screens; carries nothing.
 */
public class ResultHolder {
}
