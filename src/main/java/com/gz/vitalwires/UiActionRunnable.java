package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

/** Runs one of several UI actions, chosen by {@code actionId}, on a target with an argument. */
public final class UiActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;
    public final Object argument;

    public UiActionRunnable(Object target, Object argument, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // actionId fixes the runtime types expected of target and argument; a mismatch throws
        // ClassCastException.
        switch (this.actionId) {
            // Case 0: target is a MyActivity.RequestCallback, argument the message; the progress
            // dialog is hidden before the toast.
            case 0: {
                MyActivity.RequestCallback callback = (MyActivity.RequestCallback) this.target;
                String message = (String) this.argument;
                callback.activity.hideProgressDialog();
                callback.activity.showToast(message);
                return;
            }
            // Case 1 hands a LocationFetched result to the check-in activity.
            case 1:
                ((CheckInActivity_Promotor) this.target).onLocationFetched((LocationFetched) this.argument);
                return;
            case 2: {
                MyScheduleDetailActivity myScheduleDetailActivity = (MyScheduleDetailActivity) this.target;
                String message = (String) this.argument;
                int state = MyScheduleDetailActivity.DEFAULT_STATE;
                myScheduleDetailActivity.hideProgressDialog();
                myScheduleDetailActivity.showToast(message);
                return;
            }
            case 3: {
                MyScheduledListActivity myScheduledListActivity = (MyScheduledListActivity) this.target;
                String message = (String) this.argument;
                myScheduledListActivity.binding.progressBar.setVisibility(View.GONE);
                myScheduledListActivity.showToast(message);
                return;
            }
            // Every id other than 0 to 3 lands here, so target must then be a RetailerCreateKt2
            // and argument a String.
            default: {
                RetailerCreateKt2 retailerCreateKt2 = (RetailerCreateKt2) this.target;
                String message = (String) this.argument;
                int state = RetailerCreateKt2.placeholderInt;
                Intrinsics.checkNotNullParameter(retailerCreateKt2, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                Utils.getInstance().showShortToast(retailerCreateKt2, message);
                return;
            }
        }
    }
}
