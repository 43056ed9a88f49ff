package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * On success, posts what=1 with the label list under "label". A server error goes to handleError
 * without the handler, so the handler gets no message from that path.
 */
class LabelListResponseThread extends Thread {
    final LabelListCallback callback;
    final Response response;

    LabelListResponseThread(
            LabelListCallback callback,
            Response response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (this.response.body() != null) {
                if (((MyResponse) this.response.body()).isSuccess()) {
                    // The list is stored as the server sent it and may be null.
                    final ArrayList data = (ArrayList) ((MyResponse) this.response.body()).getData();
                    final Message message = this.callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("label", data);
                    message.what = 1;
                    message.setData(bundle);
                    this.callback.handler.sendMessage(message);
                }
                else {
                    new ResponseRouter(this.callback.context, ((MyResponse) this.response.body()).getData_error()).handleError();
                }
            }
            else {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("label", null);
                new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, 2).notifyResult();
            }
        }
        catch (Exception exception) {
            // Any exception sends a null "label" to the handler with code 2.
            exception.printStackTrace();
            final Bundle bundle = new Bundle();
            bundle.putSerializable("label", null);
            new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, 2).notifyResult();
        }
    }
}
