package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

 /**
  * Handles a learn/demo response. Unlike the other submit threads, it passes the track's activity
  * date as the extra.
  */
 class LearnDemoSubmitResponseThread extends Thread {
    private final LearnDemoSubmitCallback callback;
    private final Response response;

    LearnDemoSubmitResponseThread(LearnDemoSubmitCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        try {
            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {
                    DataPostRequest data = ((MyResponse<DataPostRequest>) response.body()).getData();
                    callback.state.setRunning(true);
                    // A type of "self", in any letter case, logs a learnt event, and any other
                    // type logs a demo event. A null type throws and is routed as a failure.
                    if (callback.track.getType().equalsIgnoreCase("self")) {
                        Utils.getInstance().logAnalyticsRole(callback.context, "ContentLearnt");
                    } else {
                        Utils.getInstance().logAnalyticsRole(callback.context, "ContentDemo");
                    }
                    ((SyncDispatcher) callback.context).onTopicTrackSubmitted(callback.state, callback.track, callback.track.getActivity_date());
                } else {
                    new ResponseRouter(callback.context, ((MyResponse<DataPostRequest>) response.body()).getData_error(),
                            "syncdatapasser", "submit_learn_demo", callback.state, callback.track, callback.track.getActivity_date()).handleError();
                }
            }
        } catch (Exception ex) {
            new ResponseRouter(callback.context, null, "syncdatapasser", "submit_learn_demo",
                    callback.state, callback.track, callback.track.getActivity_date()).notifyResult();
        }
    }
}
