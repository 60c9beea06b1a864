/*
 * Captures ResultEntity<String> as a full generic type for the Gson parse in RegisterRequest.
 */
package com.dorlevo.medicine.register;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class RegisterToken extends TypeToken<ResultEntity<String>> {
}
