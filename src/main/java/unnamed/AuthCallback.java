package unnamed;

import android.app.Activity;

class AuthCallback extends LocationProvider {
    AuthCallback(Activity activity) {
        super(activity);
    }

    @Override
    public void onResult(String latitude, String longitude, String city) {

        // The provider's first fix (it has put it in the session already) loads the distributors
        // near it.
        NearbyDistributorListFragment.loadDistributorsNear(latitude,longitude);
        // A null latitude leaves the stored coordinates unchanged.
        if (latitude != null) {
            AppSession.getInstance().latitude = latitude;

            AppSession.getInstance().longitude = longitude;
        }
    }

    @Override
    public void onMockLocation() {
        // A mock location loads distributors with null coordinates, and only if no position is
        // stored.
        if (AppSession.getInstance().latitude == null) {

            NearbyDistributorListFragment.loadDistributorsNear(null, null);

            DistributorAdapter2 adapter = DistributorListFragment.adapter;
        }
    }
}
