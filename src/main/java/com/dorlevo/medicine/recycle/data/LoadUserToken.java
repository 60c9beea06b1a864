/*
 * Captures ResultEntity<UserEntity> as a full generic type so Gson builds UserEntity data for
 * LoadUserRequest.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.google.gson.reflect.TypeToken;

class LoadUserToken extends TypeToken<ResultEntity<UserEntity>> {
}
