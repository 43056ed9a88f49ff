package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {
    final PermissionHelper helper;
    final Dialog dialog;
    final Activity activity;

    DismissAndFinishClickListener(PermissionHelper permissionHelper, Dialog dialog, Activity activity) {
        helper = permissionHelper;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before any finish so it does not outlive the activity. Finish
        // happens only when isListActivity is true.
        dialog.dismiss();
        if(helper.isListActivity(activity)) {
            activity.finish();
        }
    }
}
