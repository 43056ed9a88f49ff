package com.gz.vitalwires;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import unnamed.RetailerComparator;

/** OnClickListener to handle sorting the retailer list. */
class LastSearchNameAscClickListener implements View.OnClickListener {
    final LastSearchResultActivity activity;
    final android.widget.TextView sortLabel;

    LastSearchNameAscClickListener(LastSearchResultActivity lastSearchResultActivity, TextView latestSearch) {
        this.activity = lastSearchResultActivity;
        this.sortLabel = latestSearch;
    }

    @Override
    public void onClick(View v) {
        // sortMode is a static field shared by every RetailerComparator; it is set to 0 before
        // sorting.
        RetailerComparator.sortMode = 0;
        sortLabel.setTypeface(null, Typeface.BOLD);

        Collections.sort(activity.retailers, new RetailerComparator(0));
        activity.retailerAdapter.notifyDataSetChanged();
        // Sort type 0 is recorded as option "1".
        activity.sortOption = "1";
        activity.sortDialog.dismiss();
    }
}
