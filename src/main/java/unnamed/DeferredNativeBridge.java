package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for a store that is resolved later. Until then, reads return empty results and store
 * calls wait on the deferred source.
 */
public final class DeferredNativeBridge implements Store {
    private static final SessionEntry noOpComponent = new NoOpNativeComponent();
    /**
     * Null until the component resolves; the atomic reference makes the value visible to other
     * threads once set.
     */
    private final AtomicReference<Store> delegate = new AtomicReference<>(null);
    private final ResultSource<Store> deferredComponent;

    public DeferredNativeBridge(ResultSource<Store> resultSource) {
        this.deferredComponent = resultSource;
        resultSource.subscribe(new CallbackDispatcher(this, 3));
    }

    // Called once the deferred native component has resolved.
    public static void onComponentAvailable(DeferredNativeBridge bridge, FetchResult<Store> fetchResult) {
        AnalyticsLogger.INSTANCE.log("Crashlytics native component now available.");
        bridge.delegate.set(fetchResult.get());
    }

    /**
     * Before resolution, every session gets the shared no-op entry.
     */
    @Override
    @NonNull
    public SessionEntry getEntry(@NonNull String sessionId) {
        Store crashlyticsNativeComponent = this.delegate.get();
        return crashlyticsNativeComponent == null ? noOpComponent : crashlyticsNativeComponent.getEntry(sessionId);
    }

    @Override
    public boolean isEnabled() {
        Store crashlyticsNativeComponent = this.delegate.get();
        return crashlyticsNativeComponent != null && crashlyticsNativeComponent.isEnabled();
    }

    @Override
    public boolean contains(@NonNull String sessionId) {
        Store crashlyticsNativeComponent = this.delegate.get();
        return crashlyticsNativeComponent != null && crashlyticsNativeComponent.contains(sessionId);
    }

    /**
     * Always routed through the deferred source rather than the delegate, so the call runs on the
     * resolved component.
     */
    @Override
    public void store(@NonNull String key, @NonNull String sessionId, long timestamp, @NonNull SessionState sessionData) {
        AnalyticsLogger.INSTANCE.trace("Deferring native open session: " + key);
        this.deferredComponent.subscribe(new OpenSessionCallback(key, sessionId, timestamp, sessionData));
    }

    private static final class NoOpNativeComponent implements SessionEntry {
        NoOpNativeComponent() {
        }
    }
}
