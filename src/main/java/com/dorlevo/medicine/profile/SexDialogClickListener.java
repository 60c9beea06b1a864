/*
 * Handles a choice in the sex-selection dialog. It maps the chosen item to a code and stores that
 * code on the profile fragment. It then reads the saved user, shows a loading dialog, and sends
 * the code together with that user's id and name to the server.
 */
package com.dorlevo.medicine.profile;

import android.content.DialogInterface;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.profile.model.UpdateUserInfoRequest;

class SexDialogClickListener implements DialogInterface.OnClickListener {

    final ProfileFragment fragment;

    SexDialogClickListener(ProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        //性别为1/2,没有第3种情况
        fragment.sexCode = "1";

        // Item index 0 gives "1", and any other index, for example 1, gives "2".
        if (which==0){
            fragment.sexCode = "1";
        }else {
            fragment.sexCode = "2";
        }
        // Read from saved storage at click time, not from the fragment.
        UserEntity user = AppContext.getSavedUser(fragment.getActivity());

        LoadingDialog.show(fragment.getActivity(), fragment.getString(R.string.requesting));
        MedicineApi.updateUserInfo(user.getSysUserInfoID(),fragment.sexCode,user.getUserName(),new UpdateUserInfoRequest());
    }
}
