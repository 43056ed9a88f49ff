package com.gz.vitalwires;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * Shows the tooltip popup positioned from the info icon; any touch on the popup closes it.
 */
class TooltipClickListener implements View.OnClickListener {
    final OrderSummaryViewTypeActivity activity;

    TooltipClickListener(OrderSummaryViewTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] loc_int = new int[2];
        activity.infoImage.getLocationOnScreen(loc_int);
        int left = loc_int[0];
        int top = loc_int[1];
        LayoutInflater layoutInflater
                = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup = layoutInflater.inflate(R.layout.tooltip_popup, null);
        // The last argument makes the popup focusable, so it takes input focus from the activity
        // while shown.
        final PopupWindow popupWindow = new PopupWindow(
                popup,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                true);

        // With Gravity.NO_GRAVITY, left and top act as absolute screen coordinates.
        popupWindow.showAtLocation(activity.infoImage, Gravity.NO_GRAVITY, left, top);
        popup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                // Returning true consumes the touch after dismissing.
                return true;
            }
        });
    }
}
