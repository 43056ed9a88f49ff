package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import javax.annotation.Nonnull;

/**
 * Receives remote config updates and errors.
 */
public interface RemoteConfigListener {

  /**
   * Receives the failure reason, which is declared non-null.
   */
  void onFetchFailed(@Nonnull FirebaseRemoteConfigException failureReason);

  /**
   * Receives each update, which is declared non-null.
   */
  void onConfigUpdated(@NonNull RemoteConfigUpdate remoteConfigUpdate);
}
