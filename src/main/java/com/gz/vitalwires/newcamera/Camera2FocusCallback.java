package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Shows the focus indicator while a Camera 2 manual focus runs and hides it when focusing is
 * false.
 */
class Camera2FocusCallback implements Camera2Source.AutoFocusCallback {
    final FocusTouchListener touchListener;

    Camera2FocusCallback(FocusTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onManualFocusStart(boolean focusing) {
        touchListener.activity.autofocus.setVisibility(focusing ? View.VISIBLE : View.GONE);
    }
}
