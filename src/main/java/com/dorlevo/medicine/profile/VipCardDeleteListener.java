package com.dorlevo.medicine.profile;

import android.content.DialogInterface;

import java.util.Map;

/**
 * Confirm-button handler for deleting one card. The card's id is taken from the row map before
 * that map is cleared.
 */
class VipCardDeleteListener implements DialogInterface.OnClickListener {

    final MyVipCardListActivity activity;
    final Map params;

    VipCardDeleteListener (MyVipCardListActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read carduid before its entry is removed below, or deleteVipCard would get no id.
        activity.cardUid = (String) params.get("carduid");
        params.remove("img");
        params.remove("tvparentName");
        params.remove("tvCardNumber");
        params.remove("carduid");
        this.activity.deleteVipCard(activity.cardUid);
        activity.cardAdapter.notifyDataSetChanged();
    }
}
