/*
 * Form for recording a recycle: the user enters an amount and a remark, picks images in the base
 * class's grid, then commits. The commit checks the amount, fills mEntity and sends an add
 * request. The reply comes back on the main thread as a LoadStringRequest event. On success, the
 * returned id and status 0 are set on mEntity, which is then posted as a RecycleDetailEvent.
 */
package com.dorlevo.medicine.recycle;

import android.os.Bundle;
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
import com.dorlevo.medicine.base.BaseImagePickerFragment;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.recycle.data.LoadStringRequest;
import com.dorlevo.medicine.recycle.data.RecycleDetailEvent;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.util.Logger;

public class RecycleEditFragment extends BaseImagePickerFragment {
    private static final String TAG = "RecycleEditFragment";
    /**
     * Record being built. setupGrid recreates it each time onViewCreated runs, so each new view
     * starts from an empty record.
     */
    private RecycleEntity mEntity;
    @InjectView(R.id.et_amount)
    EditText mAmountInput;
    @InjectView(R.id.et_remark)
    EditText mRemarkInput;

    /**
     * Falls back to the generic request_failure text when the reply carries no message.
     */
    private void showError(String message) {
        AppContext.showShortToast(
                TextUtils.isEmpty(message) ? getString(R.string.request_failure) : message);
    }

    /**
     * Runs only after a successful reply. The picked paths are joined again here, so images
     * changed while waiting end up in the posted record.
     */
    private void saveRecycle(String drugRecycleId) {
        mEntity.setDrugRecycleId(drugRecycleId);
        mEntity.setStatus(0);
        mEntity.setArrayPic(joinSelectedPaths());

        Logger.log(TAG, "88888888888888****************---------" + mEntity.toString());
        de.greenrobot.event.EventBus.getDefault().post(new RecycleDetailEvent(mEntity));
    }

    @Override
    protected void setupGrid() {
        super.setupGrid();
        mEntity = new RecycleEntity();
    }

    /**
     * An empty amount or exactly "0" is rejected, while "00" passes. Any other text goes to
     * Integer.parseInt; text it can't read (non-digit or oversized) is rejected the same way.
     */
    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked() {
        String amount = mAmountInput.getText().toString();
        String remark = mRemarkInput.getText().toString();
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            AppContext.showShortToast(getString(R.string.amount_empty));
            return;
        }

        // A saved user is required, because its id is both stored on the record and sent with the
        // request.
        UserEntity user = AppContext.getSavedUser(getActivity());
        try {
            mEntity.setRecycleNumber(Integer.parseInt(amount));
        } catch (NumberFormatException e) {
            AppContext.showShortToast(getString(R.string.amount_empty));
            return;
        }
        mEntity.setRemark(remark);
        mEntity.setArrayPic(joinSelectedPaths());
        mEntity.setOperateUserId(user.getSysUserInfoID());

        // The dialog stays up until onEventMainThread dismisses it, on success or failure.
        LoadingDialog.show(getActivity(), getString(R.string.requesting));
        // The raw amount text is sent, not the parsed number: "007" goes out as typed while the
        // record holds 7.
        MedicineApi.addDrugRecycleInfo(user.getSysUserInfoID(), amount, remark,
                joinSelectedPaths(), new LoadStringRequest());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_edit, container, false);
        ButterKnife.inject(this, view);
        // A kept fragment gets its view again (back stack): onDestroyView left the bus.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        // Assigned here so the grid field is set before onViewCreated runs setupGrid.
        mGridView = view.findViewById(R.id.gv_images);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoadStringRequest event) {
        // The dialog is dismissed first whatever the outcome, and a successful result string
        // becomes the record's id.
        LoadingDialog.dismiss();
        if (event.load()) {
            saveRecycle(event.getResult());
        } else {
            showError(event.getDefaultMessage());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupGrid();
    }
}
