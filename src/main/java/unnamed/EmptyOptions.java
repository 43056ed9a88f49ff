package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Options type with no state, used through INSTANCE.
 */
public final class EmptyOptions implements com.google.android.gms.common.api.a.d {
    @NonNull
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        EmptyOptions emptyOptions = (EmptyOptions) obj;
        // Nothing is compared, so any two EmptyOptions are equal.
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    public final int hashCode() {
        // Always the same fixed hash, which stays consistent with equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    EmptyOptions() {
    }
}
