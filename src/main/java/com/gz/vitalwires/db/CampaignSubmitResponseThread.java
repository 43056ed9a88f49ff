package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Applies a campaign-submit response. On success it records the visit, stores the opportunity
 * response and hands off to the SyncDispatcher. On a server error or an exception it reports
 * through ResponseRouter.
 */
class CampaignSubmitResponseThread extends Thread {
    final Response $response;
    final CampaignSubmitCallback $callback;

    CampaignSubmitResponseThread(CampaignSubmitCallback callback, Response response) {
        this.$callback = callback;
        this.$response = response;
    }

    @Override
    public void run() {
        try {
            if (this.$response.body() != null) {
                if (((MyResponse) this.$response.body()).isSuccess()) {
                    // The retailer is marked as visited today using the device clock when the
                    // response is handled, not when the campaign was submitted.
                    DBManager.setTodayVisitedRetailerList(
                        String.valueOf(
                            this.$callback.$campainData.getRetailer_id()
                        ),
                        DBManager.getDateWithTime(
                            Calendar.getInstance().getTimeInMillis()
                        ),
                        this.$callback.$context
                    );

                    // A null getData() throws here and goes to the catch. A null response bean is
                    // allowed and leaves the campaign response's audit fields unchanged.
                    OpportunityResponseBean opportunityResponseBean =
                        ((DataPostRequest)
                            ((MyResponse) this.$response.body()).getData()
                        ).getResponse();

                    if (opportunityResponseBean != null) {
                        // The data source takes a list, so the single bean is wrapped in a
                        // one-element list.
                        ArrayList<OpportunityResponseBean> opportunityResponseList = new ArrayList<OpportunityResponseBean>();
                        opportunityResponseList.add(opportunityResponseBean);
                        DBManager.dataSource.createOpportunityResponseData(opportunityResponseList);

                        this.$callback.$campaignResponse.setModified_by_name(
                            opportunityResponseBean.getModified_by_name()
                        );
                        this.$callback.$campaignResponse.setModified_date(
                            opportunityResponseBean.getModified_date()
                        );
                        this.$callback.$campaignResponse.setCreated_by_name(
                            opportunityResponseBean.getCreated_by_name()
                        );
                        // The submission date comes from the opportunity response's created date.
                        this.$callback.$campaignResponse.setSubmission_date(
                            opportunityResponseBean.getCreated_date()
                        );
                    }

                    Log.v("ActivitySyncService", "Campaign submitted successfully");
                    Utils.getInstance().logAnalyticsRole(
                        this.$callback.$context,
                        "CampaignSubmitted"
                    );

                    if (Utils.getInstance()
                        .isWifiHotspotEnabled(this.$callback.$context)) {
                        Utils.getInstance().logAnalyticsRole(
                            this.$callback.$context,
                            "CampaignWithHotspot"
                        );
                    }

                    DataPostRequest dataPostRequest =
                        (DataPostRequest)
                            ((MyResponse) this.$response.body()).getData();

                    // The server's task id becomes the campaign's id before the campaign is passed
                    // on.
                    this.$callback.$campainData.setId(
                        dataPostRequest.getTask_id()
                    );

                    // This is set before dispatch, so the dispatcher receives a running state.
                    this.$callback.$serviceState.setRunning(true);

                    // The context must implement SyncDispatcher. If it does not, the cast throws
                    // and the catch below reports a failure.
                    SyncDispatcher syncDispatcher =
                        (SyncDispatcher) this.$callback.$context;

                    syncDispatcher.onCampaignDataSubmitted(
                        this.$callback.$serviceState,
                        this.$callback.$campainData,
                        this.$callback.$campaignResponse,
                        this.$callback.$source
                    );

                } else {
                    Log.v("ActivitySyncService", "Error while submitting campaign");

                    ResponseRouter responseRouter =
                        new ResponseRouter(
                            this.$callback.$context,
                            ((MyResponse) this.$response.body()).getData_error(),
                            "syncdatapasser",
                            "campaign_data",
                            this.$callback.$serviceState,
                            this.$callback.$campainData,
                            this.$callback.$source
                        );

                    responseRouter.handleError();
                }

            } else {
                // Retrofit leaves the body null for non-2xx statuses. That case is logged and
                // reported with no error object.
                Log.v("ActivitySyncService", "Responce is null");

                ResponseRouter responseRouter =
                    new ResponseRouter(
                        this.$callback.$context,
                        null,
                        "syncdatapasser",
                        "campaign_data",
                        this.$callback.$serviceState,
                        this.$callback.$campainData,
                        this.$callback.$source
                    );

                responseRouter.notifyResult();
            }

        } catch (Exception e) {
            // Any exception lands here, including failed casts and null data above, and is
            // reported with no error object.
            Log.v("ActivitySyncService", "Exception while sending campaign data");
            e.printStackTrace();

            ResponseRouter responseRouter =
                new ResponseRouter(
                    this.$callback.$context,
                    null,
                    "syncdatapasser",
                    "campaign_data",
                    this.$callback.$serviceState,
                    this.$callback.$campainData,
                    this.$callback.$source
                );

            responseRouter.notifyResult();
        }
    }
}
