package unnamed;

import androidx.annotation.NonNull;

/**
 * Entries are keyed by impression type.
 */
public interface Store {
    boolean isEnabled();

    boolean contains(@NonNull String impressionType);

    @NonNull
    StoredEntry getEntry(@NonNull String impressionType);

    /**
     * The expiry is given in milliseconds.
     */
    void store(@NonNull String impressionType, @NonNull String finalContent, long campaignExpiryTimeInMillis, @NonNull SessionState session);
}
