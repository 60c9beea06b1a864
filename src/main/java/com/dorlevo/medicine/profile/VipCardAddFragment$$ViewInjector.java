/*
 * Binds VipCardAddFragment to its layout: inject stores the card number EditText in the fragment
 * and sends debounced clicks on the commit button to onCommitButtonClicked, and reset clears the
 * stored field.
 */
package com.dorlevo.medicine.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlevo.medicine.R;

public class VipCardAddFragment$$ViewInjector {
  public static void inject(Finder finder, final com.dorlevo.medicine.profile.VipCardAddFragment target, Object source) {
    target.maddcardInput = (EditText) finder.findRequiredView(source, R.id.et_addcard, "field 'maddcardInput'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onCommitButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCommitButtonClicked();
        }
      });
  }

  /**
   * Only the field is cleared; the click listener stays on the button view.
   */
  public static void reset(com.dorlevo.medicine.profile.VipCardAddFragment target) {
    target.maddcardInput = null;
  }
}
