package com.gz.vitalwires.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Observers.RetailerFetchObservableObject;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import retrofit2.Response;

import kotlinx.coroutines.Dispatchers;
import unnamed.CoroutineUtils;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.StatusIndicatorManager;
import unnamed.SyncDispatcher;

/**
 * Applies a new-retailer response. It stores the contact timestamp and contacts, fills the server
 * ids and status into the retailer, and dispatches it. Then, depending on network and role, it
 * updates the jump call list or the retailer-distributor table.
 */
class NewRetailerResponseThread extends Thread {
    final Response $response;
    final NewRetailerCallback $callback;

    NewRetailerResponseThread(NewRetailerCallback callback, Response response) {
        this.$callback = callback;
        this.$response = response;
    }

    @Override
    public void run() {
        try {
            // A null body is ignored: there is no router call and no dispatch.
            if (this.$response.body() != null) {

                if (((MyResponse) this.$response.body()).isSuccess()) {

                    Utils.getInstance()
                        .logAnalyticsRole(
                            this.$callback.$context,
                            "RetailerCreated"
                        );

                    DataPostRequest dataPostRequest =
                        (DataPostRequest)
                            ((MyResponse) this.$response.body()).getData();

                    int distributor_id = dataPostRequest.getDistributor_id();
                    // The ids arrive as ints and are stored on the retailer as strings further
                    // down.
                    int retailer_id    = dataPostRequest.getRetailer_id();

                    ArrayList<ContactPerson> contacts =
                        dataPostRequest.getContacts();

                    // The timestamp key is per retailer. For example, retailer id 42 uses
                    // "contact_person42".
                    String lastUpdatedContact =
                        DBManager.dataSource.getUserTimestamp(
                            this.$callback.$username,
                            "contact_person" + retailer_id
                        );

                    // A null or empty timestamp means no row exists yet, so one is created.
                    // Otherwise the existing row is updated.
                    if (TextUtils.isEmpty(lastUpdatedContact)) {
                        DBManager.dataSource.createTimeStamp(
                            this.$callback.$username,
                            "contact_person" + retailer_id,
                            this.$callback.$calendar.getTimeInMillis() + ""
                        );
                    } else {
                        DBManager.dataSource.updateByUsername(
                            this.$callback.$username,
                            "contact_person" + retailer_id,
                            this.$callback.$calendar.getTimeInMillis() + ""
                        );
                    }

                    // Contacts are inserted after their timestamp row is written.
                    DBManager.dataSource.insertContactPerson(contacts);

                    Context context = this.$callback.$context;

                    StatusIndicatorManager.getInstance().refresh();

                    this.$callback.$serviceState.setRunning(true);
                    this.$callback.$retailer.setDistributor_id(String.valueOf(distributor_id));
                    this.$callback.$retailer.setId(String.valueOf(retailer_id));
                    this.$callback.$retailer.setStatus(String.valueOf(dataPostRequest.getRetailer_status()));
                    this.$callback.$retailer.setRetailerTeamMapping(dataPostRequest.getRetailerTeamMapping());
                    this.$callback.$retailer.setStatus_reason(String.valueOf(dataPostRequest.getRetailer_status_reason()));
                    this.$callback.$retailer.setModifiedByUserRole(AppController.getUserRole());

                    // The profile name and user role are read from the "PreferencesBeatRoute"
                    // store. The retailer total below is kept in the callback's own manager.
                    DataStoreManager manager = DataStoreManager.Companion.getInstance(
                        this.$callback.$context,
                        "PreferencesBeatRoute"
                    );

                    // A missing name leaves the updater name empty.
                    String name = manager.getString(
                        PreferenceKeys.profileNameKey,
                        ""
                    ).toString();

                    this.$callback.$retailer.setStatus_updated_by(name);

                    // Formats the device's local time on a 12-hour clock with an AM/PM marker and
                    // an English month abbreviation.
                    String date = new SimpleDateFormat(
                        "hh:mm a, dd MMM yyyy",
                        Locale.US
                    ).format(new Date());

                    this.$callback.$retailer.setStatus_updated_at(date);

                    SyncDispatcher syncDispatcher =
                        (SyncDispatcher) this.$callback.$context;

                    // The dispatcher receives the retailer after all the fields above are set.
                    // Contact sync follows only when contact data was supplied.
                    syncDispatcher.onNewRetailerSubmitted(
                        this.$callback.$serviceState,
                        this.$callback.$retailer
                    );

                    if (this.$callback.$contactPersonData != null) {
                        syncDispatcher.onContactPersonSubmitted(
                            this.$callback.$serviceState,
                            this.$callback.$contactPersonData,
                            this.$callback.$contactPersonData.getLast_updated_date()
                        );
                    }

                    // Roles "2" and "3" with a connection take the jump call path. Any other role,
                    // or no connection, only writes the team mapping to the retailer-distributor
                    // table.
                    if (
                        DBManager.isNetworkConnected(
                            this.$callback.$context
                        ) &&
                        (manager.getString(
                            PreferenceKeys.userRoleKey,
                            ""
                        ).equals("2") ||
                         manager.getString(
                             PreferenceKeys.userRoleKey,
                             ""
                         ).equals("3"))
                    ) {

                        ArrayList<Retailer> newRetailerArrayList =
                            new ArrayList<>();

                        String encodedString =
                            this.$callback.$retailer.getImage();

                        this.$callback.$retailer.setImagepath(encodedString);

                        this.$callback.$retailer.setDistributor_name(
                            DBManager.dataSource.getDistributorName(
                                String.valueOf(distributor_id)
                            )
                        );

                        // The retailer joins the jump call list only if it has at least one team
                        // mapping. Otherwise an empty list is stored.
                        if (
                            ListUtils
                                .isNotEmpty(this.$callback.$retailer
                                    .getRetailerTeamMapping())
                        ) {
                            newRetailerArrayList.add(
                                this.$callback.$retailer
                            );
                        }

                        // The stored total must be an integer string, so "17" becomes "18". An
                        // empty or missing value makes parseInt throw. The catch then reports a
                        // failure, even though the retailer was already dispatched.
                        int totalRetailer =
                            Integer.parseInt(
                                this.$callback.$manager.getString(
                                    PreferenceKeys.totalRetailerKey,
                                    ""
                                )
                            ) + 1;

                        this.$callback.$manager.putString(
                            PreferenceKeys.totalRetailerKey,
                            totalRetailer + ""
                        );

                        DBManager.dataSource.createJumpCallList(
                            newRetailerArrayList
                        );

                        Context context2 =
                            this.$callback.$context;

                        Log.v(
                            "check_retailer",
                            "getJumpCallRetailerlist_coroutine called"
                        );

                        RetailerFetchObservableObject retailerFetchObservable =
                            RetailerFetchObservableObject.Companion.getInstance();

                        // Only one fetch runs at a time. If one is already running, its current
                        // state is published again instead of starting another.
                        if (
                            retailerFetchObservable
                                .isFetchInProgress()
                        ) {
                            Log.v(
                                "check_retailer",
                                "Fetch already in progress."
                            );

                            retailerFetchObservable.updateState(
                                retailerFetchObservable.getCurrentState()
                            );

                        } else {
                            // Otherwise the jump call fetch object is launched in a scope
                            // built on the background dispatcher.
                            BuildersKt.launch(
                                CoroutineUtils.createScope(
                                    Dispatchers.getIO()
                                ),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                (scope, cont) -> JumpCallRetailerListCoroutineKt.getJumpCallRetailerlist_coroutine(
                                    context2,
                                    false,
                                    null,
                                    "",
                                    retailerFetchObservable,
                                    cont
                                )
                            );
                        }

                    } else {

                        // Offline or other roles: only the team mapping is stored.
                        DBManager.dataSource.createRetailerDistributors(
                            this.$callback.$retailer
                                .getRetailerTeamMapping()
                        );
                    }
                }

                else {

                    ResponseRouter responseRouter =
                        new ResponseRouter(
                            this.$callback.$context,
                            ((MyResponse)
                                this.$response.body())
                                .getData_error(),
                            "syncdatapasser",
                            "submit_new_retailer",
                            this.$callback.$serviceState,
                            this.$callback.$retailer,
                            ""
                        );

                    responseRouter.handleError();
                }
            }

        } catch (Exception e) {

            // Any exception (parse, cast or database) is reported without an error object. Changes
            // written before the throw are kept.
            ResponseRouter responseRouter =
                new ResponseRouter(
                    this.$callback.$context,
                    null,
                    "syncdatapasser",
                    "submit_new_retailer",
                    this.$callback.$serviceState,
                    this.$callback.$retailer,
                    ""
                );

            responseRouter.notifyResult();
        }
    }
}
