/*
 * Sends a click on its view to the quick edit fragment's scan handler; the clicked view itself is
 * ignored.
 */
package com.dorlevo.medicine.recycle;

import android.view.View;

final class QuickScanClickListener implements View.OnClickListener {
  final QuickRecycleEditFragment mFragment;

  QuickScanClickListener(QuickRecycleEditFragment fragment) {
    mFragment = fragment;
  }

  @Override public void onClick(View v) {
    mFragment.onScanButtonClicked();
  }
}
