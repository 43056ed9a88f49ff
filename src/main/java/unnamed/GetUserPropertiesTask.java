package unnamed;

import android.os.RemoteException;

import java.util.Objects;

final class GetUserPropertiesTask extends AdUnitTask {
    final AdUnitController service;
    final String origin;
    final String name;
    final boolean includeInternal;
    final BundleResultWaiter listener;

    GetUserPropertiesTask(
            AdUnitController service,
            String origin,
            String name,
            boolean includeInternal,
            BundleResultWaiter listener
    ) {
        super(service, true);
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.listener = listener;
    }

    @Override
    final void execute() throws RemoteException {
        ActivityLifecycleListener service = AdUnitController.getService(this.service);
        // With no service available, this throws NullPointerException("null reference") instead of
        // calling it.
        Objects.requireNonNull(service, "null reference");
        service.getUserProperties(this.origin, this.name, this.includeInternal, this.listener);
    }

    @Override
    protected final void onFailure() {
        // The listener always gets an answer, with failure signalled as a null bundle.
        this.listener.onBundleReceived(null);
    }
}
