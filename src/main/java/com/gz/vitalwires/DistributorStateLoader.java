package com.gz.vitalwires;

import android.content.Context;
import android.os.Process;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/**
 * Background thread that requests the distributor list for one state, with results delivered to
 * the activity's distributorHandler.
 */
class DistributorStateLoader extends Thread {

    final int type;
    final String stateName;
    final Context context;
    final SearchDistributorStateActivity activity;

    DistributorStateLoader(SearchDistributorStateActivity activity, Context context, String state, int type){
        this.activity = activity;
        this.context = context;
        this.stateName = state;
        this.type = type;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Call call = DBManager.getDistributorListforState(context, stateName, activity.distributorHandler, type);
        // The returned call is registered so the activity's cancelObserver can cancel it later.
        activity.cancelObserver.register(call);
    }
}
