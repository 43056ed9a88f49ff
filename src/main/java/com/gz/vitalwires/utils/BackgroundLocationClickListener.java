package com.gz.vitalwires.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The button of the background-location dialog (Utils.showPermissionDialog): opens the app's
 * settings page, where location access can be set to all the time, and closes the dialog. The
 * permission queue is rebuilt on the next resume, so a grant made there drops out.
 */
final class BackgroundLocationClickListener implements View.OnClickListener {
    private final Utils utils;
    private final Activity activity;

    BackgroundLocationClickListener(Utils utils, Activity activity) {
        this.utils = utils;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        utils.dismissAlertDialog();
    }
}
