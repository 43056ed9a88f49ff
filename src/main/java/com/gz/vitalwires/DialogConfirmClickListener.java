package com.gz.vitalwires;

import android.content.DialogInterface;

/**
 * OnCLickListener when confirm button is pressed.
 */
class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    final SplashScreenLoginObserver holder;

    DialogConfirmClickListener(SplashScreenLoginObserver splashScreenObserver) {
        this.holder = splashScreenObserver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the offline login check first, then closes the dialog.
        holder.activity.checkOfflineLogin();
        dialog.dismiss();
    }
}
