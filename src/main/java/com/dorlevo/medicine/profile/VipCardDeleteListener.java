/*
 * Confirms deletion of one card row. It records the row's card id on the activity, strips the
 * row's display keys, asks the activity to delete that card, and then refreshes the list adapter.
 */
package com.dorlevo.medicine.profile;

import android.content.DialogInterface;

import java.util.Map;

class VipCardDeleteListener implements DialogInterface.OnClickListener {

    final MyVipCardListActivity activity;
    final Map row;

    VipCardDeleteListener (MyVipCardListActivity activity, Map row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read first, because the same key is removed from the row just below.
        activity.cardUid = (String) row.get("carduid");
        row.remove("img");
        row.remove("tvparentName");
        row.remove("tvCardNumber");
        row.remove("carduid");
        this.activity.deleteVipCard(activity.cardUid);
        activity.cardAdapter.notifyDataSetChanged();
    }
}
