package com.gz.vitalwires;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Entry 0 is a placeholder. It shows on the closed spinner but becomes an invisible, zero-height
 * row in the drop-down.
 */
class SubmitFeedbackSpinnerAdapter extends ArrayAdapter<String> {

    SubmitFeedbackSpinnerAdapter(SubmitFeedbackActivity activity, Context context, int i, String[] strArr) {
        super(context, i, strArr);
    }

    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView;
        if (i == 0) {
            // Hide the placeholder entry in the drop-down list
            TextView textView = new TextView(getContext());
            textView.setHeight(0);
            textView.setVisibility(View.GONE);
            dropDownView = textView;
        } else {
            // Passing null instead of the recycled view means a hidden placeholder view is never
            // reused for a real entry.
            dropDownView = super.getDropDownView(i, null, viewGroup);
        }
        viewGroup.setVerticalScrollBarEnabled(false);
        return dropDownView;
    }
}
