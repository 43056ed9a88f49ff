/*
 * Forwards each marker tap on the Google map to the owning TeamRetailerMapFragment and consumes
 * the event.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class TeamRetailerMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final TeamRetailerMapFragment owner;


    public TeamRetailerMarkerClickListener(TeamRetailerMapFragment owner) {
        this.owner = owner;
    }


    /**
     * Because the event is consumed, the map skips its default camera move and info window for
     * these markers.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        this.owner.onMarkerClicked(marker);
        // Returning true marks the marker click as handled.
        return true;

    }
}
