package com.dorlevo.medicine.profile.model;

import java.util.ArrayList;

/**
 * Holds the caller's list itself, not a copy, so changes are shared.
 */
public class StringListEvent {

    private ArrayList<String> cards;

    public StringListEvent(ArrayList<String> cards){
        this.cards = cards;
    }

    public ArrayList<String> getCards(){
        return cards;
    }

}
