package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.DataPasser;
import unnamed.ResponseRouter;

/**
 * Handles a list-data response for SalesInfoCallback. The callback's context must implement
 * DataPasser.
 */
class ListDataResponseThread extends Thread {
    final Response $response;
    final SalesInfoCallback $callback;

    ListDataResponseThread(SalesInfoCallback callback, Response response) {
        this.$callback = callback;
        this.$response = response;
    }

    @Override
    public void run() {
        try {
            // A null body notifies nobody.
            if (this.$response.body() != null) {
                if (((MyResponse) this.$response.body()).isSuccess()) {
                    // Success data must be a list. Any other type fails the cast and is reported
                    // through the catch.
                    Object data = ((MyResponse) this.$response.body()).getData();
                    Context context = this.$callback.context;
                    ((DataPasser) context).notifyDataPasser((ArrayList<?>) data);
                    Log.d("dataProvider_leave", String.valueOf(context));
                } else {
                    MyErrorResponse myErrorResponse = ((MyResponse) this.$response.body()).getData_error();
                    ResponseRouter responseRouter = new ResponseRouter(this.$callback.context, myErrorResponse, "listpasser", "list_data", null, null, (DataPasser) this.$callback.context, this.$callback.list, 0);
                    responseRouter.handleError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are reported with the original list and no error object.
            ResponseRouter responseRouter = new ResponseRouter(this.$callback.context, null, "listpasser", "list_data", null, null, (DataPasser) this.$callback.context, this.$callback.list, 0);
            responseRouter.notifyResult();
        }
    }
}
