package unnamed;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ReferenceHolder {
    private final ReferenceTarget reference;

    ReferenceHolder(ReferenceTarget reference) {
        // Null is rejected at construction, so getReference never returns null.
        Objects.requireNonNull(reference, "null reference");
        this.reference = reference;
    }

    @NonNull
    public final ReferenceTarget getReference() {
        return this.reference;
    }
}
