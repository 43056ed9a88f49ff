package com.gz.vitalwires;

// Branches of UiActionRunnable2 that no caller posts (kinds 0, 2 and 6; callers post 1, 4 and 7),
// moved here line for line. They name classes and members that no version of this tree declares
// (MyScheduledListViewHolder, ScheduleMeetingHandler, TakeStock_ConfirmActivity.handlePendingAction),
// so this file stays out of the build (build/kept-out.txt).

import android.os.Handler;
import android.view.View;
import com.gz.vitalwires.utils.Utils;

final class UiActionRunnable2Orphan implements Runnable {
    private final Object target;
    private final int kind;

    UiActionRunnable2Orphan(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object classRef;
        switch (kind) {
            case 0:
                MyScheduledListViewHolder holder = (MyScheduledListViewHolder) target;
                holder.outer.binding.loadingLayout.setVisibility(View.GONE);
                break;
            case 2:
                classRef = target;
                // The dialog is dismissed only if it is showing. The toast shows either way.
                if (((ScheduleMeetingHandler) classRef).outer.progressDialog != null && ((ScheduleMeetingHandler) classRef).outer.progressDialog.isShowing()) {
                    ((ScheduleMeetingHandler) classRef).outer.progressDialog.dismiss();
                }
                Utils.getInstance().showShortToast(((ScheduleMeetingHandler) classRef).outer, ((ScheduleMeetingHandler) classRef).outer.message);
                break;
            case 6:
                classRef = target;
                TakeStock_ConfirmActivity.handlePendingAction((TakeStock_ConfirmActivity) classRef);
                break;
        }
    }
}
