package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

/**
 * One task class for two actions, chosen by mode. The types of target and payload depend on mode,
 * so each constructor sets all three together.
 */
final class AdExposureTask extends MeasurementTask {
    final Object payload;
    final Object target;
    // 0: begin ad unit exposure, 1: activity stopped
    public final int mode;

    public AdExposureTask(MeasurementHolder measurementHolder, Activity activity) {
        super(measurementHolder.controller, true);
        this.mode = 1;
        this.target = measurementHolder;
        this.payload = activity;
    }

    @Override // unnamed.MeasurementTask
    final void execute() throws RemoteException {
        switch (this.mode) {
            case 0:
                // Mode 0 expects target to be an AdUnitController and payload an ad unit id.
                ActivityLifecycleListener exposureService = AdUnitController.getService((AdUnitController) this.target);
                Objects.requireNonNull(exposureService, "null reference");
                exposureService.beginAdUnitExposure((String) this.payload, this.timestamp);
                return;
            default:
                // Any other mode treats target as a MeasurementHolder and payload as an Activity.
                // A null service throws with "null reference".
                ActivityLifecycleListener lifecycleService = AdUnitController.getService(((MeasurementHolder) this.target).controller);
                Objects.requireNonNull(lifecycleService, "null reference");
                lifecycleService.onActivityStopped(ObjectWrapper2.wrap((Activity) this.payload), this.timestamp);
                return;
        }
    }

    public AdExposureTask(AdUnitController adUnitController, String adUnitId) {
        super(adUnitController, true);
        this.mode = 0;
        this.target = adUnitController;
        this.payload = adUnitId;
    }
}
