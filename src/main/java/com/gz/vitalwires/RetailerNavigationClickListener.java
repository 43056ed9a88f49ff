package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import unnamed.DebouncedClickListener;

class RetailerNavigationClickListener extends DebouncedClickListener {

    final CustomWebViewActivity activity;

    RetailerNavigationClickListener(CustomWebViewActivity activity, long debounceInterval){
        super(debounceInterval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // When beat route three is "1", the retailer name is made unclickable and no navigation
        // happens.
        if (AppController.getBeatRouteThree().equals("1")) {
            activity.retailerName.setClickable(false);
        } else {
            Intent intent = new Intent(activity, RetailersViewActivity.class);
            // Brings an existing RetailersViewActivity to the front instead of stacking a new one,
            // and this activity then finishes.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("retailer", activity.retailer);
            intent.putExtra("ordertype", "jmp");
            intent.putExtra("ManagerRetailerListViewFlag", false);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
