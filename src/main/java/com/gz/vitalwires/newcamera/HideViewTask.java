package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Hides the autofocus indicator for TouchCamera2FocusCallback. Touches a view, so run it on the UI
 * thread.
 */
class HideViewTask implements Runnable {
    final TouchCamera2FocusCallback parent;

    HideViewTask(TouchCamera2FocusCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.autoFocusImage.setVisibility(View.GONE);
    }
}
