package com.gz.vitalwires;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import unnamed.RetailerComparator;

class LastSearchSortClickListener implements View.OnClickListener {
    final LastSearchResultActivity activity;
    final TextView view;

    LastSearchSortClickListener(LastSearchResultActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.sortOption = "5";
        // sortMode is static, so this value stays in effect for later RetailerComparator sorts as
        // well.
        RetailerComparator.sortMode = 4;
        this.view.setTypeface(null, Typeface.BOLD);
        // Sorts in place, so the adapter only needs to be notified.
        Collections.sort(this.activity.retailers, new RetailerComparator(0));
        this.activity.retailerAdapter.notifyDataSetChanged();
        this.activity.sortDialog.dismiss();
    }
}
