package com.gz.vitalwires;

import android.view.View;

/** OnClickListener that shows a fragment to choose date range. */
class DateFilterOpenListener implements View.OnClickListener {
    final MyActivity activity;

    DateFilterOpenListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The date filter is opened by its fragment tag name.
        activity.showFragment("fragment_date_filter");
    }
}
