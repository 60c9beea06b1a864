/*
 * Forwards each click on the view it is attached to into the confirm activity's commit handler and
 * does nothing else.
 */
package com.dorlevo.medicine.recycle;

import android.view.View;

final class ConfirmCommitClickListener implements View.OnClickListener {
	final RecycleConfirmActivity mActivity;
	
	ConfirmCommitClickListener(RecycleConfirmActivity activity) {
		mActivity = activity;
	}

    @Override
    public void onClick(View v) {
        mActivity.onCommitButtonClicked();
    }
}
