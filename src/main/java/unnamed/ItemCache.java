package unnamed;

import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;

import java.util.Objects;

public class ItemCache {
    private static final Item emptyItem = Item.c();
    private final Clock2 clock;
    private Maybe<Item> cachedItem = Maybe.g();
    private final ItemStore store;

    // Keeps the stored metadata unless it is stale, then writes the merged item and caches it.
    public static CompletableSource syncAndFetch(final ItemCache cl, final CacheConfig config, final Item item) {
        return io.reactivex.b.just(item.d(config.c(), cl.createMetadata())).filter(metadata -> !cl.isStale(metadata, config))
                .switchIfEmpty(io.reactivex.b.just(cl.createMetadata())).map(new MetadataMerger(item, config))
                .flatMapCompletable(updated -> cl.store.d(updated).d(() -> cacheItem(cl, updated)));
    }

    /**
     * Expired when stale, or when g() is below config.b(); equal values do not expire.
     */
    public static boolean isExpired(ItemCache cl, CacheConfig config, ItemMetadata itemMetadata) {
        return cl.isStale(itemMetadata, config) || itemMetadata.g() < config.b();
    }

    /**
     * Stale only when age strictly exceeds config.d(): now 1000, f() 400, d() 500 gives age 600,
     * so stale; age exactly 500 is not.
     */
    private boolean isStale(ItemMetadata meta, CacheConfig config) {
        return this.clock.a() - meta.f() > config.d();
    }

    /**
     * Replaces the in-memory item; null is rejected before the field changes.
     */
    public static void cacheItem(ItemCache cl, final Item item) {
        Objects.requireNonNull(item, "item is null");
        cl.cachedItem = RxJavaPlugins.f(new ScalarCallable<>(item));
    }

    /**
     * The throwable is ignored; the cache returns to the field's initial value.
     */
    public static void clearCache(ItemCache cl, Throwable throwable) {
        cl.cachedItem = Maybe.g();
    }

    public static void storeItem(ItemCache cl, Item item) {
        Objects.requireNonNull(item, "item is null");
        cl.cachedItem = new ScalarCallable<>(item);
    }

    ItemCache(ItemStore store, Clock2 clock) {
        this.store = store;
        this.clock = clock;
    }

    private Maybe<Item> loadFromStore() {
        return this.cachedItem.o(this.store.c(Item.parser()).f(new IndexedConsumer(this, 1))).e(new IndexedCallback(this, 2));
    }

    /**
     * New metadata with c set to 0 and b set to the current clock reading.
     */
    private ItemMetadata createMetadata() {
        ItemMetadata.Builder h;
        h = ItemMetadata.h();
        h.c(0L);
        h.b(this.clock.a());
        return h.build();
    }

    public Completable refresh(final CacheConfig config) {
        Maybe<Item> storedItem = loadFromStore().c(emptyItem);
        IndexedFunction mapper = new IndexedFunction(this, config, 1);
        return new MaybeFlatMapCompletable<>(storedItem, mapper);
    }

    public Single<Boolean> isFresh(final CacheConfig config) {
        Maybe metadata = loadFromStore().o(Maybe.k(Item.c()))
                .l(item -> item.d(config.c(), createMetadata()))
                .h(new CacheConfigFilter(this, config));
        return new MaybeToBooleanSingle<>(metadata);
    }
}
