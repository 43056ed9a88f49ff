package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

/** Worker runnable that fetches payments from server. */
class PaymentsLoadRunnable implements Runnable {
    PaymentsLoadRunnable(PaymentDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Call call = DBManager.getPaymentsFromServer(screen, screen.intentPayment);
        // The in-flight call is handed to cancelObserver instead of being discarded.
        screen.cancelObserver.setCall(call);
    }

    final PaymentDetailScreen screen;
}
