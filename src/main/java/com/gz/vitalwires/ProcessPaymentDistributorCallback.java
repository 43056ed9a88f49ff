package com.gz.vitalwires;

import com.gz.vitalwires.distributor.Distributor;

import java.util.ArrayList;

import unnamed.DataPasser;
import unnamed.ListUtils;

/**
 * Distributor-load callback that continues to the payment details.
 */
class ProcessPaymentDistributorCallback implements DataPasser<Distributor> {
    private final ProcessPaymentActivity activity;

    ProcessPaymentDistributorCallback(ProcessPaymentActivity activity) {
        this.activity = activity;
    }

    public void notifyDataPasser(ArrayList<Distributor> distributor_list) {
        activity.prefillDistributor();
        activity.fetchOutstandingBalance();
    }

    @Override
    public void notifyFailurePasser(ArrayList<Distributor> distributor_list) {
        // A failure that still returns distributors goes on like success. Only a null or empty
        // list shows the error toast.
        if (ListUtils.isNullOrEmpty(distributor_list)) {
            activity.showToast(activity.getString(R.string.toastError));
        } else {
            activity.prefillDistributor();
            activity.fetchOutstandingBalance();
        }
    }
}
