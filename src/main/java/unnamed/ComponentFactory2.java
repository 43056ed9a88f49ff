package unnamed;

import android.app.Application;

/**
 * Keeps three modules. Only appModule and storeModule feed the objects built here, and
 * networkModule is only returned by its getter.
 */
public class ComponentFactory2 {
    private final ActivityProvider appModule;
    private final NetworkModule networkModule;
    private final Clock2 storeModule;

    public ComponentFactory2(ActivityProvider appModule, NetworkModule networkModule, Clock2 storeModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.storeModule = storeModule;
    }

    ClientFactory createFactory(Provider<ClientService> serviceProvider, Application application, ClientSetup clientSetup) {
        return new ClientFactory(serviceProvider, this.appModule, application, this.storeModule, clientSetup);
    }

    DataCollectionChecker createPresenter(InAppMessagingFlags flags, EventSource eventSource) {
        return new DataCollectionChecker(this.appModule, flags, eventSource);
    }

    ActivityProvider getAppModule() {
        return this.appModule;
    }

    NetworkModule getNetworkModule() {
        return this.networkModule;
    }

    /**
     * Builds a new flags object on every call.
     */
    InAppMessagingFlags createFlags() {
        return new InAppMessagingFlags(this.appModule);
    }
}
