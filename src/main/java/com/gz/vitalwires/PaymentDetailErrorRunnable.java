package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class PaymentDetailErrorRunnable implements Runnable {
    final PaymentDetailScreen screen;

    PaymentDetailErrorRunnable(PaymentDetailScreen screen) {
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.screen.hideProgressDialog();
        // A network failure takes precedence and shows a toast while keeping the screen open. Only
        // a server error message closes it.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(this.screen.activity, this.screen.getString(R.string.failed_to_fetch_detail));
        } else if (!TextUtils.isEmpty(this.screen.payment.getErrorMessage())) {
            this.screen.showToast(this.screen.payment.getErrorMessage());
            this.screen.finish();
        }
    }
}
