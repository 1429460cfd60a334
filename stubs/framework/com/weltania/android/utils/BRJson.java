package com.weltania.android.utils;

import com.google.gson.Gson;

/**
 * Stand-in for the WeltaNia framework's JSON helper; hands on to Gson.
 */
public class BRJson {

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
