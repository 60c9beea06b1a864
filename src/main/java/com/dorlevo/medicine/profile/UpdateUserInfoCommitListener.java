/*
 * Forwards clicks on its attached view to the update-user-info fragment's commit handler, using
 * the fragment reference fixed at construction.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class UpdateUserInfoCommitListener implements View.OnClickListener{

    final UpdateUserInfoActivityFragment fragment;

    UpdateUserInfoCommitListener(UpdateUserInfoActivityFragment updateUserInfoActivityFragment) {
        this.fragment = updateUserInfoActivityFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCommitButtonClicked();
    }
}
