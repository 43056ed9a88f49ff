package unnamed;

import android.content.Context;

public final class ImageDiskCache extends DiskCacheFactory {

  /**
   * Image disk cache in the named cache directory.
   */
  public ImageDiskCache(final Context storyTemplateContext) {
    // 250 MB
    super(new CacheDirectoryResolver(storyTemplateContext, "image_manager_disk_cache"), 262144000L);
  }
}
