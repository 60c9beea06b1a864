/*
 * Gson type token for ResultEntity<String>, used when parsing StringRequest replies.
 */
package com.dorlevo.medicine.profile.model;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class StringRequestToken extends TypeToken<ResultEntity<String>> {

final StringRequest parent;

StringRequestToken (StringRequest parent) {
    this.parent = parent;
}

}
