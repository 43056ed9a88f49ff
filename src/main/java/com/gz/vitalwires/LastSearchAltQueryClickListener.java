package com.gz.vitalwires;

import android.view.View;

class LastSearchAltQueryClickListener implements View.OnClickListener {
    final LastSearchResultActivity activity;

    LastSearchAltQueryClickListener(LastSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Starts the fetch first and then records sort option "4"; the order matters in the same
        // way as the other search button.
        this.activity.new DistanceSortTask().execute("");
        this.activity.sortOption = "4";
    }
}
