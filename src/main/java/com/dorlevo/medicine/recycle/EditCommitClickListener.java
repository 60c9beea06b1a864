/*
 * Routes a click on its view to the edit fragment's commit handler; the edit injector attaches it
 * to the commit button.
 */
package com.dorlevo.medicine.recycle;

import android.view.View;

final class EditCommitClickListener implements View.OnClickListener {
  final RecycleEditFragment mFragment;

  EditCommitClickListener(RecycleEditFragment fragment) {
    mFragment = fragment;
  }

  @Override public void onClick(View v) {
    mFragment.onCommitButtonClicked();
  }
}
