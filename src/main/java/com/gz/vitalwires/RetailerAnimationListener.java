package com.gz.vitalwires;

import android.view.View;
import android.view.animation.Animation;

class RetailerAnimationListener implements Animation.AnimationListener {
    RetailerAnimationListener(RetailersViewActivity activity) {
        this.activity = activity;
    }

    final RetailersViewActivity activity;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * At the end of the animation the unlock-location text is set to GONE, so it no longer takes
     * layout space.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.binding.unlockLocationText.setVisibility(View.GONE);
    }
}
