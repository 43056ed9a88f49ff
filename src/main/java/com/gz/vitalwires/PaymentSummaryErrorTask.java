package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class PaymentSummaryErrorTask implements Runnable {
    private final ViewPrimaryPaymentSummaryActivity activity;

    PaymentSummaryErrorTask(ViewPrimaryPaymentSummaryActivity activity) {
        this.activity = activity;
    }

    /**
     * A network exception toasts and keeps the screen open. A server error message toasts, then
     * finishes the activity.
     */
    public void run() {
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(activity.getApplicationContext(), activity.getString(R.string.failed_to_fetch_detail));
        } else if (!TextUtils.isEmpty(activity.payment.getErrorMessage())) {
            activity.showToast(activity.payment.getErrorMessage());
            activity.finish();
        }
        // The progress dialog is hidden on the UI thread in every branch, including after finish.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.hideProgressDialog();
            }
        });
    }
}
