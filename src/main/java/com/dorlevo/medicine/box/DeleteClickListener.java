/*
 * Handles a click on a row's delete button by posting the row's recycle id on the default EventBus
 * for RecycleListFragment to handle.
 */
package com.dorlevo.medicine.box;

import android.view.View;

import com.dorlevo.medicine.entity.RecycleEntity;

class DeleteClickListener implements View.OnClickListener {
	final RecycleListAdapter adapter;

	DeleteClickListener(RecycleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// RecycleListAdapter puts the record into this tag on each bind.
		RecycleEntity item = (RecycleEntity) v.getTag();
		de.greenrobot.event.EventBus.getDefault().post(new DeleteRecycleEvent(item.getDrugRecycleId()));
	}
}
