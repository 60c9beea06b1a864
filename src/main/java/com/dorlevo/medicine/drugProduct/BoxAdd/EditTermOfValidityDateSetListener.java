/*
 * Formats a date chosen in a DatePickerDialog as year-MM-dd and writes it into the edit fragment's
 * mTermOfValidityInput.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EditTermOfValidityDateSetListener implements DatePickerDialog.OnDateSetListener{
    final DrugProductBoxEditFragment fragment;
    EditTermOfValidityDateSetListener(final DrugProductBoxEditFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String month = monthOfYear+1+"";
        String day = dayOfMonth+"";
        // monthOfYear counts from 0, so indices 0 to 8 become 01 to 09, while 9 and above print
        // unpadded; for example, 11 gives 12.
        if(monthOfYear < 9){
            month = "0" + (monthOfYear+1);
        }
        if(dayOfMonth < 10){
            day = "0" + dayOfMonth;
        }
        fragment.mTermOfValidityInput.setText(year+"-"+month+"-"+day);
    }
}
