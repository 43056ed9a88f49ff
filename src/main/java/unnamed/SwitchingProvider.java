package unnamed;

import android.app.Application;

import java.util.Objects;

/**
 * Provider selected by id. 0 yields the activity stream; any other id yields the campaign cache
 * file client.
 */
public final class SwitchingProvider implements TypedCallback {

    public final int providerId;
    private final Supplier2 applicationProvider;
    private final Object module;

    public SwitchingProvider(Object module,  Supplier2 applicationProvider, int id) {
        this.providerId = id;
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                final CampaignModule campaignModule = (CampaignModule) module;
                final Application application = (Application) applicationProvider.get();
                Objects.requireNonNull(campaignModule);
                // The tracker's stream is started before the tracker is registered for lifecycle callbacks
                ActivityTracker activityTracker = new ActivityTracker();
                SharedStream<String> activityStream = activityTracker.getStream();
                activityStream.connect();
                application.registerActivityLifecycleCallbacks(activityTracker);
                return activityStream;
            }
            default: {
                CodeUtils module1 = (CodeUtils) module;
                Application application = (Application) applicationProvider.get();
                Objects.requireNonNull(module1);
                // Every call creates a new client on the same cache file name.
                return new FileStorageClient(application, "fiam_eligible_campaigns_cache_file");
            }
        }
    }
}
