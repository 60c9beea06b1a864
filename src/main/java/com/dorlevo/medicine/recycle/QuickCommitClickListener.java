/*
 * Forwards a click on its view to the quick edit fragment's commit handler and passes nothing else
 * along.
 */
package com.dorlevo.medicine.recycle;

import android.view.View;

final class QuickCommitClickListener implements View.OnClickListener {
  final QuickRecycleEditFragment mFragment;

  QuickCommitClickListener(QuickRecycleEditFragment fragment) {
    mFragment = fragment;
  }

  @Override public void onClick(View v) {
    mFragment.onCommitButtonClicked();
  }
}
