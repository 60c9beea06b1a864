/*
 * OkHttp callback for the list requests of a BaseListFragment. A failure goes through onLoadFailed
 * and onLoadComplete, like a failed cache read. A response records the current time for page 1,
 * which isCacheExpired later measures against. Then, if the fragment is still attached, it runs
 * onLoadSucceeded when the shared state marks a refresh.
 */
package com.dorlevo.medicine.base;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Callback;
import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.util.CryptoUtils;

import java.io.IOException;

class ListResponseCallback implements Callback {
    final BaseListFragment fragment;

    ListResponseCallback(BaseListFragment fragment) {this.fragment = fragment;}

    @Override public void onFailure(Request request, IOException httpException) {
        fragment.onLoadFailed(null);
        fragment.onLoadComplete();
    }

    @Override public void onResponse(Response response) {
        if (fragment.page == 1 && fragment.isCacheEnabled()) {
            // Keyed by cacheKey(), which isCacheExpired reads back through
            // AppContext.getPrefString.
            AppContext.putPref(
                    fragment.cacheKey(),
                    CryptoUtils
                            .currentTimeString());
        }
        if (fragment.isAdded()) {
            // loadState is the static field shared by all BaseFragment instances, so a refresh
            // started in another list fragment also counts here.
            if (BaseFragment.loadState == BaseListFragment.LOAD_REFRESH) {
                fragment.onLoadSucceeded();
            }
            new ListTypeToken(this)
                    .getType();
        }
    }
}
