package com.gz.vitalwires.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Fetches the custom and statutory fields of one retailer and copies them onto target. It writes
 * them to the "lastsaved_result" and "Retailer" tables only where a stored record gets them, then
 * sends them to the handler with what = 1.
 */
class RetailerDetailsCallback implements Callback<MyResponse<Retailer>> {
    final Retailer target;
    final SQLiteDataSource dataSource;
    final Handler handler;
    final Context context;

    RetailerDetailsCallback(Retailer target,SQLiteDataSource dataSource, Handler handler,Context context) {
        this.target = target;
        this.dataSource = dataSource;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<Retailer>> call, Throwable t) {
        new Thread() {
            @Override
            public void run() {
                // Failures send an empty bundle, with type 3 for network failures and 2 otherwise.
                // Unlike the list callbacks, no fetch-exception flag is set.
                Bundle bundle = new Bundle();
                int errorType = 2;
                if (t instanceof SocketTimeoutException
                        || t instanceof UnknownHostException
                        || t instanceof ConnectException
                        || t instanceof SocketException) {
                    errorType = 3;
                }
                new ResponseRouter(context, null, handler, bundle, errorType).notifyResult();

            }
        }.start();
    }

    @Override
    public void onResponse(Call<MyResponse<Retailer>> call, final Response<MyResponse<Retailer>> response) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null body or an unsuccessful response sends nothing to the handler, and no
                    // error is routed.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            Retailer retailer = response.body().getData();
                            ArrayList<CustomFields> customFields = retailer.getCustomFields(false);
                            ArrayList<StatutoryFields> staturyFields = retailer.getStatutoryFields();
                            target.setStatutoryFields(retailer.getStatutoryFields());
                            target.setCustomFields(retailer.getCustomFields(false));
                            // Looks up the same id with two flag combinations. dataRecord decides
                            // the "lastsaved_result" write and serverRecord decides the "Retailer"
                            // write.
                            Retailer dataRecord = dataSource.checkAllRetailers(target.getId(), true, false);
                            Retailer serverRecord = dataSource.checkAllRetailers(target.getId(), false, false);
                            // Only an existing record gets the fetched fields copied in. A missing
                            // one becomes a new Retailer without them.
                            if (dataRecord == null) {
                                dataRecord = new Retailer();
                            } else {
                                dataRecord.setStatutoryFields(staturyFields);
                                dataRecord.setCustomFields(customFields);
                            }
                            if (serverRecord == null) {
                                serverRecord = new Retailer();
                            } else {
                                serverRecord.setStatutoryFields(staturyFields);
                                serverRecord.setCustomFields(customFields);
                            }
                            // The write happens only if the record now holds at least one custom
                            // or statutory field. If both fetched lists are empty, the table is
                            // left as it is.
                            if ((dataRecord.getCustomFields(false) != null && !dataRecord.getCustomFields(false).isEmpty())
                                    || (dataRecord.getStatutoryFields() != null && !dataRecord.getStatutoryFields().isEmpty())) {
                                // Writes the fetched retailer's fields under target's id, not
                                // under the id in the response.
                                dataSource.updateRetailerExtraFields(retailer, target.getId(), "lastsaved_result");
                            }
                            if ((serverRecord.getCustomFields(false) != null && !serverRecord.getCustomFields(false).isEmpty())
                                    || (serverRecord.getStatutoryFields() != null && !serverRecord.getStatutoryFields().isEmpty())) {
                                dataSource.updateRetailerExtraFields(retailer, target.getId(), "Retailer");
                            }
                            Message message = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            // The bundle keys are "customFields" and "staturyFields", spelled
                            // exactly as receivers must read them.
                            bundle.putSerializable("customFields", customFields);
                            bundle.putSerializable("staturyFields", staturyFields);
                            message.what = 1;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and routed to the handler as type 2 with an empty
                    // bundle.
                    e.printStackTrace();
                    new ResponseRouter(context, null, handler, new Bundle(), 2).notifyResult();
                }
            }
        }.start();
    }
}
