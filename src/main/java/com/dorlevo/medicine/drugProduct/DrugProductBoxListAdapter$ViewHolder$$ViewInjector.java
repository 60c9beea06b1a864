/*
 * Binds the six row views of DrugProductBoxListAdapter.ViewHolder by id when ButterKnife.inject
 * runs, and reset nulls the same fields. findRequiredView fails when an id is absent from the row
 * layout and names the field in its message, so these ids must match the @InjectView annotations
 * on the holder.
 */
package com.dorlevo.medicine.drugProduct;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlevo.medicine.R;

public class DrugProductBoxListAdapter$ViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder,
			final DrugProductBoxListAdapter.ViewHolder target, Object source)
	{
		target.mGenericDrugName = (TextView) finder.findRequiredView(source,
				R.id.tv_GenericDrugName, "field 'mGenericDrugName'");
		target.image = (ImageView) finder.findRequiredView(source,
				R.id.iv_image, "field 'image'");
		target.mExpiryDate = (TextView) finder.findRequiredView(source,
				R.id.tv_ExpiryDate, "field 'mExpiryDate'");
		target.mProduceCompany = (TextView) finder.findRequiredView(source,
				R.id.tv_ProduceCompany, "field 'mProduceCompany'");
		target.detailBtn = (TextView) finder.findRequiredView(source,
				R.id.btn_detail, "field 'detailBtn'");
		target.deleteBtn = (TextView) finder.findRequiredView(source,
				R.id.btn_delete, "field 'deleteBtn'");
	}

	/**
	 * Clears every bound view so the holder no longer references the row's views.
	 */
	public static void reset(DrugProductBoxListAdapter.ViewHolder target)
	{
		target.mGenericDrugName = null;
		target.image = null;
		target.mExpiryDate = null;
		target.mProduceCompany = null;
		target.detailBtn = null;
		target.deleteBtn = null;
	}
}
