package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.DataRoute;

import java.util.ArrayList;

import unnamed.DataPasser;

/**
 * Holds the products and message while routes are fetched. If the Distributor table is still
 * empty, distributors are fetched next; otherwise the products are shown. A route failure only
 * shows a toast.
 */
class RouteFetchCallback implements DataPasser<DataRoute> {
    final ProcessReturnActivity activity;
    final ArrayList products;
    final String message;

    RouteFetchCallback(ProcessReturnActivity activity, ArrayList products, String message) {
        this.activity = activity;
        this.products = products;
        this.message = message;
    }

    @Override
    public void notifyDataPasser(ArrayList<DataRoute> t) {
        if (activity.datasource.getRowCount("Distributor") == 0) {
            DBManagerKotlin.Companion.getDistributorListCoroutines(activity.selfRef, new DistributorFetchCallback(this));
        } else {
            activity.showProducts(products, message);
        }
    }

    @Override
    public void notifyFailurePasser(ArrayList<DataRoute> t) {
        activity.showToast(activity.getString(R.string.toastError));
    }
}
