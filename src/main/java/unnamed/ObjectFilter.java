package unnamed;

import androidx.annotation.Nullable;

/**
 * Single-method predicate whose implementations must accept null.
 */
public interface ObjectFilter {
    boolean test(@Nullable Object obj);
}
