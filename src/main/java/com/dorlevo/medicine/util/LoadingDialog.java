package com.dorlevo.medicine.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal "please wait" dialog at a time; dismiss closes it.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = ProgressDialog.show(context, null, message);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
