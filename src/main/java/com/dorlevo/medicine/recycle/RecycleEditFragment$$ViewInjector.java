/*
 * Binds the edit fragment's amount and remark inputs and wires its commit button to
 * EditCommitClickListener, after first binding the views of the image picker base class. reset
 * clears the base class's fields and then the two inputs.
 */
package com.dorlevo.medicine.recycle;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;

public class RecycleEditFragment$$ViewInjector {
  public static void inject(Finder finder, final com.dorlevo.medicine.recycle.RecycleEditFragment target, Object source) {
    com.dorlevo.medicine.base.BaseImagePickerFragment$$ViewInjector.inject(finder, target, source);

    target.mAmountInput = (EditText) finder.findRequiredView(source, R.id.et_amount, "field 'mAmountInput'");
    target.mRemarkInput = (EditText) finder.findRequiredView(source, R.id.et_remark, "field 'mRemarkInput'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onCommitButtonClicked'");
    view.setOnClickListener(new EditCommitClickListener(target));
  }

  public static void reset(com.dorlevo.medicine.recycle.RecycleEditFragment target) {
    com.dorlevo.medicine.base.BaseImagePickerFragment$$ViewInjector.reset(target);

    target.mAmountInput = null;
    target.mRemarkInput = null;
  }
}
