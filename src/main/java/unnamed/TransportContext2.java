package unnamed;

import androidx.annotation.Nullable;

/**
 * extras may be null, while events carries no such annotation.
 */
public abstract class TransportContext2 {
    /**
     * Instances come only from the generated AutoValue builder.
     */
    public static Builder builder() {
        return new AutoValue_TransportContext2.Builder();
    }

    public abstract Iterable<EventPayload> events();

    @Nullable
    public abstract byte[] extras();

    public abstract static class Builder {
        public abstract TransportContext2 build();

        public abstract Builder setEvents(Iterable<EventPayload> events);

        public abstract Builder setExtras(@Nullable byte[] extras);
    }
}
