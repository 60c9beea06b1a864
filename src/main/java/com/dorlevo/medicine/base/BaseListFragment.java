/*
 * Abstract paged list screen that decides for each page whether to read a cached copy or ask the
 * server, then feeds the results into a BaseListAdapter with a footer state. Pull-to-refresh, the
 * retry click, first display and scrolling to the footer each set page and the shared loadState,
 * then call loadPage. Cache reads run in CacheLoadTask, which calls parseList, then onDataLoaded
 * or onLoadFailed, then onLoadComplete; network responses arrive through ListResponseCallback.
 * Subclasses supply createAdapter and override getCacheName, parseList and loadFromServer.
 * onResume refreshes when the page's saved request time is older than getCacheExpireSeconds.
 */
package com.dorlevo.medicine.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.okhttp.Callback;
import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.cache.ObjectCache;
import com.dorlevo.medicine.entity.Entity;
import com.dorlevo.medicine.entity.ListEntity;
import com.dorlevo.medicine.ui.layout.EmptyLayout;
import com.dorlevo.medicine.util.CryptoUtils;
import com.dorlevo.medicine.util.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public abstract class BaseListFragment<T extends Entity> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.toolbar) protected Toolbar mToolbar;
    @InjectView(R.id.swiperefreshlayout )
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.listview ) protected ListView       mListView;
    @InjectView(R.id.error_layout ) protected EmptyLayout mErrorLayout;

    private RefreshTask    refreshTask;
    /**
     * Error layout state saved in onDestroyView and restored by initViews when the view is
     * recreated; -1 means nothing was saved.
     */
    protected int          savedErrorType = -1;
    private AsyncTask<String, Void, ListEntity<T>> loadTask;
    protected BaseListAdapter<T> adapter;
    /**
     * Page number starting at 1; cacheKey includes it, so each page is cached under its own key.
     */
    protected int     page    = 1;
    /**
     * onCreate overwrites this with the BUNDLE_KEY_CATALOG argument, or 0 when that key is
     * missing; it stays 1 only when there are no arguments.
     */
    protected int catalog = 1;
    /**
     * One callback instance serves every request this fragment makes.
     */
    protected Callback requestCallback = new ListResponseCallback(this);

    protected boolean shouldLoadFromCache(boolean forceRefresh) {
        final String cacheKey = cacheKey();
        // Cache is used when offline, for page 1 when a copy exists and the load isn't forced, and
        // for later pages when a copy exists and hasn't expired. For example: online, page 1,
        // cached, forced gives server; online, page 3, cached but expired gives server.
        return !DeviceUtils.isNetworkAvailable()
                || (ObjectCache.isCached(getActivity(), cacheKey) && !forceRefresh && page
                        == 1) || (ObjectCache.isCached(getActivity(), cacheKey)
                && !ObjectCache.isExpired(getActivity(), cacheKey) && page != 1);
    }

    protected void loadFromServer() {

    }

    final String cacheKey() {
        // For example a cache name "news" at page 2 gives "news_2".
        return new StringBuilder(getCacheName()).append("_").append(page).toString();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_listview;
    }

    protected boolean isAutoLoadEnabled() {
        return true;
    }

    @Override public void initViews(View view) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        mErrorLayout.setOnLayoutClickListener(new RetryClickListener(this));

        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        // adapter is a field and outlives the view, so a recreated view reattaches the existing
        // data without a new load.
        if (adapter != null) {
            mListView.setAdapter(adapter);
            mErrorLayout.setErrorType(EmptyLayout.HIDE);
        } else {

            adapter = createAdapter();
            mListView.setAdapter(adapter);

            if (isAutoLoadEnabled()) {
                mErrorLayout.setErrorType(EmptyLayout.LOADING);
                // Set to LOAD_NONE so ListResponseCallback doesn't treat this first load as a
                // refresh.
                loadState = LOAD_NONE;
                loadPage(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE);
            }
        }
        // Applied last, so a saved error state overrides the HIDE or LOADING state just set.
        if (savedErrorType != -1) {
            mErrorLayout.setErrorType(savedErrorType);
        }
    }

    protected abstract BaseListAdapter<T> createAdapter();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // BaseFragment.onCreateView is not called here, so layoutInflater is not set for list
        // fragments.
        return inflater.inflate(getLayoutId(), container, false);
    }

    private boolean isCacheExpired() {
        // Seconds between the page's last stored request time and now; when no time was stored,
        // getPrefString returns the current time, so the result is about 0 and the cache never
        // counts as expired.
        long elapsedSeconds = CryptoUtils.timeBetween(
                AppContext.getPrefString(cacheKey()),
                CryptoUtils.currentTimeString()
        );

        // The elapsed value is compared directly with getCacheExpireSeconds(). The default is 12 *
        // 60 * 60 = 43200.
        if (isCacheEnabled() && (elapsedSeconds > getCacheExpireSeconds())) return true;

        return false;
    }

    protected boolean isCacheEnabled() {
        return true;
    }

    @Override public void onResume() {
        super.onResume();
        // With the default, a page whose saved time is more than 43200 seconds old is refreshed
        // each time the fragment resumes.
        if (isCacheExpired()) {
            onRefresh();
        }
    }

    protected long getCacheExpireSeconds() {
        return 12 * 60 * 60;
    }

    protected ListEntity<T> parseList(Serializable serializable) {
        // The default returns null, which CacheLoadTask treats as a failed load; subclasses turn
        // the cached object into a ListEntity.
        return null;
    }

    protected void onDataLoaded(List<T> items) {
        if (items == null) {
            // A null list is treated as an empty page.
            items = new ArrayList<>();
        }
        mErrorLayout.setErrorType(EmptyLayout.HIDE);
        if (page == 1) {
            // Page 1 replaces the adapter contents; later pages append to them.
            adapter.clear();
        }
        int state;
        // Footer state: nothing at all gives STATE_NONE; an empty page, or a short first page (for
        // example 7 of 10), gives STATE_NO_MORE; otherwise STATE_MORE, so reaching the footer
        // loads the next page. A short later page still gives STATE_MORE.
        if (adapter.getCount() + items.size() == 0) {
            state = BaseListAdapter.STATE_NONE;
        } else if (items.size() == 0 || (items.size() < getPageSize() && page == 1)) {
            state = BaseListAdapter.STATE_NO_MORE;
            adapter.notifyDataSetChanged();
        } else {
            state = BaseListAdapter.STATE_MORE;
        }
        adapter.setState(state);
        adapter.addData(items);

        // When the adapter reports exactly one item, shouldShowEmptyView decides between the
        // NO_DATA layout and clearing the footer state.
        if (adapter.getCount() == 1) {
            if (shouldShowEmptyView()) {
                mErrorLayout.setErrorType(EmptyLayout.NO_DATA);
            } else {
                adapter.setState(BaseListAdapter.STATE_NONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected boolean shouldShowEmptyView() {
        return true;
    }

    protected void onLoadFailed(String url) {
        // A failed first page with no cache shows the full-screen network error. Otherwise page
        // steps back so the next footer load asks for the same page again, and the footer shows
        // STATE_FAILED, which onScrollStateChanged accepts for another try.
        if (page == 1 && !ObjectCache.isCached(getActivity(), cacheKey())) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            page--;
            mErrorLayout.setErrorType(EmptyLayout.HIDE);
            adapter.setState(BaseListAdapter.STATE_FAILED);
            adapter.notifyDataSetChanged();
        }
    }

    protected int getPageSize() {
        return 10;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override public void onDestroyView() {
        // Saved while the error layout still exists; initViews restores it.
        savedErrorType = mErrorLayout.getErrorState();
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        // Cancels pending background work so it doesn't deliver results to a destroyed fragment.
        cancelLoadTask();
        cancelRefreshTask();
        super.onDestroy();
    }

    private void cancelRefreshTask() {
        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }

    @Override public void onRefresh() {
        // Ignored while a refresh runs; otherwise it jumps to the top, shows the spinner and
        // reloads page 1, forcing past the page-1 cache unless offline.
        if (loadState != LOAD_REFRESH) {
            mListView.setSelection(0);
            showRefreshing();
            page = 1;
            loadState = LOAD_REFRESH;
            loadPage(true);
        }
    }

    protected static final int LOAD_NONE =  0;
    protected static final int LOAD_REFRESH =  1;
    protected static final int LOAD_LOADING =  2;

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (adapter == null || adapter.getCount() == 0)
            return;
        // Scroll events start a load only when no refresh or footer load is running.
        if (loadState != LOAD_LOADING && loadState != LOAD_REFRESH) {
            boolean scrollEnd = false;
            try {
                // The end counts as reached when the footer view sits at the last visible
                // position; any exception here counts as not at the end.
                if (view.getPositionForView(adapter.getFooterView()) == view
                        .getLastVisiblePosition()) {
                    scrollEnd = true;
                }
            } catch (Exception e) {
                scrollEnd = false;
            }

            if (loadState == LOAD_NONE && scrollEnd) {
                // Only a MORE or FAILED footer loads. page advances first so cacheKey and loadPage
                // use the next page, for example 2 to 3.
                if (adapter.getState() == BaseListAdapter.STATE_MORE
                        || adapter.getState() == BaseListAdapter.STATE_FAILED) {
                    page++;
                    loadState = LOAD_LOADING;
                    loadPage(false);
                    adapter.setFooterViewLoading();
                }
            }
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initViews(view);
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    void startLoad(String cacheKey) {
        cancelLoadTask();
        // Any earlier cache read is cancelled first, so only the latest key's result is delivered.
        loadTask = (AsyncTask) new CacheLoadTask(this, getActivity()).execute(cacheKey);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0, replacing the field default of 1.
            catalog = bundle.getInt("BUNDLE_KEY_CATALOG", 0);
        }
    }

    protected void onLoadSucceeded(){

    }

    protected void loadPage(boolean forceRefresh) {
        String cacheKey = cacheKey();
        if (shouldLoadFromCache(forceRefresh)) {
            startLoad(cacheKey);
        } else {
            loadFromServer();
        }
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    protected void showRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Swipe is disabled while refreshing, so a second pull can't start until
            // hideRefreshing turns it back on.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    protected void hideRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    protected void onLoadComplete(){
        // CacheLoadTask calls this after each result and ListResponseCallback calls it on failure;
        // it clears the spinner and frees loadState for the next scroll or pull.
        hideRefreshing();
        loadState = LOAD_NONE;
    }

    protected String getCacheName() {
        // Null by default; subclasses return a name so each list gets its own cache keys.
        return null;
    }

}
