/*
 * ButterKnife binding for BaseImagePickerFragment: inject finds the required gv_images view in
 * source and assigns it to mGridView, and reset clears it.
 */
package com.dorlevo.medicine.base;

import butterknife.ButterKnife.Finder;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.view.NoScrollGridView;

public class BaseImagePickerFragment$$ViewInjector
{
    public static void inject(Finder finder, final com.dorlevo.medicine.base.BaseImagePickerFragment target, Object source)
    {
        // findRequiredView reports the given field description in its error when the id is missing
        // from the layout.
        target.mGridView = (NoScrollGridView) finder.findRequiredView(source, R.id.gv_images, "field 'mGridView'");
    }

    public static void reset(com.dorlevo.medicine.base.BaseImagePickerFragment target)
    {
        target.mGridView = null;
    }
}
