package unnamed;

import androidx.annotation.NonNull;

/**
 * Self-typed, so registerListener returns the concrete builder and calls can be chained.
 */
public interface ComponentBuilder3<T extends ComponentBuilder3<T>> {
    @NonNull
    <U> T registerListener(@NonNull Class<U> cls, @NonNull ThrowingBiConsumer<? super U> throwingBiConsumer);
}
