/*
 * Binds RegisterActivity's view fields to views looked up by resource id and wires the two button
 * click listeners through direct assignments. inject needs the layout to be already set;
 * RegisterActivity calls ButterKnife.inject right after setContentView. reset sets every bound
 * field back to null.
 */
package com.dorlevo.medicine.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with the given description if the id is missing from source, so a
   * layout change breaks at inject time.
   */
  public static void inject(Finder finder, final RegisterActivity target, Object source) {
    View view;
    target.mAccount = (EditText) finder.findRequiredView(source, R.id.input_account, "field 'mAccount'");
    target.mPassword = (EditText) finder.findRequiredView(source, R.id.input_password, "field 'mPassword'");
    target.mEtVerifyCode = (EditText) finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
    // The same view becomes the field and gets a VerifyCodeClickListener, which forwards clicks to
    // onVerifyCodeButtonClicked.
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mVerifyCodeButton' and method 'onVerifyCodeButtonClicked'");
    target.mVerifyCodeButton = (TextView) view;
    view.setOnClickListener(
      new VerifyCodeClickListener(
        target)
    );
    target.mMobile = (TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobile'");
    target.mConfirmPassword = (EditText) finder.findRequiredView(source, R.id.input_confirm_password, "field 'mConfirmPassword'");
    target.mStepOneArea = (LinearLayout) finder.findRequiredView(source, R.id.ll_step_one, "field 'mStepOneArea'");
    target.mStepTwoArea = (LinearLayout) finder.findRequiredView(source, R.id.ll_step_two, "field 'mStepTwoArea'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterButton' and method 'onRegisterButtonClicked'");
    target.mRegisterButton = (Button) view;
    view.setOnClickListener(
      new RegisterClickListener(
        target)
    );
  }

  /**
   * Nulls all nine fields that inject set; the click listeners stay attached to their views.
   */
  public static void reset(RegisterActivity target) {
    target.mAccount = null;
    target.mPassword = null;
    target.mEtVerifyCode = null;
    target.mVerifyCodeButton = null;
    target.mMobile = null;
    target.mConfirmPassword = null;
    target.mStepOneArea = null;
    target.mStepTwoArea = null;
    target.mRegisterButton = null;
  }
}
