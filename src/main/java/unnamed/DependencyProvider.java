package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class DependencyProvider implements TypedCallback {
    private final Object module;
    public final int providerIndex;

    public DependencyProvider(Object module, int index) {
        this.providerIndex = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Index 0 returns the executor, and every other index returns the config. The module must
        // have the matching type, and a null result throws NullPointerException.
        switch (this.providerIndex) {
            default: {
                ProvidedConfig config = ((ConfigHolder)this.module).getConfig();
                Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
                return config;
            }
            case 0:
        }
        Executor executor = ((ExecutorModule)this.module).executor();
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }
}
