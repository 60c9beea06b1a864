/*
 * Dialog button listener for MyVipCardListActivity whose onClick is empty, so a button press runs
 * no code of its own.
 */
package com.dorlevo.medicine.profile;

import android.content.DialogInterface;

class MyVipCardEmptyDialogListener implements DialogInterface.OnClickListener {
    final MyVipCardListActivity activity;

    MyVipCardEmptyDialogListener(MyVipCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //什么都不做
    }
}
