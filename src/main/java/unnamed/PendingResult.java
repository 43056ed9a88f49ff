package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.concurrent.TimeUnit;

/**
 * An asynchronous result that can be awaited, observed through a status listener, or delivered to
 * a callback.
 */
public abstract class PendingResult<R extends StatusResult> {

  public interface StatusListener {
    void a(@NonNull Status status);
  }

  /**
   * Waits at most timeout, in the given unit, for the result.
   */
  @ResultIgnorabilityUnspecified
  public abstract @NonNull R await(long timeout, @NonNull TimeUnit unit);

  public abstract void addStatusListener(@NonNull StatusListener listener);

  public abstract void setResultCallback(@NonNull ResultCallback3<? super R> callback);
}
