/*
 * Base for paged lists. Subclasses draw the data rows through getRealView, and this class appends
 * one shared footer whose text follows the load state. Callers add pages with addData and move the
 * state with setState. setState does not notify the list, so the footer text only changes the next
 * time the list binds the footer row.
 */
package com.dorlevo.medicine.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of dataList, then one footer row telling the load state; the footer counts in getCount
 * in every state but 0.
 */
public abstract class BaseListAdapter<T extends Entity> extends BaseAdapter {

    /** 0 nothing to show: no footer. */
    public static final int STATE_NONE = 0;
    /** 1 more pages to load. */
    public static final int STATE_MORE = 1;
    /** 2 no more pages. */
    public static final int STATE_NO_MORE = 2;
    /** 5 the last load failed; scrolling to the footer retries. */
    public static final int STATE_FAILED = 5;

    /**
     * Holds only data rows; the footer is never stored here, so dataList.size() is also the
     * footer's position.
     */
    protected List<T> dataList = new ArrayList<>();

    /**
     * Starts at STATE_MORE, so a new, empty adapter already shows one footer row that says more is
     * coming.
     */
    private int state = STATE_MORE;

    /**
     * Inflated on first use and then reused for every footer row. setFooterText does nothing until
     * it exists.
     */
    private View footerView;

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void addData(List<T> data) {
        // Only appends and refreshes; the state is not changed here, so callers must set
        // STATE_NO_MORE themselves after the last page.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /** Empties the rows; the state stays. */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Has no effect before the footer has first been shown. The next getView call for the footer
     * replaces this text and hides the progress again.
     */
    public void setFooterViewLoading() {
        setFooterText(R.string.footer_loading, true);
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // For example, 10 rows in STATE_MORE give 11 positions, with position 10 the footer. In
        // STATE_NONE the same rows give 10.
        return state == STATE_NONE ? dataList.size() : dataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The footer position yields null, so callers must check before casting.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the list from passing the footer to getRealView as convertView, or a
        // row view to the footer.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < dataList.size()) {
            return getRealView(position, convertView, parent);
        }
        // Inflated with the parent so its layout params apply, but not attached, because the list
        // attaches it.
        if (footerView == null) {
            footerView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_footer, parent, false);
        }
        if (state == STATE_NO_MORE) {
            setFooterText(R.string.footer_no_more, false);
        } else if (state == STATE_FAILED) {
            setFooterText(R.string.footer_load_failed, false);
        } else {
            // STATE_MORE, and any value not listed above, shows the text for more to load.
            setFooterText(R.string.footer_more, false);
        }
        return footerView;
    }

    private void setFooterText(int textId, boolean loading) {
        if (footerView != null) {
            ((TextView) footerView.findViewById(R.id.footer_text)).setText(textId);
            footerView.findViewById(R.id.footer_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
