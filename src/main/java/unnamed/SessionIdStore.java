package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Persists session IDs for use by App Quality Sessions.
 */
class SessionIdStore {

    /**
     * Keeps the current and cached ids in memory, and records their pairing as an empty marker
     * file named "aqs." plus the current id.
     */
    @NonNull private final FileStore fileStore;

    @Nullable private String currentSessionId = null;
    @Nullable private String cachedSessionId = null;

    public static final int UNSET = 0;

    SessionIdStore(@NonNull FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /**
     * Returns the cached id for a matching session, otherwise reads it from the file store.
     */
    @Nullable
    public synchronized String readSessionId(@NonNull String currentSessionId) {
        // A matching cached id returns the in-memory value without any file access.
        if (Objects.equals(this.cachedSessionId, currentSessionId)) {
            return this.currentSessionId;
        }
        // When several marker files exist, the one ranked lowest by LastModifiedComparator is
        // used.
        List<File> ids = fileStore.getSessionFiles(currentSessionId, SessionFileFilter.INSTANCE);
        if (ids.isEmpty()) {
            AnalyticsLogger.getLogger().verbose("Unable to read App Quality Sessions session id.");
            return null;
        }
        // strip the "aqs." file name prefix
        return ((File) Collections.min(ids, LastModifiedComparator.INSTANCE)).getName().substring(4);
    }

    public synchronized void setCurrentSessionId(@NonNull String sessionId) {
        if (Objects.equals(this.currentSessionId, sessionId)) {
            return;
        }

        // Persists before updating the field. Setting the same id again writes nothing.
        persistSessionId(fileStore, cachedSessionId, sessionId);
        this.currentSessionId = sessionId;
    }

    public synchronized void setCachedSessionId(@Nullable String cachedSessionId) {
        if (Objects.equals(this.cachedSessionId, cachedSessionId)) {
            return;
        }

        // Pairs the new cached id with the existing current id.
        persistSessionId(fileStore, cachedSessionId, currentSessionId);
        this.cachedSessionId = cachedSessionId;
    }

    private static void persistSessionId(
            FileStore fileStore,
            @Nullable String cachedSessionId,
            @Nullable String currentSessionId) {
        // Nothing is written until both ids are known. A failed file creation is only logged.
        if (cachedSessionId == null || currentSessionId == null) {
            return;
        }

        try {
            fileStore.getSessionFile(cachedSessionId, "aqs." + currentSessionId).createNewFile();
        } catch (IOException e) {
            AnalyticsLogger.getLogger()
                    .warn("Failed to persist App Quality Sessions session id.", e);
        }
    }
}
