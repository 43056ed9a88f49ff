package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.responseKT.RouteUpdateResponse;
import com.gz.vitalwires.utils.Utils;

import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Applies a route-update response. It writes the new team mapping and team count to the local
 * store, then dispatches the next sync step.
 */
class RetailerRouteUpdateResponseThread extends Thread {
    final Response $response;
    final RetailerRouteUpdateCallback $callback;

    RetailerRouteUpdateResponseThread(RetailerRouteUpdateCallback callback, Response response) {
        this.$callback = callback;
        this.$response = response;
    }

    @Override
    public void run() {
        try {
            if (this.$response.body() != null) {

                if (((MyResponse) this.$response.body()).isSuccess()) {

                    this.$callback.$serviceState.setRunning(true);

                    RouteUpdateResponse routeUpdateResponse =
                        (RouteUpdateResponse) ((MyResponse) this.$response.body()).getData();

                    Utils.getInstance()
                        .logAnalyticsRole(
                            this.$callback.$context,
                            "RetailerRouteUpdated"
                        );

                    SyncDispatcher syncDispatcher =
                        (SyncDispatcher) this.$callback.$context;

                    DBManager.dataSource.updateRetailerRoute(
                        ((RouteUpdateResponse)
                            ((MyResponse) this.$response.body()).getData())
                            .getRetailerTeamMapping()
                    );

                    // The team count is keyed by the first mapping's retailer id. An empty mapping
                    // list throws here and is reported as a failure.
                    DBManager.dataSource.updateRetailerTeamCount(
                        routeUpdateResponse
                            .getRetailerTeamMapping()
                            .get(0)
                            .getRetailerId(),
                        routeUpdateResponse.getTeam_count()
                    );

                    // This static flag is set, and never cleared here, when the requested retailer
                    // id is not found locally after the update.
                    if (!DBManager.dataSource.RetailerExist(
                        this.$callback.$request.getRetailerId()
                    )) {
                        DBManager.retailerCreated = true;
                    }

                    // The dispatcher runs after the local writes above. If one of those writes
                    // throws, only the catch notifies the router for the request.
                    syncDispatcher.onRouteUpdateSubmitted(
                        this.$callback.$serviceState,
                        this.$callback.$request,
                        routeUpdateResponse
                    );

                } else {

                    // If the server sent an error message, it replaces the service state's message
                    // before the error is routed.
                    if (
                        ((MyResponse)
                            this.$response.body())
                            .getData_error() != null
                    ) {
                        this.$callback.$serviceState.setMessage(
                            ((MyResponse) this.$response.body())
                                .getData_error()
                                .getMessage()
                        );
                    }

                    ResponseRouter responseRouter =
                        new ResponseRouter(
                            this.$callback.$context,
                            ((MyResponse) this.$response.body()).getData_error(),
                            "syncdatapasser",
                            "submit_update_retailer_route",
                            this.$callback.$serviceState,
                            this.$callback.$request,
                            ""
                        );

                    responseRouter.handleError();
                }

            } else {
                Log.v("ActivitySyncService", "Responce is null");
            }

        } catch (Exception e) {
            Log.v("ActivitySyncService", "Exception while sending campaign data");
            e.printStackTrace();

            // Any exception, such as a failed cast or an empty mapping list, is reported without
            // an error object.
            ResponseRouter responseRouter =
                new ResponseRouter(
                    this.$callback.$context,
                    null,
                    "syncdatapasser",
                    "submit_update_retailer_route",
                    this.$callback.$serviceState,
                    this.$callback.$request,
                    ""
                );

            responseRouter.notifyResult();
        }
    }
}
