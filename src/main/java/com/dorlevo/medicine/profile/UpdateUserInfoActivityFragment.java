/*
 * Edits the user's name. The field is filled from the saved user; a commit sends the new name with
 * the current sex to MedicineApi.updateUserInfo behind a loading dialog, and the answer arrives as
 * a RequestError event on the main thread. On server state 200 it posts UpdateUserInfoEvent with
 * the name, which ProfileFragment applies and saves, then finishes the activity; this fragment
 * does not store the name itself.
 */
package com.dorlevo.medicine.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.profile.model.UpdateUserInfoEvent;
import com.dorlevo.medicine.util.LoadingDialog;
import com.google.gson.Gson;

public class UpdateUserInfoActivityFragment extends Fragment {


    /**
     * Name sent with the last commit, kept so the success handler posts what was actually sent
     * even if the field has changed since.
     */
    String username;
    private UserEntity user;


    @InjectView(R.id.et_editusername)
    EditText musernameInput;

    public UpdateUserInfoActivityFragment() {
    }


    private void showToast(String message) {
        AppContext.showShortToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_user_info, container, false);

        ButterKnife.inject(this, view);
        // A kept fragment gets its view again (back stack): onDestroyView left the bus.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        // This user supplies the ID and the current sex sent with the update, so the sex is resent
        // unchanged.
        user = AppContext.getSavedUser(getActivity());
        musernameInput.setText(user.getUserName());
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked(){


        username = musernameInput.getText().toString();

        // Only an empty field is rejected; TextUtils.isEmpty checks length alone, so a name of
        // spaces is still sent.
        if (TextUtils.isEmpty(username)) {
            AppContext.showShortToast(getString(R.string.name_empty));

        } else {
             LoadingDialog.show(getActivity(),
             getString(R.string.requesting));
            MedicineApi.updateUserInfo(user.getSysUserInfoID()
                   ,user.getUserSex().toString()
                   ,username
                    , new RequestError());
        }

    }

    /**
     * Codes -1 and 2 show a toast and return, 1 parses the response body, and any other code only
     * closes the loading dialog.
     */
    public  void onEventMainThread(RequestError event){

        LoadingDialog.dismiss();

        switch (event.getCode()) {
            case -1:
                showToast(null);
                return;
            case 1:
                handleUpdateResult(event.getMessage());
                break;
            case 2:
                AppContext.showShortToast(getString(R.string.tip_network_error));
                return;
        }
    }

    private void handleUpdateResult(String json) {
        if (json != null) {
            try {
                ResultEntity ret = new Gson().fromJson(json,
                        new UpdateUserInfoResultToken(this).getType());
                if (ret.getState() == 200) { //修改成功
                    // The event is posted before finishing so a registered ProfileFragment can
                    // apply the name; on failure the screen stays open for another try.
                    de.greenrobot.event.EventBus.getDefault().post(new UpdateUserInfoEvent(username));
                    getActivity().finish();
                } else {
                    showToast("操作失败");
                }
            } catch (Exception e) {
                showToast(null);
                e.printStackTrace();
            }
        } else {
            showToast(null);
        }
    }

}
