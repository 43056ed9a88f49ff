package com.gz.vitalwires;

import android.content.DialogInterface;
import android.view.View;


/**
 * On confirm, zeroes and removes the item whose getDelete() equals position from both static
 * lists. It then drops the row view and recomputes totals.
 */
class DeleteProductDialogListener implements DialogInterface.OnClickListener {
    final ProcessReturnOrderSummaryActivity activity;
    final int position;
    final View view;
    DeleteProductDialogListener(ProcessReturnOrderSummaryActivity activity, int position, View view){
        this.activity = activity;
        this.position = position;
        this.view = view;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception, such as an index out of range, is printed and swallowed so the dialog
        // click does not crash.
        try {

            for (int i = 0; i < ProcessReturnOrderSummaryActivity.lineItems.size(); i++) {
                // displayedLineItems is read at the same index, so both lists must stay aligned.
                if (ProcessReturnOrderSummaryActivity.lineItems.get(i).getDelete() == position) {
                    ProcessReturnOrderSummaryActivity.lineItems.get(i).setQuantity(0);
                    ProcessReturnOrderSummaryActivity.displayedLineItems.get(i).setQuantity(0);
                    // This must run before the lineItems removal, because it locates the object
                    // through lineItems.get(i).
                    ProcessReturnOrderSummaryActivity.displayedLineItems.remove(ProcessReturnOrderSummaryActivity.lineItems.get(i));
                    ProcessReturnOrderSummaryActivity.lineItems.remove(ProcessReturnOrderSummaryActivity.lineItems.get(i));
                    activity.itemsContainer.removeView(view);
                    activity.itemsContainer.removeViewInLayout(view);
                    activity.updateTotals();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
