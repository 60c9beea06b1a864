/*
 * ButterKnife binding for BaseListFragment: inject assigns the toolbar, swipe layout, list view
 * and error layout from their required ids in source, and reset nulls all four so the fragment
 * drops its view references.
 */
package com.dorlevo.medicine.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.ui.layout.EmptyLayout;

public class BaseListFragment$$ViewInjector
{
    public static void inject(Finder finder, final com.dorlevo.medicine.base.BaseListFragment target, Object source)
    {
        // Every lookup is required, so the layout returned by getLayoutId must contain all four
        // ids.
        target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        target.mListView = (ListView) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mErrorLayout = (EmptyLayout) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    }

    public static void reset(com.dorlevo.medicine.base.BaseListFragment target)
    {
        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
        target.mErrorLayout = null;
    }
}
