package com.gz.vitalwires;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.gz.vitalwires.dao.ProductLineItem;

/**
 * Shows the confirm-delivery dialog for a DispatchDetail screen. It creates and shows a dialog, so
 * it must run on the UI thread.
 */
class DeliveryConfirmRunnable implements Runnable {
    private final DispatchDetail dispatchDetail;

    DeliveryConfirmRunnable(DispatchDetail dispatchDetail) {
        this.dispatchDetail = dispatchDetail;
    }

    @Override
    public void run() {
        // generates an alert dialog using
        // the AlertDialog builder class
        final AlertDialog buildDialog = new AlertDialog.Builder(dispatchDetail).create();
        LayoutInflater inflater = dispatchDetail.getLayoutInflater();

        // sets the layout to custom alert dialog
        View alertDialog = inflater.inflate(R.layout.alert_dialog_custom, null);
        buildDialog.setView(alertDialog);
        AppCompatCheckBox cb = alertDialog.findViewById(R.id.cb_mark_payment);
        cb.setVisibility(View.VISIBLE);
        // After this loop, availableInventory holds the last non-zero distributor inventory and
        // selectedQuantity the last item's quantity. With no products, both keep their earlier
        // values.
        for (ProductLineItem productLineItem : dispatchDetail.dispatchOrder.getProducts()) {
            if (productLineItem.getDistributor_inventory() != 0) {
                dispatchDetail.availableInventory = productLineItem.getDistributor_inventory();
            }
            dispatchDetail.selectedQuantity = productLineItem.getQuantity();
        }
        // A completed or partial payment hides the mark-payment checkbox, so confirm then always
        // takes the permission path. getPaymentStatus must not be null here.
        if (dispatchDetail.dispatchOrder.getPaymentStatus().equals("completed") || dispatchDetail.dispatchOrder.getPaymentStatus().equals("partial")) {
            cb.setVisibility(View.GONE);
        } else
            cb.setVisibility(View.VISIBLE);
        TextView cancel = alertDialog.findViewById(R.id.tv_alert_cancel);
        cancel.setText(dispatchDetail.getResources().getString(R.string.alert_cancel_meeting_btn_negative));
        TextView confirm = alertDialog.findViewById(R.id.tv_alert_confirm);
        confirm.setText(dispatchDetail.getResources().getString(R.string.alert_cancel_meeting_btn_positive));
        TextView alerttitle = alertDialog.findViewById(R.id.tv_alert_title);
        alerttitle.setText(dispatchDetail.getResources().getString(R.string.alert_confirm_delivery_title));
        TextView alertDis = alertDialog.findViewById(R.id.tv_alert_description);
        alertDis.setText(dispatchDetail.getResources().getString(R.string.alert_confirm_delivery_description));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked box opens payment, otherwise permission request 103 starts. The dialog
                // is dismissed either way.
                if (cb.isEnabled() && cb.isChecked()) {
                    dispatchDetail.openPayment();
                } else {
                    dispatchDetail.permissionHelper.requestPermissions(103);
                }
                buildDialog.dismiss();
            }
        });
        buildDialog.show();

    }
}
