/*
 * Reads a value from Android's secure settings; if the lookup throws anything, it logs a warning
 * under the CNID tag and returns an empty string instead of propagating.
 */
package com.syterex.cnid.fix;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

public class SettingsFix {
    static public class Secure {
        static public String getString(final ContentResolver resolver, final String name) {
            try {
                return Settings.Secure.getString(resolver, name);
            } catch (Throwable t) {
                Log.w("CNID", "Android id get error: " + t.getMessage());
                return "";
            }
        }
    }
}
