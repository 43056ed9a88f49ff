package unnamed;

import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.datatransport.Priority;

public abstract class TransportContext {
    /** Backend name. */
    public abstract String getBackendName();

    /**
     * Optional extra bytes.
     *
     * @return the extra bytes, or null.
     */
    @Nullable
    public abstract byte[] getExtras();

    /**
     * Priority of this context.
     *
     * @return the priority.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract Priority getPriority();

    /**
     * Returns a copy of this context with the given priority.
     *
     * @param priority Priority to be used to replace {@link #getPriority}.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public TransportContext withPriority(Priority priority) {
        // Backend name and extras carry over; only the priority differs from this context.
        return newBuilder()
                .setBackendName(getBackendName())
                .setPriority(priority)
                .setExtras(getExtras())
                .build();
    }

    /** Formats the context, with the extras Base64-encoded. */
    @Override
    public final String toString() {
        // Null extras print as an empty string; NO_WRAP keeps the Base64 text on one line.
        return String.format(
                "TransportContext(%s, %s, %s)",
                getBackendName(),
                getPriority(),
                getExtras() == null ? "" : Base64.encodeToString(getExtras(), Base64.NO_WRAP));
    }

    /**
     * Every builder starts at Priority.DEFAULT, so callers that set only the backend name and
     * extras still build a context with a priority.
     */
    public static TransportContextBuilder newBuilder() {
        AutoValue_TransportContext.Builder builder = new AutoValue_TransportContext.Builder();
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }

    /**
     * newBuilder returns the generated AutoValue_TransportContext.Builder as this type.
     */
    public abstract static class TransportContextBuilder {
        public abstract TransportContextBuilder setBackendName(String name);

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public abstract TransportContextBuilder setPriority(Priority priority);

        public abstract TransportContextBuilder setExtras(@Nullable byte[] extras);

        public abstract TransportContext build();
    }
}
