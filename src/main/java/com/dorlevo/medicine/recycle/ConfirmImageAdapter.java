package com.dorlevo.medicine.recycle;

import android.content.Context;

import com.dorlevo.medicine.R;

/**
 * Binds each item string to the row's R.id.image view. mActivity is stored but never read here.
 */
class ConfirmImageAdapter extends com.b.a.c<String> {
	final RecycleConfirmActivity mActivity;
	
	ConfirmImageAdapter(RecycleConfirmActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		mActivity = activity;
	}
	
	@Override
	protected void a(com.b.a.a_2 holder, String item) {
		holder.a(R.id.image, item);
	}
}
