package com.gz.vitalwires.scheduler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class SyncSkuWorker extends Worker {
    Context context;
    public SyncSkuWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
    }
    @NonNull
    @Override
    public Result doWork() {
        Log.e("checkpoint", "doWork sku worker!!!!!!");
        Bundle bundle = new Bundle();
        Intent taskService = new Intent();
        taskService.setAction("com.gz.vitalwires.ActivitySyncService.foreground");
        bundle.putInt("task_type", 999);
        bundle.putString("sync_type", "auto_sync");
        bundle.putString("list_type", "all_unsync");
        taskService.putExtras(bundle);
        // JobIntentService requires one fixed job id per service class, so every enqueue of
        // SkuSyncService must reuse 6. Success is returned before the queued sync runs.
        JobIntentService.enqueueWork(context, SkuSyncService.class, 6, taskService);

        return Result.success();
    }
}
