/*
 * Forwards clicks on its attached view to the profile fragment's logout handler, using the
 * fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    LogoutClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLogoutButtonClicked();
    }
}
