package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Processes a retailer-update response off the callback thread. On success it rewrites and stores
 * the local retailer and then notifies. On a server error or an exception it uses the same routing
 * split as the failure callback.
 */
class RetailerUpdateResponseHandler extends Thread
{
    final SubmitUpdatedRetailerCallback owner;
    final Response response;
    RetailerUpdateResponseHandler(SubmitUpdatedRetailerCallback owner,Response response)
    {
        this.owner = owner;
        this.response= response;
    }
    public void run()
    {
        try {
            // A null body, which Retrofit returns for non-2xx statuses, is reported as a failure
            // the same way as an exception.
            if (response.body()!=null) {
                if (((MyResponse<DataPostRequest>)response.body()).isSuccess())
                {
                    Utils.getInstance().logAnalyticsRole(owner.context,"RetailerUpdated");
                    DataPostRequest data = ((MyResponse<DataPostRequest>)response.body()).getData();

                    Utils.getInstance().removeFromPendingList(owner.retailer,owner.context);
                    int distributorId = data.getDistributor_id();

                    // Server-assigned ids and status overwrite the local values and are stored as
                    // strings, so distributor id 42 becomes "42".
                    owner.retailer.setDistributor_id(String.valueOf(distributorId));
                    owner.retailer.setId(String.valueOf(data.getRetailer_id()));
                    owner.retailer.setStatus(String.valueOf(data.getRetailer_status()));
                    owner.retailer.setStatus_reason(String.valueOf(data.getRetailer_status_reason()));
                    owner.retailer.setModifiedByUserRole(AppController.getUserRole());

                    DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(owner.context, "PreferencesBeatRoute");
                    String userName = dataStoreManager.getString(PreferenceKeys.profileNameKey, "").toString();

                    owner.retailer.setStatus_updated_by(userName);
                    // 12-hour time with AM/PM, then the date. Locale.US keeps the month names and
                    // AM/PM in English whatever the device locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.US);
                    owner.retailer.setStatus_updated_at(sdf.format(new Date()));
                    owner.serviceState.setRunning(true);
                    // a numeric route is an id; replace it with the route's name
                    DataRoute route;
                    // matches needs a non-null route, and fetchRoute must return a route.
                    // Otherwise the run drops into the catch block and reports failure, even
                    // though the server accepted the update.
                    if (owner.retailer.getRoute().matches("[0-9]+")) {
                        route = DBManager.dataSource.fetchRoute(owner.retailer.getRoute());
                        if(!TextUtils.isEmpty(route.getName())) {
                            owner.retailer.setRoute(route.getName());
                        }
                    }
                    // Roles "4" and "5" are compared as strings. Any other role skips the
                    // tsm-table check.
                    String userRole = dataStoreManager.getString(PreferenceKeys.userRoleKey, "").toString();
                    //fetching and updating retailer data after getting response
                    if (userRole.equals("4")||userRole.equals("5"))
                    {
                        //fetching retailer from tsm table to check if the retailer belongs to same caretaker after updating retailer
                        Retailer r = DBManager.dataSource.getRetailerfromTsmTable(owner.retailer.getId());
                        if (r!=null) {
                            // If the distributor changed, the retailer is dropped from the tsm
                            // table. Otherwise its offline copy is updated here and again below.
                            if (!r.getDistributor_id().equals(String.valueOf(distributorId))) { //checks if the retailer belongs to different distributor
                                //delete retailer from tsm table
                                DBManager.dataSource.deleteRetailerFromTSMTable(owner.retailer);
                            } else {
                               DBManager.UpdatedRetailerOffline(owner.context, owner.retailer);
                            }
                        }

                    }
                    // This runs for every role, including after the tsm-table branch above.
                    DBManager.UpdatedRetailerOffline(owner.context,owner.retailer);
                    // A plain update goes to the SyncDispatcher, which the context must implement.
                    // An association change reports success to the handler as what 1 with an empty
                    // bundle.
                    if (owner.retailer.getAssociate_ids()==null&&owner.retailer.getDisassociate_ids()==null) {
                        ((SyncDispatcher)(owner.context)).onRetailerUpdateSubmitted(owner.serviceState, owner.retailer);
                    } else {
                        Message m = owner.handler.obtainMessage();
                        Bundle b = new Bundle();
                        m.what = 1;
                        m.setData(b);
                        owner.handler.sendMessage(m);
                    }
                }
                else {
                    // A server-side error follows the same split; association changes get what 2
                    // with an empty bundle.
                    if (owner.retailer.getAssociate_ids()==null&&owner.retailer.getDisassociate_ids()==null) {
                        new ResponseRouter(owner.context,
                                ((MyResponse<DataPostRequest>) response.body()).getData_error(),
                                "syncdatapasser",
                                "submit_update_retailer",
                                owner.serviceState,
                                owner.retailer,
                                "").handleError();
                    }
                    else
                    {
                        Message m = owner.handler.obtainMessage();
                        Bundle b = new Bundle();
                        m.what = 2;
                        m.setData(b);
                        owner.handler.sendMessage(m);
                    }

                }

            } else if (owner.retailer.getAssociate_ids()==null&&owner.retailer.getDisassociate_ids()==null) {
                new ResponseRouter(owner.context,
                        null,
                        "syncdatapasser",
                        "submit_update_retailer",
                        owner.serviceState,
                        owner.retailer,
                        "").notifyResult();
            } else {
                Message m = owner.handler.obtainMessage();
                m.what = 2;
                m.setData(new Bundle());
                owner.handler.sendMessage(m);
            }
        } catch (Exception ex) {
            // Any exception, including one raised after the server accepted the update, is
            // reported as a failure through this block.
            if (!TextUtils.isEmpty(ex.getMessage())) {
                Utils.getInstance().showShortToast(owner.context, ex.getMessage());
            }
            //when exception occurred call failure
            if (owner.retailer.getAssociate_ids()==null&&owner.retailer.getDisassociate_ids()==null) {
            new ResponseRouter(owner.context,
                    null,
                    "syncdatapasser",
                    "submit_update_retailer",
                    owner.serviceState,
                    owner.retailer,
                    "").notifyResult();
            }
            else
            {
                Message m = owner.handler.obtainMessage();
                Bundle b = new Bundle();
                m.what = 2;
                m.setData(b);
                owner.handler.sendMessage(m);

            }
        }
    }

}
