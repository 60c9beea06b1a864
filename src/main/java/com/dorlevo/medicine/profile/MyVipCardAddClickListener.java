/*
 * Opens VipCardActivity when the attached view is clicked, using the held MyVipCardListActivity
 * both as the intent's context and as the activity that starts it.
 */
package com.dorlevo.medicine.profile;

import android.content.Intent;
import android.view.View;

class MyVipCardAddClickListener implements View.OnClickListener {
    final MyVipCardListActivity activity;

    MyVipCardAddClickListener(MyVipCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VipCardActivity.class));
    }
}
