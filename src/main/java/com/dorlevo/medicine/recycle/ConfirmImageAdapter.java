/*
 * Adapter over image address strings. For each row it hands the item to the helper, which loads
 * the image from that address into the row view with id image.
 */
package com.dorlevo.medicine.recycle;

import android.content.Context;

import com.dorlevo.medicine.R;

class ConfirmImageAdapter extends com.joanzapata.android.QuickAdapter<String> {
	final RecycleConfirmActivity mActivity;
	
	ConfirmImageAdapter(RecycleConfirmActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		mActivity = activity;
	}
	
	@Override
	protected void convert(com.joanzapata.android.BaseAdapterHelper holder, String item) {
		holder.setImageUrl(R.id.image, item);
	}
}
