/*
 * Subclassing TypeToken captures ResultEntity<UserEntity> with its type argument, so getType hands
 * Gson the full generic type.
 */
package com.dorlevo.medicine.login;

import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.google.gson.reflect.TypeToken;

class LoginResultTypeToken extends TypeToken<ResultEntity<UserEntity>> {

	final LoginActivity activity;

	LoginResultTypeToken(LoginActivity activity){

		this.activity = activity;
	}

}
