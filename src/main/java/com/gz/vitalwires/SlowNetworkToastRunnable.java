package com.gz.vitalwires;

import com.gz.vitalwires.utils.Utils;

/**
 * Shows the slow-network toast, then hides the progress dialog. It touches the UI, so it must run
 * on the UI thread.
 */
class SlowNetworkToastRunnable implements Runnable {
    final RetailersViewActivity activity;
    SlowNetworkToastRunnable(RetailersViewActivity activity){
        this.activity =activity ;
    }
    @Override
    public void run() {
        final String weAreTryingTextForSlowNetwork =
                activity.getString(R.string.toast_error_slownetwork_duplicacy);
        Utils.getInstance().showShortToast(activity, weAreTryingTextForSlowNetwork);
        activity.hideProgressDialog();
    }
}
