/*
 * Timer task that logs and requests the detail of the fragment's record on each run. It reads
 * mData at run time on the timer thread, so a record replaced by the fragment is used by the next
 * run.
 */
package com.dorlevo.medicine.recycle;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.util.Logger;

import java.util.TimerTask;

class PollingTask extends TimerTask {
	final RecycleDetailFragment mFragment;
	
	PollingTask(RecycleDetailFragment fragment) {
		mFragment = fragment;
	}

    @Override
    public void run() {
    	Logger.log("RecycleDetailFragment", "polling recycle operation...");
    	MedicineApi.getDrugRecycleInfoDetail(mFragment.mData.getDrugRecycleId(), new RequestError());
    }
}
