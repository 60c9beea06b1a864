/*
 * Forwards clicks on its attached view to the profile fragment's point-button handler, using the
 * fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class PointButtonClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    PointButtonClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPoitButtonClicked();
    }
}
