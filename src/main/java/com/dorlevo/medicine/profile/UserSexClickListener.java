/*
 * Forwards clicks on its attached view to the profile fragment's user-sex handler, using the
 * fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class UserSexClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    UserSexClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onUserSexButtonClicked();
    }
}
