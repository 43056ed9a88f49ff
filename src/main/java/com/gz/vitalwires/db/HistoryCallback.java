package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.CampaignsReportHistryActivity;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.vm.HistoryDataList;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts history results to a Handler: what 1 for data, 2 for errors and 3 for network failures.
 */
class HistoryCallback implements Callback<MyResponse<ArrayList<HistoryDataList>>>
{
    final Handler handler;
    final CampaignsReportHistryActivity activity;

    HistoryCallback(Handler handler, CampaignsReportHistryActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<HistoryDataList>>> call, final Throwable throwable)
    {
        (new Thread() {

            public void run()
            {
                Bundle bundle = new Bundle();
                int i = 2;
                // Timeouts, unknown hosts, refused connections and other socket errors send 3.
                // Everything else sends 2. Both send an empty bundle.
                if(throwable instanceof SocketTimeoutException ||
                        throwable instanceof UnknownHostException ||
                        throwable instanceof ConnectException ||
                        throwable instanceof SocketException)
                {
                    i = 3;
                }
                // obtainMessage takes a pooled Message that is already bound to this handler.
                Message message = handler.obtainMessage();
                message.what = i;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<HistoryDataList>>> call,
            Response<MyResponse<ArrayList<HistoryDataList>>> response)
    {
        (new HistoryResponseThread(this, response)).start();
    }
}
