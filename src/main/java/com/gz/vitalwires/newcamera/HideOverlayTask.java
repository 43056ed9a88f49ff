package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Hides the autofocus indicator for CameraFocusCallback. Touches a view, so run it on the UI
 * thread.
 */
class HideOverlayTask implements Runnable {
    final CameraFocusCallback parent;

    HideOverlayTask(CameraFocusCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.touchListener.activity.autofocus.setVisibility(View.GONE);
    }
}
