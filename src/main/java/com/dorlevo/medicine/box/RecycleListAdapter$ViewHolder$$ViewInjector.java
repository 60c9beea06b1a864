/*
 * Binds the seven views of a recycle list row to a ViewHolder through ButterKnife's Finder, and
 * clears them again. inject must run before a holder's fields are read, and reset drops the
 * references.
 */
package com.dorlevo.medicine.box;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlevo.medicine.R;

/**
 * Binds each ViewHolder field to its view by id. findRequiredView fails if the layout lacks any of
 * these ids.
 */
public class RecycleListAdapter$ViewHolder$$ViewInjector
{
	/**
	 * source is the root that finder searches, such as a row view. The quoted string names the
	 * field in the error thrown when an id is missing.
	 */
	public static void inject(ButterKnife.Finder finder,
			final RecycleListAdapter.ViewHolder target, Object source)
	{
		// Each cast throws ClassCastException if the view with that id has another type.
		target.amount = (TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'amount'");
		target.state = (TextView) finder.findRequiredView(source, R.id.tv_state, "field 'state'");
		target.image = (ImageView) finder.findRequiredView(source, R.id.iv_image, "field 'image'");
		target.point = (TextView) finder.findRequiredView(source, R.id.tv_point, "field 'point'");
		target.date = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'date'");
		target.detailBtn = (TextView) finder.findRequiredView(source, R.id.btn_detail, "field 'detailBtn'");
		target.deleteBtn = (TextView) finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn'");
	}

	/**
	 * After this, every field is null until inject runs again.
	 */
	public static void reset(RecycleListAdapter.ViewHolder target)
	{
		target.amount = null;
		target.state = null;
		target.image = null;
		target.point = null;
		target.date = null;
		target.detailBtn = null;
		target.deleteBtn = null;
	}
}
