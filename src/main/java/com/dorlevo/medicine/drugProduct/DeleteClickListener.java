package com.dorlevo.medicine.drugProduct;

import android.view.View;

import com.dorlevo.medicine.entity.DrugProductBoxEntity;

import de.a.a.c;

/**
 * Sends only the dbuid of the tagged entity. The list fragment's DeleteBoxEvent handler makes the
 * delete request.
 */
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
		c.a().d(new DeleteBoxEvent(
				model.getDbuid()));
	}
}
