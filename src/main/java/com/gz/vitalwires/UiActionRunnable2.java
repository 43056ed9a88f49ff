package com.gz.vitalwires;

import android.os.Handler;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * One Runnable for several UI actions. kind picks the action, and target must be the type that
 * case casts to, or a ClassCastException follows.
 */
public final class UiActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object classRef;
        switch (kind) {
            case 1:
                ProductListView.ProductListRefresher refresher = (ProductListView.ProductListRefresher) target;
                // For order type "5" the dispatch action runs 2000 ms later. new Handler() needs a
                // Looper on the calling thread.
                if (refresher.outer.orderType.equals("5")) {
                    new Handler().postDelayed(new ActionDispatchRunnable(refresher, 0), 2000L);
                }
                break;
            case 3:
                MyActivity activity = (MyActivity) target;
                activity.notSyncedLayout.setVisibility(View.GONE);
                break;
            case 4:
                MyScheduleDetailActivity activity2 = (MyScheduleDetailActivity) target;
                activity2.adapter.setScheduleData(activity2.scheduleData);
                break;
            case 5:
                RetailersViewActivity activity3 = (RetailersViewActivity) target;
                activity3.isOptionsOpen = false;
                break;
            // Any kind outside 0–6 is treated as a ViewOrderActivity.
            default:
                classRef = target;
                ViewOrderActivity.handlePendingAction((ViewOrderActivity) classRef);
                break;
        }
    }
}
