/*
 * Handles the outcome of an upload. On success it stores the returned photo URL on the profile
 * fragment, shows a loading dialog and sends that URL to the server as the user's picture, with a
 * ProfileUpdateRequest as the reply handler. Start and failure events do nothing here.
 */
package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.net.UploadListener;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.profile.model.ProfileUpdateRequest;

class ProfileUpdateCallback implements UploadListener {

    final ProfileFragment fragment;

    ProfileUpdateCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String path, String photoUrl) {
        // Stored before the request is sent, so the fragment already holds the new URL while the
        // update is pending.
        fragment.photoUrl = photoUrl;

        LoadingDialog.show(fragment.getActivity(),fragment.getString(R.string.requesting));
        MedicineApi.updateUserPicUrl(fragment.user.getSysUserInfoID(), photoUrl, new ProfileUpdateRequest());
    }

    @Override
    public void onFailure(String errorInfo) {
    }

    @Override
    public void onStart() {
    }
}
