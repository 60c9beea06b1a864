/*
 * Sends clicks on the view it is attached to into SettingActivity.onClick, which chooses the
 * screen to open from the view id.
 */
package com.dorlevo.medicine.profile.setting;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
  final SettingActivity activity;

  AboutClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
