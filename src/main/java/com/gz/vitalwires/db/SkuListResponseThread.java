package com.gz.vitalwires.db;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import unnamed.ObservableHub;
import unnamed.ResponseRouter;
import unnamed.SkuCache;
import unnamed.SharedAdapters;

/**
 * Stores a fetched SKU list, resets the cache, announces that the SKU service stopped, and hands a
 * fresh product page to the notifier.
 */
class SkuListResponseThread extends Thread {

    final Response response;
    SkuListCallback outer;

    SkuListResponseThread(SkuListCallback outer, Response response) {
        this.outer = outer;
        this.response = response;
    }

    public void run() {
        if (callback != null) {
            runForCallback4();
            return;
        }
        try {
            if (response.body() != null) {
                if (((MyResponse<ArrayList<Product>>) response.body()).isSuccess()) {
                    Log.v(DBManager.LOG_TAG, "Update SKU list : Response is successful");
                    ArrayList<Product> updateList = ((MyResponse<ArrayList<Product>>) response
                            .body()).getData();
                    Log.v(DBManager.LOG_TAG, "Update SKU list : size of skulist from server is " + updateList.size());
                    Log.v("check", "check" + updateList.size());
                    if (updateList.size() > 0) {
                        try {
                            // this would add new products on database.
                            DBManager.dataSource
                                    .createSkuList(updateList);
                            // An empty lastSync creates the SKU timestamp row; otherwise the
                            // existing row for the username is updated. Either way the value is
                            // the calendar time in milliseconds as a string.
                            if (TextUtils.isEmpty(outer.lastSync))
                                DBManager.dataSource.createTimeStamp(outer.username,
                                        "SKU", "" + outer.calendar.getTimeInMillis());
                            else
                                DBManager.dataSource.updateByUsername(outer.username,
                                        "SKU", "" + outer.calendar.getTimeInMillis());
                        } catch (SQLException e) {
                            // A database failure is only logged, so the cache is still cleared and
                            // the stop event still published.
                            e.printStackTrace();
                        }
                        // The cache is cleared before the notifier query below, so getProducts
                        // reads from the database again rather than from stale entries.
                        outer.skuCache.clear();
                        AppController.getInstance().isFirstRun = false;
                        HashMap<String, Boolean> stringBooleanHashMap = new HashMap<>();
                        stringBooleanHashMap.put("getSkuServiceStopped",true);
                        ObservableHub.getInstance().publish(stringBooleanHashMap);
                    } else {
                        // An empty list writes no timestamp and no products, but it still clears
                        // the cache and publishes the stop event.
                        Log.v(DBManager.LOG_TAG, "Update SKU list : update list is empty");
                        outer.skuCache.clear();
                        AppController.getInstance().isFirstRun = false;
                        HashMap<String, Boolean> stringBooleanHashMap = new HashMap<>();
                        stringBooleanHashMap.put("getSkuServiceStopped",true);
                        ObservableHub.getInstance().publish(stringBooleanHashMap);
                    }
                    // This runs for both empty and non-empty lists, using the paging and filter
                    // values captured in the callback.
                    outer.notifier
                            .notifyData(SkuCache.getInstance()
                                    .loadSkuList(
                                            outer.context,
                                            outer.skuType,
                                            outer.filter, outer.forceRefresh, outer.pageSize));
                } else {
                    Log.v(DBManager.LOG_TAG, "Update SKU list : responce not successfull");
                    // An error response is routed to "list" with an empty list and 0, so listeners
                    // receive no products.
                    new ResponseRouter(outer.context,
                                    ((MyResponse<ArrayList<Product>>) response
                                            .body()).getData_error(),
                                    "listpasser",
                                    "list",
                                    outer.notifier,
                                    null,
                                    null,
                                    new ArrayList<>(), 0).handleError();
                }
            } else {
                new ResponseRouter(outer.context, null, "listpasser",
                        "list", outer.notifier, null,
                        null, new ArrayList<>(), 0).notifyResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(DBManager.LOG_TAG, "Update SKU list : exception");
            // Any exception gives the same empty-list route as an error response, but with a null
            // error.
            new ResponseRouter(outer.context, null, "listpasser",
                    "list", outer.notifier, null,
                    null, new ArrayList<>(), 0).notifyResult();
        }
    }

    UpdatedSkuListCallback callback;

    SkuListResponseThread(UpdatedSkuListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    private void runForCallback4()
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
            // SharedAdapters.printAndEmptyList.
            ArrayList arraylist = SharedAdapters.printAndEmptyList(e);
            (new ResponseRouter(callback.context, null, "listpasser", "list", callback.dataNotifier, null, null, arraylist, 0)).notifyResult();
       }
    }
}
