package com.gz.vitalwires;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import unnamed.RetailerComparator;

/**
 * Sort option "6": bolds the chosen label, re-sorts retailers in place and closes the dialog.
 */
class SortResultClickListener implements View.OnClickListener{
    final LastSearchResultActivity activity;
    final TextView textView;

    SortResultClickListener(LastSearchResultActivity activity, TextView view){
        this.activity = activity;
        this.textView = view;
    }

    @Override
    public void onClick(View view) {
        activity.sortOption = "6";
        // sortMode is static, so it must be set before sorting and applies to every
        // RetailerComparator.
        RetailerComparator.sortMode = 5;
        textView.setTypeface(null, Typeface.BOLD);
        Collections.sort(activity.retailers, new RetailerComparator(0));
        activity.retailerAdapter.notifyDataSetChanged();
        activity.sortDialog.dismiss();
    }
}
