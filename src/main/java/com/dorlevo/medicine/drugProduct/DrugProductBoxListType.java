/*
 * Subclasses TypeToken so Gson can recover the generic ResultEntity of a box list that the list
 * fragment parses replies into.
 */
package com.dorlevo.medicine.drugProduct;

import com.dorlevo.medicine.entity.DrugProductBoxEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DrugProductBoxListType extends TypeToken<ResultEntity<List<DrugProductBoxEntity>>> {
	final DrugProductBoxListFragment fragment;
	DrugProductBoxListType(DrugProductBoxListFragment fragment)
	{
		this.fragment = fragment;
	}
}
