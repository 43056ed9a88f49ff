/*
 * Applies one sort option to the result list and refreshes it. It sets the comparator's static
 * mode to 1, bolds the option's label, sorts the activity's retailers in place, notifies the
 * adapter, records "2" as the chosen option and closes the sort dialog.
 */
package com.gz.vitalwires;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import unnamed.RetailerComparator;

/** Sort option "2": retailers by name, descending. */
class SortOptionClickListener implements View.OnClickListener {
    final LastSearchResultActivity activity;
    final TextView sortLabel;

    SortOptionClickListener(LastSearchResultActivity activity, TextView sortLabel) {
        this.activity = activity;
        this.sortLabel = sortLabel;
    }

    @Override
    public void onClick(View v) {
        // The static mode is set before sorting, while the comparator itself is built with 0.
        RetailerComparator.sortMode = 1;
        sortLabel.setTypeface(null, Typeface.BOLD);
        Collections.sort(activity.retailers, new RetailerComparator(0));
        activity.retailerAdapter.notifyDataSetChanged();
        activity.sortOption = "2";
        activity.sortDialog.dismiss();
    }
}
