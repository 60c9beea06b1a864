/*
 * Mirrors every edit of the watched field into the fragment's point view, replacing that view's
 * whole text with the field's current contents.
 */
package com.dorlevo.medicine.recycle;

import com.dorlevo.medicine.view.SimpleTextWatcher;

class QuickPointTextWatcher extends SimpleTextWatcher {
  final QuickRecycleEditFragment mFragment;

  QuickPointTextWatcher(QuickRecycleEditFragment fragment) {
    mFragment = fragment;
  }

  @Override
  public void onTextChange(CharSequence s, int start, int before, int count) {
    mFragment.mPoint.setText(s.toString());
  }
}
