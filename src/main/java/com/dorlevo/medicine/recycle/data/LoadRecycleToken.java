/*
 * Captures ResultEntity<RecycleEntity> as a full generic type so Gson builds RecycleEntity data
 * for LoadRecycleRequest.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class LoadRecycleToken extends TypeToken<ResultEntity<RecycleEntity>> {
}
