package com.gz.vitalwires.scheduler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.PreferenceKeys;

public class SyncJobWorker extends Worker {
    Context context;

    String tag = "newTAg";

    public SyncJobWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e(tag, "doWork: WorkStatus");
        Bundle bundle = new Bundle();
        // Missing preferences become empty strings, so the Username and notificationID extras are
        // never null.
        DataStoreManager sharedpreferences = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Intent taskService = new Intent("com.gz.vitalwires.ActivitySyncService.foreground");
        bundle.putString("Username", sharedpreferences.getString(PreferenceKeys.profileNameKey, ""));
        bundle.putString("notificationID", sharedpreferences.getString(PreferenceKeys.loggedInUserIdKey, ""));
        bundle.putInt("task_type", 999);
        bundle.putString("sync_type", "auto_sync");
        bundle.putString("list_type", "all_unsync");
        taskService.putExtras(bundle);
        // The extras mark this as an automatic sync of all unsynced lists. Success means only that
        // the service start was requested, not that the sync finished.
        Utils.getInstance().startSyncService(context, 2, taskService);
        return Result.success();
    }
}
