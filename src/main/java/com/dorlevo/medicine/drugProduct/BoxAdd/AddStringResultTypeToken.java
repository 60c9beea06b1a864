/*
 * Subclasses TypeToken so Gson sees the full ResultEntity<String> type, which erasure would drop
 * from a plain class literal.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class AddStringResultTypeToken extends TypeToken<ResultEntity<String>>{
    final AddStringResultParser parser;

    AddStringResultTypeToken(final AddStringResultParser parser){
        this.parser = parser;
    }
}
