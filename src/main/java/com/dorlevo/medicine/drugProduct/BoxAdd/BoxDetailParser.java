/*
 * Deserializes the inherited response string into a ResultEntity<DrugProductBoxEntity> and exposes
 * the box through getBox when state is 200. Otherwise the response's msg replaces the inherited
 * default message that getDefaultMessage returns. parseResponse must run before either getter
 * reflects the response.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import com.dorlevo.medicine.entity.DrugProductBoxEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class BoxDetailParser extends com.dorlevo.medicine.base.RequestError {

    private DrugProductBoxEntity box;
    private String errorMessage;

    public BoxDetailParser(){
        errorMessage = defaultMessage;
    }

    @Override
    public String getDefaultMessage() {
        return errorMessage;
    }

    public boolean parseResponse() {
        boolean flag;
        String jsonString = getMessage();
        if(jsonString != null){
            try {
                Gson gson = new Gson();
                Type resultType = new BoxDetailTypeToken(this).getType();
                ResultEntity<DrugProductBoxEntity> result = gson.fromJson(jsonString, resultType);
                if(result.getState() == 200){
                    flag = true;
                    // Only set on success, so getBox stays null after a failed or skipped parse,
                    // or keeps the box from an earlier successful call.
                    box = result.getData();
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

    public DrugProductBoxEntity getBox(){
        return box;
    }
}
