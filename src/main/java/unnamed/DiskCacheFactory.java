package unnamed;

import java.io.File;

/**
 * Builds a {@link FileStore2} in a cache directory, or returns null when the
 * directory can't be used.
 */
public class DiskCacheFactory implements FileStore2.Marker {
  private final long maxSize;
  private final DiskCacheConfig config;

  public DiskCacheFactory(DiskCacheConfig config, long maxSize) {
    this.maxSize = maxSize;
    this.config = config;
  }

  @Override
  public FileStore2 build() {
    // Any config other than ContextCacheDirConfig throws ClassCastException here.
    ContextCacheDirConfig diskCacheConfig = (ContextCacheDirConfig) config;
    File cacheDir = diskCacheConfig.context.getCacheDir();
    if (cacheDir == null) {
      cacheDir = null;
    } else {
      // Without a directory name, the cache dir itself is used.
      if (diskCacheConfig.directoryName != null) {
        cacheDir = new File(cacheDir, diskCacheConfig.directoryName);
      }
    }
    if (cacheDir == null) {
      return null;
    }
    // mkdirs() returns false for an existing directory, so existence is checked too; a plain file
    // at that path yields null.
    if (cacheDir.mkdirs() || (cacheDir.exists() && cacheDir.isDirectory())) {
      return new DirectoryFileStore(cacheDir, maxSize);
    }
    return null;
  }

  /**
   * Settings for the cache directory used by {@link DiskCacheFactory}.
   */
  public interface DiskCacheConfig {
  }
}
