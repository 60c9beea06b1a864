/*
 * Shows one recorded drug recycle, loaded by the RecycleId intent extra, and lets the logged-in
 * user confirm it with an edited amount. onCreate binds the views, joins EventBus and starts the
 * detail load. The LoadRecycleRequest event fills the user card, amount, remark and image grid.
 * Commit sends a CheckStatusRequest, and its event closes the screen on success. Each loading
 * dialog opened before a request is dismissed in the matching event handler.
 */
package com.dorlevo.medicine.recycle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.recycle.data.CheckStatusRequest;
import com.dorlevo.medicine.recycle.data.LoadRecycleRequest;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.util.Logger;
import com.dorlevo.medicine.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RecycleConfirmActivity extends AppCompatActivity {

    private static final String TAG = RecycleConfirmActivity.class.getName();

    @InjectView(R.id.iv_avatar) ImageView mAvatar;
    @InjectView(R.id.tv_name) TextView mName;
    @InjectView(R.id.tv_mobile) TextView mMobile;
    @InjectView(R.id.et_amount) EditText mAmount;
    @InjectView(R.id.tv_point) TextView mPoint;
    @InjectView(R.id.tv_remark) TextView mRemark;
    @InjectView(R.id.gv_images) NoScrollGridView mGridView;

    /**
     * Null until the detail load succeeds. The show methods read it without checks, so they are
     * called only from the success branch.
     */
    private RecycleEntity recycle;

    private com.joanzapata.android.QuickAdapter<String> imageAdapter;

    /**
     * Kept from the intent so the confirm call sends the same id that was loaded.
     */
    private String recycleId;

    /**
     * The watcher is added before the load answer arrives, so the later setText on mAmount also
     * passes through it.
     */
    private void initData() {
        loadRecycle();
        addAmountWatcher();
    }

    private void loadRecycle() {
        recycleId = getIntent().getStringExtra("RecycleId");
        LoadingDialog.show(this, getString(R.string.loading));
        MedicineApi.getDrugRecycleInfoDetail(recycleId, new LoadRecycleRequest());
    }

    private void addAmountWatcher() {
        mAmount.addTextChangedListener(new ConfirmAmountTextWatcher(this));
    }

    private void showRecycle() {
        showUserInfo();
        showRecycleInfo();
    }

    private void showUserInfo() {
        loadAvatar();
        mName.setText(recycle.getUserName());
        mMobile.setText(recycle.getMobile());
    }

    private void loadAvatar() {
        // The avatar URL is the image host prefix plus the record's photo path.
        String avatarUrl = "http://images.example" + recycle.getPhotoUrl();
        ImageLoader.getInstance().displayImage(avatarUrl, mAvatar, AppContext.getDisplayOptions(), null);
    }

    private void showRecycleInfo() {
        // Appending "" turns the number into text, and mPoint then copies that text, so points
        // start equal to the amount; for example, 12 shows 12 in both.
        mAmount.setText(recycle.getRecycleNumber() + "");
        mPoint.setText(mAmount.getText().toString());
        mRemark.setText(TextUtils.isEmpty(recycle.getRemark()) ? getString(R.string.no_remark) : recycle.getRemark());
        initImageGrid();
    }

    /**
     * The adapter is built once and cleared on every call, so a second load replaces the images
     * instead of appending to them.
     */
    private void initImageGrid() {
        if (null == imageAdapter) {
            imageAdapter = new ConfirmImageAdapter(this, this, R.layout.item_grid_image);
        }

        mGridView.setAdapter(imageAdapter);
        imageAdapter.clear();

        List<String> images = buildImageUrls();

        Logger.log(TAG, "initImageGrid...images.size = " + images.size());

        imageAdapter.addAll(images);
    }

    // Prefers the small pictures and falls back to the full-size ones.
    private List<String> buildImageUrls() {
        List<String> images = new ArrayList<>();

        String smallImages = recycle.getArrayPicSmall();
        if (TextUtils.isEmpty(smallImages)) {
            smallImages = recycle.getArrayPic();
        }

        if (!TextUtils.isEmpty(smallImages)) {
            // The field holds comma-separated paths, and each gets the image host prefix, so
            // "a.jpg,b.jpg" gives two URLs. String.split drops trailing empty entries, so
            // "a.jpg,b.jpg," also gives two.
            String [] items = smallImages.split(",");
            for (String item : items) {
                images.add("http://images.example" + item);
            }
        }

        return images;
    }

    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked() {
        String amount = mAmount.getText().toString();
        // Read from the shown TextView. When the record had no remark, that shows the no_remark
        // placeholder text, which is not sent.
        String remark = mRemark.getText().toString();
        if (getString(R.string.no_remark).equals(remark)) {
            remark = "";
        }

        // Only an empty field or the literal "0" is refused.
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            AppContext.showShortToast(getString(R.string.amount_empty));
            return;
        }

        // The logged-in user's id is sent as the confirming user.
        UserEntity user = AppContext.getSavedUser(this);
        LoadingDialog.show(this, getString(R.string.loading));
        MedicineApi.confirmDrugRecycleInfo(recycleId, amount, remark, user.getSysUserInfoID(), new CheckStatusRequest());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_confirm);
        ButterKnife.inject(this);
        // Registered before initData starts the load, so the answer event is not missed.
        EventBus.getDefault().register(this);
        getSupportActionBar().setTitle(getString(R.string.recycle_confirm));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CheckStatusRequest request) {
        LoadingDialog.dismiss();
        // On failure the screen stays open with the server message, and commit can be pressed
        // again.
        if (request.check()) {
            AppContext.showShortToast(getString(R.string.recycle_confirm_success));
            finish();
        } else {
            AppContext.showShortToast(request.getDefaultMessage());
        }
    }

    public void onEventMainThread(LoadRecycleRequest request) {
        LoadingDialog.dismiss();

        // On a failed load a toast tells so and recycle stays null; commit still sends recycleId.
        if (request.load()) {
            recycle = request.getRecycle();
            showRecycle();
        } else {
            AppContext.showShortToast(request.getDefaultMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
