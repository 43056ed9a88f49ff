package unnamed;

import android.os.Bundle;

final class BundleDispatchTask implements DeferredOperation {
    final LifecycleHost owner;
    final Bundle bundle;

    /**
     * The event is ignored; the bundle stored at construction is handed to the owner's delegate.
     */
    @Override
    public final void onResult(LifecycleEvent lifecycleEvent) {
        LifecycleHost.delegateOf(this.owner).setDelegate(this.bundle);
    }

    BundleDispatchTask(LifecycleHost lifecycleHost, Bundle bundle) {
        this.owner = lifecycleHost;
        this.bundle = bundle;
    }

    /**
     * Fixed priority, the same for every instance.
     */
    @Override
    public final int getPriority() {
        return 1;
    }
}
