package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

/**
 * Forwards a save-instance-state event to the listener resolved for the holder's source.
 */
final class ActivitySaveTask extends AdUnitTask {
    final Activity activity;
    final BundleResultWaiter stateListener;
    final MeasurementHolder taskContext;

    ActivitySaveTask(MeasurementHolder measurementHolder, Activity activity2, BundleResultWaiter bundleResultWaiter) {
        super(measurementHolder.source, true);
        this.taskContext = measurementHolder;
        this.activity = activity2;
        this.stateListener = bundleResultWaiter;
    }

    @Override // unnamed.AdUnitTask
    final void doTask() throws RemoteException {
        ActivityLifecycleListener resolveListener = AdUnitController.resolveListener(this.taskContext.source);
        // Throws NullPointerException when no listener is resolved for this source.
        Objects.requireNonNull(resolveListener, "null reference");
        resolveListener.onActivitySaveInstanceState(ObjectWrapper2.wrap(this.activity), this.stateListener, this.bundle);
    }
}
