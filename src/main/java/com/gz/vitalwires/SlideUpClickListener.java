package com.gz.vitalwires;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Opens the retailer slide panel with a slide-up animation.
 */
class SlideUpClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    SlideUpClickListener(RetailersViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Acts only while the panel is GONE, so taps on an open panel neither reload the list nor
        // replay the animation.
        if (activity.binding.slidePanel.getVisibility() == View.GONE) {
            RetailersViewActivity.setupRecyclerView(activity, activity.labels);
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
            activity.binding.slidePanel.startAnimation(animation);
            activity.binding.slidePanel.setVisibility(View.VISIBLE);
            // Lets the panel take input; the slide-down listener clears these flags again.
            activity.binding.slidePanel.setClickable(true);
            activity.binding.slidePanel.setFocusable(true);
        }
    }
}
