package com.gz.vitalwires;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gz.vitalwires.dao.Retailer;

/**
 * Starts the slide-down of the retailer panel; RetailerAnimationListener handles its end.
 */
class SlideDownClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    SlideDownClickListener(RetailersViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Retailer retailer = RetailersViewActivity.currentRetailer;

        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down);

        activity.binding.slidePanel.startAnimation(animation);
        // Input is disabled at once so taps during the animation don't reach the panel.
        activity.binding.slidePanel.setClickable(false);
        activity.binding.slidePanel.setFocusable(false);
        animation.setAnimationListener(new RetailerAnimationListener(activity));
    }
}
