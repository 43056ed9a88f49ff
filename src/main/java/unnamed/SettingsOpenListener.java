package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the system details page for this app.
 */
class SettingsOpenListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    final int requestCode;
    SettingsOpenListener(PermissionHelper permissionHelper, Dialog dialog, Activity activity, int requestCode) {
        this.dialog = dialog;
        this.activity = activity;
        this.requestCode = requestCode;

    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first. The result comes back to the activity under requestCode.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings action needs a package: URI naming the app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
