package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.DataRoute;

import java.util.ArrayList;

import unnamed.DataPasser;
import unnamed.ListUtils;

/**
 * The route list passed in is not read; it only triggers the payment load.
 */
class ProcessPaymentDataCallback implements DataPasser<DataRoute> {
    private final ProcessPaymentActivity activity;

    ProcessPaymentDataCallback(ProcessPaymentActivity activity) {
        this.activity = activity;
    }

    public void notifyDataPasser(ArrayList routes) {
        // With an empty Distributor table, distributors are fetched first, so payment details load
        // only after they exist.
        if (activity.datasource.getRowCount("Distributor") == 0) {

            final DBManagerKotlin.Companion companion = DBManagerKotlin.Companion;

            companion.getDistributorListCoroutines(activity.thisActivity, new DataPasser<Distributor>() {
                @Override
                public void notifyDataPasser(ArrayList<Distributor> list) {
                    activity.prefillDistributor();
                    activity.fetchOutstandingBalance();
                }

                @Override
                public void notifyFailurePasser(ArrayList<Distributor> list) {
                    // A failure that still returns distributors is treated like success. Only a
                    // null or empty list shows the error toast.
                    if (ListUtils.isNullOrEmpty(list)) {
                        activity.showToast(activity.getString(R.string.toastError));
                    } else {
                        activity.prefillDistributor();
                        activity.fetchOutstandingBalance();
                    }
                }
            });
        } else {
            // Distributors are already stored, so payment details load at once.
            activity.fetchOutstandingBalance();
        }

    }

    public void notifyFailurePasser(ArrayList routes) {
        activity.showToast(activity.getString(R.string.toastError));

    }

}
