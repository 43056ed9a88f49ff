package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Hides the autofocus indicator for Camera2FocusCallback. Touches a view, so run it on the UI
 * thread.
 */
class HideViewTask implements Runnable {
    final Camera2FocusCallback parent;

    HideViewTask(Camera2FocusCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.touchListener.activity.autofocus.setVisibility(View.GONE);
    }
}
