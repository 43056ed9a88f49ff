package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.Scheme;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataPasser;
import unnamed.ResponseRouter;

/**
 * Fetches schemes for a DataPasser. callback.list is passed to the router only on failure paths. A
 * success passes the server's list instead.
 */
class SchemeCallback implements Callback<MyResponse<ArrayList<Scheme>>> {

    final DataPasser dataPasser;
    final Context context;
    final ArrayList list;

    SchemeCallback(DataPasser dataPasser, Context context, ArrayList list) {
        this.dataPasser = dataPasser;
        this.context = context;
        this.list = list;
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<Scheme>>> call, Response<MyResponse<ArrayList<Scheme>>> response) {
        new SchemeResponseThread(this, response).start();
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<Scheme>>> call, Throwable t) {
        // Runs directly on the callback thread. Network and other failures are treated alike, and
        // the list is routed unchanged.
        new ResponseRouter(
                context,
                null,
                "listpasser",
                "list_data",
                null,
                null,
                dataPasser,
                list,
                0
        ).notifyResult();
    }
}
