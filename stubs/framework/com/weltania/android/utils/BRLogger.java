package com.weltania.android.utils;

import android.util.Log;

/**
 * Stand-in for the WeltaNia framework's logger: formats into android.util.Log.
 */
public class BRLogger {

    public static void d(String format, Object... args) {
        Log.d("WeltaNia", String.format(format, args));
    }
}
