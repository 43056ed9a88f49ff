package unnamed;

// Creates an ItemCache from the provided store and clock.

public final class ProviderFactory2 implements TypedCallback {

    private final Supplier2<ItemStore> itemStoreProvider;
    private final Supplier2<Clock2> clockProvider;

    public ProviderFactory2(Supplier2<ItemStore> itemStoreProvider, Supplier2<Clock2> clockProvider) {
        this.itemStoreProvider = itemStoreProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // Each call queries both suppliers again and returns a new ItemCache. Nothing is cached
        // here.
        ItemStore itemStore = this.itemStoreProvider.get();
        Clock2 clock = this.clockProvider.get();
        return new ItemCache(itemStore, clock);
    }
}
