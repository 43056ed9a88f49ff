package com.gz.vitalwires;

import android.view.View;

/**
 * OnClickListener to handle sort dialog dismiss.
 */
class LastSearchDismissListener implements View.OnClickListener {
    final LastSearchResultActivity activity;

    LastSearchDismissListener(LastSearchResultActivity lastSearchResultActivity) {
        this.activity = lastSearchResultActivity;
    }

    @Override
    public void onClick(View v) {
        // Only closes the sort dialog; the list and the sort option stay unchanged.
        activity.sortDialog.dismiss();
    }
}
