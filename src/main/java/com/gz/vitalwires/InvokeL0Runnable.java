package com.gz.vitalwires;

/**
 * The retry that SplashScreenLoginObserver starts on a new thread when the login failed without a
 * timeout: the stored token is checked offline, off the main thread.
 */
class InvokeL0Runnable implements Runnable {
    final SplashScreenLoginObserver holder;

    InvokeL0Runnable(SplashScreenLoginObserver splashScreenObserver) {
        this.holder = splashScreenObserver;
    }

    @Override
    public void run() {
        holder.activity.checkOfflineLogin();
    }
}
