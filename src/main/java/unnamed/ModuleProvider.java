package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Provider selected by id: 0 yields the cache client, 1 the executor, and any other id a new
 * DefaultConfig.
 */
public final class ModuleProvider implements TypedCallback {

    public final int id;
    private final Object module;

    public ModuleProvider(Object module, int id) {
        this.id = id;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                final ComponentFactory2 component2 = (ComponentFactory2) module;
                CampaignCacheClient cacheClient = component2.getAppModule();
                // Fails fast if the module returns null, instead of passing null on to dependents.
                return Objects.requireNonNull(cacheClient, "Cannot return null " +
                        "from a non-@Nullable @Provides method");
            case 1:
                final ExecutorSource threadingModule = (ExecutorSource) module;
                Executor executor = threadingModule.getExecutor();
                return Objects.requireNonNull(executor, "Cannot return null " +
                        "from a non-@Nullable @Provides method");
            default:
                ConfigModule module1 = (ConfigModule) module;
                Objects.requireNonNull(module1);
                // Each call creates a new DefaultConfig.
                return new DefaultConfig();
        }
    }
}
