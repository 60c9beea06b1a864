/*
 * Forwards a click on the add fragment's commit button to its onCommitButtonClicked, using the
 * fragment it was built with.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

final class CommitClickListener implements android.view.View.OnClickListener {
  final DrugProductBoxAddActivityFragment target;
  CommitClickListener(DrugProductBoxAddActivityFragment target) {
    this.target = target;
  }
  @Override public void onClick(
    android.view.View view
  ) {
    target.onCommitButtonClicked();
  }
}
