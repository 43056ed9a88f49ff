package unnamed;

import android.view.LayoutInflater;

/**
 * Each get() builds a new DisplayBindingWrapper from fresh provider values.
 */
public final class DisplayBindingWrapperFactory implements Supplier2 {
    private final Supplier2<Event2> eventProvider;
    private final Supplier2<DisplayConfig> displayConfigProvider;
    private final Supplier2<LayoutInflater> inflaterProvider;

    public DisplayBindingWrapperFactory(Supplier2<DisplayConfig> displayConfigProvider, Supplier2<LayoutInflater> inflaterProvider, Supplier2<Event2> eventProvider) {
        this.displayConfigProvider = displayConfigProvider;
        this.inflaterProvider = inflaterProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        // The argument order is config, inflater, event. This differs from the order the fields
        // are declared in.
        return new DisplayBindingWrapper(this.displayConfigProvider.get(), this.inflaterProvider.get(), this.eventProvider.get());
    }
}
