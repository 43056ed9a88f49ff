package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

/**
 * Callbacks for intents processed as part of a job.
 */
public interface JobCallback {
    void handleIntent(Intent intent);

    boolean shouldRetry(int startId);

    /**
     * reschedule is reported with the job's parameters when it finishes.
     */
    void onJobFinished(JobParameters jobParameters, boolean reschedule);
}
