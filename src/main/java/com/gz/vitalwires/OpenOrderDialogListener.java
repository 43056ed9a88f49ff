package com.gz.vitalwires;

import android.os.Bundle;
import android.view.View;

import unnamed.RejectSheetFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the reject sheet for the current order, passing its id under "order_id".
 */
class OpenOrderDialogListener implements View.OnClickListener{
    final ViewOrderActivity activity;

    OpenOrderDialogListener(ViewOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Skips when a sheet is already added, so repeated taps don't open a second copy.
        if (activity.dialogHelper == null || !activity.dialogHelper.isAdded()) {
            ViewOrderActivity activity = this.activity;
            String orderid = activity.order.getOrderid();
            Intrinsics.checkNotNullParameter(orderid, "orderId");
            RejectSheetFragment fragment = new RejectSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderid);
            fragment.setArguments(bundle);
            activity.dialogHelper = fragment;
            this.activity.dialogHelper.show(this.activity.getSupportFragmentManager(), this.activity.dialogHelper.getTag());
        }
    }
}
