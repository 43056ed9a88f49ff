package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

/**
 * Applies a fetched retailer to local storage, then hands it to the activity callbacks.
 */
class RetailerResponseThread extends Thread {

    final Response response;
    final RetailerCallback outer;

    RetailerResponseThread(RetailerCallback outer, Response response) {
        this.outer = outer;
        this.response = response;
    }

    public void run() {
        try {
            if (response.body() != null) {
                if (((MyResponse<Retailer>) response.body()).isSuccess()) {
                    Retailer retailer = ((MyResponse<Retailer>) response.body()).getData();
                    // The context must implement ActivityCallbacks. A failed cast lands in the
                    // catch before any storage is written.
                    ActivityCallbacks callbacks = (ActivityCallbacks) outer.context;
                    ArrayList<Stage> stageList = DBManager.getStageListOffline(outer.context);
                    // The preference is true when offline stages exist, and only then are stage
                    // ids filled in from them.
                    if (ListUtils.isNotEmpty(stageList)) {
                        outer.dataStore.putBoolean(PreferenceKeys.emptyStageIdKey, true);
                        retailer = DBManager.setStageIdsForJumpCallRetailers(outer.context, retailer, stageList);
                    } else {
                        outer.dataStore.putBoolean(PreferenceKeys.emptyStageIdKey, false);
                    }
                    // Retailer tables are updated before distributors are created and before the
                    // retailer is sent, so receivers see stored data.
                    SQLiteDataSource.getInstance(new MySQLiteHelper(outer.context)).updateRetailerInAllTables(retailer);
                    DBManager.dataSource.createRetailerDistributors(retailer.getRetailerTeamMapping());
                    callbacks.sendObject(retailer);
                } else {
                    new ResponseRouter(
                            outer.context,
                            ((MyResponse<Retailer>) response
                                    .body()).getData_error(),
                            "objectpasser", "object_passer",
                            (Object) null, (String) null
                    ).handleError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception routes to "objectpasser" with null error, object and extra.
            new ResponseRouter(
                    outer.context, null,
                    "objectpasser", "object_passer",
                    (Object) null, (String) null
            ).notifyResult();
        }
    }

}
