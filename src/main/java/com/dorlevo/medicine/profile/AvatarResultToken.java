/*
 * Gson type token for ResultEntity<String>, so that a JSON reply is parsed with its generic
 * argument kept.
 */
package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class AvatarResultToken extends TypeToken<ResultEntity<String>> {

    final ProfileFragment fragment;

    AvatarResultToken (ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
