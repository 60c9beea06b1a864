/*
 * Passes clicks straight to SettingActivity.onClick, where the clicked view's id selects the
 * suggestion screen among the three handled buttons.
 */
package com.dorlevo.medicine.profile.setting;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
  final SettingActivity activity;

  FeedbackClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
