// Stand-in for com.firebase.jobdispatcher.JobService (firebase-jobdispatcher, not served by any
// registry here). c(JobParameters) is the name the app overrides for onStartJob. No dispatcher
// binds to this service, so onBind gives no binder; jobFinished stops the service.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public abstract boolean c(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
