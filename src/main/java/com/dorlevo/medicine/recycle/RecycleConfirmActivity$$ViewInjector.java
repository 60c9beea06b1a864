/*
 * Binds RecycleConfirmActivity's views from its layout into package-visible fields and clears them
 * again. inject casts each required id to its field's type and gives the commit button a
 * ConfirmCommitClickListener that holds the activity. reset nulls the seven fields.
 */
package com.dorlevo.medicine.recycle;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlevo.medicine.R;

public class RecycleConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlevo.medicine.recycle.RecycleConfirmActivity target, Object source) {
    target.mAvatar = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    target.mName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mMobile = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobile'");
    target.mAmount = (android.widget.EditText) finder.findRequiredView(source, R.id.et_amount, "field 'mAmount'");
    target.mPoint = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_point, "field 'mPoint'");
    target.mRemark = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mRemark'");
    target.mGridView = (com.dorlevo.medicine.view.NoScrollGridView) finder.findRequiredView(source, R.id.gv_images, "field 'mGridView'");
    View view;
    // The commit button is looked up only for its click handler, so there is no field for reset to
    // clear.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onCommitButtonClicked'");
    view.setOnClickListener(
      new com.dorlevo.medicine.recycle.ConfirmCommitClickListener(target)
    );
  }

  public static void reset(com.dorlevo.medicine.recycle.RecycleConfirmActivity target) {
    target.mAvatar = null;
    target.mName = null;
    target.mMobile = null;
    target.mAmount = null;
    target.mPoint = null;
    target.mRemark = null;
    target.mGridView = null;
  }
}
