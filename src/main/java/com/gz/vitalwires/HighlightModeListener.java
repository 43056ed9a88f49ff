package com.gz.vitalwires;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.gz.vitalwires.widget.HighlightImageView;

/**
 * Switches between the plain image and the highlight view to match the selected radio button.
 */
class HighlightModeListener implements RadioGroup.OnCheckedChangeListener {
    final HighLightImageActivity activity;

    HighlightModeListener(HighLightImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both views are looked up on the first change, so the activity's fields may still be null
        // before any selection.
        if (activity.highlightView == null) {
            activity.highlightView = (HighlightImageView) activity.findViewById(R.id.iv_highlight);
            activity.normalImageView = (ImageView) activity.findViewById(R.id.iv_normal);
        }

        // After each known mode exactly one of the two views is visible; an unknown id changes
        // nothing.
        switch (checkedId) {
            case R.id.rb_none:
                // An all-zero rect clears the highlight before its view is hidden.
                activity.highlightView.setHighlightRect(0, 0, 0, 0);
                activity.highlightView.setVisibility(View.GONE);
                activity.normalImageView.setVisibility(View.VISIBLE);
                activity.normalImageView.setImageBitmap(activity.decodedBitmap);
                break;
            case R.id.rb_hot_spot:
                // The rect values are fixed; the modes differ only in the area highlighted on the
                // same decoded bitmap.
                activity.highlightView.setHighlightRect(300, 400, 500, 600);
                activity.highlightView.setVisibility(View.VISIBLE);
                activity.normalImageView.setVisibility(View.GONE);
                activity.highlightView.setImageBitmap(activity.decodedBitmap);
                break;
            case R.id.rb_smart_spot:
                activity.highlightView.setHighlightRect(100, 300, 200, 500);
                activity.highlightView.setVisibility(View.VISIBLE);
                activity.normalImageView.setVisibility(View.GONE);
                activity.highlightView.setImageBitmap(activity.decodedBitmap);
                break;
        }
    }
}
