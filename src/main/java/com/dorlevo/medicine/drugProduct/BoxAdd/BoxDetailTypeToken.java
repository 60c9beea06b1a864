/*
 * Subclasses TypeToken so Gson can deserialize into the generic
 * ResultEntity<DrugProductBoxEntity>, whose type argument erasure would otherwise lose.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import com.dorlevo.medicine.entity.DrugProductBoxEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class BoxDetailTypeToken extends TypeToken<ResultEntity<DrugProductBoxEntity>>{
    final BoxDetailParser parser;

    BoxDetailTypeToken(final BoxDetailParser parser){
        this.parser = parser;
    }
}
