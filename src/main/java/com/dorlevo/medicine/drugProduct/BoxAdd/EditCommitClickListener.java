/*
 * Click listener that forwards any tap on its view to the edit fragment's onCommitButtonClicked,
 * ignoring which view fired it.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.view.View;

final class EditCommitClickListener implements View.OnClickListener {
    final DrugProductBoxEditFragment fragment;
    EditCommitClickListener(final DrugProductBoxEditFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onCommitButtonClicked();
    }
}
