package com.gz.vitalwires;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * ArrayAdapter for the payment method spinner.
 * The first item is rendered as an invisible zero-height header in the dropdown,
 * and the dropdown's vertical scroll bar is disabled.
 */
class PaymentSpinnerAdapter extends ArrayAdapter<String> {

    final ProcessPaymentActivity activity;

    PaymentSpinnerAdapter(ProcessPaymentActivity activity, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        // Position 0 is the placeholder prompt: a new zero-height, GONE TextView keeps it out of
        // the dropdown while it still holds index 0.
        if (position == 0) {
            // Hidden header item
            TextView textView = new TextView(getContext());
            view = textView;
            textView.setHeight(0);
            textView.setTextColor(activity.getResources().getColor(R.color.colect_darkgrey));
            textView.setVisibility(View.GONE);
        } else {
            // Passing null instead of convertView makes a new row, so the hidden header view is
            // never recycled into a real item.
            view = super.getDropDownView(position, null, parent);
        }
        // This runs for every row built.
        parent.setVerticalScrollBarEnabled(false);
        return view;
    }
}
