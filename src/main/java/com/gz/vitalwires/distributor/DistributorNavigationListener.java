package com.gz.vitalwires.distributor;

import android.content.Intent;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.SearchDistributorActivity;

import java.util.Objects;

import unnamed.ActionPopupWindow;

class DistributorNavigationListener implements ActionPopupWindow.OnItemClickListener {
    final DistributorMapViewActivity mapActivity;

    DistributorNavigationListener ( DistributorMapViewActivity activity ) {
        mapActivity = activity;
    }

    public void onItemClick(ActionPopupWindow source, int position, int actionId) {
        mapActivity.filterPopup.getItem(position);
        DistributorMapViewActivity activity = mapActivity;
        Objects.requireNonNull(activity);
        // Only action 1 navigates. User type "2" opens the distributor list, and "4" or "5" open
        // search with the loaded distributors. Any other type does nothing.
        if (actionId == 1) {
            if (AppController.getUserType().equalsIgnoreCase("2")) {
                Intent intent = new Intent(activity, DistributorlistActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                // The map screen is closed after leaving it, so back does not return to it.
                activity.finish();
            } else if (AppController.getUserType().equalsIgnoreCase("4") || AppController.getUserType().equalsIgnoreCase("5")) {
                Intent intent = new Intent(activity, SearchDistributorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("distributors", activity.distributors);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
