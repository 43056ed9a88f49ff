package com.gz.vitalwires;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Runs one of several actions. The kind chooses the action and the target must be of the matching
 * type, or the cast throws.
 */
public final class ActionDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ProductListView.ProductListRefresher refresher = (ProductListView.ProductListRefresher) this.target;
                Objects.requireNonNull(refresher);
                // Sets the static count before the click fires, so the click handler sees the new
                // value.
                ProductListView.listCount = 2;
                refresher.owner.bottomLayout2.setOnClickListener(refresher.owner.clickListener);
                // Attaches the listener, then fires it at once.
                refresher.owner.bottomLayout2.performClick();
                if (refresher.owner.loadingDialog != null && refresher.owner.loadingDialog.isShowing()) {
                    refresher.owner.loadingDialog.dismiss();
                    return;
                }
                return;
            case 1:
                ViewOrderActivity.PdfShareCallback shareCallback = (ViewOrderActivity.PdfShareCallback) this.target;
                shareCallback.owner.generatePdfAndShare();
                return;
            case 2:
                MyScheduleTeamActivity myScheduleTeamActivity = (MyScheduleTeamActivity) this.target;
                int i3 = MyScheduleTeamActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(myScheduleTeamActivity, "this$0");
                myScheduleTeamActivity.findCachedView(R.id.noDataFound).setVisibility(View.GONE);
                myScheduleTeamActivity.findCachedView(R.id.myScheduleTeamlayoutRoot).setVisibility(View.VISIBLE);
                return;
            // Every other kind, negatives included, treats the target as a RetailerCreateKt2.
            default:
                ((RetailerCreateKt2) this.target).onSlowNetworkTimeout();
                return;
        }
    }
}
