package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.vm.CampainData;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers campaign results to a Handler. what 1 carries data, 2 marks an error and 3 marks a
 * network failure.
 */
class CampaignCallback implements  Callback<MyResponse<CampainData>>
{
    final Handler handler;
    final RunningCampaignsActivity activity;

    CampaignCallback(Handler handler, RunningCampaignsActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<MyResponse<CampainData>> call, final Throwable throwable)
    {

        (new Thread() {

            public void run()
            {
                Bundle bundle = new Bundle();
                // Socket timeouts, unknown hosts, refused connections and other socket errors send
                // 3; any other throwable sends 2. The bundle is always empty here.
                int i = 2;
                if(throwable instanceof SocketTimeoutException ||
                        throwable instanceof UnknownHostException ||
                        throwable instanceof ConnectException ||
                        throwable instanceof SocketException)
                    i = 3;
                Message message = handler.obtainMessage();
                message.what = i;
                message.setData(bundle);
                handler.sendMessage(message);
            }


        }).start();
    }

    @Override
    public void onResponse(Call<MyResponse<CampainData>> call, Response<MyResponse<CampainData>> response)
    {
        (new CampaignResponseThread(this, response)).start();
    }
}
