package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The settings button of PermissionHelper's permission-denied dialog: opens the app's settings
 * page, where the refused permission can be granted, reporting back with the request code, and
 * closes the dialog.
 */
class PermissionDialogSettingsListener implements View.OnClickListener {
    final PermissionHelper helper;
    final Dialog dialog;
    final Activity activity;
    final int requestCode;

    PermissionDialogSettingsListener(PermissionHelper helper, Dialog dialog, Activity activity, int requestCode) {
        this.helper = helper;
        this.dialog = dialog;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
        dialog.dismiss();
    }
}
