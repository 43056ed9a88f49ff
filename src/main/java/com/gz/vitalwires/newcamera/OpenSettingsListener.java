package com.gz.vitalwires.newcamera;

import android.content.DialogInterface;
import android.content.Intent;

import com.gz.vitalwires.settings.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener{
    final MainCameraActivity activity;

    OpenSettingsListener(MainCameraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settings = new Intent(activity.getApplicationContext(), Settings.class);
        // Brings an existing Settings activity forward instead of stacking a new one.
        settings.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(settings);
        // Closes the camera screen so Back from Settings does not return to it.
        activity.finish();
    }
}
