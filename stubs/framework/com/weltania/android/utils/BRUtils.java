/*
 * Reads orientation and label from the attached activity; fmtInt gives 0 for bad text.
 */
package com.weltania.android.utils;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Stand-in for the WeltaNia framework's helpers; answers from the activity the host attached.
 */
public class BRUtils {

    public static Activity activity;

    public static boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static String getAppName() {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    public static int fmtInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isNotEmpty(Object value) {
        return value != null && !"".equals(value);
    }
}
