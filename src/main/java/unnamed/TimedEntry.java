package unnamed;

/**
 * Subclasses supply the data, its timestamp and its metadata.
 */
public abstract class TimedEntry {

    public TimedEntry() {
    }

    public abstract EventPayload getData();

    public abstract long getTimestamp();

    public abstract EntryMetadata getMetadata();

}
