/*
 * Forwards each click to LoginActivity.onRegisterButtonClicked, which opens the registration
 * screen.
 */
package com.dorlevo.medicine.login;

import android.view.View;

final class LoginRegisterClickListener
  implements View.OnClickListener
{
  final LoginActivity target;

  LoginRegisterClickListener(LoginActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onRegisterButtonClicked();
  }
}
