/*
 * Gson type token for ResultEntity<UserEntity>, so the nested user object is decoded as
 * UserEntity.
 */
package com.dorlevo.medicine.profile.model;

import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.google.gson.reflect.TypeToken;

class UserInfoResultToken extends TypeToken<ResultEntity<UserEntity>> {

final UserInfoRequest parent;

UserInfoResultToken (UserInfoRequest parent) {
    this.parent = parent;
}

}
