package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    /**
     * The activity argument is not kept; the listener only dismisses the given dialog.
     */
    DialogDismissClickListener(RetailersViewActivity retailersViewActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
