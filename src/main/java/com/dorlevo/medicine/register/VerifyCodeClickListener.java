/*
 * Listener attached to the verify-code button by the view injector; each click calls
 * onVerifyCodeButtonClicked on the held activity.
 */
package com.dorlevo.medicine.register;

import android.view.View;

final class VerifyCodeClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  VerifyCodeClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onVerifyCodeButtonClicked();
  }
}
