package com.gz.vitalwires.db;

import android.text.TextUtils;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.DistributorSKUService;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Hands a distributor SKU list to the context's notifyData without storing any rows.
 */
class DistributorSkuResponseThread extends Thread
{
    final  DistributorSkuCallback callback;
    final Response response;

    DistributorSkuResponseThread(DistributorSkuCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run()
    {
        // Exceptions are reported as a plain "list" result with a null list.
        try
        {
            if(response.body() != null) {
                if(((MyResponse)response.body()).isSuccess()) {
                    ArrayList skulist = (ArrayList)((MyResponse)response.body()).getData();
                    // Only a DistributorSKUService context stamps the sync time. An empty username
                    // creates the row; otherwise the row for userId is updated.
                    if((callback.context instanceof DistributorSKUService)) {
                        if(TextUtils.isEmpty(callback.username))
                            DBManager.dataSource.createTimeStamp(callback.userId, "DistributorSKU", (new StringBuilder()).append("").append(callback.calendar.getTimeInMillis()).toString());
                        else
                            DBManager.dataSource.updateByUsername(callback.userId, "DistributorSKU", (new StringBuilder()).append("").append(callback.calendar.getTimeInMillis()).toString());
                    }
                    ((DataNotifier)callback.context).notifyData(skulist);
                }
                else {
                    (new ResponseRouter(callback.context, ((MyResponse)response.body()).getData_error(),
                            "listpasser", "list", (DataNotifier)callback.context, null, null, null, 0)).handleError();
                }
            }
        }
        catch(Exception exception)
        {
            (new ResponseRouter(callback.context, null, "listpasser", "list", (DataNotifier)callback.context,
                    null, null, null, 0)).notifyResult();
        }
    }
}
