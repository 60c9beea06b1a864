package com.dorlevo.medicine.recycle;

import android.content.Context;

import com.dorlevo.medicine.R;

/**
 * Binds each item string to the row's R.id.image view. mFragment is stored but never read here.
 */
class DetailImageAdapter extends com.b.a.c<String> {
	final RecycleDetailFragment mFragment;
	
	DetailImageAdapter(RecycleDetailFragment fragment, Context context, int layoutId) {
		super(context, layoutId);
		mFragment = fragment;
	}
	
	@Override
	protected void a(com.b.a.a_2 holder, String item) {
        holder.a(R.id.image, item);
	}
}
