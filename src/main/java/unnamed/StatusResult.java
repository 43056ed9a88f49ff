package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Implemented by results that carry a Play services Status; getStatus is declared non-null.
 */
public interface StatusResult {
    @NonNull
    Status getStatus();
}
