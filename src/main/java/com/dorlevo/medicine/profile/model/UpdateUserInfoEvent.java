/*
 * Event carrying one string value; toString prints it labelled
 * UpdateUserInfoActivityFragmentEvent.
 */
package com.dorlevo.medicine.profile.model;

public class UpdateUserInfoEvent {

    private String data;

    public UpdateUserInfoEvent(String data){
        this.data = data;
    }

    public String getData(){
        return this.data;
    }

    @Override
    public String toString() {
        return "UpdateUserInfoActivityFragmentEvent{" +
                "data=" + data +
                '}';
    }
}
