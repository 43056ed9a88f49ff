package unnamed;

import android.view.View;

/**
 * Check-in confirmed on the sheet: the sheet is dismissed and the listener, if set, gets the
 * action together with the view the sheet was opened for.
 */
class ConfirmClickListener implements View.OnClickListener {
    final CheckInSheetFragment dialog;

    ConfirmClickListener(CheckInSheetFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onAction(dialog.retailerAction, dialog.view);
        }
    }
}
