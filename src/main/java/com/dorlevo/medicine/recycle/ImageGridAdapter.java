/*
 * Grid adapter over a list of image addresses; the list is held by reference, not copied. It also
 * keeps a set of addresses marked through addSelected. Each cell is tagged with its address and
 * shows a loading mask unless its address is marked or is the add-picture entry. Images load
 * through the shared image loader with the app's display options.
 */
package com.dorlevo.medicine.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class ImageGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Marked addresses. Because this is a set, marking the same path twice has no further effect.
     */
    private Set<String> mLoadedSet = new HashSet<String>();
    private LinkedList<String> mImageList;

    public ImageGridAdapter(Context context, LinkedList<String> list) {
        mContext = context;
        mImageList = list;
    }

    public void addSelected(String path) {
        mLoadedSet.add(path);
    }

    public boolean isSelected(int index) {
        return mLoadedSet.contains(mImageList.get(index));
    }

    public boolean isAddButton(int index) {
        return ("drawable://" + R.mipmap.ic_add_picture).equals(mImageList.get(index));
    }

    public boolean isSelectedPath(String path) {
        return mLoadedSet.contains(path);
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public Object getItem(int i) {
        return mImageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View cell = LayoutInflater.from(mContext).inflate(R.layout.item_grid_thumbnail, null);
        FrameLayout mask = cell.findViewById(R.id.loading);
        ImageView preview = cell.findViewById(R.id.image);

        // The tag lets code holding only the view read the address without knowing the index.
        cell.setTag(mImageList.get(i));
        // The mask stays visible for entries not yet marked; the add-picture entry never shows it.
        if (isAddButton(i) || isSelected(i)) {
            mask.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(mImageList.get(i), preview, AppContext.getDisplayOptions(), null);
        return cell;
    }
}
