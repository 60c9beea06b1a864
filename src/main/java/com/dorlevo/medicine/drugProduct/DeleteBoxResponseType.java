/*
 * Subclasses TypeToken so Gson can recover the generic ResultEntity<String> type that
 * DeleteBoxResponse parses into.
 */
package com.dorlevo.medicine.drugProduct;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class DeleteBoxResponseType extends TypeToken<ResultEntity<String>>
{
	final DeleteBoxResponse response;
	DeleteBoxResponseType(DeleteBoxResponse response)
	{
		this.response = response;
	}
}
