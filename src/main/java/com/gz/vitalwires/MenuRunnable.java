package com.gz.vitalwires;

import android.view.View;

/**
 * Runs one of several screen actions chosen by type; the target must match the class the case
 * casts to.
 */
public final class MenuRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MenuRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((DispatchDetail.DispatchDetailTask) this.target).owner.generatePdf();
                return;
            case 1:
                ((ScheduleActivityCallback) this.target).activity.saveProgress.setVisibility(View.GONE);
                return;
            case 2:
                ((ForgotpasswordKt) this.target).navigateToLogin();
                return;
            case 3:
                ((MenuActivityPromoter) this.target).refreshNotificationBadge();
                return;
            // Any type other than 0 to 3 expects a MyScheduleTeamActivity; it shows the no-data
            // layout and hides the list layout.
            default:
                {
                    MyScheduleTeamActivity myScheduleTeamActivity = (MyScheduleTeamActivity) this.target;
                    int defaultIndex = MyScheduleTeamActivity.defaultIndex;
                    myScheduleTeamActivity.findCachedView(R.id.noDataFound).setVisibility(View.VISIBLE);
                    myScheduleTeamActivity.findCachedView(R.id.myScheduleTeamlayoutRoot).setVisibility(View.GONE);
                    return;
                }
        }
    }
}
