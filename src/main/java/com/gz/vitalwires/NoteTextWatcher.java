package com.gz.vitalwires;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the stage-change screen's stored reason text in step with the note field, so the typed
 * note is what is kept if the activity is recreated.
 */
class NoteTextWatcher implements TextWatcher {
    final ChangeStageActivity activity;

    NoteTextWatcher(ChangeStageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.previousStageReason = editable.toString();
    }
}
