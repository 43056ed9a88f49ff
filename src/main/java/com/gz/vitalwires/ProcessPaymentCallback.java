/*
 * Receives the location fix for a payment and saves the payment with it, taking the line items,
 * mode, reference and amount from the distributor activity.
 */
package com.gz.vitalwires;

import android.app.Activity;
import android.app.ProgressDialog;

import unnamed.LocationProvider;

class ProcessPaymentCallback extends LocationProvider {
    final ProcessPaymentActivity_Distributor distributor;
    final ProgressDialog dialog;

    ProcessPaymentCallback(ProcessPaymentActivity_Distributor distributor, Activity a, ProgressDialog dialog) {
        super(a);
        this.distributor=distributor;
        this.dialog=dialog;
    }

    @Override
    public void onResult(String latitude, String longitude, String accuracy) {

        // pendingSync is set before saving, so a second location result cannot save the same
        // payment twice.
        if (!distributor.pendingSync) {

            distributor.pendingSync = true;

            ProcessPaymentActivity_Distributor.savePayment(distributor, latitude, longitude, accuracy, dialog, distributor.lineItems,distributor. paymentMode,
                    distributor.referenceText, distributor.paymentAmount);
        }
    }

    @Override
    public void onMockLocation() {
        dialog.dismiss();
    }
}
