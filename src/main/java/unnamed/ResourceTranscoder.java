package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface for transcoding a resource of type Z into a resource of type R.
 *
 * @param <Z> The type of the resource that will be transcoded from.
 * @param <R> The type of resource that will be transcoded to.
 */
public interface ResourceTranscoder<Z, R> {
  /**
   * Converts a resource of type Z to a resource of type R.
   *
   * @param resource The resource to convert.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> resource, @NonNull Options options);
}
