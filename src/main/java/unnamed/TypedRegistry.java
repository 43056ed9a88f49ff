package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps encoders registered per type and returns the first one whose type is assignable from
 * the requested class.
 */
public class TypedRegistry {
    /**
     * Entries stay in registration order, and duplicates are appended rather than replaced. Lookup
     * returns the first entry whose type equals or is a supertype of the requested class, so
     * narrower types must be registered first.
     */
    private final List<TypedEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(@NonNull Class<T> type, @NonNull Encoder<T> sourceEncoder) {
        entries.add(new TypedEntry<>(type, sourceEncoder));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> type) {
        for (TypedEntry<?> entry : entries) {
            if (entry.matches(type)) {
                return (Encoder<T>) entry.encoder;
            }
        }

        // Null when no entry matches.
        return null;
    }

    private static final class TypedEntry<T> {
        private final Class<T> type;
        final Encoder<T> encoder;

        TypedEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.type = dataClass;
            this.encoder = encoder;
        }

        boolean matches(@NonNull Class<?> dataClass) {
            return type.isAssignableFrom(dataClass);
        }
    }
}
