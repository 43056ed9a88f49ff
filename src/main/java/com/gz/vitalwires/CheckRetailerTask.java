package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;

/**
 * Hands the activity and retailer to DBManager.checkRetailer, with null as its third argument.
 */
class CheckRetailerTask implements Runnable {
    final RetailersViewActivity activity;

    final CheckRetailer retailer;

    CheckRetailerTask(RetailersViewActivity retailersViewActivity, CheckRetailer checkRetailer) {
        this.activity = retailersViewActivity;
        this.retailer = checkRetailer;
    }

    public void run() {
        DBManager.checkRetailer(this.activity, this.retailer, null);
    }
}
