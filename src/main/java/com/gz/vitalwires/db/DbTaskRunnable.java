package com.gz.vitalwires.db;

import android.content.Context;

/**
 * Shows one error toast, chosen by taskKind.
 */
public final class DbTaskRunnable implements Runnable {
    public final int taskKind;
    public final Context context;
    public DbTaskRunnable(Context context, int taskKind) {
        this.taskKind = taskKind;
        this.context = context;
    }
    @Override
    public final void run() {
        // Only 0 selects the campaign-data toast. Every other value, including negatives, gets the
        // schedules toast.
        switch (taskKind){
            case 0: CampaignResponseHandler.showErrorToast(context);
                return;
            default: CampaignResponseHandler.showErrorToast(context);
        }
    }
}
