/*
 * Handles a row's delete button: it reads the box entity that the adapter stored in the clicked
 * view's tag. It then posts a DeleteBoxEvent with that box's id on the default EventBus, which the
 * list fragment handles.
 */
package com.dorlevo.medicine.drugProduct;

import android.view.View;

import com.dorlevo.medicine.entity.DrugProductBoxEntity;

import de.greenrobot.event.EventBus;

class DeleteClickListener implements View.OnClickListener
{
	final DrugProductBoxListAdapter adapter;
	DeleteClickListener(DrugProductBoxListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) 
	{
		DrugProductBoxEntity model = (DrugProductBoxEntity) v.getTag();
		EventBus.getDefault().post(new DeleteBoxEvent(
				model.getDbuid()));
	}
}
