package unnamed;

import androidx.annotation.NonNull;

/**
 * Two-argument callback with both arguments marked non-null.
 */
public interface PairConsumer<T, U> {
    void accept(@NonNull T first, @NonNull U second);
}
