package com.gz.vitalwires;

import android.content.DialogInterface;

/**
 * Stateless dialog listener: type 0 forwards to the SMS alert handler, and any other type only
 * dismisses.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Holds no per-dialog state, so these shared instances can be reused for any dialog.
     */
    public static final DialogButtonListener smsAlertListener = new DialogButtonListener(0);
    public static final DialogButtonListener dismissListener = new DialogButtonListener(1);
    public final int type;

    public DialogButtonListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                {
                    int defaultIndex = RetailerCreateKt3.DEFAULT_INDEX;
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
