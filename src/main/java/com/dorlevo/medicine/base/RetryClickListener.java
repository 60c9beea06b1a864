/*
 * Retry handler for the list's error layout: it restarts from page 1 as a refresh, shows the
 * loading state, and forces loadPage past the page-1 cache unless offline.
 */
package com.dorlevo.medicine.base;

import android.view.View;

import com.dorlevo.medicine.ui.layout.EmptyLayout;

class RetryClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    RetryClickListener(BaseListFragment fragment) {this.fragment = fragment;}

    @Override public void onClick(View v) {
        fragment.page = 1;
        // Set directly rather than through onRefresh, so the list isn't scrolled and the swipe
        // spinner isn't shown; LOAD_REFRESH also blocks footer loading until onLoadComplete.
        BaseFragment.loadState = BaseListFragment.LOAD_REFRESH;
        fragment.mErrorLayout.setErrorType(EmptyLayout.LOADING);
        fragment.loadPage(true);
    }
}
