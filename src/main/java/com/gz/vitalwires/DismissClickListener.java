package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

/**
 * Only closes the dialog it was built with; the history argument is not kept.
 */
class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(DistributorHistory history, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
