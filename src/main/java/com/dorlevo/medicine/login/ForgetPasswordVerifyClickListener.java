/*
 * Forwards each click to ForgetPasswordActivity.onVerifyCodeButtonClicked, keeping a reference to
 * the activity while attached.
 */
package com.dorlevo.medicine.login;

import android.view.View;

final class ForgetPasswordVerifyClickListener
  implements View.OnClickListener
{
  final ForgetPasswordActivity target;

  ForgetPasswordVerifyClickListener(ForgetPasswordActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onVerifyCodeButtonClicked();
  }
}
