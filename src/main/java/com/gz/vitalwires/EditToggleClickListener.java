package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;

/**
 * Toggles the visit-target field between editing and saving; isDialogShown2 true means edit mode
 * is on.
 */
class EditToggleClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    EditToggleClickListener(RetailersViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isDialogShown2) {
            // Saving needs network; offline, a toast shows and edit mode stays on, so the typed
            // value is kept.
            if (!(DBManager.isNetworkConnected(activity.getApplicationContext()))) {
                activity.showToast(activity.getString(R.string.please_connect));
            } else {
                activity.isDialogShown2 = false;
                // The field is disabled before the request is built, so its value cannot change
                // while it is sent.
                activity.binding.visitTargetInput.setEnabled(false);
                activity.binding.editTargetIcon.setImageResource(R.drawable.ic_edit_grey);
                DBManagerKotlin.Companion sharedInstance = DBManagerKotlin.sharedInstance;
                RetailersViewActivity host = activity;
                kotlinx.coroutines.Job job = sharedInstance.updateRetailerVisitTarget(
                        host,
                        RetailersViewActivity.buildVisitTargetRequest(host),
                        activity.mainHandler
                );
                // Each update job is added to jobCancelObserver.
                activity.jobCancelObserver.addJob(job);
            }
        } else {
            activity.isDialogShown2 = true;
            activity.binding.visitTargetInput.setEnabled(true);
            activity.binding.visitTargetInput.requestFocus();
            activity.binding.editTargetIcon.setImageResource(R.drawable.ic_check_grey);
            // ActionRunnable2 runs 100 ms later, after the focus request.
            activity.binding.visitTargetInput.postDelayed(new ActionRunnable2(this, 0), 100);
        }
    }
}
