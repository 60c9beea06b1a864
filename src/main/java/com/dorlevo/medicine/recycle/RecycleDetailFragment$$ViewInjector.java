/*
 * Binds the detail fragment's eight view fields to views found under the given source, and clears
 * them again. inject looks up each id with findRequiredView, whose last argument names the field
 * for the failure message. reset sets all eight to null so the fragment keeps no views after its
 * view is torn down. The fragment reaches these through ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView.
 */
package com.dorlevo.medicine.recycle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.view.NoScrollGridView;

public class RecycleDetailFragment$$ViewInjector {
  public static void inject(Finder finder, final com.dorlevo.medicine.recycle.RecycleDetailFragment target, Object source) {
    // Each cast must match the widget type in the layout, otherwise inject fails with a
    // ClassCastException.
    target.mAmountText = (TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountText'");
    target.mPointText = (TextView) finder.findRequiredView(source, R.id.tv_point, "field 'mPointText'");
    target.mRecyclePointArea = (LinearLayout) finder.findRequiredView(source, R.id.ll_recycle_point_area, "field 'mRecyclePointArea'");
    target.mRemarkText = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mRemarkText'");
    target.mGridView = (NoScrollGridView) finder.findRequiredView(source, R.id.gv_images, "field 'mGridView'");
    target.mSloganView = (LinearLayout) finder.findRequiredView(source, R.id.ll_slogan, "field 'mSloganView'");
    target.mQrcodeImage = (ImageView) finder.findRequiredView(source, R.id.iv_qrcode, "field 'mQrcodeImage'");
    target.mQrcodeArea = (LinearLayout) finder.findRequiredView(source, R.id.qrcode_area, "field 'mQrcodeArea'");
  }

  public static void reset(com.dorlevo.medicine.recycle.RecycleDetailFragment target) {
    target.mAmountText = null;
    target.mPointText = null;
    target.mRecyclePointArea = null;
    target.mRemarkText = null;
    target.mGridView = null;
    target.mSloganView = null;
    target.mQrcodeImage = null;
    target.mQrcodeArea = null;
  }
}
