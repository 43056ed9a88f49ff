package com.gz.vitalwires;

import android.content.DialogInterface;

/**
 * The activity argument is ignored, and clicks only get the dialog's default dismissal.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    NoOpDialogClickListener(ProcessOrderSummaryActivity_Distributor processOrderSummaryActivity_Distributor) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
