package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Hides the autofocus indicator for TouchCamera1FocusCallback. Touches a view, so run it on the UI
 * thread.
 */
class HideOverlayTask implements Runnable {
    final TouchCamera1FocusCallback parent;

    HideOverlayTask(TouchCamera1FocusCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.autoFocusImage.setVisibility(View.GONE);
    }
}
