package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import java.io.File;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

 /**
  * Handles a sales log response. A null body ends the run without routing.
  */
 class SalesLogSubmitResponseThread extends Thread {
    private final SalesLogSubmitCallback callback;
    private final Response response;

    SalesLogSubmitResponseThread(SalesLogSubmitCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        try {

            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {
                    DataPostRequest data = ((MyResponse<DataPostRequest>) response.body()).getData();
                    // The server's task id becomes the sales log id before the sync continues.
                    callback.log.setSalesId(String.valueOf(data.getTask_id()));
                    callback.state.setRunning(true);

                    try {
                        String filePath = callback.filePath.replace("file://", "");
                        String additionalFilePath = callback.otherFilePath.replace("file://", "");
                        File myFile = new File(filePath);
                        File otherFile = new File(additionalFilePath);
                        if (myFile.exists()) {
                            boolean deleted = myFile.delete();
                            if (deleted) {
                                Log.e("-->", "file Deleted :" + filePath);
                            } else {
                                Log.e("-->", "file not Deleted :" + filePath);
                            }
                        }
                        // The second file is checked on its own, so a missing first file does not
                        // skip it.
                        if (otherFile.exists()) {
                            boolean deleted = otherFile.delete();
                            if (deleted) {
                                Log.e("-->", "file Deleted :" + otherFile);
                            } else {
                                Log.e("-->", "file not Deleted :" + otherFile);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((SyncDispatcher) callback.context).onSalesLogSubmitted(callback.state, callback.log, callback.extra);
                } else
                    new ResponseRouter(callback.context, ((MyResponse<DataPostRequest>) response.body()).getData_error(),
                            "syncdatapasser", "submit_sales_log", callback.state, callback.log, callback.extra).handleError();
            }
        } catch (Exception ex) {
            // The state gets the exception text, which may be null, before failure routing.
            callback.state.setMessage(ex.getMessage());
            new ResponseRouter(callback.context, null, "syncdatapasser", "submit_sales_log",
                    callback.state, callback.log, callback.extra).notifyResult();
        }
    }
}
