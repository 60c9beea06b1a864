/*
 * Forwards a click on the add fragment's validity field to onTermOfValidityClicked, which opens a
 * date picker for that field.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

final class TermOfValidityClickListener implements android.view.View.OnClickListener {
  final DrugProductBoxAddActivityFragment target;
  TermOfValidityClickListener(DrugProductBoxAddActivityFragment target) {
    this.target = target;
  }
  @Override public void onClick(
    android.view.View view
  ) {
    target.onTermOfValidityClicked();
  }
}
