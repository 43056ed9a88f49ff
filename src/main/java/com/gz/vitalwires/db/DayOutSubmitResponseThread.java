package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Handles a day-out submit response and, on success, passes the model on to the next submit step.
 */
class DayOutSubmitResponseThread extends Thread {

    final Response response;
    final DayOutSubmitCallback outer;

    DayOutSubmitResponseThread(DayOutSubmitCallback outer, Response response) {
        this.outer = outer;
        this.response = response;
    }

    public void run() {
        try {
            // A null body routes nothing, so serviceState is left as it was.
            if (response.body() != null) {
                if (((MyResponse<DataPostRequest>) response.body())
                        .isSuccess()) {
                    DataPostRequest listFromServer = ((MyResponse<DataPostRequest>) response
                            .body()).getData();
                    // The server's task id becomes the day-out id, so the model must be updated
                    // before submitDayOut reads it.
                    outer.model.setDay_out_id(String.valueOf(listFromServer
                            .getTask_id()));
                    outer.serviceState.setRunning(true);
                    ((SyncDispatcher) outer.context).onDayOutSubmitted(outer.serviceState, outer.model);
                } else {
                    new ResponseRouter(
                            outer.context,
                            ((MyResponse<DataPostRequest>) response.body())
                                    .getData_error(),
                            "syncdatapasser",
                            "submit_dayOut",
                            outer.serviceState,
                            outer.model,
                            "").handleError();

                }
            }
        } catch (Exception e) {
            // Unlike the failure path, this path leaves serviceState untouched before routing.
            new ResponseRouter(
                    outer.context,
                    null,
                    "syncdatapasser",
                    "submit_dayOut",
                    outer.serviceState,
                    outer.model, "").notifyResult();
        }
    }

}
