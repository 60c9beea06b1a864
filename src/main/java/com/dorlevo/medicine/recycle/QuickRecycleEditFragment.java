/*
 * Lets the logged-in user record a quick drug recycle for another user, who is looked up by a
 * mobile or card number such as a scanned barcode. A lookup shows a spinner and calls MedicineApi
 * with a LoadUserRequest; the answer returns through EventBus to onEventMainThread, which fills
 * the user card. Commit sends the found user's id, the logged-in user's id, the amount, the remark
 * and the picked image paths, and its result comes back over the same bus. The scan button starts
 * the scanner from the host activity, which relays the result here as a NavigateIntentHolder
 * event.
 */
package com.dorlevo.medicine.recycle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.BaseImagePickerFragment;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.recycle.data.LoadRawStringRequest;
import com.dorlevo.medicine.recycle.data.LoadUserRequest;
import com.dorlevo.medicine.recycle.data.NavigateIntentHolder;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.util.Logger;
import com.dorlevo.medicine.view.RoundRectImageView;
import com.dorlevo.scanner.activity.CaptureActivity;

import de.greenrobot.event.EventBus;

public class QuickRecycleEditFragment extends BaseImagePickerFragment {

    private static final String TAG = QuickRecycleEditFragment.class.getName();

    @InjectView(R.id.et_mobile) EditText mMobileInput;
    @InjectView(R.id.iv_avatar) RoundRectImageView mAvatar;
    @InjectView(R.id.tv_name) TextView mUserName;
    @InjectView(R.id.tv_mobile) TextView mUserMobile;
    @InjectView(R.id.fl_user_info_area) FrameLayout mUserInfoArea;

    @InjectView(R.id.et_amount) EditText mAmountInput;
    @InjectView(R.id.tv_point) TextView mPoint;
    @InjectView(R.id.et_remark) EditText mRemarkInput;
    @InjectView(R.id.rl_user_info) RelativeLayout mUserInfoView;
    @InjectView(R.id.pb_loading) ProgressBar mLoadingView;
    @InjectView(R.id.btn_commit) Button mCommitButton;

    /**
     * Set only by a successful lookup, and read by showUserInfo and by commit. A later failed
     * lookup hides the card but leaves this value as it was.
     */
    private UserEntity searchedUser;

    /**
     * Package-visible, like searchUser and setUserInfoAreaVisible. In this class it is only ever
     * set to false, on a failed lookup.
     */
    boolean searching;

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no layout space.
     */
    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The spinner shows at once; the answer arrives later as a LoadUserRequest event on the main
     * thread.
     */
    void searchUser(String mobile) {
        showSearching();
        MedicineApi.getUserInfoByMobileOrCard(mobile, new LoadUserRequest());
    }

    void setUserInfoAreaVisible(boolean visible) {
        setViewVisible(mUserInfoArea, visible);
    }

    private void setUserInfoViewVisible(boolean visible) {
        setViewVisible(mUserInfoView, visible);
    }

    private void setLoadingVisible(boolean visible) {
        setViewVisible(mLoadingView, visible);
    }

    /**
     * Runs from onViewCreated, after ButterKnife has filled the fields. The user area starts
     * hidden until a lookup begins.
     */
    private void initViews() {
        addMobileWatcher();
        addAmountWatcher();

        setUserInfoAreaVisible(false);
    }

    // Disables the commit button while a commit is in progress.
    private void setCommitting(boolean committing) {
        mCommitButton.setEnabled(!committing);
        mCommitButton.setClickable(!committing);
    }

    private void addMobileWatcher() {
        mMobileInput.addTextChangedListener(new QuickMobileTextWatcher(this));
    }

    private void addAmountWatcher() {
        mAmountInput.addTextChangedListener(new QuickPointTextWatcher(this));
    }

    /**
     * Shows the area with only the spinner inside, so the card from an earlier lookup is hidden
     * while a new one runs.
     */
    private void showSearching() {
        setUserInfoAreaVisible(true);
        setLoadingVisible(true);
        setUserInfoViewVisible(false);
    }

