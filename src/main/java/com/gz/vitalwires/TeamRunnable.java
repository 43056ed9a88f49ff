package com.gz.vitalwires;

import android.view.View;

/**
 * Runs one of several screen actions chosen by type; the target must match the class the case
 * casts to.
 */
public final class TeamRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TeamRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ScheduleActivityCallback) this.target).activity.saveProgress.setVisibility(View.GONE);
                return;
            case 1:
                ProcessReturnOrderSummaryActivity.bindViews((ProcessReturnOrderSummaryActivity) this.target);
                return;
            case 2:
                ((RetailerMoreInformation) this.target).distributorEditMode = false;
                return;
            case 3:
                ((SelectCustomerSourceDataActivity) this.target).showNoData();
                return;
            // Any type other than 0 to 3 expects a TeamListActivity; it shows the content and
            // hides the progress layout.
            default:
                {
                    TeamListActivity teamListActivity = (TeamListActivity) this.target;
                    int defaultIndex = TeamListActivity.INITIAL_INDEX;
                    teamListActivity.getBinding().contentLayout.setVisibility(View.VISIBLE);
                    teamListActivity.getBinding().progressLayout.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
