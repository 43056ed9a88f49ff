package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps factories by data class and builds a wrapper for given data, falling back to a
 * default wrapper that simply returns the data.
 */
public class DataRewinderRegistry {
    /**
     * Fallback used when no factory fits. Its getDataClass throws, so it must never be passed to
     * register, which calls getDataClass.
     */
    private static final Fetcher.FetcherFactory<?> defaultFactory =
            new Fetcher.FetcherFactory<Object>() {
                @NonNull
                @Override
                public Class<Object> getDataClass() {
                    throw new UnsupportedOperationException("Not implemented");
                }

                @NonNull
                @Override
                public Fetcher<Object> build(@NonNull Object data) {
                    return new ObjectWrapper(data);
                }
            };


    private final Map<Class<?>, Fetcher.FetcherFactory<?>> factories = new HashMap<>();

    /**
     * Returns a {@link Fetcher} to rewind the given data type.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T> Fetcher<T> getRewinder(@NonNull T data) {
        Objects.requireNonNull(data, "Argument must not be null");
        // An exact class match wins first. Failing that, the first factory whose data class is a
        // supertype is used. HashMap order is unspecified, so with several supertype matches the
        // choice is not fixed.
        Fetcher.FetcherFactory<T> result = (Fetcher.FetcherFactory<T>) factories.get(data.getClass());
        if (result == null) {
            for (Fetcher.FetcherFactory<?> registeredFactory : factories.values()) {
                if (registeredFactory.getDataClass().isAssignableFrom(data.getClass())) {
                    result = (Fetcher.FetcherFactory<T>) registeredFactory;
                    break;
                }
            }
        }

        if (result == null) {
            result = (Fetcher.FetcherFactory<T>) defaultFactory;
        }

        return result.build(data);
    }

    /**
     * Registers the factory under its data class.
     */
    public synchronized void register(@NonNull Fetcher.FetcherFactory<?> factory) {
        // A later factory for the same data class replaces the earlier one.
        factories.put(factory.getDataClass(), factory);
    }

    private static final class ObjectWrapper implements Fetcher<Object> {

        private final Object data;

        ObjectWrapper(@NonNull Object data) {
            this.data = data;
        }

        @NonNull
        @Override
        public Object rewind() {
            return data;
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }
    }
}
