package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.service.ServiceState;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Callback for posting campaign data. It holds everything the response thread needs to update and
 * report on the same campaign, retailer and source.
 */
class CampaignSubmitCallback implements Callback<MyResponse<DataPostRequest>> {
    final CampainData $campainData;
    final Context $context;
    final CampainResponse $campaignResponse;
    final ServiceState $serviceState;
    final String $source;

    CampaignSubmitCallback(CampainData campainData,
                           Context context,
                           CampainResponse campaignResponse,
                           ServiceState serviceState,
                           String source) {
        this.$campainData = campainData;
        this.$context = context;
        this.$campaignResponse = campaignResponse;
        this.$serviceState = serviceState;
        this.$source = source;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable th) {
        Log.v("ActivitySyncService", "OnFailure called " + th.getMessage());
        // Only timeouts, unknown hosts and refused connections count as no-network here. A plain
        // SocketException is not included, so it skips this block and the service state stays
        // running.
        if ((th instanceof SocketTimeoutException) ||
            (th instanceof UnknownHostException) ||
            (th instanceof ConnectException)) {
            // This static flag is shared by the sync callbacks.
            DBManager.hasTimeoutError = true;
            this.$serviceState.setRunning(false);
            this.$serviceState.setMessage(
                this.$context.getString(R.string.toastNoNetwork)
            );
        }

        // The router is notified on every failure. For network failures this happens after the
        // state above is set.
        ResponseRouter responseRouter =
            new ResponseRouter(this.$context,
                null,
                "syncdatapasser",
                "campaign_data",
                this.$serviceState,
                this.$campainData,
                this.$source);

        responseRouter.notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
        new CampaignSubmitResponseThread(this, response).start();
    }
}
