/*
 * Binds the edit fragment's form views to its fields by id, and forwards clicks on the two date
 * fields and the commit button to the fragment's handlers; reset clears those six fields. Every
 * lookup goes through findRequiredView, so the edit layout must contain each id or inject fails
 * with the given description.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

public class DrugProductBoxEditFragment$$ViewInjector {
  public static void inject(Finder finder, final DrugProductBoxEditFragment target, Object source) {
    // Unlike the add form, this form has no code field, scan button, spinner or content area to
    // bind.
    target.mProduceCompanyInput = (EditText) finder.findRequiredView(source, R.id.et_ProduceCompany, "field 'mProduceCompanyInput'");
    target.mGenericDrugNameInput = (EditText) finder.findRequiredView(source, R.id.et_GenericDrugName, "field 'mGenericDrugNameInput'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_ProduceDate, "field 'mProduceDateInput' and method 'onTProduceDateClicked'");
    target.mProduceDateInput = (TextView) view;
    view.setOnClickListener(
      new EditProduceDateClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tv_TermOfValidity, "field 'mTermOfValidityInput' and method 'onTermOfValidityClicked'");
    target.mTermOfValidityInput = (TextView) view;
    view.setOnClickListener(
      new EditTermOfValidityClickListener(target)
    );
    target.mRemarkInput = (EditText) finder.findRequiredView(source, R.id.et_remark, "field 'mRemarkInput'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommitButton' and method 'onCommitButtonClicked'");
    target.mCommitButton = (Button) view;
    view.setOnClickListener(
      new EditCommitClickListener(target)
    );
  }

  /**
   * Runs from onDestroyView through ButterKnife.reset. After that, the fields must not be used
   * until the next inject.
   */
  public static void reset(DrugProductBoxEditFragment target) {
    target.mProduceCompanyInput = null;
    target.mGenericDrugNameInput = null;
    target.mProduceDateInput = null;
    target.mTermOfValidityInput = null;
    target.mRemarkInput = null;
    target.mCommitButton = null;
  }
}
