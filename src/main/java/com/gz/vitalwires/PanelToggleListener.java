package com.gz.vitalwires;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class PanelToggleListener implements View.OnClickListener {

    final ProcessReturnOrderSummaryActivity activity;
    final RelativeLayout panel;
    final ImageView arrowImage;

    PanelToggleListener(ProcessReturnOrderSummaryActivity activity, RelativeLayout panel, ImageView arrowImage) {
        this.activity = activity;
        this.panel = panel;
        this.arrowImage = arrowImage;
    }

    @Override
    public void onClick(View view) {
        // Toggles only between VISIBLE and GONE, so an INVISIBLE panel is left unchanged. The
        // arrow points down when collapsed and up when expanded.
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            arrowImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.spinner_arrow_down));
        } else if (panel.getVisibility() == View.GONE) {
            panel.setVisibility(View.VISIBLE);
            arrowImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.spinner_arrow_up));
        }
    }
}
