package com.gz.vitalwires.activity;

import android.view.View;

/**
 * Same action as FilterButtonListener, bound to the filter icon.
 */
class FilterIconListener implements View.OnClickListener {
    final VmSingleSelectListActivity activity;

    FilterIconListener(VmSingleSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showFiltersDialog(v);
    }
}
