/*
 * Forwards clicks on its attached view to the profile fragment's drug product box handler, using
 * the fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class DrugProductBoxClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    DrugProductBoxClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ondrugproductboxClicked();
    }
}
