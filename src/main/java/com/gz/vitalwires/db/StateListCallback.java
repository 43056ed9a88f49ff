package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Carries everything needed to cache the fetched states and stamp the fetch time. The stored stamp
 * comes from calendar's value, not from when the response arrives. useLocalStates matters only
 * when the server reports an error.
 */
class StateListCallback implements Callback<MyResponse<ArrayList<StateList>>> {

    final Handler handler;
    final boolean useLocalStates;
    final SQLiteDataSource source;
    final DataStoreManager dataStore;
    final Calendar calendar;
    final String lastStamp;
    final Context context;

    StateListCallback(Handler handler, SQLiteDataSource source, String lastStamp, DataStoreManager dataStore,
                      Calendar calendar, boolean useLocalStates, Context context) {
        this.handler = handler;
        this.source = source;
        this.lastStamp = lastStamp;
        this.dataStore = dataStore;
        this.calendar = calendar;
        this.useLocalStates = useLocalStates;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<StateList>>> call, Response<MyResponse<ArrayList<StateList>>> response) {
        // Each outcome runs on its own thread, so the SQLite reads and writes stay off the
        // callback thread.
        new StateListResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<StateList>>> call, Throwable t) {
        new StateListFailureThread(this, t).start();
    }
}
