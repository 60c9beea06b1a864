/*
 * Forwards clicks to SettingActivity.onClick, which opens the password change screen when the id
 * is btn_modify_password.
 */
package com.dorlevo.medicine.profile.setting;

import android.view.View;

final class PasswordClickListener implements View.OnClickListener {
  final SettingActivity activity;

  PasswordClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
