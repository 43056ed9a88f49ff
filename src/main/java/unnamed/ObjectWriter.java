package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * T does not appear in write's signature. Both arguments are plain Objects, so no types are
 * checked at compile time.
 */
public interface ObjectWriter<T> {

    /**
     * Writes {@code data} to {@code dest}.
     *
     * @param data the value to write
     * @param dest the destination to write {@code data} to
     * @throws IOException if writing fails
     */
    void write(@NonNull Object data, @NonNull Object dest) throws IOException;
}
