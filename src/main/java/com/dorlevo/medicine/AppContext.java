/*
 * Keeps a static reference to the running application object, set in onCreate, and offers a helper
 * that restores the saved user from preferences, stored as Gson JSON under the UserEntity class
 * name.
 */
package com.dorlevo.medicine;

import android.content.Context;

import com.dorlevo.medicine.base.BaseApplication;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.util.PreferenceUtil;
import com.google.gson.Gson;

public class AppContext extends BaseApplication {

    private static AppContext instance;

    public static AppContext getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getAppContext returns null if called before the application is created.
        instance = this;
    }

    /**
     * Reads the saved user from preferences; returns null if it cannot be parsed.
     */
    public static UserEntity getSavedUser(Context ctx){
        UserEntity user = null;
        try {
            String jsonStr = PreferenceUtil.getString(ctx, UserEntity.class.getName());
            Gson gson = new Gson();
            user = gson.fromJson(jsonStr, UserEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  user;
    }

}
