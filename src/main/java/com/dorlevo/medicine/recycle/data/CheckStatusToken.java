/*
 * Captures the generic type ResultEntity<String> so Gson can parse CheckStatusRequest responses
 * despite erasure.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class CheckStatusToken extends TypeToken<ResultEntity<String>> {
}
