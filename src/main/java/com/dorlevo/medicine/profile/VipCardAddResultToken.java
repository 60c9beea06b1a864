/*
 * Gson type token for ResultEntity<String>, so that a JSON reply is parsed with its generic
 * argument kept.
 */
package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class VipCardAddResultToken extends TypeToken<ResultEntity<String>> {

final VipCardAddFragment fragment;

VipCardAddResultToken (VipCardAddFragment fragment) {
    this.fragment = fragment;
}

}
