/*
 * Forwards each click to ForgetPasswordActivity.onCommitButtonClicked, keeping a reference to the
 * activity while attached.
 */
package com.dorlevo.medicine.login;

import android.view.View;

final class ForgetPasswordCommitClickListener
  implements View.OnClickListener
{
  final ForgetPasswordActivity target;

  ForgetPasswordCommitClickListener(ForgetPasswordActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onCommitButtonClicked();
  }
}
