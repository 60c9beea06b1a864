package com.dorlevo.medicine.profile;

import android.content.DialogInterface;

/**
 * Negative-button handler whose click leaves the card list and its rows unchanged.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final MyVipCardListActivity activity;

    CancelClickListener (MyVipCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
