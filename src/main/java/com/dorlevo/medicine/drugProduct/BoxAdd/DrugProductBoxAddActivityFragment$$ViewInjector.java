/*
 * Binds the add fragment's views to its fields by id and attaches click listeners that forward to
 * the fragment's handlers; reset clears the same fields. inject must run after the layout is
 * inflated. Every lookup uses findRequiredView, which fails with the given description when an id
 * is missing from the layout.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

public class DrugProductBoxAddActivityFragment$$ViewInjector {
  public static void inject(Finder finder, final DrugProductBoxAddActivityFragment target, Object source) {
    target.mProjectcodeInput = (EditText) finder.findRequiredView(source, R.id.et_Projectcode, "field 'mProjectcodeInput'");
    target.mProduceCompanyInput = (EditText) finder.findRequiredView(source, R.id.et_ProduceCompany, "field 'mProduceCompanyInput'");
    target.mGenericDrugNameInput = (EditText) finder.findRequiredView(source, R.id.et_GenericDrugName, "field 'mGenericDrugNameInput'");
    View view;
    // One lookup serves both the field and its click listener, which calls onTProduceDateClicked.
    view = finder.findRequiredView(source, R.id.tv_ProduceDate, "field 'mProduceDateInput' and method 'onTProduceDateClicked'");
    target.mProduceDateInput = (TextView) view;
    view.setOnClickListener(
      new ProduceDateClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tv_TermOfValidity, "field 'mTermOfValidityInput' and method 'onTermOfValidityClicked'");
    target.mTermOfValidityInput = (TextView) view;
    view.setOnClickListener(
      new TermOfValidityClickListener(target)
    );
    target.mRemarkInput = (EditText) finder.findRequiredView(source, R.id.et_remark, "field 'mRemarkInput'");
    target.mLoadingView = (ProgressBar) finder.findRequiredView(source, R.id.pb_loading, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommitButton' and method 'onCommitButtonClicked'");
    target.mCommitButton = (Button) view;
    view.setOnClickListener(
      new CommitClickListener(target)
    );
    target.mConentInfoArea = (FrameLayout) finder.findRequiredView(source, R.id.fl_content_info_area, "field 'mConentInfoArea'");
    // The scan button gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_scan, "method 'onScanButtonClicked'");
    view.setOnClickListener(
      new ScanClickListener(target)
    );
  }

  /**
   * Runs from onDestroyView through ButterKnife.reset, so the fragment holds no views once its
   * layout is gone. Listeners set on those views are left in place.
   */
  public static void reset(DrugProductBoxAddActivityFragment target) {
    target.mProjectcodeInput = null;
    target.mProduceCompanyInput = null;
    target.mGenericDrugNameInput = null;
    target.mProduceDateInput = null;
    target.mTermOfValidityInput = null;
    target.mRemarkInput = null;
    target.mLoadingView = null;
    target.mCommitButton = null;
    target.mConentInfoArea = null;
  }
}
