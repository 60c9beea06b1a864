/*
 * Gson-parses the inherited response string into a ResultEntity<String> and returns true only for
 * state 200. Any other state stores the response's msg as the text getDefaultMessage returns;
 * before that it is the inherited defaultMessage.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class EditStringResultParser extends com.dorlevo.medicine.base.RequestError {

    private String errorMessage;
    private String data;

    public EditStringResultParser(){
        errorMessage = defaultMessage;
    }

    @Override
    public String getDefaultMessage() {
        return errorMessage;
    }

    public boolean parseResponse() {
        boolean flag;
        String jsonString = getMessage();
        // Without a response string the method returns false and errorMessage is left as it was.
        if(jsonString != null){
            try {
                Gson gson = new Gson();
                Type resultType = new EditStringResultTypeToken(this).getType();
                ResultEntity<String> result = gson.fromJson(jsonString, resultType);
                if(result.getState() == 200){
                    flag = true;
                    data = result.getData();
                }else{
                    flag = false;
                    errorMessage = result.getMsg();
                }
                return flag;
            } catch (Exception ex) {
                ex.printStackTrace();
                flag = false;
                return flag;
            }
        }
        return false;
    }
}
