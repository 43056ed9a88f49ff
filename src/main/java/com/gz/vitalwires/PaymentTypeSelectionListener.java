package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Spinner selection listener for the payment method dropdown.
 * Controls label text and input hint visibility based on the selected payment method.
 */
class PaymentTypeSelectionListener implements AdapterView.OnItemSelectedListener {

    final ProcessPaymentActivity activity;

    PaymentTypeSelectionListener(ProcessPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the placeholder; its visible row is greyed. The child can be null before
        // layout, so it is checked first.
        if (position == 0 && adapterView.getChildAt(0) != null) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.newgrey));
        }
        // Mapping: 1 check number, 2 draft number, 3 hides label and input, 4 to 6 reference
        // number.
        if (position == 1) {
            activity.referenceNumberLabel.setText(activity.getString(R.string.text_check_number));
            activity.refNumberInput.setHint(activity.getString(R.string.type_here));
            // Visibility is set again each time, because position 3 hides both views.
            activity.referenceNumberLabel.setVisibility(View.VISIBLE);
            activity.refNumberInput.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            activity.referenceNumberLabel.setText(activity.getString(R.string.text_draft_number));
            activity.refNumberInput.setHint(activity.getString(R.string.type_here));
            activity.referenceNumberLabel.setVisibility(View.VISIBLE);
            activity.refNumberInput.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            // The only branch that hides; choosing another listed position shows them again.
            activity.referenceNumberLabel.setVisibility(View.GONE);
            activity.refNumberInput.setVisibility(View.GONE);
        } else if (position == 4) {
            activity.referenceNumberLabel.setText(activity.getString(R.string.text_reference_number));
            activity.refNumberInput.setHint(activity.getString(R.string.type_here));
            activity.referenceNumberLabel.setVisibility(View.VISIBLE);
            activity.refNumberInput.setVisibility(View.VISIBLE);
        } else if (position == 5) {
            activity.referenceNumberLabel.setText(activity.getString(R.string.text_reference_number));
            activity.refNumberInput.setHint(activity.getString(R.string.type_here));
            activity.referenceNumberLabel.setVisibility(View.VISIBLE);
            activity.refNumberInput.setVisibility(View.VISIBLE);
        } else if (position == 6) {
            activity.referenceNumberLabel.setText(activity.getString(R.string.text_reference_number));
            activity.refNumberInput.setHint(activity.getString(R.string.type_here));
            activity.referenceNumberLabel.setVisibility(View.VISIBLE);
            activity.refNumberInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position 0 or anything above 6 leaves label and input as they were, as does no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
