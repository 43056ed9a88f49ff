package unnamed;

import android.os.RemoteException;

import java.util.Objects;

final class EndExposureTask extends AdUnitTask {
  final AdUnitController owner;
  final String adUnitId;

  EndExposureTask(AdUnitController owner, String adUnitId) {
    super(owner, true);
    this.owner = owner;
    this.adUnitId = adUnitId;
  }

  @Override
  final void execute() throws RemoteException {
    ActivityLifecycleListener u = AdUnitController.getListener(owner);
    // With no listener, this throws NullPointerException instead of dropping the end event;
    // timestamp comes from AdUnitTask.
    Objects.requireNonNull(u, "null reference");
    u.endAdUnitExposure(adUnitId, timestamp);
  }
}
