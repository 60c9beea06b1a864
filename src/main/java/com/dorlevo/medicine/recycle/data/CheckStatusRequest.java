/*
 * Turns the raw response from getMessage into a pass/fail answer by parsing it with Gson as a
 * ResultEntity of String through CheckStatusToken. State 200 means success. Any other state stores
 * the server's message for getDefaultMessage.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class CheckStatusRequest extends RequestError {

    private String errorMessage = "请求出错,请稍后再试";

    @Override
    public String getDefaultMessage() {
        return this.errorMessage;
    }

    public boolean check() {

        String response = getMessage();

        if(response != null) {
            try {
                Gson gson = new Gson();
                ResultEntity<String> result = gson.fromJson(response, new CheckStatusToken().getType());
                if(result.getState() == 200) {
                    return true;
                } else {
                    this.errorMessage = result.getMsg();
                    return false;
                }

            } catch (Exception ex) {
                // A parse exception is printed and falls through to false, leaving the previous
                // error message in place.
                ex.printStackTrace();
            }
        }
        return false;
    }

}
