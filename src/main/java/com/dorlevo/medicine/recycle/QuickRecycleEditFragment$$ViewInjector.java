/*
 * Binds QuickRecycleEditFragment's views into its package-visible fields and clears them again.
 * inject runs the BaseImagePickerFragment binder first, then looks up each required id, casts the
 * view to the field's type, and gives the commit and scan buttons listener objects that hold the
 * fragment. reset keeps the same order: it runs the parent reset first, then nulls each field it
 * set.
 */
package com.dorlevo.medicine.recycle;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.BaseImagePickerFragment$$ViewInjector;

public class QuickRecycleEditFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when an id is missing from the source, and the quoted
   * text names the field or method in that error. A layout missing any of these ids therefore
   * stops binding at that point.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlevo.medicine.recycle.QuickRecycleEditFragment target, Object source) {
    BaseImagePickerFragment$$ViewInjector.inject(finder, target, source);
    target.mMobileInput = (android.widget.EditText) finder.findRequiredView(source, R.id.et_mobile, "field 'mMobileInput'");
    target.mAvatar = (com.dorlevo.medicine.view.RoundRectImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    target.mUserName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mUserName'");
    target.mUserMobile = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'mUserMobile'");
    target.mUserInfoArea = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.fl_user_info_area, "field 'mUserInfoArea'");
    target.mAmountInput = (android.widget.EditText) finder.findRequiredView(source, R.id.et_amount, "field 'mAmountInput'");
    target.mPoint = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_point, "field 'mPoint'");
    target.mRemarkInput = (android.widget.EditText) finder.findRequiredView(source, R.id.et_remark, "field 'mRemarkInput'");
    target.mUserInfoView = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_user_info, "field 'mUserInfoView'");
    target.mLoadingView = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.pb_loading, "field 'mLoadingView'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommitButton' and method 'onCommitButtonClicked'");
    target.mCommitButton = (android.widget.Button) view;
    view.setOnClickListener(
      new com.dorlevo.medicine.recycle.QuickCommitClickListener(target)
    );
    // The scan button gets a click listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_scan, "method 'onScanButtonClicked'");
    view.setOnClickListener(
      new com.dorlevo.medicine.recycle.QuickScanClickListener(target)
    );
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView. Only field references are
   * dropped here; the button listeners stay on the released views.
   */
  public static void reset(com.dorlevo.medicine.recycle.QuickRecycleEditFragment target) {
    BaseImagePickerFragment$$ViewInjector.reset(target);
    target.mMobileInput = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mUserMobile = null;
    target.mUserInfoArea = null;
    target.mAmountInput = null;
    target.mPoint = null;
    target.mRemarkInput = null;
    target.mUserInfoView = null;
    target.mLoadingView = null;
    target.mCommitButton = null;
  }
}
