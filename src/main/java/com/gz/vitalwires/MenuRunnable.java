package com.gz.vitalwires;

/**
 * Runs one of several screen actions chosen by type; the target must match the class the case
 * casts to.
 */
public final class MenuRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MenuRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((DispatchDetail.DispatchDetailTask) this.target).owner.generatePdf();
                return;
            case 1:
                ((ScheduleActivityCallback) this.target).activity.saveProgress.setVisibility(8);
                return;
            case 2:
                ((ForgotpasswordKt) this.target).navigateToLogin();
                return;
            case 3:
                MenuActivityPromoter.refreshNotificationBadge((MenuActivityPromoter) this.target);
                return;
            // Any type other than 0 to 3 expects a MyScheduleTeamActivity; it shows the content
            // and hides the progress layout.
            default:
                {
                    MyScheduleTeamActivity myScheduleTeamActivity = (MyScheduleTeamActivity) this.target;
                    int defaultIndex = MyScheduleTeamActivity.DEFAULT_INDEX;
                    myScheduleTeamActivity.getBinding().contentLayout.setVisibility(0);
                    myScheduleTeamActivity.getBinding().progressLayout.setVisibility(8);
                    return;
                }
        }
    }
}
