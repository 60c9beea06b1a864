/*
 * Gives Gson the full type ResultEntity of List of RecycleEntity. Because of it, list items are
 * built as RecycleEntity objects and not as plain maps.
 */
package com.dorlevo.medicine.box;

import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecycleListResultType extends TypeToken<ResultEntity<List<RecycleEntity>>> {
		final RecycleListFragment owner;

		RecycleListResultType(RecycleListFragment owner) {
			this.owner = owner;
		}
	}
