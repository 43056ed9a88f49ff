package unnamed;

import android.os.RemoteException;

import java.util.Objects;

final class CachedAppInstanceTask extends AdUnitTask {
    final AdUnitController service;
    private final BundleResultWaiter resultReceiver;

    CachedAppInstanceTask(AdUnitController controller, BundleResultWaiter receiver) {
        super(controller, true);
        this.service = controller;
        this.resultReceiver = receiver;
    }

    @Override
    protected final void onFailure() {
        // The receiver still gets a callback on failure, with null, so a waiter is not left
        // without a result.
        this.resultReceiver.onBundleReceived(null);
    }

    @Override
    final void execute() throws RemoteException {
        ActivityLifecycleListener listener = AdUnitController.getService(this.service);
        // Throws NullPointerException with "null reference" when getService returns null.
        Objects.requireNonNull(listener, "null reference");
        listener.getCachedAppInstanceId(this.resultReceiver);
    }
}
