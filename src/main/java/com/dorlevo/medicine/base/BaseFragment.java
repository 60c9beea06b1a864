/*
 * Base fragment that keeps the inflater from onCreateView and gives subclasses empty hooks for a
 * layout id, view setup and click handling; its other lifecycle overrides only call through to
 * Fragment.
 */
package com.dorlevo.medicine.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment implements View.OnClickListener {

    // shared list loading state: 0 idle, 1 refreshing, 2 loading more
    public static int loadState = 0;

    protected LayoutInflater layoutInflater;

    /**
     * Returns 0 here, meaning no layout; subclasses that inflate one override it.
     */
    protected int getLayoutId(){
        return 0;
    };

    public void initViews(View rootView){

    };

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Keeps the inflater for subclasses, then returns the superclass result, which is null by
        // default for Fragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
