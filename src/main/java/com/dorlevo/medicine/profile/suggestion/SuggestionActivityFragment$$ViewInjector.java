/*
 * Binds the fragment's remark input. It also attaches a CommitClickListener to the commit button.
 * Each lookup fails with its quoted description if the id is missing from the given view.
 */
package com.dorlevo.medicine.profile.suggestion;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

public class SuggestionActivityFragment$$ViewInjector {
  public static void inject(final Finder finder, final SuggestionActivityFragment target, Object source) {
    target.mRemarkInput = (EditText) finder.findRequiredView(source, R.id.et_remark, "field 'mRemarkInput'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onCommitButtonClicked'");
    view.setOnClickListener(
      new CommitClickListener(
        target
      )
    );
  }

  /**
   * Only the field is cleared; the listener stays on the button view.
   */
  public static void reset(SuggestionActivityFragment target) {
    target.mRemarkInput = null;
  }
}
