package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.model.responseKT.RouteUpdateResponse;
import com.gz.vitalwires.service.ServiceState;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Callback for updating a retailer's route. Failures are reported under
 * "submit_update_retailer_route" together with the original request.
 */
class RetailerRouteUpdateCallback implements Callback<MyResponse<RouteUpdateResponse>> {
    final Context $context;
    final RouteUpdateRequest $request;
    final ServiceState $serviceState;

    RetailerRouteUpdateCallback(ServiceState serviceState,
                                Context context,
                                RouteUpdateRequest request) {
        this.$serviceState = serviceState;
        this.$context = context;
        this.$request = request;
    }

    @Override
    public void onFailure(Call<MyResponse<RouteUpdateResponse>> call, Throwable th) {
        Log.v("ActivitySyncService", "OnFailure called " + th.getMessage());

        // This uses the same network test as the other submit callbacks. A SocketException alone
        // is not treated as no-network.
        if ((th instanceof SocketTimeoutException) ||
            (th instanceof UnknownHostException) ||
            (th instanceof ConnectException)) {
            // The service is stopped and given the no-network message before the router is
            // notified below.
            DBManager.hasTimeoutError = true;
            this.$serviceState.setRunning(false);
            this.$serviceState.setMessage(
                this.$context.getString(R.string.toastNoNetwork)
            );
        }

        // The empty last argument takes the place where the campaign callback passes its source.
        ResponseRouter responseRouter =
            new ResponseRouter(this.$context,
                null,
                "syncdatapasser",
                "submit_update_retailer_route",
                this.$serviceState,
                this.$request,
                "");

        responseRouter.notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<RouteUpdateResponse>> call,
                           Response<MyResponse<RouteUpdateResponse>> response) {
        new RetailerRouteUpdateResponseThread(this, response).start();
    }
}
