/*
 * Click listener that forwards a tap to the edit fragment's onTProduceDateClicked handler; the
 * clicked view itself is not used.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.view.View;

final class EditProduceDateClickListener implements View.OnClickListener {
    final DrugProductBoxEditFragment fragment;
    EditProduceDateClickListener(final DrugProductBoxEditFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onTProduceDateClicked();
    }
}
