package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.tourvisit.TourVisit;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Retrofit callback for posting a tour visit. filePath names a local file that the response
 * handler deletes after a successful post.
 */
class TourVisitSubmitCallback  implements Callback<MyResponse<DataPostRequest>>{
    final ServiceState serviceState;
    final String filePath;
    final Context context;
    final TourVisit visit;
    TourVisitSubmitCallback(TourVisit visitToBePosted, ServiceState serviceState, String filePath, Context context)
    {
        this.visit = visitToBePosted;
        this.serviceState=serviceState;
        this.filePath=filePath;
        this.context=context;
    }
    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new TourVisitResponseHandler(this,response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {

        // Only these three network errors stop the sync service and set the no-network message.
        // Every failure is still reported to the sync router under "submit_tour_visit".
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            serviceState.setRunning(false);
            serviceState.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context,
                null,
                "syncdatapasser",
                "submit_tour_visit",
                serviceState,
                visit,
                "").notifyResult();
    }
}