    /**
     * Needs searchedUser to be set. An empty name falls back to the user_name_empty text, and the
     * avatar URL is the image host prefix plus the user's photo path.
     */
    private void showUserInfo() {
        setUserInfoAreaVisible(true);
        setLoadingVisible(false);
        setUserInfoViewVisible(true);

        mUserName.setText(TextUtils.isEmpty(searchedUser.getUserName()) ? getString(R.string.user_name_empty) : searchedUser.getUserName());
        mUserMobile.setText(searchedUser.getMobile());
        ImageLoader.getInstance().displayImage("http://images.example" + searchedUser.getPhotoUrl(), mAvatar, AppContext.getDisplayOptions(), null);
    }

    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked() {
        // Checks the mobile shown on the found user's card, not the typed input, so a commit needs
        // a completed lookup whose card still shows.
        if (!mUserMobile.isShown() || TextUtils.isEmpty(mUserMobile.getText().toString())) {
            AppContext.showShortToast(getString(R.string.mobile_input_empty));
            return;
        }

        String amount = mAmountInput.getText().toString();
        String remark = mRemarkInput.getText().toString();

        // Only an empty field or the literal "0" is refused, so "00" or "0.0" pass this check.
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            AppContext.showShortToast(getString(R.string.amount_empty));
            return;
        }

        // The dialog and the disabled button stay until the LoadRawStringRequest event. That
        // handler dismisses the dialog and re-enables the button only on failure.
        LoadingDialog.show(getActivity(), getString(R.string.loading));
        setCommitting(true);

        // The logged-in user's id goes second, after the found user's id.
        UserEntity user = AppContext.getSavedUser(getActivity());
        MedicineApi.addDrugRecycleInfoAndConfirm(
                searchedUser.getSysUserInfoID(),
                user.getSysUserInfoID(),
                amount,
                remark,
                joinSelectedPaths(),
                new LoadRawStringRequest());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Events are received from creation, and with each new view, until onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.inject fills the @InjectView fields from root and wires the click handlers.
        // It must run before onViewCreated calls initViews, which uses those fields.
        View root = inflater.inflate(R.layout.fragment_quick_recycle_edit, container, false);
        ButterKnife.inject(this, root);
        // A kept fragment gets its view again (back stack): onDestroyView left the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // mGridView belongs to the base image picker and is set by hand from the same layout.
        mGridView = root.findViewById(R.id.gv_images);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound fields and leaves the bus, so events that arrive while there is no view
        // never reach the released fields.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Commit result. Success shows a toast and finishes the host activity; failure shows the
     * server message and re-enables commit.
     */
    public void onEventMainThread(LoadRawStringRequest request) {
        LoadingDialog.dismiss();

        if (request.load()) {
            AppContext.showShortToast(getString(R.string.recycle_confirm_success));
            getActivity().finish();
        } else {
            AppContext.showShortToast(request.getDefaultMessage());
            setCommitting(false);
        }
    }

    /**
     * Lookup result. Success stores the user and fills the card; failure hides the whole area,
     * including the spinner.
     */
    public void onEventMainThread(LoadUserRequest request) {
        if (request.load()) {
            searchedUser = request.getUser();
            showUserInfo();
        } else {
            setUserInfoAreaVisible(false);
            AppContext.showShortToast(request.getDefaultMessage());
            searching = false;
        }
    }

    /**
     * Scanner result relayed by RecycleActivity. The barcode is the "result" extra; an empty one
     * shows unknown_barcode instead of searching, and a null intent is ignored.
     */
    public void onEventMainThread(NavigateIntentHolder holder) {
        Intent intent = holder.getIntent();

        if (null != intent) {
            String barcode = intent.getStringExtra("result");
            Logger.log(TAG, "barcode = " + barcode);

            if (TextUtils.isEmpty(barcode)) {
                AppContext.showShortToast(getString(R.string.unknown_barcode));
            } else {
                searchUser(barcode);
            }
        }
    }

    @OnClick(R.id.btn_scan)
    public void onScanButtonClicked() {
        // The code 256 must match the scan case in RecycleActivity.onActivityResult. The scanner
        // is started on the activity, so the activity receives the result and reposts it as an
        // event.
        Logger.log(TAG, "Constants.REQUEST_SCAN_BARCODE = 256");
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        getActivity().startActivityForResult(intent, 256);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
