package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Lets Gson deserialize the generic ResultEntity<String>, which a plain Class object cannot
 * describe.
 */
class ProfileResultToken extends TypeToken<ResultEntity<String>> {

    final ProfileFragment fragment;

    ProfileResultToken (ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
