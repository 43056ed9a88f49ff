package unnamed;

import java.util.Objects;

public final class ComponentProvider implements TypedCallback {
    private final ComponentFactory2 component;

    public ComponentProvider(ComponentFactory2 componentFactory) {
        this.component = componentFactory;
    }

    /**
     * Delegates to the component on every call and turns a null module into a
     * NullPointerException.
     */
    @Override
    public Object get() {
        NetworkModule networkModule = this.component.getNetworkModule();
        Objects.requireNonNull(networkModule, "Cannot return null from a non-@Nullable @Provides method");
        return networkModule;
    }
}
