/*
 * Parses the JSON reply into ResultEntity<UserEntity>. On state 200 it keeps the decoded user for
 * getUser and reports true. On any other state it keeps the server's message as the error text
 * that getDefaultMessage returns. A null body or a parse failure gives false and changes nothing.
 */
package com.dorlevo.medicine.profile.model;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.google.gson.Gson;

public class UserInfoRequest extends RequestError {

    private String errorMessage = "请求出错,请稍后再试";

    private UserEntity user;

    @Override
    public String getDefaultMessage(){
        return errorMessage;
    }


    public boolean parseResponse() {

        boolean result=false;
        String body = getMessage();
        if (body!=null){
            try {
                ResultEntity<UserEntity> resultEntity = new Gson().fromJson(body,
                        new UserInfoResultToken (this).getType());
                // Any state other than 200, for example 500, leaves user unchanged and result
                // false.
                if (resultEntity.getState()==200){
                    result = true;
                    user=resultEntity.getData();
                }else{
                    errorMessage = resultEntity.getMsg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Null until parseResponse has succeeded.
     */
    public UserEntity getUser() {
        return user;
    }


}
