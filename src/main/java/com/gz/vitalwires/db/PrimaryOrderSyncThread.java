package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import java.io.File;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Applies a successful submit and reports it to the context, which must implement SyncDispatcher.
 * A null body reports nothing.
 */
class PrimaryOrderSyncThread extends Thread {

    private final PrimaryOrderSyncCallback callback;

    private final Response response;
    PrimaryOrderSyncThread(PrimaryOrderSyncCallback callback, Response response){
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Any exception while handling the response is reported like a network failure, as a
        // null-error result.
        try {
            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {
                    DataPostRequest successResponse = (DataPostRequest) ((MyResponse<?>) response.body()).getData();
                    // The server's task id becomes the order id.
                    callback.order.setOrderid(String.valueOf(successResponse.getTask_id()));
                    callback.serviceState.setRunning(true);
                    // File cleanup runs only after success and is best-effort. A failed delete is
                    // logged, an exception is printed, and the submission is reported either way.
                    try {
                        if (callback.filePath != null && callback.filePath.compareTo("") != 0) {
                            String fileName = callback.filePath.replace("file://", "");
                            File file1 = new File(fileName);
                            if (file1.exists()) {
                                if (!file1.delete()) {
                                    Log.e("-->", "file not Deleted :" + fileName);
                                } else {
                                    Log.e("-->", "file Deleted :" + fileName);
                                }
                            }
                        }

                        // Image cleanup is independent of the file cleanup. A null or empty path
                        // is skipped.
                        if (callback.imagePath != null && callback.imagePath.compareTo("") != 0) {
                            String fileName = callback.imagePath.replace("file://", "");
                            File file1 = new File(fileName);
                            if (file1.exists()) {
                                if (!file1.delete()) {
                                    Log.e("-->", "file not Deleted :" + fileName);
                                } else {
                                    Log.e("-->", "file Deleted :" + fileName);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((SyncDispatcher) callback.context).onPrimaryOrderSubmitted(callback.serviceState, callback.order, callback.extra);
                } else
                    new ResponseRouter(callback.context, ((MyResponse<?>) response.body()).getData_error(), "syncdatapasser", "submit_primary_order", callback.serviceState, callback.order, callback.extra).handleError();
            }
        } catch (Exception e) {
            new ResponseRouter(callback.context, null, "syncdatapasser", "submit_primary_order", callback.serviceState, callback.order, callback.extra).notifyResult();
        }
    }
}
