package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.gz.vitalwires.CheckInActivity_Promotor;

/**
 * switchingId chooses the map-ready target: 0 is TeamRetailerMapFragment and any other value is
 * CheckInActivity_Promotor.
 */
public final class DelegatingCallback implements OnMapReadyCallback {
  public final Object delegate;
  public final int switchingId;

  public DelegatingCallback(Object delegate, int switchingId) {
    this.switchingId = switchingId;
    this.delegate = delegate;
  }

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    switch (switchingId) {
      case 0: ((TeamRetailerMapFragment) delegate).onGoogleMapReady(googleMap); break;
      default: ((CheckInActivity_Promotor) delegate).onMapReady(googleMap); break;
    }
  }
}
