/*
 * Parses the response from getMessage into a ResultEntity of RecycleEntity through
 * LoadRecycleToken. load returns true only for state 200, after which getRecycle returns the
 * parsed data. A non-200 state, a null response or a parse exception all return false, and no
 * server message is kept.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class LoadRecycleRequest extends RequestError {

    private RecycleEntity recycle;

    public boolean load() {

        String response = getMessage();

        if(response != null) {
            try {
                Gson gson = new Gson();
                ResultEntity<RecycleEntity> result = gson.fromJson(response, new LoadRecycleToken().getType());
                if(result.getState() == 200) {
                    this.recycle = result.getData();
                    return true;
                } else {
                    return false;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null until load has succeeded at least once.
     */
    public RecycleEntity getRecycle() {
        return recycle;
    }
}
