package unnamed;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    public static final LastModifiedComparator INSTANCE = new LastModifiedComparator();

    // Newest file first.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        int unset = SessionIdStore.UNSET;
        // The arguments are swapped for descending order. Equal times compare equal, and missing
        // files (lastModified 0) sort last.
        return Long.compare(file2.lastModified(), file.lastModified());
    }

    private LastModifiedComparator() {
    }
}
