package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import unnamed.PreferenceKeys;

/**
 * Runs on the UI thread. It sets the edit menu and the delivery/payment button's text, look and
 * visibility, and the isSynced flag.
 */
class DispatchDetailUpdater implements Runnable {
    final DispatchDetail detail;

    DispatchDetailUpdater(DispatchDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        // Status "2" enables editing. The same check at the end also hides the button, which
        // overrides any branch below.
        if (this.detail.dispatchOrder.getStatus().equals("2")) {
            this.detail.editMenuItem.setVisible(true);
        }
        DispatchDetail detail = this.detail;
        // The content is hidden only when a server order is viewed offline after a fetch
        // exception.
        if (!detail.isFromServer || DBManager.isNetworkConnected(detail) || !DBManager.isExceptionOnNetworkFetching()) {
            this.detail.pendingTag = this.detail.retailer.getDistributor_id();
            boolean deliveryAllowed = DataStoreManager.Companion.getInstance(this.detail, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);
            this.detail.isDeliveryAllowed = this.detail.preferences.getBoolean(PreferenceKeys.isDeliveryConfirmationOnDispatchsAllowedKey, false);
            DispatchDetail detail3 = this.detail;
            // The button stays only for server orders where either the delivery preference or
            // delivery confirmation on dispatch is allowed.
            if (!(detail3.isFromServer && deliveryAllowed) && (!detail3.isFromServer || !detail3.isDeliveryAllowed)) {
                this.detail.deliveryPaymentButton.setVisibility(View.GONE);
            } else {
                // Status "1" offers delivery. Ids containing "dispatch_" get the dispatch wording.
                if (this.detail.dispatchOrder.getStatus().equals("1")) {
                    DispatchDetail.showActionButton(this.detail);
                    if (!this.detail.dispatchOrder.getId().contains("dispatch_")) {
                        this.detail.deliveryPaymentButton.setText(R.string.text_btn_mark_delivery);
                    } else {
                        this.detail.deliveryPaymentButton.setText(R.string.text_btn_mark_delivery_dispatch);
                    }
                } else if (this.detail.dispatchOrder.getStatus().equals("3")) {
                    // For status "3", only partial or pending payment keeps the payment button.
                    if (this.detail.dispatchOrder.getPaymentStatus().equals("completed")) {
                        this.detail.deliveryPaymentButton.setVisibility(View.GONE);
                    }
                    if (this.detail.dispatchOrder.getPaymentStatus().equals("partial")) {
                        DispatchDetail.showActionButton(this.detail);
                        this.detail.deliveryPaymentButton.setText(R.string.text_btn_mark_payment);
                    } else if (this.detail.dispatchOrder.getPaymentStatus().equals("pending")) {
                        DispatchDetail.showActionButton(this.detail);
                        this.detail.deliveryPaymentButton.setText(R.string.text_btn_mark_payment);
                    } else {
                        this.detail.deliveryPaymentButton.setVisibility(View.GONE);
                    }
                }
                // The tag holds the button's visible text ("Mark Delivery", "Mark Payment"), the words
                // the checks below and DispatchDetail's click compare.
                this.detail.deliveryPaymentButton.setTag(this.detail.deliveryPaymentButton.getText().toString());
                // A record still queued locally disables the button until it is synced
                if (this.detail.deliveryPaymentButton.getTag().equals("Mark Delivery")) {
                    boolean checkDispatchAvailableInDb = SQLiteDataSource.getInstance(new MySQLiteHelper(this.detail.activity)).checkDispatchAvailableInDb(this.detail.dispatchOrder.getId());
                    this.detail.deliveryPaymentButton.setBackgroundResource(checkDispatchAvailableInDb ? R.drawable.button_bottom_disables : R.drawable.button_bottom);
                    // isSynced is true only when no local record of this dispatch is queued.
                    this.detail.isSynced = !checkDispatchAvailableInDb;
                } else {
                    if (this.detail.deliveryPaymentButton.getTag().equals("Mark Payment")) {
                        boolean checkPaymentAvailableInDb = SQLiteDataSource.getInstance(new MySQLiteHelper(this.detail.activity)).checkPaymentAvailableInDb(this.detail.dispatchOrder.getId());
                        this.detail.isSynced = !checkPaymentAvailableInDb;
                        this.detail.deliveryPaymentButton.setBackgroundResource(checkPaymentAvailableInDb ? R.drawable.button_bottom_disables : R.drawable.button_bottom);
                    }
                }
                if (!this.detail.isFromServer) {
                    this.detail.deliveryPaymentButton.setVisibility(View.GONE);
                }
            }
            DispatchDetail.refreshAdapter(this.detail);
        } else {
            this.detail.contentLayout.setVisibility(View.GONE);
        }
        if (this.detail.dispatchOrder.getStatus().equals("2")) {
            this.detail.editMenuItem.setVisible(true);
            this.detail.deliveryPaymentButton.setVisibility(View.GONE);
        }
        // The progress dialog is hidden on every path.
        this.detail.hideProgressDialog();
    }
}
