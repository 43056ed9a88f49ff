package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import java.io.File;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

 /**
  * Handles a feedback response. A null body is routed as a failure.
  */
 class FeedbackSubmitResponseThread extends Thread {
    private final FeedbackSubmitCallback callback;
    private final Response response;

    FeedbackSubmitResponseThread(FeedbackSubmitCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        try {

            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {
                    DataPostRequest data = ((MyResponse<DataPostRequest>) response.body()).getData();
                    // The server's task id becomes the feedback id before the sync continues.
                    callback.feedback.setFeedbackId(String.valueOf(data.getTask_id()));
                    callback.state.setRunning(true);
                    try {

                        String filePath = callback.filePath.replace("file://", "");
                        File fileM = new File(filePath);
                        if (fileM.exists()) {
                            boolean deleted = fileM.delete();
                            if (deleted) {
                                Log.e("-->", "file Deleted :" + filePath);
                            } else {
                                Log.e("-->", "file not Deleted :" + filePath);
                            }
                        }

                    } catch (Exception e) {
                        // A deletion error is only printed, so the sync below still runs.
                        e.printStackTrace();
                    }
                    ((SyncDispatcher) callback.context).onFeedbackSubmitted(callback.state, callback.feedback, callback.extra);
                } else {
                    // If getData_error() returns null, this throws, and the outer catch routes it
                    // as a failure instead.
                    Log.v(DBManager.LOG_TAG, "submit_feedback " + ((MyResponse<DataPostRequest>) response.body()).getData_error().getStatus());
                    new ResponseRouter(callback.context, ((MyResponse<DataPostRequest>) response.body()).getData_error(),
                            "syncdatapasser", "submit_feedback", callback.state, callback.feedback, callback.extra).handleError();
                }
            } else {
                new ResponseRouter(callback.context, null, "syncdatapasser", "submit_feedback",
                        callback.state, callback.feedback, callback.extra).notifyResult();
            }
        } catch (Exception ex) {
            new ResponseRouter(callback.context, null, "syncdatapasser", "submit_feedback",
                    callback.state, callback.feedback, callback.extra).notifyResult();

        }
    }
}
