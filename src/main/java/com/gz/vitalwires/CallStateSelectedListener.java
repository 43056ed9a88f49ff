package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;

class CallStateSelectedListener implements AdapterView.OnItemSelectedListener {
    CallStateSelectedListener(SubmitFeedbackActivity activity) {
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Stores the position in a static field that every SubmitFeedbackActivity instance shares.
        SubmitFeedbackActivity.callStateIndex = i;
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
