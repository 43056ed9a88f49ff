package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Represents an operation that accepts two arguments and returns no results like {@link
 * java.util.function.BiConsumer} but can throw an {@link IOException}.
 */
public interface ThrowingBiConsumer<T> {

    /**
     * Performs this operation on the given arguments.
     *
     * @throws IOException if the operation fails
     */
    void accept(@NonNull Object state, @NonNull Object input) throws IOException;
}
