package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Stand-in for the Play Billing library's logging helper under its R8 name: e = log a warning.
 */
public class o_2 {
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
