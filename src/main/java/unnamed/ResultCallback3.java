package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives a non-null result typed to a StatusResult subtype.
 */
public interface ResultCallback3<R extends StatusResult> {
    void onResult(@NonNull R result);
}
