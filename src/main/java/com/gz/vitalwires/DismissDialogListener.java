package com.gz.vitalwires;

import android.content.DialogInterface;

/**
 * Dismisses the dialog for any button. The activity argument is not kept.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(View_EditContactActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
