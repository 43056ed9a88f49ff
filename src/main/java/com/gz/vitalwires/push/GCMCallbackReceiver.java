package com.gz.vitalwires.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Hands push intents to GCMCallbackService as queued work under job id 1. Every enqueue for that
 * service class must use this same id.
 */
public class GCMCallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GCMCallbackService will handle the intent.
        intent.setComponent(new ComponentName(context.getPackageName(),
                GCMCallbackService.class.getName()));
        // Start the service
        JobIntentService.enqueueWork(context, GCMCallbackService.class,1, intent);
    }
}
