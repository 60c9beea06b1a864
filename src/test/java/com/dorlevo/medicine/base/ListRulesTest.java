/*
 * Checks the paging rules shared by every list screen, using a bare BaseListFragment subclass
 * whose server load does nothing. The test feeds pages by hand through onDataLoaded and
 * onLoadFailed after setting page. It then reads the adapter's state and count, the footer text
 * and the EmptyLayout state. A second test checks that a toast repeated at once is dropped.
 */
package com.dorlevo.medicine.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** BaseListFragment's paging over BaseListAdapter and EmptyLayout; the toast repeat rule. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /**
     * A list with no server load, so only the calls the test makes change its state.
     */
    public static class Rows extends BaseListFragment<Entity> {
        @Override protected BaseListAdapter<Entity> createAdapter() {
            return new BaseListAdapter<Entity>() {
                @Override protected View getRealView(int position, View convertView, ViewGroup parent) {
                    return new TextView(parent.getContext());
                }
            };
        }

        @Override protected void loadFromServer() {
        }

        @Override protected String getCacheName() {
            return "rows";
        }
    }

    private static List<Entity> rows(int n) {
        // The same Entity object repeated n times, enough for counting rows.
        return new ArrayList<>(Collections.nCopies(n, new Entity()));
    }

    private static String footer(Rows f) {
        // The footer is the adapter's last position, so its text shows which footer state is
        // current.
        View v = f.adapter.getView(f.adapter.getCount() - 1, null, f.mListView);
        return ((TextView) v.findViewById(R.id.footer_text)).getText().toString();
    }

    @Test public void pagesFooterAndEmptyStates() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Rows f = new Rows();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Adding the fragment before any data leaves the empty layout in state 2.
        assertEquals(2, f.mErrorLayout.getErrorState());

        f.onDataLoaded(rows(10));
        assertEquals(1, f.adapter.getState());
        // Ten rows plus the footer make 11.
        assertEquals(11, f.adapter.getCount());
        assertEquals(View.GONE, f.mErrorLayout.getVisibility());

        f.page = 2;
        // An empty page 2 keeps the ten rows and turns the footer to "no more" (state 2).
        f.onDataLoaded(rows(0));
        assertEquals(2, f.adapter.getState());
        assertEquals(11, f.adapter.getCount());
        assertEquals(activity.getString(R.string.footer_no_more), footer(f));

        f.page = 3;
        f.onLoadFailed(null);
        // A failed page 3 steps page back to 2 and turns the footer to "load failed" (state 5).
        assertEquals(2, f.page);
        assertEquals(5, f.adapter.getState());
        assertEquals(activity.getString(R.string.footer_load_failed), footer(f));
        f.adapter.setFooterViewLoading();
        assertEquals(View.VISIBLE, f.adapter.getFooterView().findViewById(R.id.footer_progress).getVisibility());

        f.page = 1;
        f.onDataLoaded(rows(3));
        assertEquals(2, f.adapter.getState());
        // Page 1 replaces the list: 3 rows plus footer give 4, and fewer than ten rows mean state
        // 2.
        assertEquals(4, f.adapter.getCount());

        f.onDataLoaded(rows(0));
        // An empty page 1 leaves only the footer and puts the empty layout in state 3.
        assertEquals(1, f.adapter.getCount());
        assertEquals(3, f.mErrorLayout.getErrorState());
        f.page = 4;
        // A click in state 3 reloads from page 1 and shows state 2; a second click in state 2
        // leaves page at 4.
        f.mErrorLayout.performClick();
        assertEquals(2, f.mErrorLayout.getErrorState());
        assertEquals(1, f.page);
        f.page = 4;
        f.mErrorLayout.performClick();
        assertEquals(4, f.page);
        f.page = 1;
        // A failure on page 1 shows the layout's state 1 rather than a footer.
        f.onLoadFailed(null);
        assertEquals(1, f.mErrorLayout.getErrorState());
    }

    @Test public void sameToastWithinTwoSecondsShowsOnce() {
        BaseApplication.showShortToast("t1");
        BaseApplication.showShortToast("t1");
        BaseApplication.showShortToast("t2");
        BaseApplication.showShortToast("t1");
        // The second t1 repeats the one just shown and is dropped, but t1 after t2 shows again: 3
        // of 4.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
