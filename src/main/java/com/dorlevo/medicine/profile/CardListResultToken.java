/*
 * Gson type token for a ResultEntity that wraps a list of DrugRecycleUserCard, keeping nested
 * generic types that a plain Class argument would lose at runtime.
 */
package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.entity.DrugRecycleUserCard;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CardListResultToken extends TypeToken<ResultEntity<List<DrugRecycleUserCard>>> {

final MyVipCardListActivity activity;

CardListResultToken (MyVipCardListActivity activity) {
    this.activity = activity;
}

}
