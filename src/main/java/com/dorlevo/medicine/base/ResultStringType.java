/*
 * Carries the full generic type ResultEntity of String to Gson, so the data field is read as a
 * string.
 */
package com.dorlevo.medicine.base;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class ResultStringType extends TypeToken<ResultEntity<String>> {
		final ResultStringRequest owner;

		ResultStringType(ResultStringRequest owner) {
			this.owner = owner;
		}
	}
