/*
 * Gson TypeToken subclass that keeps a reference to the ListResponseCallback that created it.
 */
package com.dorlevo.medicine.base;

import com.google.gson.reflect.TypeToken;

class ListTypeToken extends TypeToken {
    final ListResponseCallback callback;

    ListTypeToken(ListResponseCallback callback) {this.callback = callback;}
}
