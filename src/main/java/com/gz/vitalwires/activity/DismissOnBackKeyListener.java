package com.gz.vitalwires.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the activity's popup on the back key and consumes that key; every other key returns
 * false and passes through.
 */
class DismissOnBackKeyListener implements View.OnKeyListener {
    final TopicViewActivity activity;

    DismissOnBackKeyListener(TopicViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.activity.popupWindow.dismiss();
        return true;
    }
}
