package app.utils;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Small helpers of the settings screen: the metrics of a display, and writing one stored switch.
 */
public class AppUtils {

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
