package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.TeamDetails;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;
import unnamed.TeamReportItem;

/**
 * Retrofit callback that turns a team list into TeamReportItem entries, appends them to the shared
 * list and passes that list to the context. The context must implement DataNotifier, or the casts
 * throw ClassCastException.
 */
class TeamListCallback implements Callback<MyResponse<ArrayList<TeamDetails>>> {
    final ArrayList list;
    final Context context;

    TeamListCallback(ArrayList list,Context context) {
        this.list = list;
        this.context = context;
    }
    @Override
    public void onFailure(Call<MyResponse<ArrayList<TeamDetails>>> call, Throwable t) {

        String dataType = "";
        // Timeouts, DNS and connection failures are reported as "list_low_net" and set the
        // DBManager timeout flag. Any other throwable is reported as plain "list".
        if (t instanceof SocketTimeoutException
                || t instanceof UnknownHostException
                || t instanceof ConnectException
                || t instanceof SocketException) {
            DBManager.hasTimeoutError = true;
            dataType = "list_low_net";
        } else {
            dataType = "list";
        }
        new ResponseRouter(context, null, "listpasser", dataType, (DataNotifier) context, null, null, list, 0).notifyResult();

    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<TeamDetails>>> call, final Response<MyResponse<ArrayList<TeamDetails>>> response) {
        // Parsing runs on a new thread, so notifyData is called from that thread, not the
        // caller's.
        new Thread() {
            @Override
            public void run() {
                try {
                    Boolean hasChildren = false;
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            ArrayList<TeamDetails> data = response.body().getData();
                            for (int i = 0; i < data.size(); i++) {
                                // Reset for each entry so one team's children do not carry over to
                                // the next.
                                hasChildren = false;
                                TeamDetails details = data.get(i);
                                try {
                                    // A null child list throws here and is only logged. The entry
                                    // is still added, with hasChildren false.
                                    int size = details.getChild().size();
                                    if (size >= 1) {
                                        hasChildren = true;
                                    }
                                } catch (Exception e) {
                                    Log.i("DBManager", "Report No Child " + e);
                                }

                                // Entries without a role or an id are dropped without notice.
                                if (details.getRole() != null && details.getId() != null) {
                                    TeamReportItem item = new TeamReportItem();
                                    item.setName(details.getName());
                                    item.setId(details.getId());
                                    item.setRole(details.getRole());
                                    details.getCompany();
                                    item.setHasChildren(hasChildren);
                                    list.add(item);
                                }
                            }
                            ((DataNotifier) context).notifyData(list);
                        } else {
                            DBManager.setExceptionOnNetworkFetching(true);
                            new ResponseRouter(context, response.body().getData_error(), "listpasser", "list", (DataNotifier) context, null, null, list, 0).handleError();
                        }
                    } else {
                        DBManager.setExceptionOnNetworkFetching(true);
                        new ResponseRouter(context, null, "listpasser", "list", (DataNotifier) context, null, null, list, 0).notifyResult();
                    }
                } catch (Exception e) {
                    // Any exception, including a null data list, is reported as a fetch error with
                    // the list as filled so far. A null body is reported the same way.
                    DBManager.setExceptionOnNetworkFetching(true);
                    new ResponseRouter(context, null, "listpasser", "list", (DataNotifier) context, null, null, list, 0).notifyResult();

                }
            }
        }.start();
    }

}
