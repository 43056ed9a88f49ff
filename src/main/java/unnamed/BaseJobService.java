package unnamed;

import android.app.IntentService;
import android.content.Context;
import android.os.PowerManager;

/**
 * IntentService for the SKU download services. A started job holds a partial wake lock, so the
 * download and the database writes that follow it finish while the screen is off; the lock is let
 * go when the service is destroyed (after stopSelf or when the queue is empty).
 */
public abstract class BaseJobService extends IntentService {

    private PowerManager.WakeLock wakeLock;

    public BaseJobService(String name) {
        super(name);
    }

    /** Called by a subclass when a start request carries work. */
    protected void startJob() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire(10 * 60 * 1000L);
    }

    /** Same as startJob. */
    protected void startProcessing() {
        startJob();
    }

    @Override
    public void onDestroy() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }
}
