package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

final class ActivityPausedTask extends MeasurementTask {
    final Activity activity;
    final MeasurementHolder holder;

    ActivityPausedTask(MeasurementHolder measurementHolder, Activity activity) {
        super(measurementHolder.controller, true);
        this.holder = measurementHolder;
        this.activity = activity;
    }

    @Override
    final void notifyPaused() throws RemoteException {
        ActivityLifecycleListener listener = AdUnitController.getLifecycleListener(this.holder.controller);
        // A missing listener throws NullPointerException here, so the pause is never reported.
        Objects.requireNonNull(listener, "null reference");
        // The timestamp comes from MeasurementTask, not from the moment this runs.
        listener.onActivityPaused(ObjectWrapper2.wrap(this.activity), this.timestamp);
    }
}
