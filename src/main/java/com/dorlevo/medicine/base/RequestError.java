/*
 * Plain holder for a request error's code and message, with a fixed default text that callers can
 * show instead; getMessage does not fall back to that text.
 */
package com.dorlevo.medicine.base;

public class RequestError<T> {

    protected int code;

    protected String message;

    protected String defaultMessage = "请求出错,请稍后再试";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getDefaultMessage(){
        return defaultMessage;
    }
}
