/*
 * Binds the forgot-password screen: inject looks up each required view in source, stores four
 * widgets into ForgetPasswordActivity fields and attaches listeners that forward clicks to its
 * handlers. The quoted strings only describe each binding in the error the finder raises when a
 * view id is missing.
 */
package com.dorlevo.medicine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ForgetPasswordActivity$$ViewInjector {
  public static void inject(final Finder finder, final ForgetPasswordActivity target, Object source) {
    View view;
    target.mAccount = (EditText) finder.findRequiredView(source, R.id.input_account, "field 'mAccount'");
    target.mPassword = (EditText) finder.findRequiredView(source, R.id.input_password, "field 'mPassword'");
    target.mEtVerifyCode = (EditText) finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
    // The verify-code button is both stored and given a listener, so one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mVerifyCodeButton' and method 'onVerifyCodeButtonClicked'");
    target.mVerifyCodeButton = (TextView) view;
    view.setOnClickListener(new ForgetPasswordVerifyClickListener(target));
    finder.findRequiredView(source, R.id.btn_commit, "method 'onCommitButtonClicked'").setOnClickListener(
      new ForgetPasswordCommitClickListener(target));
  }

  /**
   * Clears only the widget fields; the click listeners stay attached to the views.
   */
  public static void reset(ForgetPasswordActivity target) {
    target.mAccount = null;
    target.mPassword = null;
    target.mEtVerifyCode = null;
    target.mVerifyCodeButton = null;
  }
}
