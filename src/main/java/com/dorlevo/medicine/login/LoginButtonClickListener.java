/*
 * Forwards each click to LoginActivity.onLoginButtonClicked, passing the clicked view along.
 */
package com.dorlevo.medicine.login;

import android.view.View;

final class LoginButtonClickListener
  implements View.OnClickListener
{
  final LoginActivity target;

  LoginButtonClickListener(LoginActivity target) {
    this.target = target;
  }

  @Override public void onClick(View view) {
    target.onLoginButtonClicked(view);
  }
}
