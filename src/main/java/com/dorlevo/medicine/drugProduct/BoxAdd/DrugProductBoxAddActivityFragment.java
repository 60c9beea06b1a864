/*
 * Lets the user register a new drug product box. A product code that is typed, scanned or passed
 * in is looked up through MedicineApi to prefill the name, maker and dates, and the checked form
 * is then sent as an add request. Network replies and scan results arrive as EventBus events on
 * the main thread, so the fragment must be registered on the bus while its view exists. onCreate
 * and onCreateView register it, and onDestroyView unregisters it. The commit button stays disabled
 * from sending a request until a failed reply arrives.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.drugProduct.DrugProductBoxActivity;
import com.dorlevo.medicine.entity.DrugProductBoxEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.util.CryptoUtils;
import com.dorlevo.medicine.util.DateParser;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.scanner.activity.CaptureActivity;

import java.util.Calendar;
import java.util.Date;

public class DrugProductBoxAddActivityFragment extends Fragment {

    /**
     * Holds the box returned by the last successful lookup; it is set in the BoxDetailParser
     * handler.
     */
    private DrugProductBoxEntity entity;
    /**
     * The signed-in user, loaded in onCreate. Its id is sent with both the lookup and the add
     * request.
     */
    private UserEntity user;

    @InjectView(R.id.et_Projectcode)
    EditText mProjectcodeInput;
    @InjectView(R.id.et_ProduceCompany)
    EditText mProduceCompanyInput;
    @InjectView(R.id.et_GenericDrugName)
    EditText mGenericDrugNameInput;
    @InjectView(R.id.tv_ProduceDate)
    TextView mProduceDateInput;
    @InjectView(R.id.tv_TermOfValidity)
    TextView mTermOfValidityInput;
    @InjectView(R.id.et_remark)
    EditText mRemarkInput;
    @InjectView(R.id.pb_loading)
    ProgressBar mLoadingView;
    @InjectView(R.id.btn_commit)
    Button mCommitButton;
    @InjectView(R.id.fl_content_info_area)
    FrameLayout mConentInfoArea;

    /**
     * Receives the date picked in the produce-date dialog opened by onTProduceDateClicked.
     */
    private DatePickerDialog.OnDateSetListener produceDateListener = new ProduceDateSetListener(this);

    /**
     * Receives the date picked in the validity dialog opened by onTermOfValidityClicked.
     */
    private DatePickerDialog.OnDateSetListener termOfValidityListener = new TermOfValidityDateSetListener(this);

    public DrugProductBoxAddActivityFragment() {
    }

    public static DrugProductBoxAddActivityFragment newInstance(String productCode) {
        DrugProductBoxAddActivityFragment fragment = new DrugProductBoxAddActivityFragment();
        Bundle args = new Bundle();
        // The code may be null. onViewCreated reads it back under the same key and skips the
        // lookup in that case.
        args.putSerializable("6922154600391", productCode);
        fragment.setArguments(args);

        return fragment;
    }

    private void bindProjectCodeWatcher() {
        mProjectcodeInput.addTextChangedListener(new ProjectCodeWatcher(this));
    }

    private void setVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so hidden views take no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showLoading(boolean show) {
        setVisible(mLoadingView, show);
    }

    /**
     * Starts the lookup of one box: it shows the spinner and the content area, then asks
     * MedicineApi for the box details. The BoxDetailParser event handler deals with the reply and
     * hides the spinner again. Called from ProjectCodeWatcher, the scan result handler and
     * onViewCreated.
     */
    void loadBox(String projectCode) {
        showLoading(true);
        showContentArea(true);
        MedicineApi.getDrugProductBoxDetail(user.getSysUserInfoID(), projectCode, new BoxDetailParser());
    }

    private void showContentArea(boolean show) {
        setVisible(mConentInfoArea, show);
    }

    /**
     * True disables the button and makes it unclickable, false re-enables it.
     */
    private void setCommitDisabled(boolean disabled) {
        mCommitButton.setEnabled(!disabled);
        mCommitButton.setClickable(!disabled);
    }

    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked() {
        // Fields are checked in order, and the first empty one shows its toast and stops the
        // commit, so only one problem is reported per tap.
        String projectCode = mProjectcodeInput.getText().toString();
        if(TextUtils.isEmpty(projectCode)) {
            AppContext.showShortToast(getString(R.string.drugbox_code_input_empty));
            return;
        }
        String genericDrugName = mGenericDrugNameInput.getText().toString();
        String produceCompany =  mProduceCompanyInput.getText().toString();
        String produceDate = mProduceDateInput.getText().toString();
        String termOfValidity = mTermOfValidityInput.getText().toString();
        String remark = mRemarkInput.getText().toString();
        if(TextUtils.isEmpty(genericDrugName) || "".equals(genericDrugName)) {
            AppContext.showShortToast(getString(R.string.drugbox_GenericDrugName_empty));
            return;
        }
        if(TextUtils.isEmpty(produceCompany) || "".equals(produceCompany)) {
            AppContext.showShortToast(getString(R.string.drugbox_ProduceCompany_empty));
            return;
        }
        if(TextUtils.isEmpty(produceDate) || "".equals(produceDate)) {
            AppContext.showShortToast(getString(R.string.drugbox_ProduceDate_empty));
            return;
        }
        if(TextUtils.isEmpty(termOfValidity) || "".equals(termOfValidity)) {
            AppContext.showShortToast(getString(R.string.drugbox_TermOfValidity_empty));
            return;
        }
        Date produceDateFormat = CryptoUtils.parseDate(produceDate);
        Date termOfValidityFormat = CryptoUtils.parseDate(termOfValidity);
        // Only a produce date after the validity date is refused. Equal dates pass because
        // compareTo returns 0.
        if(produceDateFormat.compareTo(termOfValidityFormat) > 0) {
            AppContext.showShortToast(getString(R.string.drugbox_TermOfValidity_compare));
            return;
        }

        // The dialog and the disabled button stay until the AddStringResultParser event arrives.
        LoadingDialog.show(getActivity(), getString(R.string.loading));
        setCommitDisabled(true);
        AppContext.getSavedUser(getActivity());
        MedicineApi.addDrugProductBox(user.getSysUserInfoID(),projectCode, genericDrugName, produceCompany, produceDate, termOfValidity, "", remark, new AddStringResultParser());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Left in onDestroyView, renewed in onCreateView.
        de.greenrobot.event.EventBus.getDefault().register(this);
        user = AppContext.getSavedUser(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_drug_product_box_add, container, false);
        ButterKnife.inject(this, view);
        // A kept fragment gets its view again (back stack): onDestroyView left the bus.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            // On first creation onCreate has already registered, so this runs only for a rebuilt
            // view. A second register call would make EventBus throw.
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView, through the view injector.
        ButterKnife.reset(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the add reply, and dismisses the loading dialog in either case. On success it closes
     * the host activity and opens DrugProductBoxActivity. On failure it shows the server message
     * and re-enables commit for another try.
     */
    public void onEventMainThread(AddStringResultParser result) {
        LoadingDialog.dismiss();
        if(result.parseResponse()) {
            AppContext.showShortToast(getString(R.string.drugbox_confirm_success));
            getActivity().finish();
                Intent intent = new Intent(getActivity(), DrugProductBoxActivity.class);
                startActivity(intent);

        } else {
            AppContext.showShortToast(result.getDefaultMessage());
            setCommitDisabled(false);
        }
    }

    /**
     * Handles the lookup reply started by loadBox. On success the maker, the name and both dates
     * are filled from the returned box, with the dates parsed and reformatted through CryptoUtils,
     * and the remark field is left as it is. Either way the spinner is hidden. On failure only the
     * message is shown, and the fields keep their contents.
     */
    public void onEventMainThread(BoxDetailParser parser) {
        if(parser.parseResponse()) {
            showLoading(false);
            entity = parser.getBox();
            mProduceCompanyInput.setText(entity.getProduceCompany());
            mGenericDrugNameInput.setText(entity.getGenericDrugName());
            // both dates unset: default to today
            if("0001-01-01 00:00:00".equals(entity.getProduceDate()) && "0001-01-01 00:00:00".equals(entity.getTermOfValidity())) {
                String today = CryptoUtils.formatDate(new Date());
                mProduceDateInput.setText(today);
                mTermOfValidityInput.setText(today);
            } else {
                mProduceDateInput.setText(CryptoUtils.formatDate(CryptoUtils.parseDate(entity.getProduceDate())));
                mTermOfValidityInput.setText(CryptoUtils.formatDate(CryptoUtils.parseDate(entity.getTermOfValidity())));
            }
        } else {
            showLoading(false);
            AppContext.showShortToast(parser.getDefaultMessage());
        }
    }

    /**
     * Receives the scan result relayed by DrugProductBoxAddActivity, where the scanner's text is
     * in the "result" extra. Empty text means no code was read; otherwise the text fills the code
     * field and the box is looked up. A null intent is ignored.
     */
    public void onEventMainThread(IntentHolder holder) {
        Intent data = holder.getIntent();
        if (data != null) {
            String resultString = data.getStringExtra("result");
            if (TextUtils.isEmpty(resultString)) {
                AppContext.showShortToast(getString(R.string.unknown_barcode));
            } else {
                mProjectcodeInput.setText(resultString);
                loadBox(resultString);
            }
        }
    }

    @OnClick(R.id.btn_scan)
    public void onScanButtonClicked() {
        // The scan is started from the activity, not the fragment, so the result reaches
        // DrugProductBoxAddActivity.onActivityResult. 0x0100 is the 256 that method checks for.
        getActivity().startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 0x0100);
    }

    @OnClick(R.id.tv_ProduceDate)
    public void onTProduceDateClicked() {
        // The picker opens on the date already in the field, or on today when DateParser returns
        // null for it. Calendar.MONTH is zero-based, which is also what DatePickerDialog expects,
        // so the month passes through unchanged.
        Calendar c = Calendar.getInstance();
        Date date = DateParser.parse(mProduceDateInput.getText().toString());
        if(date != null) {
            c.setTime(date);
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog produceDataPicker = new DatePickerDialog(getContext(), produceDateListener, year, month, day);
        produceDataPicker.show();
    }

    @OnClick(R.id.tv_TermOfValidity)
    public void onTermOfValidityClicked() {
        // Works the same way as the produce-date picker, but for the validity field and its
        // listener.
        Calendar c = Calendar.getInstance();
        Date date = DateParser.parse(mTermOfValidityInput.getText().toString());
        if(date != null) {
            c.setTime(date);
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog termOfValidityPicker = new DatePickerDialog(getContext(), termOfValidityListener, year, month, day);
        termOfValidityPicker.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindProjectCodeWatcher();
        // The content area stays hidden until a lookup starts in loadBox.
        showContentArea(false);
        // newInstance always sets arguments, but the code stored in them may be null: then nothing
        // is looked up.
        if (getArguments() != null && getArguments().getSerializable("6922154600391") != null) {
            String projectCode = (String) getArguments().getSerializable("6922154600391");
            mProjectcodeInput.setText(projectCode);
            loadBox(projectCode);
        }
    }

}
