/*
 * Decodes the JSON reply into ResultEntity<String>. A state of 200 counts as success and keeps the
 * payload. Any other state replaces the default error text with the server's message.
 */
package com.dorlevo.medicine.profile.model;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class ActionRequest extends RequestError {

    private String errorMessage = "请求出错,请稍后再试";
    private String data;

    @Override
    public String getDefaultMessage(){
        return errorMessage;
    }


    public boolean parseResponse() {

        // Stays false when the body is null, when the state is not 200, or when parsing throws.
        boolean result=false;
        String body = getMessage();
        if (body!=null){
            try {
                ResultEntity<String> resultEntity = new Gson().fromJson(body,
                        new ActionRequestToken (this).getType());
                if (resultEntity.getState()==200){
                    result = true;
                    data=resultEntity.getData();
                }else{
                    errorMessage = resultEntity.getMsg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


}
