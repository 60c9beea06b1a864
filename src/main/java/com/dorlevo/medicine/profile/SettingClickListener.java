/*
 * Forwards clicks on its attached view to the profile fragment's settings handler, using the
 * fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    SettingClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSettingButtonClicked();
    }
}
