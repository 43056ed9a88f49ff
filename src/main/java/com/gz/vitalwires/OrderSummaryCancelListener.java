package com.gz.vitalwires;

import android.content.DialogInterface;

/**
 * The activity argument is ignored; the click only dismisses the dialog.
 */
class OrderSummaryCancelListener implements DialogInterface.OnClickListener {
    OrderSummaryCancelListener(OrderSummaryViewTypeActivity orderSummaryViewTypeActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
