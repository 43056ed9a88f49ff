package com.gz.vitalwires.db;

import android.database.SQLException;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;
import unnamed.SkuCategoryListener;

/**
 * Applies a SKU category response. Every error path falls back to the categories already stored on
 * the device.
 */
class SkuCategoryResponseThread extends Thread {

    final SkuCategoryCallback callback;
    final Response<MyResponse<ArrayList<SkuCategory>>> response;

    SkuCategoryResponseThread(SkuCategoryCallback callback, Response<MyResponse<ArrayList<SkuCategory>>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A null body takes the same fallback as any other exception.
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    ArrayList<SkuCategory> skuCategoryList = response.body().getData();
                    // A null data list throws here and lands in the outer catch, which falls back
                    // to the stored list.
                    Log.v(DBManager.LOG_TAG, "Size of orignal sku list is : " + skuCategoryList.size());
                    //add skucategory list to database
                    try {
                        // The stored list is cleared only when it is non-empty, then rewritten
                        // from the response.
                        if (DBManager.dataSource.fetchSKUCategoryList() != null && DBManager.dataSource.fetchSKUCategoryList().size() > 0)
                            DBManager.dataSource.clearSKUCategoryList();
                        DBManager.dataSource.createSKUCategoryList(skuCategoryList);
                        // The single key "SKUCATEGORY" has no retailer or other suffix. The
                        // timestamp is written only after the list is replaced.
                        if (TextUtils.isEmpty(callback.existingTimestamp))
                            DBManager.dataSource.createTimeStamp(callback.username, "SKUCATEGORY", "" + callback.calendar.getTimeInMillis());
                        else
                            DBManager.dataSource.updateByUsername(callback.username, "SKUCATEGORY", "" + callback.calendar.getTimeInMillis());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    if (callback.handler != null) {
                        Message msg = callback.handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putSerializable("categoryList", skuCategoryList);
                        msg.what = 1;
                        msg.setData(data);
                        callback.handler.sendMessage(msg);
                    } else
                        ((SkuCategoryListener) callback.context).notifyDataPasser1(skuCategoryList);
                } else {
                    // On a server error, listeners get the stored list instead of an empty one.
                    ArrayList<SkuCategory> skuCategoryList = DBManager.getSKUCategoryListOffline(callback.context);
                    // the context is required to implement SkuCategoryListener
                    SkuCategoryListener listener = (SkuCategoryListener) callback.context;
                    MyErrorResponse errorResponse = response.body().getData_error();
                    // The router handles the error before the handler receives what 2.
                    new ResponseRouter(callback.context, errorResponse, "retailerpasser", "list", skuCategoryList).handleError();
                    if (callback.handler != null) {
                        Message msg = callback.handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putSerializable("categoryList", skuCategoryList);
                        msg.what = 2;
                        msg.setData(data);
                        callback.handler.sendMessage(msg);
                    }
                }
            } else {
                throw new IllegalStateException("empty response body");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception takes the same fallback as a server error, but without an error
            // response.
            final ArrayList<SkuCategory> skuCategoryList = DBManager.getSKUCategoryListOffline(callback.context);
            // the context is required to implement SkuCategoryListener
            SkuCategoryListener listener = (SkuCategoryListener) callback.context;
            new ResponseRouter(callback.context, null, "retailerpasser", "list", skuCategoryList).handleError();
            if (callback.handler != null) {
                Message msg = callback.handler.obtainMessage();
                Bundle data = BundleFactory.createBundle("categoryList", skuCategoryList);
                msg.what = 2;
                msg.setData(data);
                callback.handler.sendMessage(msg);
            }
        }
    }

}
