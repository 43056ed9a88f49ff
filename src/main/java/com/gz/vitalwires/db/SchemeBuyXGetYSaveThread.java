package com.gz.vitalwires.db;

import android.database.SQLException;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.BundleFactory;
import unnamed.SharedAdapters;

/**
 * Stores a fetched buy-X-get-Y scheme list with its fetch time and sends it to the handler with
 * what 1. Service errors and exceptions are routed as type 2.
 */
class SchemeBuyXGetYSaveThread extends Thread {
    final SchemeBuyXGetYCallback callback;
    final Response<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> response;

    SchemeBuyXGetYSaveThread(SchemeBuyXGetYCallback callback, Response<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    ArrayList<SchemeApplicationBuyXGetY> schemeList = response.body().getData();
                    try {
                        // A null or empty stored timestamp means no row exists for this user and
                        // key, so one is created. Otherwise the row gets the calendar's time in
                        // milliseconds.
                        if (TextUtils.isEmpty(callback.existingTimeStamp)) {
                            DBManager.dataSource.createTimeStamp(callback.username, "SchemeBuyXGetY", callback.calendar.getTimeInMillis() + "");
                        } else {//update the existing timestamp...
                            DBManager.dataSource.updateByUsername(callback.username, "SchemeBuyXGetY", callback.calendar.getTimeInMillis() + "");
                        }

                        // The stored list is cleared only when it already has rows, then replaced.
                        // An empty server list therefore leaves the table empty.
                        if (DBManager.dataSource.fetchSchemeBuyXGetYList() != null && DBManager.dataSource.fetchSchemeBuyXGetYList().size() > 0) {
                            DBManager.dataSource.clearSchemeBuyXGetYList();
                        }
                        DBManager.dataSource.createSchemeBuyXGetYList(schemeList);
                    } catch (SQLException sqle) {
                        sqle.printStackTrace();
                    }

                    // A database error is only printed. The fresh list is still delivered, even if
                    // the timestamp was saved and the list was not.
                    Message msg = callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schemeList", schemeList);
                    msg.what = 1;
                    msg.setData(bundle);
                    callback.handler.sendMessage(msg);
                } else {
                    // On a service error the bundle holds an empty list unless the offline
                    // fallback is on.
                    ArrayList schemeList = new ArrayList();
                    if (callback.useOfflineList) {
                        schemeList = DBManager.getSchemeListOfflineBuyXGetY(callback.context);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schemeList", schemeList);
                    ResponseRouter router = new ResponseRouter(callback.context, response.body().getData_error(), callback.handler, bundle, 2);
                    router.handleError();
                }
            } else {
                ArrayList schemeList = new ArrayList();
                if (callback.useOfflineList) {
                    schemeList = DBManager.getSchemeListOfflineBuyXGetY(callback.context);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("schemeList", schemeList);
                ResponseRouter router = new ResponseRouter(callback.context, null, callback.handler, bundle, 2);
                router.notifyResult();
            }
        } catch (Exception e) {
            // Any other exception is routed as type 2, with the offline list when enabled, else
            // the list from printAndEmptyList.
            ArrayList schemeList = SharedAdapters.printAndEmptyList(e);
            Bundle bundle = BundleFactory.createBundle("schemeList",callback.useOfflineList ? DBManager.getSchemeListOfflineBuyXGetY(callback.context) : schemeList);
            ResponseRouter router = new ResponseRouter(callback.context, null, callback.handler, bundle, 2);
            router.notifyResult();
        }
    }
}
