/*
 * Click listener that forwards a tap to the edit fragment's onTermOfValidityClicked handler,
 * ignoring the clicked view.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.view.View;

final class EditTermOfValidityClickListener implements View.OnClickListener {
    final DrugProductBoxEditFragment fragment;
    EditTermOfValidityClickListener(final DrugProductBoxEditFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onTermOfValidityClicked();
    }
}
