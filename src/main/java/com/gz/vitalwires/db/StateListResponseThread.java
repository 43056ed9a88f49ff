package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.StateList;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.BundleFactory;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

/**
 * Caches the fetched states, records the fetch time, and then signals the handler.
 */
class StateListResponseThread extends Thread {

    final StateListCallback callback;
    final Response response;

    StateListResponseThread(StateListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // A null body sends no message to the handler.
        if (response.body() != null) {
            if (((MyResponse) response.body()).isSuccess()) {
                ArrayList<StateList> states = (ArrayList<StateList>)
                        ((MyResponse) response.body()).getData();

                Message msg = callback.handler.obtainMessage();
                Bundle bundle = BundleFactory.bundleOf("statelist", states);

                // what = 1 marks success. Error paths use 2, or 3 for connection-level failures.
                msg.what = 1;
                msg.setData(bundle);

                // The states and timestamp are written before sendMessage. The handler's receiver
                // can therefore rely on the cache already matching the bundle.
                callback.source.createStateList(states);

                if ("".equals(callback.lastStamp)) {
                    callback.source.createTimeStamp(
                            callback.dataStore.getString(PreferenceKeys.emailIdKey, ""),
                            "state_list",
                            String.valueOf(callback.calendar.getTimeInMillis())
                    );
                } else {
                    callback.source.updateByUsername(
                            callback.dataStore.getString(PreferenceKeys.emailIdKey, ""),
                            "state_list",
                            String.valueOf(callback.calendar.getTimeInMillis())
                    );
                }

                callback.handler.sendMessage(msg);
            } else {
                // On a server-reported error, the bundle carries cached states only when
                // useLocalStates is set. Otherwise it carries an empty list, with code 2.
                ArrayList<StateList> states = new ArrayList<>();
                Bundle bundle = BundleFactory.bundleOf(
                        "statelist",
                        callback.useLocalStates ? callback.source.selectAllStates() : states
                );

                new ResponseRouter(
                        callback.context,
                        ((MyResponse) response.body()).getData_error(),
                        callback.handler,
                        bundle,
                        2
                ).handleError();
            }
        }
    }
}
