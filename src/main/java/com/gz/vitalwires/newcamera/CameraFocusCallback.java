package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Camera 1 counterpart of Camera2FocusCallback. It toggles the same indicator with the focusing
 * flag.
 */
class CameraFocusCallback implements CameraSource.FocusListener {
    final FocusTouchListener touchListener;

    CameraFocusCallback(FocusTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onManualFocusStart(boolean focusing) {
        touchListener.activity.autofocus.setVisibility(focusing ? View.VISIBLE : View.GONE);
    }
}
