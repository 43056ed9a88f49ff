package com.gz.vitalwires.docUploads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Target of the repeating upload alarm (request code 1234). Each alarm enqueues a
 * ProgressUpdateWorker run that resumes the queued FilesToUpload once a network is connected,
 * passing on the alarm's "resume" and "fromScreen" extras. The worker cancels the alarm when the
 * queue is empty.
 */
public class ResumeDocUploadBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data inputData = new Data.Builder()
                .putBoolean("resume", intent.getBooleanExtra("resume", true))
                .putInt("fromScreen", intent.getIntExtra("fromScreen", 0))
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ProgressUpdateWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();
        WorkManager.getInstance(context).enqueue(workRequest);
    }
}
