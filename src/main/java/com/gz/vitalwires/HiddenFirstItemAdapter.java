package com.gz.vitalwires;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter whose entry 0 never appears as a drop-down row. The promoter argument is not
 * used.
 */
class HiddenFirstItemAdapter extends ArrayAdapter<String> {

    HiddenFirstItemAdapter(SubmitFeedback_Promoter promoter, Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            // Row 0 gets a fresh view with zero height that is GONE.
            TextView textView = new TextView(getContext());
            textView.setHeight(0);
            textView.setVisibility(View.GONE);
            view = textView;
        } else {
            // Passing null instead of convertView stops the hidden row 0 view from being reused
            // for a real item.
            view = super.getDropDownView(position, null, parent);
        }
        parent.setVerticalScrollBarEnabled(false);
        return view;
    }
}
