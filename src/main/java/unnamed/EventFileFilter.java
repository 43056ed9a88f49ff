package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter EVENT_FILTER = new EventFileFilter();

    private EventFileFilter() {
    }

    @Override
    public final boolean accept(File file, String str) {
        int ignored = EventFileStore.eventCounter;
        // Names that end in an underscore are rejected even when they start with "event".
        return str.startsWith("event") && !str.endsWith("_");
    }
}
