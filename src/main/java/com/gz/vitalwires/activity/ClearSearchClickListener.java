package com.gz.vitalwires.activity;

import android.view.View;

/**
 * Hides refreshView, then calls loadSkuList() again.
 */
class ClearSearchClickListener implements View.OnClickListener {
    final VmSingleSelectListActivity activity;

    ClearSearchClickListener(VmSingleSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.refreshView.setVisibility(View.GONE);
        this.activity.loadSkuList();
    }
}
