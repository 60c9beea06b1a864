/*
 * Adds a card number for the saved user. A commit with a non-empty number calls
 * MedicineApi.addDrugRecycleUserCard behind a loading dialog, and the answer returns as a
 * RequestError event handled on the main thread. On server state 200 it posts RefreshEvent so
 * subscribers can reload, then finishes the host activity; other outcomes show a toast and keep
 * the form open. Bus registration follows the view: it starts in onCreate, is dropped in
 * onDestroyView and restored in onCreateView.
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
import com.dorlevo.medicine.profile.model.RefreshEvent;
import com.dorlevo.medicine.util.LoadingDialog;
import com.google.gson.Gson;

public class VipCardAddFragment extends Fragment {


    @InjectView(R.id.et_addcard)
    EditText maddcardInput;

    public VipCardAddFragment() {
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
        View view = inflater.inflate(R.layout.fragment_vip_card_add, container, false);

        ButterKnife.inject(this, view);
        // A kept fragment gets its view again (back stack): onDestroyView left the bus.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked() {
        String cardNo = maddcardInput.getText().toString();

        // Only an empty string is rejected; the number is sent exactly as typed, spaces included.
        if (TextUtils.isEmpty(cardNo)) {
            AppContext.showShortToast(getString(R.string.card_empty));

        } else {
            // The user is read from storage at each commit rather than held in a field; its
            // sysUserInfoID is sent as the card's owner.
            UserEntity user = AppContext.getSavedUser(getActivity());
            LoadingDialog.show(getActivity(),
                    getString(R.string.requesting));
            // The fixed second argument and the empty fourth argument are the same for every card
            // request.
            MedicineApi.addDrugRecycleUserCard(user.getSysUserInfoID()
                    , "co-002A3DB3-71EC-45A9-9CD6-D1FAE2B40E84"
                    , cardNo, "", new RequestError());
        }
    }

    /**
     * Codes -1 and 2 show a toast and return, 1 parses the response body, and any other code only
     * closes the loading dialog.
     */
    public void onEventMainThread(RequestError event) {

        LoadingDialog.dismiss();

        switch (event.getCode()) {
            case -1:
                showToast(null);
                return;
            case 1:
                handleAddCardResult(event.getMessage());
                break;
            case 2:
                AppContext.showShortToast(getString(R.string.tip_network_error));
                return;
        }
    }

    private void handleAddCardResult(String json) {
        if (json != null) {
            try {
                ResultEntity ret = new Gson().fromJson(json,
                        new VipCardAddResultToken(this).getType());
                if (ret.getState() == 200) { //添加成功
                    // RefreshEvent is posted before finishing so subscribers can reload while this
                    // screen is still closing.
                    de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent());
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
