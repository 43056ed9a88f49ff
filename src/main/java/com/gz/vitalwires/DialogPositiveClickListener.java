package com.gz.vitalwires;

import android.content.DialogInterface;

/**
 * OnCLickListener when positive button is pressed.
 */
class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    final SplashScreenLoginObserver holder;

    DialogPositiveClickListener(SplashScreenLoginObserver splashScreenObserver) {
        this.holder = splashScreenObserver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Retries by firing the login button's click handler, as if the user had tapped it.
        holder.activity.errorButton.callOnClick();
        dialog.dismiss();
    }
}
