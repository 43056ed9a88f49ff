package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Handler;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the distributor list. The caller's position is echoed back in every result bundle,
 * on success and on failure.
 */
class DistributorCallback implements Callback<MyResponse<ArrayList<Distributor>>> {
    final SQLiteDataSource dataSource;
    final Handler handler;
    final String filter;
    final String existingTimeStamp;
    final DataStoreManager dataStoreManager;
    final Calendar calendar;
    final int position;
    final boolean useOfflineList;
    final Context context;

    /**
     * filter is used both when saving a fetched list and when reading the offline fallback.
     */
    DistributorCallback(SQLiteDataSource dataSource, Handler handler, String filter, String existingTimeStamp, DataStoreManager dataStoreManager, Calendar calendar, int position, boolean useOfflineList, Context context) {
        this.dataSource = dataSource;
        this.handler = handler;
        this.filter = filter;
        this.existingTimeStamp = existingTimeStamp;
        this.dataStoreManager = dataStoreManager;
        this.calendar = calendar;
        this.position = position;
        this.useOfflineList = useOfflineList;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<Distributor>>> call, Throwable t) {
        // Both outcomes run on new threads because each may touch the database.
        new DistributorErrorThread(this, t).start();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<Distributor>>> call, Response<MyResponse<ArrayList<Distributor>>> response) {
        new DistributorSaveThread(this, response).start();
    }
}
