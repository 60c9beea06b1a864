package com.dorlevo.medicine.recycle;

import com.dorlevo.medicine.view.SimpleTextWatcher;

/**
 * Copies every edit of the amount into mPoint: the points equal the amount.
 */
class ConfirmAmountTextWatcher extends SimpleTextWatcher {
  final RecycleConfirmActivity mActivity;

  ConfirmAmountTextWatcher(RecycleConfirmActivity activity) {
    mActivity = activity;
  }

  @Override
  public void onTextChange(CharSequence s, int start, int before, int count) {
    mActivity.mPoint.setText(s.toString());
  }
}
