/*
 * Thin wrappers over android.util.Log: log writes at info level, using the "medicine" tag when
 * none is given, and d writes at debug level.
 */
package com.dorlevo.medicine.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "medicine";

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
