/*
 * Handles each intent on a worker thread: it shows a notification built from the intent's extras
 * through NotificationHelper, then opens NotificationDetailActivity with those same extras.
 */
package com.gz.vitalwires.push;

import android.app.IntentService;
import android.content.Intent;

import com.gz.vitalwires.notification.NotificationDetailActivity;

import unnamed.NotificationHelper;

public class NotificationIntentService extends IntentService {
    public NotificationIntentService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationHelper handler = new NotificationHelper(getApplicationContext());
        handler.showNotification(false, intent.getExtras(), "");
        Intent i = new Intent(getApplicationContext(), NotificationDetailActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking another.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtras(intent.getExtras());
        getApplicationContext().startActivity(i);
    }
}
