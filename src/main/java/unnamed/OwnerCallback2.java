package unnamed;

public final class OwnerCallback2 implements GoogleMapWrapper.OnMarkerClickListener {
    public final TeamRetailerMapFragment owner;


    public OwnerCallback2(TeamRetailerMapFragment owner) {
        this.owner = owner;
    }


    @Override
    public final boolean onMarkerClick(MapMarker marker) {
        TeamRetailerMapFragment.onMarkerClicked(this.owner, marker);
        // Returning true marks the marker click as handled.
        return true;

    }
}
