package com.gz.vitalwires;

import com.gz.vitalwires.distributor.Distributor;

import java.util.ArrayList;

import unnamed.DataPasser;
import unnamed.ListUtils;

/**
 * Last step of the route-then-distributor chain started by RouteFetchCallback. It refreshes the
 * distributor bar, then shows the held products. A failure with an empty list only shows a toast.
 */
class DistributorFetchCallback implements DataPasser<Distributor> {
    final RouteFetchCallback routeCallback;

    DistributorFetchCallback(RouteFetchCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

    @Override
    public void notifyDataPasser(ArrayList<Distributor> t) {
        routeCallback.activity.updateDistributorDisplay();
        routeCallback.activity.showProducts(routeCallback.products, routeCallback.message);
    }

    @Override
    public void notifyFailurePasser(ArrayList<Distributor> t) {
        if (ListUtils.isEmpty(t)) {
            routeCallback.activity.showToast(routeCallback.activity.getString(R.string.toastError));

        } else {
            routeCallback.activity.updateDistributorDisplay();
            routeCallback.activity.showProducts(routeCallback.products, routeCallback.message);
        }
    }
}
