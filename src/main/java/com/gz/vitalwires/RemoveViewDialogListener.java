package com.gz.vitalwires;

import android.content.DialogInterface;
import android.view.View;

/** OnClickListener to remove a view from the hierarchy. */
class RemoveViewDialogListener implements DialogInterface.OnClickListener {
    final ProcessOrderSummaryActivity_Distributor distributor;
    final int index;
    final View view;

    RemoveViewDialogListener(ProcessOrderSummaryActivity_Distributor distributor, int index, View view) {
        this.distributor = distributor;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The item is looked up by index in cartItems and removed from orderItems by value;
            // both lists are static.
            ProcessOrderSummaryActivity_Distributor.orderItems.remove(ProcessOrderSummaryActivity_Distributor.cartItems.get(index));
            distributor.itemsContainer.removeView(view);
            distributor.updateTotals();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
