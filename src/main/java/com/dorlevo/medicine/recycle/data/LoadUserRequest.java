/*
 * Parses the response from getMessage into a ResultEntity of UserEntity through LoadUserToken. On
 * state 200, load keeps the user for getUser and returns true. Any other state stores the server
 * message for getDefaultMessage. A null response or a parse exception just returns false.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.google.gson.Gson;

public class LoadUserRequest extends RequestError {

    private UserEntity user;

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
                ResultEntity<UserEntity> result = gson.fromJson(response, new LoadUserToken().getType());
                if(result.getState() == 200) {
                    this.user = result.getData();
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

    /**
     * Null until a load call has returned true.
     */
    public UserEntity getUser() {
        return user;
    }
}
