package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback for a failed operation; the exception passed in is declared non-null.
 */
public interface FailureListener {
    void onFailure(@NonNull Exception exception);
}
