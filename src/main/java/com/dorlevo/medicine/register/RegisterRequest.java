/*
 * Parses the response from getMessage as a ResultEntity of String through RegisterToken. On state
 * 200, parseResponse keeps the data and the server message for getSuccessMessage. Otherwise the
 * server message replaces the default error text. A null response or a parse exception returns
 * false and leaves both messages unchanged.
 */
package com.dorlevo.medicine.register;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class RegisterRequest extends RequestError {

    private String data;

    private String successMessage;

    private String errorMessage = "请求出错,请稍后再试";

    @Override
    public String getDefaultMessage() {
        return this.errorMessage;
    }

    public String getSuccessMessage() {
        return this.successMessage;
    }

    public boolean parseResponse() {

        String response = getMessage();

        if (response != null) {
            try {
                Gson gson = new Gson();
                ResultEntity<String> result = gson.fromJson(response, new RegisterToken().getType());

                if (result.getState() == 200) {
                    this.data = result.getData();
                    this.successMessage = result.getMsg();
                    return true;
                } else {
                    this.errorMessage = result.getMsg();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
