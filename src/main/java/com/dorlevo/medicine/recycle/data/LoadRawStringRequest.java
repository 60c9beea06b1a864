/*
 * Parses the response from getMessage as a ResultEntity of String through LoadRawStringToken. On
 * state 200, load keeps the data string in result and returns true. Any other state stores the
 * server message for getDefaultMessage. A null response or a parse exception returns false.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class LoadRawStringRequest extends RequestError {

    private String result;

    private String errorMessage = "请求出错,请稍后再试";

    @Override
    public String getDefaultMessage() {
        return this.errorMessage;
    }

    public boolean load() {

        String response = getMessage();

        if(response != null) {
            try {
                Gson gson = new Gson();
                ResultEntity<String> result = gson.fromJson(response, new LoadRawStringToken().getType());
                if(result.getState() == 200) {
                    this.result = result.getData();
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
