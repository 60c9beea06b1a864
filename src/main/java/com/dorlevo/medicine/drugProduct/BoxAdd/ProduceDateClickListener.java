/*
 * Forwards a click on the add fragment's produce-date field to its onTProduceDateClicked, which
 * opens a date picker on that field.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

final class ProduceDateClickListener implements android.view.View.OnClickListener {
  final DrugProductBoxAddActivityFragment target;
  ProduceDateClickListener(DrugProductBoxAddActivityFragment target) {
    this.target = target;
  }
  @Override public void onClick(
    android.view.View view
  ) {
    target.onTProduceDateClicked();
  }
}
