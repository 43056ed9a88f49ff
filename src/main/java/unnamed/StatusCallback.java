package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusCallback extends StatusListenerStub {
  private final StatusResultHolder callback;

  StatusCallback(StatusResultHolder callback) {
    this.callback = callback;
  }

  /**
   * Passes each status straight to the holder as its result.
   */
  public final void onStatusResult(Status status) {
    callback.setResult(status);
  }
}
