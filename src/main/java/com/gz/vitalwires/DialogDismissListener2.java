package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

/**
 * Listen for clicks to dismiss dialog.
 */
class DialogDismissListener2 implements View.OnClickListener {
    final Dialog dialog;

    /**
     * Only the dialog is kept. The activity argument is not stored.
     */
    DialogDismissListener2(RetailerMoreInformation activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
