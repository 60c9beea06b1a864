/*
 * Subclasses TypeToken so Gson can read the full generic type ResultEntity<UserEntity> when
 * parsing the login response.
 */
package com.dorlevo.medicine;

import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.google.gson.reflect.TypeToken;

class ResultUserTypeToken extends TypeToken<ResultEntity<UserEntity>> {
    final SplashActivity activity;

    ResultUserTypeToken(SplashActivity parent) {
        activity = parent;
    }
}
