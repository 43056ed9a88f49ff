package unnamed;

import com.gz.vitalwires.CheckInActivity_Promotor;

/**
 * switchingId chooses the map-ready target: 0 is TeamRetailerMapFragment and any other value is
 * CheckInActivity_Promotor.
 */
public final class DelegatingCallback implements Consumer4 {
  public final Object delegate;
  public final int switchingId;

  public DelegatingCallback(Object delegate, int switchingId) {
    this.switchingId = switchingId;
    this.delegate = delegate;
  }

  @Override
  public final void accept(GoogleMapWrapper googleMapWrapper) {
    switch (switchingId) {
      case 0: TeamRetailerMapFragment.onGoogleMapReady((TeamRetailerMapFragment) delegate, googleMapWrapper); break;
      default: CheckInActivity_Promotor.onMapReady((CheckInActivity_Promotor) delegate, googleMapWrapper); break;
    }
  }
}
