package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.tourvisit.TourVisitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the tour visit request. The response and the failure are each handled on a separate
 * thread, and both report to the handler under "tour_visit".
 */
class TourVisitCallback implements Callback<MyResponse<TourVisitData>> {
    final Handler handler;
    final Context context;

    TourVisitCallback(Handler handler, Context context) {
        super();
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(
            Call<MyResponse<TourVisitData>> call,
            Throwable throwable) {
        new TourVisitFailureThread(this, throwable).start();
    }

    @Override
    public void onResponse(
            Call<MyResponse<TourVisitData>> call,
            Response<MyResponse<TourVisitData>> response) {
        new TourVisitResponseThread(this, response).start();
    }
}
