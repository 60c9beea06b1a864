/*
 * Reads the active network from the application's connectivity service and closes the soft
 * keyboard for a view's window.
 */
package com.dorlevo.medicine.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorlevo.medicine.base.BaseApplication;

public class DeviceUtils {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // getActiveNetworkInfo gives null when there is no default network, which counts as no
        // network.
        return info != null && info.isConnected();
    }

    /**
     * 0 no network, 1 WiFi, 2 any other network.
     */
    public static int getNetworkType() {
        if (!isNetworkAvailable()) {
            return 0;
        }
        // Gets here only after a connected network was found, then compares its type with
        // TYPE_WIFI.
        return activeNetwork().getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
