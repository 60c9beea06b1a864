/*
 * Carries a list of path strings, and the getter returns the same list reference that was passed
 * in.
 */
package com.dorlevo.medicine.profile.model;

import java.util.ArrayList;

public class StringListEvent {

    private ArrayList<String> paths;

    public StringListEvent(ArrayList<String> paths){
        this.paths = paths;
    }

    public ArrayList<String> getPaths(){
        return paths;
    }

}
