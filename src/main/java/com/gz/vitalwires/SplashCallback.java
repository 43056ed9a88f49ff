package com.gz.vitalwires;

import com.gz.vitalwires.utils.Utils;

import unnamed.LifecycleListener;

/**
 * Runs callSupport for the splash screen on start; stopping does nothing.
 */
class SplashCallback implements LifecycleListener {

    final SplashScreen screen;

    SplashCallback(SplashScreen screen) {
        this.screen = screen;
    }
    @Override
    public void onStart() {
        Utils.getInstance().callSupport(screen);
    }

    @Override
    public void onStop() {

    }
}
