package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

/**
 * One task type covers three remote calls, chosen by operationType. Target and callback are cast
 * to a different type for each operation in run.
 */
final class MeasurementTask extends AdUnitTask {
    public final int operationType;
    final Object target;
    final Object callback;

    /**
     * The callback is cast to BundleResultWaiter for operation 0 and to EventListener for
     * operation 1.
     */
    public MeasurementTask(AdUnitController adUnitController, RemoteInterfaceStub interfaceStub, int operationType) {
        super(adUnitController, true);
        this.operationType = operationType;
        this.target = adUnitController;
        this.callback = interfaceStub;
    }

    /**
     * Always operation 2, which run handles in its default branch as the activity-destroyed
     * report.
     */
    public MeasurementTask(MeasurementHolder measurementHolder, Activity activity) {
        super(measurementHolder.controller, true);
        this.operationType = 2;
        this.target = measurementHolder;
        this.callback = activity;
    }

    @Override
    final void run() throws RemoteException {
        // 0: fetch the GMP app id, 1: register an event listener, otherwise: report the activity as destroyed
        switch (this.operationType) {
            case 0:
                ActivityLifecycleListener followListener = AdUnitController.getService((AdUnitController)this.target);
                // If no service is available this throws here, so the remote call is never made on
                // null.
                Objects.requireNonNull(followListener, "null reference");
                followListener.getGmpAppId((BundleResultWaiter) callback);
                return;
            case 1:
                ActivityLifecycleListener followListener2 = AdUnitController.getService((AdUnitController)this.target);
                Objects.requireNonNull(followListener2, "null reference");
                followListener2.registerOnMeasurementEventListener((EventListener)callback);
                return;
            default:
                ActivityLifecycleListener followFirebase = AdUnitController.getService(((MeasurementHolder)this.target).controller);
                Objects.requireNonNull(followFirebase, "null reference");
                followFirebase.onActivityDestroyed(ObjectWrapper2.wrap((Activity)this.callback), this.timestamp);
        }
    }

    @Override
    protected void onFailure() {
        // Only operation 0 has a waiter to notify, and it receives null. The other operations
        // report nothing on failure.
        switch (this.operationType) {
            case 0:
                ((BundleResultWaiter)this.callback).onBundleReceived(null);
        }
    }
}
