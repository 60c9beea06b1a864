/*
 * Hooks SettingActivity's three buttons to their own listener classes. Each listener calls the
 * activity's shared onClick. Each lookup fails with the quoted description if its id is absent
 * from the layout.
 */
package com.dorlevo.medicine.profile.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

public class SettingActivity$$ViewInjector {
  public static void inject(final Finder finder, final SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_modify_password, "method 'onClick'");
    view.setOnClickListener(
      new PasswordClickListener(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.btn_feedback, "method 'onClick'");
    view.setOnClickListener(
      new FeedbackClickListener(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.btn_about, "method 'onClick'");
    view.setOnClickListener(
      new AboutClickListener(
        target
      )
    );
  }

  /**
   * Left empty because no view fields are bound, only click listeners.
   */
  public static void reset(SettingActivity target) {
  }
}
