package V4;

/**
 * Launch-flow state shared between screens.
 */
public class AppConstants {
    /**
     * Which screen the splash screen opened: 3 the language list (first launch), 1 the slides.
     */
    public static int launchSource;
    public static boolean launchFlag;
    /**
     * Key in "unseen_shared_pref" of a native ad unit id that replaces the built-in one.
     */
    public static final String AD_UNIT_ID_KEY = "native_ad_unit_id";
}
