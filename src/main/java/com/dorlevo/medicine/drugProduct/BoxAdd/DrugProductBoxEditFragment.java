/*
 * Edits an existing drug product box. The entity passed in through the arguments fills the form
 * when the view is created, and commit checks the fields and sends an edit request identified by
 * the box's dbuid. The reply arrives as an EditStringResultParser event, so the fragment joins the
 * EventBus in onCreate, leaves it in onDestroyView and rejoins in onCreateView. On success the
 * host activity is closed; on failure commit is re-enabled.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.entity.DrugProductBoxEntity;
import com.dorlevo.medicine.util.CryptoUtils;
import com.dorlevo.medicine.util.DateParser;
import com.dorlevo.medicine.util.LoadingDialog;

import java.util.Calendar;
import java.util.Date;

public class DrugProductBoxEditFragment extends Fragment {

    /**
     * The box being edited, read from the arguments in onCreate. onCreateView uses it to fill the
     * form.
     */
    private DrugProductBoxEntity entity;
    /**
     * The identifier of the box; it is the only box reference sent with the edit request.
     */
    private String boxDbuid;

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
    @InjectView(R.id.btn_commit)
    Button mCommitButton;

    private DatePickerDialog.OnDateSetListener produceDateListener = new EditProduceDateSetListener(this);

    private DatePickerDialog.OnDateSetListener termOfValidityListener = new EditTermOfValidityDateSetListener(this);

    public DrugProductBoxEditFragment() {
    }

    /**
     * Stores the box under the argument key that onCreate reads back.
     */
    public static DrugProductBoxEditFragment newInstance(DrugProductBoxEntity entity) {
        DrugProductBoxEditFragment fragment = new DrugProductBoxEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("DrugProductBoxEntity", entity);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * True disables the button, false re-enables it.
     */
    private void setCommitDisabled(boolean disabled) {
        mCommitButton.setEnabled(!disabled);
        mCommitButton.setClickable(!disabled);
    }

    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked() {
        // No code is asked for here. The remaining fields are checked in order, and the first
        // empty one stops the commit with its toast.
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
        // A produce date later than the validity date is refused, while the same date for both is
        // allowed.
        if(produceDateFormat.compareTo(termOfValidityFormat) > 0) {
            AppContext.showShortToast(getString(R.string.drugbox_TermOfValidity_compare));
            return;
        }
        // The dialog and the disabled button last until the EditStringResultParser event arrives.
        LoadingDialog.show(getActivity(), getString(R.string.loading));
        setCommitDisabled(true);
        AppContext.getSavedUser(getActivity());
        MedicineApi.editDrugProductBox(boxDbuid, genericDrugName, produceCompany, produceDate, termOfValidity, remark, new EditStringResultParser());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are set by newInstance. The dbuid is taken once here and reused for every
        // commit.
        if (getArguments() != null) {
            entity = (DrugProductBoxEntity) getArguments().getSerializable("DrugProductBoxEntity");
            boxDbuid = entity.getDbuid();
        }
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_drug_product_box_edit, container, false);
        ButterKnife.inject(this, view);
        // A kept fragment gets its view again (back stack): onDestroyView left the bus.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            // Runs only when the view is rebuilt after onDestroyView, because otherwise onCreate
            // has already registered. Registering twice would make EventBus throw.
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        String produce_company = entity.getProduceCompany();
        String generic_drug_name = entity.getGenericDrugName();
        String produce_date = entity.getProduceDate();
        String term_of_validity = entity.getTermOfValidity();
        String remark = entity.getRemark();
        mProduceCompanyInput.setText(produce_company);
        mGenericDrugNameInput.setText(generic_drug_name);
        // Stored dates are parsed and reformatted by CryptoUtils before display. The pickers and
        // the commit check read these texts back.
        mProduceDateInput.setText(CryptoUtils.formatDate(CryptoUtils.parseDate(produce_date)));
        mTermOfValidityInput.setText(CryptoUtils.formatDate(CryptoUtils.parseDate(term_of_validity)));
        mRemarkInput.setText(remark);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six view fields through the view injector's reset.
        ButterKnife.reset(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the edit reply, and dismisses the dialog in both cases. On success it finishes the
     * host activity. On failure it shows the server message and re-enables commit.
     */
    public void onEventMainThread(EditStringResultParser result) {
        LoadingDialog.dismiss();
        if(result.parseResponse()) {
            AppContext.showShortToast(getString(R.string.drugbox_confirm_success));
            getActivity().finish();

        } else {
            AppContext.showShortToast(result.getDefaultMessage());
            setCommitDisabled(false);
        }
    }

    @OnClick(R.id.tv_ProduceDate)
    public void onTProduceDateClicked() {
        // Opens the picker on the field's current date, or on today when DateParser yields null.
        // The zero-based Calendar month is the form DatePickerDialog takes.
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
        // Does the same for the validity field, with its own listener.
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

}
