package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Unpacks the history list on its own thread and posts it to the handler.
 */
class HistoryResponseThread extends Thread
{

    final HistoryCallback callback;
    final Response response;

    HistoryResponseThread(HistoryCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run()
    {
        try
        {
            if(response.body() != null)
                if(((MyResponse)response.body()).isSuccess())
                {
                    ArrayList historylist = (ArrayList)((MyResponse)response.body()).getData();
                    Message message = callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // The list is stored as Serializable under "historyList" with what 1.
                    bundle.putSerializable("historyList", historylist);
                    message.what = 1;
                    message.setData(bundle);
                    callback.handler.sendMessage(message);
                } else
                {
                    // A server-side error posts what 2 first, then ResponseRouter handles the
                    // error payload.
                    Bundle bundle = new Bundle();
                    Message message = callback.handler.obtainMessage();
                    message.what = 2;
                    message.setData(bundle);
                    callback.handler.sendMessage(message);
                    (new ResponseRouter(callback.activity, ((MyResponse)response.body()).getData_error())).handleError();
                }
        }
        catch(Exception exception)
        {
            // Exceptions also post what 2 with an empty bundle, then pass the same bundle to
            // ResponseRouter.
            Bundle bundle = new Bundle();
            Message message = callback.handler.obtainMessage();
            message.what = 2;
            message.setData(bundle);
            callback.handler.sendMessage(message);
            (new ResponseRouter(callback.activity, null, callback.handler, bundle, 2)).notifyResult();
        }
    }
}
