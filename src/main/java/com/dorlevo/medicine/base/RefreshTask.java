/*
 * Background task that either rereads the current page from cache or hands a held list to its
 * BaseListFragment. loadInBackground returns null here. On completion, when refreshingCache is
 * set, handleResult starts a CacheLoadTask for the fragment's current cache key and returns;
 * otherwise it passes cachedList to onDataLoaded and then calls onLoadComplete.
 */
package com.dorlevo.medicine.base;

import android.os.AsyncTask;

import com.dorlevo.medicine.entity.Entity;

import java.util.List;

class RefreshTask extends AsyncTask<Void, Void, String> {
    private boolean refreshingCache;
    private List<? extends Entity> cachedList;
    BaseListFragment fragment;

    protected String loadInBackground(Void... params) {
        return null;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        if (refreshingCache) {
            // Returns early because the CacheLoadTask started here calls onLoadComplete itself.
            fragment.startLoad(fragment.cacheKey());
            return;
        }
        fragment.onDataLoaded(cachedList);
        fragment.onLoadComplete();
    }

    @Override protected String doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override protected void onPostExecute(String result) {
        handleResult(result);
    }
}
