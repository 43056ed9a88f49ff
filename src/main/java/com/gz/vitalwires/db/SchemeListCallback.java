package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.SchemeApplication;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the scheme-list request. Each outcome is handed to a new thread, so saving
 * and routing run off the thread Retrofit delivers callbacks on.
 */
class SchemeListCallback implements Callback<MyResponse<ArrayList<SchemeApplication>>>{
     Handler handler;
     Context context;
     /**
      * When true, a failed fetch falls back to the scheme list stored on the device.
      */
     boolean offline;
     String startDate;
     String endDate;
     Calendar calendar;
     SchemeListCallback(String startDate,
                               String endDate,
                               Calendar calendar,
                               Handler handler,
                               boolean offline,
                               Context context) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.calendar = calendar;
        this.handler = handler;
        this.offline = offline;
        this.context  = context;
    }


    @Override
    public void onResponse(final Call<MyResponse<ArrayList<SchemeApplication>>> call, final Response<MyResponse<ArrayList<SchemeApplication>>> response) {
        // The response is passed on unread, whatever its HTTP status.
        new SchemeSaveThread(SchemeListCallback.this,  response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<SchemeApplication>>> call, Throwable throwable) {
        new SchemeListFailureThread(this, throwable).start();
    }
}
