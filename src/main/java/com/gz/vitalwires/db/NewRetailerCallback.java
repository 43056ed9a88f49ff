package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Callback for creating a retailer. It carries the username, calendar, contact data and preference
 * store that the response thread needs to record contacts and update counters.
 */
class NewRetailerCallback implements Callback<MyResponse<DataPostRequest>> {
    final Context $context;
    final String $username;
    /**
     * On success, this calendar's time is stored as the contact timestamp, not the time the
     * response arrived.
     */
    final Calendar $calendar;
    final ServiceState $serviceState;
    final Retailer $retailer;
    final ContactPersonData $contactPersonData;
    final DataStoreManager $manager;

    NewRetailerCallback(Context context,
                        String username,
                        Calendar calendar,
                        ServiceState serviceState,
                        Retailer retailer,
                        ContactPersonData contactPersonData,
                        DataStoreManager manager) {
        this.$context = context;
        this.$username = username;
        this.$calendar = calendar;
        this.$serviceState = serviceState;
        this.$retailer = retailer;
        this.$contactPersonData = contactPersonData;
        this.$manager = manager;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable th) {
        // This uses the same network test as the other submit callbacks. A SocketException alone
        // is not treated as no-network.
        if ((th instanceof SocketTimeoutException) ||
            (th instanceof UnknownHostException) ||
            (th instanceof ConnectException)) {

            // The state is stopped and given the no-network message before the router is notified.
            DBManager.hasTimeoutError = true;
            this.$serviceState.setRunning(false);
            this.$serviceState.setMessage(
                this.$context.getString(R.string.toastNoNetwork)
            );
        }

        // Every failure is reported together with the retailer that was being created.
        ResponseRouter responseRouter =
            new ResponseRouter(this.$context,
                null,
                "syncdatapasser",
                "submit_new_retailer",
                this.$serviceState,
                this.$retailer,
                "");

        responseRouter.notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call,
                           Response<MyResponse<DataPostRequest>> response) {
        new NewRetailerResponseThread(this, response).start();
    }
}
