package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

import unnamed.AppUtils;

class PaymentDetailImageRunnable implements Runnable {
    final PaymentDetailScreen screen;

    PaymentDetailImageRunnable(PaymentDetailScreen screen) {
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Sets imageLoadEnabled before the image loads; keep this order if the loader reads the
        // flag.
        this.screen.imageLoadEnabled = AppUtils.hasAccess(DBManager.requestCoreAttributeImage(), this.screen.retailer);
        PaymentDetailScreen.loadRetailerImage(this.screen);
    }
}
