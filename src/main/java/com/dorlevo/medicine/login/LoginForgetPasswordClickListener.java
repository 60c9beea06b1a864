/*
 * Forwards each click to LoginActivity.onForgetPasswordButtonClicked, which opens the
 * forgot-password screen.
 */
package com.dorlevo.medicine.login;

import android.view.View;

final class LoginForgetPasswordClickListener
  implements View.OnClickListener
{
  final LoginActivity target;

  LoginForgetPasswordClickListener(LoginActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onForgetPasswordButtonClicked();
  }
}
