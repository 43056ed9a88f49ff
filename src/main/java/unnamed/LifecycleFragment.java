package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Interface for delegating calls to a concrete UI element.
 */
public interface LifecycleFragment {

  /** Includes a LifecycleCallback instance in this UI element. */
  void putCallback(@NonNull String key, @NonNull LifecycleCallback callback);

  /**
   * Attempts to return the requested callback object. Returns null if the requested callback object
   * does not exist.
   */
  @Nullable
  <T extends LifecycleCallback> T getCallback(@NonNull String key, @NonNull Class<T> clazz);

  /** Returns the activity for this UI element. May be null. */
  @Nullable
  Activity getActivity();

  /** Starts an Activity for a result. */
  void startActivityForResult(@NonNull Intent intent, int requestCode);
}
