/*
 * Binds the login screen: inject stores the account and password fields into LoginActivity and
 * wires the register, forgot-password and login views to listeners calling the matching handlers,
 * while reset clears only the two fields. Each lookup fails with its quoted description if the id
 * is absent from source.
 */
package com.dorlevo.medicine.login;

import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class LoginActivity$$ViewInjector {
  public static void inject(final Finder finder, final LoginActivity target, Object source) {
    target.mAccount = (EditText) finder.findRequiredView(source, R.id.input_account, "field 'mAccount'");
    target.mPassword = (EditText) finder.findRequiredView(source, R.id.input_password, "field 'mPassword'");
    finder.findRequiredView(source, R.id.tv_register, "method 'onRegisterButtonClicked'").setOnClickListener(
      new LoginRegisterClickListener(target));
    finder.findRequiredView(source, R.id.tv_forget_password, "method 'onForgetPasswordButtonClicked'").setOnClickListener(
      new LoginForgetPasswordClickListener(target));
    finder.findRequiredView(source, R.id.btn_login, "method 'onLoginButtonClicked'").setOnClickListener(
      new LoginButtonClickListener(target));
  }

  public static void reset(LoginActivity target) {
    target.mAccount = null;
    target.mPassword = null;
  }
}
