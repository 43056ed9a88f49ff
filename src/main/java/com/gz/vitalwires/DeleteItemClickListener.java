/*
 * Click listener that asks for confirmation before removing an item from a
 * ProcessReturnOrderSummaryActivity. "Yes" hands the activity, position and row view to
 * DeleteProductDialogListener, and "Cancel" goes to ProcessReturnCancelListener.
 */
package com.gz.vitalwires;

import android.app.AlertDialog;
import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
    /**
     * The position and view are fixed when the listener is built, and both are passed on unchanged
     * to the delete handler.
     */
    DeleteItemClickListener(ProcessReturnOrderSummaryActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each tap, so nothing is shared between taps.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.do_you_want_to_delete_item));
        builder.setPositiveButton(activity.getString(R.string.yes), new DeleteProductDialogListener(activity, position, view));
        builder.setNegativeButton(activity.getString(R.string.cancel), new ProcessReturnCancelListener(activity));
        builder.show();
    }

    final ProcessReturnOrderSummaryActivity activity;
    final int position;
    final View view;
}
