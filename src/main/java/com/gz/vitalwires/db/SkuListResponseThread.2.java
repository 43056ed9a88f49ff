package com.gz.vitalwires.db;

import android.text.TextUtils;

import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ImageHelper;
import unnamed.ResponseRouter;

class SkuListResponseThread extends Thread
{
    final SkuListCallback4 callback;
    final Response response;

    SkuListResponseThread(SkuListCallback4 callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run()
    {
        try{
        // Retrofit gives a null body for non-2xx responses. That case is reported as an empty
        // "list" result.
        if(response.body() == null)
        {
            ArrayList arraylist = new ArrayList();
            (new ResponseRouter(callback.context, null, "listpasser", "list", callback.dataNotifier, null, null, arraylist, 0)).notifyResult();
            return;
        }
        if(((MyResponse)response.body()).isSuccess())
        {
            ArrayList skulist = (ArrayList)((MyResponse)response.body()).getData();
            // The sync timestamp is stamped only for a non-empty list. A null or empty list still
            // notifies, with a fresh empty list.
            if(skulist != null && skulist.size() > 0)
            {
                if(TextUtils.isEmpty(callback.username))
                    DBManager.dataSource.createTimeStamp(callback.userId, "RetailerSKU", "" + callback.calendar.getTimeInMillis());
                else
                    DBManager.dataSource.updateByUsername(callback.userId, "RetailerSKU", "" + callback.calendar.getTimeInMillis());
                callback.dataNotifier.notifyData(skulist);
            } else
            {
                skulist = new ArrayList();
                callback.dataNotifier.notifyData(skulist);
            }
        } else
        {
            // Server-side errors go through handleError together with the error payload.
            ArrayList arraylist = new ArrayList();
            (new ResponseRouter(callback.context, ((MyResponse)response.body()).getData_error(), "listpasser", "list", callback.dataNotifier, null, null, arraylist, 0)).handleError();
        }
        }catch(Exception e){
            // Exceptions are still answered through notifyResult, using the list returned by
            // ImageHelper.printAndEmptyList.
            ArrayList arraylist = ImageHelper.printAndEmptyList(e);
            (new ResponseRouter(callback.context, null, "listpasser", "list", callback.dataNotifier, null, null, arraylist, 0)).notifyResult();
       }
    }
}
