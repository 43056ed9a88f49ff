package com.gz.vitalwires;

class SplashDialogShowRunnable implements Runnable {
    final SplashScreenLoginObserver holder;

    SplashDialogShowRunnable(SplashScreenLoginObserver splashScreenLogoutHolder) {
        this.holder = splashScreenLogoutHolder;
    }

    @Override
    public void run() {
        // Showing a dialog over a gone or finishing activity fails, so both the referenced screen
        // and the holder's activity must be alive. Each run creates a new dialog from the builder.
        if (this.holder.activity.activityRef.get() != null
                && !this.holder.activity.activityRef.get().isFinishing()
                && !this.holder.activity.isFinishing()) {
            this.holder.activity.dialogBuilder.create().show();
        }
    }
}
