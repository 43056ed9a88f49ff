package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads {@link URL} models by delegating to a loader for {@link UrlCacheKey}.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {
  private final ModelLoader<UrlCacheKey, InputStream> delegate;

  public UrlModelLoader(ModelLoader<UrlCacheKey, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean handles(@NonNull URL url) {
    // Accepts every URL without inspecting it.
    return true;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height,
      @NonNull Options options) {
    // Wraps the URL in UrlCacheKey; width, height and options pass to the delegate unchanged.
    return delegate.buildLoadData(new UrlCacheKey(url), width, height, options);
  }

  /**
   * The factory for {@link UrlModelLoader}.
   */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {

    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Requests a UrlCacheKey-to-InputStream loader from the multi factory as the delegate.
      return new UrlModelLoader(multiFactory.c(UrlCacheKey.class, InputStream.class));
    }
  }
}
