package com.gz.vitalwires.newcamera;

import android.view.MotionEvent;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * On touch-down, moves the focus indicator to the touch point and starts a manual focus on
 * whichever source is active.
 */
class FocusTouchListener implements View.OnTouchListener {
    final MainCameraActivity activity;

    FocusTouchListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Centre the focus indicator on the touch point.
            int mDisX = (int) (event.getX() - Utils.getInstance().scaleDpToPixels(60) / 2);
            int mDisY = (int) (event.getY() - Utils.getInstance().scaleDpToPixels(60) / 2);
            activity.autofocus.setTranslationX(mDisX);
            activity.autofocus.setTranslationY(mDisY);
            activity.autofocus.setVisibility(View.VISIBLE);
            activity.autofocus.bringToFront();
            if (activity.useCamera2) {
                if (activity.mCameraSource2 != null) {
                    activity.mCameraSource2.autoFocus(new Camera2FocusCallback(this), event, v.getWidth(), v.getHeight());
                } else {
                    activity.autofocus.setVisibility(View.GONE);
                }
            } else if (activity.mCameraSource != null) {
                activity.mCameraSource.autoFocus(new CameraFocusCallback(this));
            } else {
                activity.autofocus.setVisibility(View.GONE);
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
