/*
 * Opens RecycleActivity for the record stored in the clicked button's tag. The record travels as
 * an extra keyed by RecycleEntity's class name, so the activity must read it with the same key.
 */
package com.dorlevo.medicine.box;

import android.content.Intent;
import android.view.View;

import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.recycle.RecycleActivity;

class DetailClickListener implements View.OnClickListener {
	final RecycleListAdapter adapter;

	DetailClickListener(RecycleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RecycleEntity item = (RecycleEntity) v.getTag();
		// adapter.context is the context given to the adapter's constructor.
		Intent intent = new Intent(adapter.context, RecycleActivity.class);
		intent.putExtra(RecycleEntity.class.getName(), item);
		adapter.context.startActivity(intent);
	}
}
