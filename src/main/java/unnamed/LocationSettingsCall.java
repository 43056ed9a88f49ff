package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

abstract class LocationSettingsCall extends com.google.android.gms.common.api.internal.b {
  public LocationSettingsCall(com.google.android.gms.common.api.c api) {
    super(com.google.android.gms.internal.location.f.k, api);
  }

  @Override
  public final StatusResult createFailedResult(Status status) {
    // A failed call yields a result that carries the status and a null settings state.
    return new LocationSettingsResult(status, null);
  }

  @Override
  public final void a(Object result) {
    // Narrows the untyped result to StatusResult. A result of another type throws
    // ClassCastException.
    super.a((StatusResult) result);
  }
}
