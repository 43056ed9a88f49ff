package com.gz.vitalwires;

/**
 * Runs the offline login check on the observer's activity when posted.
 */
class CheckOfflineLoginRunnable implements Runnable {
    final SplashScreenLoginObserver holder;

    CheckOfflineLoginRunnable(SplashScreenLoginObserver splashScreenLogoutHolder) {
        this.holder = splashScreenLogoutHolder;
    }

    @Override
    public void run() {
        this.holder.activity.checkOfflineLogin();
    }
}
