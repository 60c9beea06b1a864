/*
 * Forwards clicks on whatever view it is attached to into the profile fragment's avatar handler,
 * keeping no state of its own.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    AvatarClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onAvatarClicked();
    }
}
