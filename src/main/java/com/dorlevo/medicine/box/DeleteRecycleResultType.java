/*
 * Gives Gson the generic type ResultEntity of String for delete replies, a type that would be lost
 * without this subclass.
 */
package com.dorlevo.medicine.box;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class DeleteRecycleResultType extends TypeToken<ResultEntity<String>> {
		final DeleteRecycleRequest owner;

		DeleteRecycleResultType(DeleteRecycleRequest owner) {
			this.owner = owner;
		}
	}
