package com.gz.vitalwires.newcamera;

import android.content.DialogInterface;

/**
 * The activity argument is not kept. The button only cancels the dialog.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener(MainCameraActivity activity){

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
