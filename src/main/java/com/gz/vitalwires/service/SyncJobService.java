/*
 * Runs an automatic sync of unsynced data as a scheduled job. The c override checks for a session
 * token and unexpired S3 credentials. It then either starts the sync directly or asks DBManager to
 * fetch credentials, which arrive later through messageHandler and startSync. Completion is
 * reported by a local AutoSyncActivities broadcast, whose receiver unregisters itself and finishes
 * the job stored in jobParams.
 */
package com.gz.vitalwires.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import unnamed.PreferenceKeys;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

public class SyncJobService extends JobService {
    /**
     * Set just before each sync starts so syncReceiver can finish the matching job.
     */
    private JobParameters jobParams;
    /**
     * Registered in c before any sync is started, so a completion broadcast is not missed; passing
     * false to jobFinished asks that the job not be rescheduled.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(this);
            Log.v("ActivitySyncService", "AutoSyncAction : Receiver Unregistered");
            jobFinished(jobParams, false);
            Log.v("ActivitySyncService", "AutoSyncAction : job finished");
        }
    };
    Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Message 1 carries the JobParameters as a Serializable under the jobParameters key;
            // other messages are consumed without action, since true is returned either way.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                JobParameters parameters = (JobParameters) bundle
                        .getSerializable("jobParameters");
                startSync(parameters);
            }
            return true;
        }
    });

    /**
     * Builds the action intent for the sync service with the profile name, the logged-in user id
     * and the auto_sync and all_unsync markers, then hands it to Utils.startSyncService.
     */
    private void startAutoSync() {
        Bundle bundle = new Bundle();
        DataStoreManager preferenceStore = DataStoreManager.Companion.getInstance(SyncJobService.this, "PreferencesBeatRoute");
        Intent filter = new Intent("com.gz.vitalwires.ActivitySyncService.foreground");
        bundle.putString("Username", preferenceStore.getString(PreferenceKeys.profileNameKey, ""));
        bundle.putString("notificationID", preferenceStore.getString(PreferenceKeys.loggedInUserIdKey, ""));
        bundle.putInt("task_type",
                999);
        bundle.putString("sync_type", "auto_sync");
        bundle.putString("list_type", "all_unsync");
        filter.putExtras(bundle);
        Utils.getInstance().startSyncService(SyncJobService.this, 2, filter);
    }

    @Override
    public boolean c(JobParameters jobParameters) {

        Log.v("ActivitySyncService", "AutoSyncAction : OnStartJob called");
        LocalBroadcastManager.getInstance(SyncJobService.this)
                .registerReceiver(syncReceiver,
                        new IntentFilter("AutoSyncActivities"));
        DataStoreManager preferenceStore = DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute");
        String vwAccessPac = preferenceStore.getString(PreferenceKeys.accessKeyIdKey, "");
        // Credentials count as valid only while the parsed expiration lies after the current time;
        // e.g. an expiration one minute in the past routes to getS3Credentials.
        long aCFCTokenExpireOn = Utils.getInstance().parseDateWithFormat(preferenceStore.getString(PreferenceKeys.expirationKey, ""), getString(R.string.standard_date_format));

        long currentTimeMillis = System.currentTimeMillis();
        // Without a session token nothing is synced: the receiver is removed and the job is
        // finished right away.
        if (!TextUtils.isEmpty(DBManager.getSessionTocken(SyncJobService.this))) {
            if (!TextUtils.isEmpty(vwAccessPac) && currentTimeMillis < aCFCTokenExpireOn) {
                Log.v("ActivitySyncService", "AutoSyncAction : Syncing Started");
                jobParams = jobParameters;
                try {
                    startAutoSync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // jobParameters is passed along so the credential callback can hand it back
                // through messageHandler to startSync.
                DBManager.getS3Credentials(SyncJobService.this, messageHandler, jobParameters);
            }
        } else {
            LocalBroadcastManager.getInstance(SyncJobService.this)
                    .unregisterReceiver(syncReceiver);
            jobFinished(jobParameters, false);
        }

        // Returns true on every path, including the one that has already called jobFinished.
        return true;
    }

    /**
     * Same start as the valid-credentials branch of c, reached once credentials have been fetched;
     * exceptions from startAutoSync are only printed.
     */
    public void startSync(JobParameters jobParameters) {
        Log.v("ActivitySyncService", "AutoSyncAction : Syncing Started");
        jobParams = jobParameters;
        try {
            startAutoSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
