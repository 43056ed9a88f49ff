package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.vm.CampainData;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Reads the campaign response on its own thread and posts the outcome to the callback's handler.
 */
class CampaignResponseThread extends Thread
{
    final CampaignCallback callback;
    final Response response;

    CampaignResponseThread(CampaignCallback callback, Response response)
    {
        this.callback = callback;
        this.response = response;
    }

    public void run()
    {
        try
        {
            if(response.body() != null) {
                if(((MyResponse)response.body()).isSuccess()) {
                    CampainData data = (CampainData) ((MyResponse)response.body()).getData();
                    Message message = callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // The campaign data goes under "getCampaign" with what 1.
                    bundle.putSerializable("getCampaign", data);
                    message.what = 1;
                    message.setData(bundle);
                    callback.handler.sendMessage(message);
                }
                else {
                    MyErrorResponse myerror = ((MyResponse)response.body()).getData_error();
                    Message message = callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // "errorMessage" is added only when the server sent an error object; otherwise
                    // what 2 goes out with an empty bundle.
                    if(myerror != null)
                        bundle.putSerializable("errorMessage", myerror.getMessage());
                    message.what = 2;
                    message.setData(bundle);
                    callback.handler.sendMessage(message);
                    (new ResponseRouter(callback.activity, ((MyResponse)response.body()).getData_error())).handleError();
                }
            }
            else {
                Message message = callback.handler.obtainMessage();
                message.what = 2;
                message.setData(new Bundle());
                callback.handler.sendMessage(message);
            }
        }
        catch(Exception exception)
        {
            // Any exception, including a failed cast, still posts what 2 with an empty bundle,
            // then passes the same bundle to ResponseRouter.
            Bundle bundle = new Bundle();
            Message message = callback.handler.obtainMessage();
            message.what = 2;
            message.setData(bundle);
            callback.handler.sendMessage(message);
            (new ResponseRouter(callback.activity, null, callback.handler, bundle, 2)).notifyResult();
        }
    }
}
