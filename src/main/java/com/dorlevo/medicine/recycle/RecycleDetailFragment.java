/*
 * Shows one recycle record in one of two states. While the record is unconfirmed, the screen shows
 * an encrypted QR code and polls the server. Once it is confirmed, the screen shows the points
 * area and polling stops. The record arrives as a serialized argument, and each poll reply comes
 * back on the main thread as a RequestError event with code 1. parseResult replaces mData only
 * when the returned record is confirmed. Polling starts with each created view and is cancelled,
 * along with the event bus registration, when that view is destroyed.
 */
package com.dorlevo.medicine.recycle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.util.CryptoUtils;
import com.dorlevo.medicine.util.Logger;
import com.dorlevo.medicine.util.QrCodeGenerator;
import com.dorlevo.medicine.view.NoScrollGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RecycleDetailFragment extends Fragment {
    private static final String TAG = "RecycleDetailFragment";
    @InjectView(R.id.tv_amount)
    TextView mAmountText;
    @InjectView(R.id.gv_images)
    NoScrollGridView mGridView;
    @InjectView(R.id.tv_point)
    TextView mPointText;
    @InjectView(R.id.qrcode_area)
    LinearLayout mQrcodeArea;
    @InjectView(R.id.iv_qrcode)
    ImageView mQrcodeImage;
    @InjectView(R.id.ll_recycle_point_area)
    LinearLayout mRecyclePointArea;
    @InjectView(R.id.tv_remark)
    TextView mRemarkText;
    @InjectView(R.id.ll_slogan)
    LinearLayout mSloganView;

    /**
     * Current record. PollingTask reads its id on the timer thread, and parseResult replaces it
     * once the server reports it confirmed.
     */
    RecycleEntity mData;
    private com.joanzapata.android.QuickAdapter<String> mImageAdapter;
    /**
     * Milliseconds between polls; the first poll runs immediately.
     */
    private long mPollInterval = 2000;
    private Timer mPollTimer;
    private TimerTask mPollTask;

    /**
     * Stores the record under the key RecycleEntity, and onCreate reads it back under the same
     * key, so the two must change together.
     */
    public static RecycleDetailFragment newInstance(RecycleEntity data) {
        RecycleDetailFragment fragment = new RecycleDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("RecycleEntity", data);
        fragment.setArguments(args);
        return fragment;
    }

    private void startListening() {
        // A fresh task is needed each time because a TimerTask can be scheduled only once; reusing
        // the old one would throw IllegalStateException.
        mPollTask = new PollingTask(this);
        if (!isConfirmed(mData)) {
            schedulePolling();
        }
    }

    /**
     * Replies whose state is not 200, or whose record is still unconfirmed, are ignored, so
     * polling goes on. Parse failures are caught and only printed.
     */
    private void parseResult(String json) {
        if (json != null) {
            try {
                Gson gson = new Gson();
                ResultEntity<RecycleEntity> result = gson.fromJson(json, new ResultEntityTypeToken(this).getType());
                if (result.getState() == 200) {
                    RecycleEntity entity = result.getData();
                    if (isConfirmed(entity)) {
                        // Apart from onDestroyView, this is the only place that cancels the poll
                        // timer.
                        stopListening();
                        mData = entity;
                        updateView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing while mData is null. Otherwise it picks the QR or points layout from the status
     * and refills the grid, amount and remark. A blank remark shows a fixed placeholder text.
     */
    private void updateView() {
        if (mData != null) {
            if (isConfirmed(mData)) {
                Logger.log(TAG, "isConfirmed============");
                showPointArea();
            } else {
                Logger.log(TAG, "isNotConfirmed============");
                showQrcodeArea();
            }
            initImageGrid();

            mAmountText.setText("" + mData.getRecycleNumber());
            mRemarkText.setText(TextUtils.isEmpty(mData.getRemark()) ? "没有备注信息" : mData.getRemark());
        }
    }

    /**
     * Status 0 means unconfirmed and any other value counts as confirmed. A null record is never
     * confirmed.
     */
    private boolean isConfirmed(RecycleEntity data) {
        return data != null && data.getStatus() != 0;
    }

    /**
     * The adapter is created once and kept across views. It is reattached to the new grid and
     * cleared before refilling, so images are not listed twice.
     */
    private void initImageGrid() {
        if (mImageAdapter == null) {
            mImageAdapter = new DetailImageAdapter(this, getActivity(), R.layout.item_grid_image);
        }
        mGridView.setAdapter(mImageAdapter);
        mImageAdapter.clear();
        List<String> images = buildImageUrls();
        Logger.log(TAG, "initImageGrid...images.size = " + images.size());
        mImageAdapter.addAll(images);
    }

    /**
     * Prefers the small-image list and falls back to the full list when it is empty. Each
     * comma-separated entry is appended to a fixed prefix, so "a.jpg,b.jpg" gives two addresses
     * and empty input gives an empty list.
     */
    private List<String> buildImageUrls() {
        List<String> images = new ArrayList<String>();
        String paths = mData.getArrayPicSmall();
        if (TextUtils.isEmpty(paths)) {
            paths = mData.getArrayPic();
        }
        if (!TextUtils.isEmpty(paths)) {
            String array[] = paths.split(",");
            for (int i = 0; i < array.length; i++) {
                images.add("http://img.example" + array[i]);
            }
        }
        return images;
    }

    private void showQrcodeArea() {
        mSloganView.setVisibility(View.GONE);
        mRecyclePointArea.setVisibility(View.GONE);
        mQrcodeArea.setVisibility(View.VISIBLE);
        showQrcode();
    }

    private void showQrcode() {
        mQrcodeImage.setImageBitmap(QrCodeGenerator.generate(buildQrcodeContent(), 1000));
    }

    /**
     * Encrypts a JSON map holding flag "1" and the record id. If building or encrypting throws,
     * the create_qrcode_error text is encoded instead, so the QR still gets content.
     */
    private String buildQrcodeContent() {
        String content = getString(R.string.create_qrcode_error);
        try {
            Map<String, String> ids = new HashMap<String, String>();
            ids.put("flag", "1");
            ids.put("RecycleId", mData.getDrugRecycleId());
            Gson gson = new Gson();
            content = CryptoUtils.encrypt(gson.toJson(ids, HashMap.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    private void showPointArea() {
        mSloganView.setVisibility(View.VISIBLE);
        mRecyclePointArea.setVisibility(View.VISIBLE);
        mQrcodeArea.setVisibility(View.GONE);
        mPointText.setText("" + mData.getGetPoints());
    }

    /**
     * Each call makes a new timer. The first run happens at once, and each later run is scheduled
     * mPollInterval ms after the previous run started.
     */
    private void schedulePolling() {
        mPollTimer = new Timer();
        mPollTimer.schedule(mPollTask, 0, mPollInterval);
    }

    /**
     * Does nothing when polling never started, as for a record that was confirmed on arrival;
     * cancelling leaves mPollTimer set.
     */
    private void stopListening() {
        Logger.log(TAG, "stopListeningConfirmOperation...");
        if (mPollTimer != null) {
            mPollTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mData = (RecycleEntity) getArguments().getSerializable("RecycleEntity");

            Logger.log(TAG, "mData = " + mData.toString());
        }
        // Left in onDestroyView, renewed in onCreateView.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_detail, container, false);
        ButterKnife.inject(this, view);
        // A kept fragment gets its view again (back stack): onDestroyView left the bus.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        // Runs after inject because updateView writes to the injected views.
        startListening();
        updateView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
        // Once unregistered, poll replies that arrive after the view is gone are no longer
        // delivered to the cleared views.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        stopListening();
    }

    /**
     * Only code 1 is handled, and its message is parsed as the reply JSON; other codes are
     * ignored.
     */
    public void onEventMainThread(RequestError event) {
        switch (event.getCode()) {
            case 1:
                parseResult(event.getMessage());
                break;
        }
    }
}
