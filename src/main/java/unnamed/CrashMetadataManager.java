package unnamed;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages and persists crash-related metadata including custom keys,
 * internal SDK keys, log entries, and user identifiers.
 */
public class CrashMetadataManager {
    /**
     * Custom keys use the store's smaller value limit (1024) and are the ones carried over on a
     * session change.
     */
    private final KeyValueStore customKeys = new KeyValueStore(false);
    /**
     * Internal keys use the larger value limit (8192) and are only written under the session
     * current at flush time.
     */
    private final KeyValueStore internalKeys = new KeyValueStore(true);
    private final RolloutAssignmentStore logQueue = new RolloutAssignmentStore(128);
    private final AtomicMarkableReference<String> userIdRef =
            new AtomicMarkableReference<>(null, false);

    private final MetadataWriter writer;
    private String sessionId;
    private final BackgroundExecutor taskExecutor;

    public CrashMetadataManager(String sessionId,
                                FileStore fileStore,
                                BackgroundExecutor taskExecutor) {
        this.sessionId = sessionId;
        this.writer = new MetadataWriter(fileStore);
        this.taskExecutor = taskExecutor;
    }

    /**
     * Builds a manager whose in-memory state is loaded from what was persisted for this session,
     * so later writes start from that state.
     */
    public static CrashMetadataManager create(String sessionId,
                                              FileStore fileStore,
                                              BackgroundExecutor taskExecutor) {
        MetadataWriter tmpWriter = new MetadataWriter(fileStore);
        CrashMetadataManager instance = new CrashMetadataManager(sessionId, fileStore, taskExecutor);
        instance.customKeys.data.getReference().putAll(
                tmpWriter.readKeyValues(sessionId, false));
        instance.internalKeys.data.getReference().putAll(
                tmpWriter.readKeyValues(sessionId, true));
        // Set unmarked because the restored id is already on disk, so flushIfMarked will not write
        // it back.
        instance.userIdRef.set(tmpWriter.readUserId(sessionId), false);
        instance.logQueue.replaceAssignments(tmpWriter.readLogEntries(sessionId));
        return instance;
    }

    /**
     * Reads the stored id directly, without building a manager or loading keys and log entries.
     */
    @Nullable
    public static String readUserId(String sessionId, FileStore fileStore) {
        return new MetadataWriter(fileStore).readUserId(sessionId);
    }

    public Map<String, String> getCustomKeys() {
        return customKeys.getSnapshot();
    }

    public Map<String, String> getInternalKeys() {
        return internalKeys.getSnapshot();
    }

