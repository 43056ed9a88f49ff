package unnamed;

import androidx.annotation.NonNull;

/**
 * Creates a {@link ModelLoader} for models of type {@code T} producing data of type {@code Y}.
 */
public interface ModelLoaderFactory<T, Y> {
  /**
   * Must return a non-null loader. multiFactory is never null.
   */
  @NonNull
  ModelLoader<T, Y> build(@NonNull MultiModelLoaderFactory multiFactory);
}
