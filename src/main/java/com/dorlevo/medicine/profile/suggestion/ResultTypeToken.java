/*
 * Subclasses TypeToken so that getType returns ResultEntity<String> with its type argument intact
 * for Gson. The fragment reference is stored and not used.
 */
package com.dorlevo.medicine.profile.suggestion;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.reflect.TypeToken;

class ResultTypeToken extends TypeToken<ResultEntity<String>> {
  final SuggestionActivityFragment fragment;

  ResultTypeToken(SuggestionActivityFragment fragment) {
    this.fragment = fragment;
  }
}
