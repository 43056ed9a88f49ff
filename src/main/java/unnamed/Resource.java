package unnamed;

import androidx.annotation.NonNull;

/** Wraps a resource of a particular type. */
public interface Resource<Z> {

  /** Returns the {@link Class} of the wrapped resource. */
  @NonNull
  Class<Z> getResourceClass();

  /** Returns the wrapped resource. */
  @NonNull
  Z get();

  /** Returns the size of the wrapped resource. */
  int getSize();

  /** Releases the wrapped resource. */
  void recycle();
}
