/*
 * Reads one cached page off the main thread and hands it to the BaseListFragment that started it.
 * doInBackground loads the object stored under the given cache key and converts it with parseList.
 * onPostExecute then passes the list to onDataLoaded, or calls onLoadFailed when nothing was found
 * or parsing gave null, and in both cases ends with onLoadComplete.
 */
package com.dorlevo.medicine.base;

import android.content.Context;
import android.os.AsyncTask;

import com.dorlevo.medicine.cache.ObjectCache;
import com.dorlevo.medicine.entity.ListEntity;

import java.io.Serializable;
import java.lang.ref.WeakReference;

class CacheLoadTask extends AsyncTask<String, Void, ListEntity> {
    /**
     * The context is held weakly so a pending read doesn't keep it alive; the fragment is held
     * strongly.
     */
    private final WeakReference<Context> contextRef;
    final BaseListFragment fragment;

    CacheLoadTask(BaseListFragment fragment, Context context) {
        this.fragment = fragment;
        contextRef = new WeakReference<>(context);
    }

    protected ListEntity loadCache(String... params) {
        // params[0] is the cache key passed by BaseListFragment.startLoad; if the context was
        // collected, get() returns null and that null goes to ObjectCache unchanged.
        Serializable list = ObjectCache.loadObject(contextRef.get(), params[0]);
        if (list == null) {
            return null;
        }
        return fragment.parseList(list);
    }

    protected void handleResult(ListEntity list) {
        super.onPostExecute(list);
        if (list != null) {
            fragment.onDataLoaded(list.getList());
        } else {
            fragment.onLoadFailed(null);
        }
        fragment.onLoadComplete();
    }

    @Override
    protected ListEntity doInBackground(String... params) {
        return loadCache(params);
    }

    @Override protected void onPostExecute(ListEntity result) {
        handleResult(result);
    }
}
