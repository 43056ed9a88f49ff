package com.gz.vitalwires;

import android.content.DialogInterface;

/**
 * No action on click. The activity argument is not kept.
 */
class ProcessReturnCancelListener implements DialogInterface.OnClickListener {
    ProcessReturnCancelListener(ProcessReturnOrderSummaryActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
