/*
 * Binds ModifyPasswordActivity's three password EditText fields to their layout views when
 * ButterKnife.inject is called on the activity. Each lookup fails with the quoted field
 * description if that id is missing from the source.
 */
package com.dorlevo.medicine.profile.setting;

import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

public class ModifyPasswordActivity$$ViewInjector {
  public static void inject(final Finder finder, ModifyPasswordActivity target, Object source) {
    target.mEtOldPassword = (EditText) finder.findRequiredView(source, R.id.et_old_password, "field 'mEtOldPassword'");
    target.mEtNewPassword = (EditText) finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
    target.mEtConfirmPassword = (EditText) finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
  }

  /**
   * Clears the three field references so the activity stops holding the views.
   */
  public static void reset(ModifyPasswordActivity target) {
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmPassword = null;
  }
}
