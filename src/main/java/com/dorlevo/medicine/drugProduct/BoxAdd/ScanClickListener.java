/*
 * Forwards a click on the add fragment's scan button to onScanButtonClicked, which opens the
 * CaptureActivity scanner.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

final class ScanClickListener implements android.view.View.OnClickListener {
  final DrugProductBoxAddActivityFragment target;
  ScanClickListener(DrugProductBoxAddActivityFragment target) {
    this.target = target;
  }
  @Override public void onClick(
    android.view.View view
  ) {
    target.onScanButtonClicked();
  }
}
