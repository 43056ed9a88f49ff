package unnamed;

import android.os.RemoteException;

import java.util.Objects;

/**
 * Asks the measurement service for an event id, with the result delivered to the callback.
 */
final class EventIdTask extends AdUnitTask {
    final BundleResultWaiter callback;
    final AdUnitController owner;

    EventIdTask(AdUnitController ac, BundleResultWaiter callback) {
        super(ac, true);
        this.owner = ac;
        this.callback = callback;
    }

    @Override
    final void run() throws RemoteException {
        MeasurementService service = AdUnitController.getService(this.owner);
        // If no service is available, this throws NullPointerException with the message "null
        // reference".
        Objects.requireNonNull(service, "null reference");
        service.generateEventId(this.callback);
    }

    /**
     * Reports a null bundle to the waiter.
     */
    @Override
    protected final void onFinish() {
        this.callback.onBundleReceived(null);
    }
}
