package unnamed;

import java.io.File;

/**
 * Adds nothing to PersistentFileStore; both files and the logger go straight to it.
 */
public class FileBackedStore extends PersistentFileStore {

  public FileBackedStore(
          File persistedFile, File legacyPersistedFile, AnalyticsLogger logger) {
    super(persistedFile, legacyPersistedFile, logger);
  }
}
