package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.BundleFactory;

/**
 * Replaces the stored distributor table with the fetched list, records the fetch time, and sends
 * the list and position to the handler with what 1.
 */
class DistributorSaveThread extends Thread {
    final DistributorCallback callback;
    final Response<MyResponse<ArrayList<Distributor>>> response;

    DistributorSaveThread(DistributorCallback callback, Response<MyResponse<ArrayList<Distributor>>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {

            // Only logs which thread this is. As a plain Thread it has no looper, so it never logs
            // "Main".
            final boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
            Log.i("Tread information", onMainThread ? "Main" : "NOt Main");
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    ArrayList<Distributor> distlist = response.body().getData();
                    // The whole table is read only to check whether it is empty.
                    ArrayList<Distributor> oldList = callback.dataSource.selectAllDistributors("");
                    Message msg = callback.handler.obtainMessage();

                    // A non-empty table is dropped first, so the fetched list replaces the old
                    // rows instead of adding to them.
                    if (oldList.isEmpty()) {
                        callback.dataSource.createDistributorList(distlist, callback.filter);
                    } else {
                        callback.dataSource.deleteDistributorTable();
                        callback.dataSource.createDistributorList(distlist, callback.filter);
                    }

                    // Only an exact empty string creates a timestamp row. A null existingTimeStamp
                    // takes the update path, unlike the TextUtils.isEmpty check in the scheme
                    // threads.
                    if ("".equals(callback.existingTimeStamp)) {
                        callback.dataSource.createTimeStamp(callback.dataStoreManager.getString(PreferenceKeys.emailIdKey, ""), "Distributors", String.valueOf(callback.calendar.getTimeInMillis()));
                    } else {
                        callback.dataSource.updateByUsername(callback.dataStoreManager.getString(PreferenceKeys.emailIdKey, ""), "Distributors", String.valueOf(callback.calendar.getTimeInMillis()));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("distlist", distlist);
                    bundle.putInt("position", callback.position);
                    msg.what = 1;
                    msg.setData(bundle);
                    callback.handler.sendMessage(msg);
                } else {
                    // A service error returns an empty list, or the filtered stored list when the
                    // offline fallback is on.
                    ArrayList distributors = new ArrayList();
                    if (callback.useOfflineList) {
                        distributors = callback.dataSource.selectAllDistributors(callback.filter);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("distlist", distributors);
                    bundle.putInt("position", callback.position);
                    ResponseRouter router = new ResponseRouter(callback.context, response.body().getData_error(), callback.handler, bundle, 2);
                    router.handleError();
                }
            } else {
                ArrayList distributors = new ArrayList();
                if (callback.useOfflineList) {
                    distributors = callback.dataSource.selectAllDistributors(callback.filter);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("distlist", distributors);
                bundle.putInt("position", callback.position);
                ResponseRouter router = new ResponseRouter(callback.context, null, callback.handler, bundle, 2);
                router.notifyResult();
            }
        } catch (Exception e) {
            // Any exception is routed as type 2 with the same fallback rule, and the position is
            // kept.
            ArrayList distributors = new ArrayList<>();
            Bundle bundle = BundleFactory.createBundle("distlist", callback.useOfflineList ? callback.dataSource.selectAllDistributors(callback.filter) : distributors);
            bundle.putInt("position", callback.position);
            ResponseRouter router = new ResponseRouter(callback.context, null, callback.handler, bundle, 2);
            router.notifyResult();
        }
    }
}
