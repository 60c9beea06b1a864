package com.dorlevo.medicine.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the app, e.g. the saved user's JSON.
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("medicine.pref", Context.MODE_PRIVATE);
    }

    /** Returns null when the key was never saved. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
