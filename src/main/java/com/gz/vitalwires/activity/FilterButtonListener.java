package com.gz.vitalwires.activity;

import android.view.View;

/**
 * Passes the clicked view on to showFiltersDialog.
 */
class FilterButtonListener implements View.OnClickListener {
    final VmSingleSelectListActivity activity;

    FilterButtonListener(VmSingleSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showFiltersDialog(v);
    }
}
