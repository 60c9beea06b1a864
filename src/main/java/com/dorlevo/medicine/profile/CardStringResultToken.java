/*
 * Gson type token for ResultEntity<String>, so that a JSON reply is parsed without losing its
 * String argument.
 */
package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class CardStringResultToken extends TypeToken<ResultEntity<String>> {

final MyVipCardListActivity activity;

CardStringResultToken (MyVipCardListActivity activity) {
    this.activity = activity;
}

}
