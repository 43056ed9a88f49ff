package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;

class SubmitSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * The activity argument is not kept.
     */
    SubmitSpinnerListener(SubmitFeedback_Promoter activity) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position is stored in a static field shared by all instances. onNothingSelected
        // keeps the last value.
        SubmitFeedback_Promoter.selectedPosition = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
