package com.gz.vitalwires;

import android.os.AsyncTask;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.util.DateTime;
import com.gz.vitalwires.model.Response.Request.ScheduleRequest;

/**
 * Creates a calendar event off the main thread and saves the schedule only when the result is
 * "confirmed".
 */
class ScheduleMeetingTask extends AsyncTask<Void, Void, String> {
    final ScheduleMeetingActivity activity;

    final ScheduleRequest request;
    final String authToken;
    final DateTime startTime;
    final DateTime endTime;
    final String accountName;

    ScheduleMeetingTask(ScheduleMeetingActivity activity, String accountName, String email, String authToken, DateTime startTime, DateTime endTime, ScheduleRequest request) {
        this.activity = activity;
        this.accountName = accountName;
        this.authToken = authToken;
        this.startTime = startTime;
        this.endTime = endTime;
        this.request = request;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Stays "" on any failure, so onPostExecute skips the save.
        String message = "";
        try {
            message = activity.createCalendarEvent(accountName, authToken, startTime, endTime);
        } catch (UserRecoverableAuthIOException userRecoverableAuthIOException) {
            activity.hideProgressDialog();
            // The recovery intent is launched only for a "NeedPermission" cause; its result
            // returns to the activity with request code 1001.
            if (userRecoverableAuthIOException.getCause().getMessage().equalsIgnoreCase("NeedPermission")) {
                activity.startActivityForResult(userRecoverableAuthIOException.getIntent(), 1001);
            }
            userRecoverableAuthIOException.printStackTrace();
        } catch (Exception e) {
            // Toasts must be shown on the UI thread, so the error is posted there.
            activity.runOnUiThread(
                    new ErrorToastRunnable(this, e)
            );
            activity.hideProgressDialog();
            e.printStackTrace();
        }
        return message;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The comparison ignores case.
        if (result.equalsIgnoreCase("confirmed")) {
            activity.saveSchedule(request);
        }
    }
}
