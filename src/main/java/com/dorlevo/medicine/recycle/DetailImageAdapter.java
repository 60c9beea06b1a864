/*
 * Adapter for the detail screen's image grid. Each string item is an image address, and the helper
 * loads it into the row view with id image.
 */
package com.dorlevo.medicine.recycle;

import android.content.Context;

import com.dorlevo.medicine.R;

class DetailImageAdapter extends com.joanzapata.android.QuickAdapter<String> {
	final RecycleDetailFragment mFragment;
	
	DetailImageAdapter(RecycleDetailFragment fragment, Context context, int layoutId) {
		super(context, layoutId);
		mFragment = fragment;
	}
	
	@Override
	protected void convert(com.joanzapata.android.BaseAdapterHelper holder, String item) {
        holder.setImageUrl(R.id.image, item);
	}
}
