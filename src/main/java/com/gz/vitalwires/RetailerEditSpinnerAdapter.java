package com.gz.vitalwires;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Entry 0 is a placeholder. It still shows on the closed spinner but collapses in the drop-down.
 */
class RetailerEditSpinnerAdapter extends ArrayAdapter<String> {

    RetailerEditSpinnerAdapter(Retailer_Edit edit, Context context, int i, String[] strArr) {
        super(context, i, strArr);
    }

    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (i == 0) {
            // Hide the placeholder entry in the drop-down list
            TextView textView = new TextView(getContext());
            textView.setHeight(0);
            textView.setVisibility(View.GONE);
            view = textView;
        } else {
            // Passing null instead of the recycled view stops a zero-height placeholder view from
            // being reused for a real row.
            view = super.getDropDownView(i, null, viewGroup);
        }
        viewGroup.setVerticalScrollBarEnabled(false);
        return view;
    }
}
