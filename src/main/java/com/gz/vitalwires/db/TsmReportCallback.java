package com.gz.vitalwires.db;

import androidx.fragment.app.Fragment;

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
import unnamed.ItemRecord;
import unnamed.ResponseRouter;

/**
 * Turns team details into ItemRecord rows for a fragment that must implement DataNotifier. Each
 * field goes into an ItemRecord slot as named here: id as title, phone as image url, avatar as
 * barcode, and so on.
 */
class TsmReportCallback implements Callback<MyResponse<ArrayList<TeamDetails>>> {
    final Fragment fragment;
    final ArrayList list;
    TsmReportCallback(Fragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<TeamDetails>>> call, Throwable t) {
        String type = "";
        if (t instanceof SocketTimeoutException
                || t instanceof UnknownHostException
                || t instanceof ConnectException
                || t instanceof SocketException) {
            type = "list_low_net";
            DBManager.setExceptionOnNetworkFetching(true);
        } else {
            type = "list";
        }
        // getActivity() returns null once the fragment is detached, so ResponseRouter may then get
        // a null context.
        new ResponseRouter(fragment.getActivity(), null, "listpasser", type, (DataNotifier) fragment, null, null, list, 0).notifyResult();

    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<TeamDetails>>> call, final Response<MyResponse<ArrayList<TeamDetails>>> response) {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            ArrayList<TeamDetails> data = response.body().getData();
                            // An empty list still triggers one notification, so an empty result is
                            // delivered.
                            if (data.size() == 0) {
                                ((DataNotifier) fragment).notifyData(list);
                            }
                            for (int i = 0; i < data.size(); i++) {
                                TeamDetails details = data.get(i);
                                ItemRecord item = new ItemRecord();
                                item.setTitle(details.getId());
                                item.setSubtitle(details.getName());
                                item.setImageUrl(details.getPhone());
                                item.setCode(details.getMtd());
                                item.setBarcode(details.getAvatar());
                                item.setNote(details.getHasPromoter());
                                item.setUnit(details.getTotalCalls());
                                item.setBrand(details.getProdCalls());
                                item.setCategory(details.getSales());
                                // notifyData runs after every add with the whole list. For three
                                // entries the fragment is notified three times, and the last call
                                // holds all three.
                                list.add(item);
                                ((DataNotifier) fragment).notifyData(list);
                            }

                        } else {
                            // A server-side failure also sets the fetch-exception flag before the
                            // error is routed.
                            DBManager.setExceptionOnNetworkFetching(true);
                            new ResponseRouter(fragment.getActivity(), response.body().getData_error(), "listpasser", "list",
                                    (DataNotifier) fragment, null, null, list, 0).handleError();
                        }
                    }
                } catch (Exception e) {
                    // A null data list or any other exception ends here, after any rows already
                    // added and notified.
                    DBManager.setExceptionOnNetworkFetching(true);
                    new ResponseRouter(fragment.getActivity(), null, "listpasser", "list", (DataNotifier) fragment, null, null, list, 0).notifyResult();

                }
            }
        }.start();
    }

}
