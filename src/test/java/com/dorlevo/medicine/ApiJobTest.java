/*
 * Checks MedicineApi calls that no screen makes, hearing their replies the same way the screens
 * do. Each call gets a fresh RequestError. The API method takes it, and it comes back through
 * EventBus on the main thread to the registered Subscriber. Its message is then read as a
 * ResultEntity of the requested type. The subscriber must be registered before any call and is
 * unregistered in finally.
 */
package com.dorlevo.medicine;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.SysCorp;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import de.greenrobot.event.EventBus;

import static com.dorlevo.medicine.JobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Job 23: the MedicineApi calls no screen uses reach the server and their listener gets the reply. */
@RunWith(RobolectricTestRunner.class)
public class ApiJobTest {

    @org.junit.Before public void freshBus() throws Exception {
        com.dorlevo.medicine.JobSupport.freshEventBus();
    }

    /**
     * The corporation id passed to the point lookup and expected first in the corporation search.
     */
    static final String CORP = "co-002A3DB3-71EC-45A9-9CD6-D1FAE2B40E84";

    /** Receives the listeners as the screens do, through EventBus on the main thread. */
    public static class Subscriber {
        /**
         * Listeners posted back so far, in arrival order; call() looks for its own object here.
         */
        final List<RequestError> got = new ArrayList<>();

        public void onEventMainThread(RequestError event) {
            got.add(event);
        }
    }

    private final Subscriber subscriber = new Subscriber();

    private <T> ResultEntity<T> call(Consumer<RequestError> call, Type type) {
        // A new listener per call lets the wait match this reply by identity and no other.
        RequestError listener = new RequestError();
        call.accept(listener);
        waitFor(() -> subscriber.got.contains(listener));
        // The listener's message carries the reply JSON, parsed here into the caller's type.
        return new Gson().fromJson(listener.getMessage(), type);
    }

    @Test
    public void pointsUserAndCorpCallsReachTheServer() throws Exception {
        String user = registerUser(newMobile(), "pass1234").getSysUserInfoID();
        String operator = login("13800138006", "op123456").getSysUserInfoID();
        Type userType = new TypeToken<ResultEntity<UserEntity>>() { }.getType();
        EventBus.getDefault().register(subscriber);
        try {
            // Adding five points must succeed with state 200.
            assertEquals(200, call(l -> MedicineApi.changeUserPoints(user, operator, "5", "奖励", l), ResultEntity.class).getState());
            // Taking six of the five points must be refused, and the next lookup shows the total
            // still at 5.
            assertNotEquals(200, call(l -> MedicineApi.changeUserPoints(user, operator, "-6", "兑换", l), ResultEntity.class).getState());
            ResultEntity<UserEntity> info = call(l -> MedicineApi.getUserAndDrugPointInfo(user, CORP, l), userType);
            assertEquals(5, (int) info.getData().getPointsTotal());

            ResultEntity<List<SysCorp>> corps = call(l -> MedicineApi.getSysCorpInfo(user, "海淀", "1", "10", l),
                    new TypeToken<ResultEntity<List<SysCorp>>>() { }.getType());
            // The search for the district must list this corporation first.
            assertEquals(CORP, corps.getData().get(0).getSys_CorpID());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
