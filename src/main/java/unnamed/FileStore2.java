package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface FileStore2 {

    void storeFile(DigestableKey resolvableKey, FileFilter filter);

    /**
     * Callers must handle a null result.
     */
    @Nullable
    File getFile(DigestableKey resolvableKey);

    interface Marker {
    }

    interface FileFilter {

        boolean accept(@NonNull File file);
    }
}
