package unnamed;

/** A builder for {@link Component}. */
public final class ComponentBuilder {

    private ContextHolder2 config;

    /**
     * Package-private, so builders are created only within this package.
     */
    ComponentBuilder() {
    }

    /** 
     * @param config a {@link ContextHolder2} for this component
     */
    public final ComponentBuilder setConfig(ContextHolder2 config) {
        this.config = config;
        return this;
    }

    /**
     * Uses current settings to generate a strongly associated {@link Component}.
     * @throws IllegalStateException if {@link #setConfig(ContextHolder2)} has not been called
     */
    public final Component build() {
        // config is the only required setting. setConfig(null) is accepted but makes build fail.
        // Repeated setConfig calls keep the last value.
        if (config == null) {
            throw new IllegalStateException(ContextHolder2.class.getCanonicalName() + " must be set");
        }
        return new ComponentImpl(config);
    }
}
