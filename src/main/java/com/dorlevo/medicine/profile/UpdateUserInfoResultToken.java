/*
 * Gson type token for ResultEntity<String>, used to parse a JSON reply without losing the String
 * type argument.
 */
package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class UpdateUserInfoResultToken extends TypeToken<ResultEntity<String>> {

final UpdateUserInfoActivityFragment fragment;

UpdateUserInfoResultToken (UpdateUserInfoActivityFragment fragment) {
    this.fragment = fragment;
}

}
