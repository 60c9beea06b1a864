/*
 * Handles a row's detail button: it takes the box entity from the view's tag and opens
 * DrugProductBoxAddActivity with it. The entity goes as an extra keyed by the entity class name,
 * and the adapter's context starts the activity.
 */
package com.dorlevo.medicine.drugProduct;

import android.content.Intent;
import android.view.View;

import com.dorlevo.medicine.drugProduct.BoxAdd.DrugProductBoxAddActivity;
import com.dorlevo.medicine.entity.DrugProductBoxEntity;

class DetailClickListener implements View.OnClickListener
{
	final DrugProductBoxListAdapter adapter;
	DetailClickListener(DrugProductBoxListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) 
	{
		DrugProductBoxEntity model = (DrugProductBoxEntity) v.getTag();
		Intent intent = new Intent(adapter.context, DrugProductBoxAddActivity.class);
		intent.putExtra(DrugProductBoxEntity.class.getName(), model);
		adapter.context.startActivity(intent);
	}
}
