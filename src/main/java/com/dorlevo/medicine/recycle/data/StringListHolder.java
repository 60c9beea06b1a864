/*
 * Keeps the list passed in at construction and returns that same ArrayList from getItems, so
 * changes on either side are shared.
 */
package com.dorlevo.medicine.recycle.data;

import java.util.ArrayList;

public class StringListHolder {

    private ArrayList<String> items;

    public StringListHolder(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
