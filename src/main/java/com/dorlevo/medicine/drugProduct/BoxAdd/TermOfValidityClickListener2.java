package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.view.View;

/**
 * Forwards clicks to the edit fragment's onTermOfValidityClicked; the clicked view is ignored.
 */
final class TermOfValidityClickListener2 implements View.OnClickListener {
    final DrugProductBoxEditFragment fragment;
    TermOfValidityClickListener2(final DrugProductBoxEditFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onTermOfValidityClicked();
    }
}
