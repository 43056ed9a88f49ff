package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Posts one distributor feedback. On success it stores the server task id as the feedback id,
 * deletes the local file and hands off to the context as a SyncDispatcher.
 */
class FeedbackDistributorSubmitCallback implements Callback<MyResponse<DataPostRequest>> {
    final Feedback_distributor feedback;
    final ServiceState serviceState;
    final String filePath;
    final Context context;
    final String tag;

    FeedbackDistributorSubmitCallback(Feedback_distributor feedback, ServiceState serviceState, String filePath, Context context,String tag) {
        this.feedback = feedback;
        this.serviceState = serviceState;
        this.filePath = filePath;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only timeouts, DNS and connection failures stop serviceState and set the no-network
        // message. Any other throwable, including a plain SocketException, is routed with
        // serviceState unchanged.
        if (t instanceof SocketTimeoutException
                || t instanceof UnknownHostException
                || t instanceof ConnectException) {
            DBManager.hasTimeoutError = true;
            serviceState.setRunning(false);
            serviceState.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context,null, "syncdatapasser", "submit_feedback_distributer", serviceState, feedback, tag).notifyResult();


    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> response) {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            DataPostRequest DataPostRequest = response.body().getData();
                            // A null data object throws here and falls to the catch, which routes
                            // the feedback as failed.
                            feedback.setFeedbackId(String.valueOf(DataPostRequest.getTask_id()));
                            serviceState.setRunning(true);
                            String path = filePath.replace("file://","");
                            File file = new File(path);
                            boolean deleted= false;
                            // A missing file or a failed delete is only logged. The submission
                            // still counts as done.
                            if(file.exists()) {
                                deleted = file.delete();
                                if(deleted){
                                    Log.e("-->", "file Deleted :" + path);
                                } else {
                                    Log.e("-->", "file not Deleted :" + path);
                                }
                            }
                            ((SyncDispatcher) context).onDistributorFeedbackSubmitted(serviceState, feedback, tag);
                        } else {
                            // A null body is routed below as a plain result, like a failed call.
                            new ResponseRouter(context, response.body().getData_error(), "syncdatapasser", "submit_feedback_distributer", serviceState, feedback, tag).handleError();
                        }
                    } else {
                        new ResponseRouter(context,null, "syncdatapasser", "submit_feedback_distributer", serviceState, feedback, tag).notifyResult();
                    }
                } catch (Exception e) {
                    new ResponseRouter(context,null, "syncdatapasser", "submit_feedback_distributer", serviceState, feedback, tag).notifyResult();
                }
            }
        }.start();
    }

}
