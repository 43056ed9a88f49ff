package com.gz.vitalwires;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter whose item 0 never appears in the drop-down list, though it can still show as
 * the selected value.
 */
class FeedbackCallStateAdapter extends ArrayAdapter<String> {

    FeedbackCallStateAdapter(SubmitFeedbackActivity activity, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View mView;
        if (position == 0) {
            //Hide the first element in the list
            TextView textView = new TextView(getContext());
            mView = textView;
            textView.setHeight(0);
            textView.setVisibility(View.GONE);
        } else {
            //Normal processing for the other options
            mView = super.getDropDownView(position, null, parent);
        }
        parent.setVerticalScrollBarEnabled(false);
        return mView;
    }
}
