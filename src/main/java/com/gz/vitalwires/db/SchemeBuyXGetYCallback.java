package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the buy-X-get-Y scheme list. Both outcomes run on new threads because either one
 * may read or write the database.
 */
class SchemeBuyXGetYCallback implements Callback<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> {

    final Handler handler;
    final boolean useOfflineList;
    final Context context;
    final String existingTimeStamp;
    final String username;
    final Calendar calendar;

    /**
     * useOfflineList decides whether failures return the locally stored list instead of an empty
     * one.
     */
    SchemeBuyXGetYCallback(String existingTimeStamp, String username, Calendar calendar, Handler handler, boolean useOfflineList, Context context) {

        this.existingTimeStamp = existingTimeStamp;
        this.username = username;
        this.calendar = calendar;
        this.handler = handler;
        this.useOfflineList = useOfflineList;
        this.context = context;

    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> call, Throwable t) {
        new SchemeBuyXGetYErrorThread(this, t).start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> call, Response<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> response) {
        new SchemeBuyXGetYSaveThread(this, response).start();
    }
}
