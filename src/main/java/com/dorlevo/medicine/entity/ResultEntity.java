package com.dorlevo.medicine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every server reply: state 200 on success, else msg tells why; data is the payload.
 */
public class ResultEntity<T> implements Serializable {

    @SerializedName("state")
    private int state;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
