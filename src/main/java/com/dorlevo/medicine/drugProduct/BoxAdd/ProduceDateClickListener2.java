package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.view.View;

/**
 * Forwards clicks to the edit fragment's onTProduceDateClicked; the clicked view is ignored.
 */
final class ProduceDateClickListener2 implements View.OnClickListener {
    final DrugProductBoxEditFragment fragment;
    ProduceDateClickListener2(final DrugProductBoxEditFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onTProduceDateClicked();
    }
}
