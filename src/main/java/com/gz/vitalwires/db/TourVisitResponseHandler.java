package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;

import java.io.File;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

class TourVisitResponseHandler extends Thread
{
    final TourVisitSubmitCallback owner;
    final Response response;
    TourVisitResponseHandler(TourVisitSubmitCallback owner,Response r)
    {
        this.owner =owner;
        this.response= r;
    }
    @Override
    public void run()
    {
        try {
            // A null body is reported as a failed submission.
            if (response.body()!=null) {

                if (((MyResponse<DataPostRequest>)response.body()).isSuccess())
                {
                    DataPostRequest data = ((MyResponse<DataPostRequest>)response.body()).getData();

                    // The server task id becomes the visit's id.
                    owner.visit.setId(String.valueOf(data.getTask_id()));
                    owner.serviceState.setRunning(true);
                    // remove the uploaded local file
                    try {
                        String replace = owner.filePath.replace("file://", "");
                        File fdelete = new File(replace);
                        // A missing file or a failed delete is only logged and never blocks the
                        // success notification.
                        if (fdelete.exists()) {
                            if (fdelete.delete()) {
                                Log.e("-->", "file Deleted :" + replace);
                            } else {
                                Log.e("-->", "file not Deleted :" + replace);
                            }
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    ((SyncDispatcher)(owner.context)).onTourVisitSubmitted(owner.serviceState, owner.visit);
                    return;

                } else {
                    new ResponseRouter(owner.context,
                            ((MyResponse<DataPostRequest>)response.body()).getData_error(),
                            "syncdatapasser",
                            "submit_tour_visit",
                            owner.serviceState,
                            owner.visit,
                            "").handleError();
                }
            } else {
                new ResponseRouter(owner.context,
                        null,
                        "syncdatapasser",
                        "submit_tour_visit",
                        owner.serviceState,
                        owner.visit,
                        "").notifyResult();
            }
        } catch (Exception ex) {
            // An exception from onTourVisitSubmitted also lands here, so a visit the server
            // accepted can still be reported as failed.
            new ResponseRouter(owner.context,
                    null,
                    "syncdatapasser",
                    "submit_tour_visit",
                    owner.serviceState,
                    owner.visit,
                    "").notifyResult();
        }
    }
}
