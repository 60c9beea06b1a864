/*
 * Parses the JSON reply into ResultEntity<String> and exposes its payload through getData. A state
 * of 200 counts as success. Any other state swaps the default error text for the server's message,
 * which getDefaultMessage then returns.
 */
package com.dorlevo.medicine.profile.model;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class StringRequest extends RequestError {

    /**
     * Default text, overwritten by the server message when a reply has a non-200 state.
     */
    private String errorMessage = "请求出错,请稍后再试";
    private String data;

    @Override
    public String getDefaultMessage(){
        return errorMessage;
    }


    public boolean parseResponse() {
        boolean result = false;
        String body = getMessage();
        // A null body skips parsing, so the method returns false and leaves data unchanged.
        if (body != null) {
            try {
                ResultEntity<String> resultEntity = new Gson().fromJson(body, new StringRequestToken(this).getType());
                if (resultEntity.getState() == 200) {
                    result = true;
                    data = resultEntity.getData();
                } else {
                    errorMessage = resultEntity.getMsg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Null until parseResponse has seen a reply with state 200.
     */
    public String getData() {
        return this.data;
    }


}
