package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface AppMeasurementApi {
    void logEvent(@NonNull String str, @NonNull String str2, @Nullable Bundle bundle);

    void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty);

    void setUserProperty(@NonNull String str, @NonNull String str2, @NonNull Object obj);

    @WorkerThread
    @NonNull
    List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String str, @Nullable @Size(max = 23, min = 1) String str2);

    @WorkerThread
    int getMaxUserProperties(@NonNull @Size(min = 1) String str);

    @WorkerThread
    @NonNull
    Map<String, Object> getUserProperties(boolean z);

    /**
     * The first argument must be 1 to 24 characters long.
     */
    void clearConditionalUserProperty(@NonNull @Size(max = 24, min = 1) String str, @Nullable String str2, @Nullable Bundle bundle);

    /**
     * May return null, so callers must check before using the result.
     */
    @Nullable
    KeysCallback addListener(@NonNull String str, @NonNull EventCallback eventCallback);

    /**
     * Plain mutable holder with no validation. The long and boolean fields default to 0 and false
     * until set.
     */
    public static class ConditionalUserProperty {
        @NonNull
        public String name;
        @NonNull
        public String origin;
        @Nullable
        public Object value;
        @Nullable
        public String triggerEventName;
        public long triggerTimeout;
        @Nullable
        public String triggeredEventName;
        @Nullable
        public Bundle triggeredEventParams;
        @Nullable
        public String activeEventName;
        @Nullable
        public Bundle activeEventParams;
        public long timeToLive;
        @Nullable
        public String expiredEventName;
        @Nullable
        public Bundle expiredEventParams;
        public long creationTimestamp;
        public boolean active;
        public long activeTimestamp;

        public ConditionalUserProperty() {
        }
    }

    public interface EventCallback {
        void onEventResult(int i, @Nullable Bundle bundle);
    }

    public interface KeysCallback {
        void onKeysReceived(@NonNull Set<String> set);
    }
}
