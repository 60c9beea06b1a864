/*
 * Forwards clicks on its attached view to the profile fragment's card-button handler, using the
 * fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class CardButtonClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    CardButtonClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCardButtonClicked();
    }
}