    /**
     * Builds one report event per stored entry, in queue order. The variant and rollout ids go to
     * a nested payload builder, and the payload is attached before the event is built.
     */
    public List<CrashlyticsReport.e.d.e_2> getLogEvents() {
        List<LogEntry> entries = logQueue.getAssignments();
        List<CrashlyticsReport.e.d.e_2> result = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            LogEntry entry = entries.get(i);
            CrashlyticsReport.e.d.e_2.a builder =
                    CrashlyticsReport.e.d.e_2.a();
            CrashlyticsReport.e.d.e_2.b.a payloadBuilder =
                    CrashlyticsReport.e.d.e_2.b.a();
            payloadBuilder.c(entry.getVariantId());
            payloadBuilder.b(entry.getRolloutId());
            builder.d(payloadBuilder.a());
            builder.b(entry.getParameterKey());
            builder.c(entry.getParameterValue());
            builder.e(entry.getTemplateVersion());
            result.add(builder.a());
        }
        return result;
    }

    @Nullable
    public String getUserId() {
        return userIdRef.getReference();
    }

    public boolean setInternalKey(String key, String value) {
        return internalKeys.putKey(key, value);
    }

    /**
     * Rewrites the user id, custom keys and log entries under the new session. Internal keys are
     * not copied. Each of the three is skipped when it is null or empty, so nothing is written for
     * it.
     */
    public void setSessionId(String newSessionId) {
        synchronized (sessionId) {
            sessionId = newSessionId;
            Map<String, String> customSnapshot = customKeys.getSnapshot();
            List<LogEntry> logSnapshot = logQueue.getAssignments();
            if (getUserId() != null) {
                writer.writeUserId(newSessionId, getUserId());
            }
            if (!customSnapshot.isEmpty()) {
                writer.writeKeyValues(newSessionId, customSnapshot, false);
            }
            if (!logSnapshot.isEmpty()) {
                writer.writeLogEntries(newSessionId, logSnapshot);
            }
        }
    }

    public void setUserId(String rawUserId) {
        // Ids longer than the 1024 limit are cut down before the comparison, so a longer id with
        // the same prefix counts as unchanged.
        String truncated = BoundedKeyValueMap.truncate(rawUserId, 1024);
        synchronized (userIdRef) {
            String changed = userIdRef.getReference();
            // Skip no-op updates.
            if (truncated == null ? changed == null : truncated.equals(changed)) {
                return;
            }
            // The mark records a pending write. One task is submitted per real change, but only
            // the first task that sees the mark writes.
            userIdRef.set(truncated, true);
        }
        taskExecutor.submit(new MetadataTask(this));
    }

    public static Object flushIfMarked(CrashMetadataManager owner) {
        final String userId;
        synchronized (owner.userIdRef) {
            if (!owner.userIdRef.isMarked()) {
                return null;
            }
            userId = owner.getUserId();
            // The mark is cleared under the lock before the write. A change made during the write
            // marks the id again, and its own task writes it.
            owner.userIdRef.set(userId, false);
        }
        // The disk write runs outside the lock, so setUserId never waits on I/O.
        owner.writer.writeUserId(owner.sessionId, userId);
        return null;
    }

    /**
     * Internal key-value store that uses lock-free compare-and-set for scheduling
     * background flush tasks, ensuring only one is pending at a time.
     */
    class KeyValueStore {
        final AtomicMarkableReference<BoundedKeyValueMap> data;
        private final AtomicReference<Callable<Void>> pendingFlush =
                new AtomicReference<>(null);
        private final boolean isInternal;

        public KeyValueStore(boolean isInternal) {
            this.isInternal = isInternal;
            // Both stores take 64 as the first limit. Only the second limit differs between
            // internal and custom keys.
            BoundedKeyValueMap map = new BoundedKeyValueMap(
                    64, isInternal ? 8192 : 1024);
            data = new AtomicMarkableReference<>(map, false);
        }

        public Map<String, String> getSnapshot() {
            return data.getReference().toMap();
        }

        public boolean putKey(String key, String value) {
            synchronized (this) {
                // Returns false without marking or scheduling when the map rejects the entry.
                if (!data.getReference().put(key, value)) {
                    return false;
                }
                data.set(data.getReference(), true);
            }
            FlushTask task = new FlushTask(this);
            // At most one flush is queued. Puts made before it runs are still written, because the
            // task reads the map only when it executes.
            if (pendingFlush.compareAndSet(null, task)) {
                taskExecutor.submit(task);
            }
            return true;
        }

        public static Void flush(KeyValueStore owner) {
            // Cleared before the map is read, so a put arriving during the write schedules a new
            // flush instead of being dropped.
            owner.pendingFlush.set(null);
            Map<String, String> pending = null;
            synchronized (owner) {
                if (owner.data.isMarked()) {
                    pending = owner.data.getReference().toMap();
                    // Snapshot and unmark happen together under the store lock. A concurrent put
                    // then either lands in this snapshot or marks the map again.
                    owner.data.set(owner.data.getReference(), false);
                }
            }
            if (pending != null) {
                owner.getOwner().writer.writeKeyValues(
                        owner.getOwner().sessionId, pending, owner.isInternal);
            }
            return null;
        }

        private CrashMetadataManager getOwner() {
            return CrashMetadataManager.this;
        }
    }
}
