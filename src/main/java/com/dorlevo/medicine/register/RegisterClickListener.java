/*
 * Listener attached to the register button by the view injector; each click calls
 * onRegisterButtonClicked on the held activity.
 */
package com.dorlevo.medicine.register;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRegisterButtonClicked();
  }
}
