/*
 * Forwards clicks on its attached view to the card-add fragment's commit handler, using the
 * fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class VipCardAddCommitListener implements View.OnClickListener {

    final VipCardAddFragment fragment;

    VipCardAddCommitListener (VipCardAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCommitButtonClicked();
    }
}
