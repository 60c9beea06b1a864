/*
 * Subclassing TypeToken keeps the generic type ResultEntity<RecycleEntity> at runtime, which
 * parseResult passes to Gson.
 */
package com.dorlevo.medicine.recycle;

import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class ResultEntityTypeToken extends TypeToken<ResultEntity<RecycleEntity>> {
	final RecycleDetailFragment mFragment;
	
	ResultEntityTypeToken(RecycleDetailFragment fragment) {
		mFragment = fragment;
	}
}
