package com.gz.vitalwires;

import android.view.View;

class LastSearchQueryClickListener implements View.OnClickListener {
    final LastSearchResultActivity activity;

    LastSearchQueryClickListener(LastSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Starts the fetch first and then records sort option "3"; swapping these changes which
        // value is set when the task begins.
        this.activity.new DistanceSortTask().execute("");
        this.activity.sortOption = "3";
    }
}
