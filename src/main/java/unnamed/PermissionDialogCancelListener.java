package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of PermissionHelper's permission-denied dialog: closes the dialog and leaves
 * the screen as it is.
 */
class PermissionDialogCancelListener implements View.OnClickListener {
    final PermissionHelper helper;
    final Dialog dialog;
    final Activity activity;

    PermissionDialogCancelListener(PermissionHelper helper, Dialog dialog, Activity activity) {
        this.helper = helper;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
