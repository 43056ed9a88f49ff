package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.activity.DispatchListAdapter;
import com.gz.vitalwires.dao.Dispatch;

import java.util.ArrayList;

/**
 * Runs on the UI thread: shows the given dispatches in the activity's list in place of the
 * no-data text.
 */
class DispatchListUpdater implements Runnable {
    final DeliveryListActivity activity;
    final ArrayList<Dispatch> list;

    DispatchListUpdater(DeliveryListActivity activity, ArrayList<Dispatch> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.dispatchAdapter = new DispatchListAdapter(activity, list);
        activity.dispatchList.setAdapter(activity.dispatchAdapter);
        activity.dispatchList.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.tv_no_dispatch_data).setVisibility(View.GONE);
    }
}
