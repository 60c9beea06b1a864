/*
 * Gson type token for ResultEntity<String>, used when parsing ActionRequest replies.
 */
package com.dorlevo.medicine.profile.model;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class ActionRequestToken extends TypeToken<ResultEntity<String>> {

final ActionRequest parent;

ActionRequestToken (ActionRequest parent) {
    this.parent = parent;
}

}
