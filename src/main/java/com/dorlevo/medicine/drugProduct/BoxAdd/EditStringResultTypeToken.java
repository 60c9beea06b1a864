/*
 * Captures ResultEntity<String> as a runtime Type by subclassing TypeToken, so Gson keeps the
 * String type argument.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class EditStringResultTypeToken extends TypeToken<ResultEntity<String>>{
    final EditStringResultParser parser;

    EditStringResultTypeToken(final EditStringResultParser parser){
        this.parser = parser;
    }
}
