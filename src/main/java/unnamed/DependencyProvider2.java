package unnamed;

import android.app.Application;

import java.util.Objects;

public final class DependencyProvider2 implements TypedCallback {
    public final int kind;
    private final Object module;

    public DependencyProvider2(Object obj, int i) {
        this.kind = i;
        this.module = obj;
    }

    /**
     * Kind 0 supplies the Application from AppModule. Any other kind supplies the default
     * Scheduler after checking the module is non-null.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                Application application = ((AppModule) this.module).provideApplication();
                // A null result fails here instead of being injected.
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                return application;
            default:
                Objects.requireNonNull((ChannelSentinels) this.module);
                Scheduler scheduler = SchedulerProvider.defaultScheduler();
                Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
                return scheduler;
        }
    }
}
