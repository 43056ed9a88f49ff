package com.gz.vitalwires.distributor;

import android.app.Activity;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import unnamed.LocationProvider;

/**
 * Location result handler for the distributor list. It sets each entry's distance from the device
 * position, or sets it to the 'unknown' text.
 */
class DistributorDistanceCallback extends LocationProvider {

	final DistributorlistActivity distributorListActivity;

	DistributorDistanceCallback(DistributorlistActivity listActivity, Activity activity) {
		super(activity);
		distributorListActivity = listActivity;
	}

	@Override
	public void onResult(String distributorLat, String distributorLng, String unused) {
		try {
			// Null device coordinates mark every distance unknown. This branch also refreshes
			// the adapter, whose rows are these same objects, and keeps its list as it is.
			if (distributorLat == null || distributorLng == null || ("" + distributorLat == null || "" + distributorLng == null)) {
				for (int i = 0; i < DistributorlistActivity.allDistributors.size(); i++) {
					Distributor distributor = DistributorlistActivity.allDistributors.get(i);
					distributor.setDistance(distributorListActivity.getString(R.string.unKnown));
					DistributorlistActivity.allDistributors.set(i, distributor);
				}

				distributorListActivity.adapter.notifyDataSetChanged();
			} else {
				for (int i = 0; i < DistributorlistActivity.allDistributors.size(); ++i) {
					Distributor distributor = DistributorlistActivity.allDistributors.get(i);
					String lat = distributor.getLatitude();
					String lng = distributor.getLongitude();
					// A distributor with either coordinate null, "null" or empty is marked unknown;
					// the zero check needs both coordinates to be zero.
					if (distributor.getLatitude() == null || distributor.getLongitude() == null) {
						distributor.setDistance(distributorListActivity.getString(R.string.unKnown));
					} else if (distributor.getLatitude().equalsIgnoreCase("null") || distributor.getLongitude().equalsIgnoreCase("null")) {
						distributor.setDistance(distributorListActivity.getString(R.string.unKnown));
					} else if (distributor.getLatitude().equalsIgnoreCase("") || distributor.getLongitude().equalsIgnoreCase("")) {
						distributor.setDistance(distributorListActivity.getString(R.string.unKnown));
					} else if (Double.parseDouble(distributor.getLatitude()) == 0.0 && Double.parseDouble(distributor.getLongitude()) == 0.0) {
						distributor.setDistance(distributorListActivity.getString(R.string.unKnown));
					} else {
						// The distance is stored as text, built by string concatenation of the
						// computed value.
						String distanceKm = "" + Utils.getInstance().calculateDistanceKm(distributorLat, distributorLng, lat, lng);
						distributor.setDistance(distanceKm);
					}

					// set writes back the same object that was already changed in place.
					DistributorlistActivity.allDistributors.set(i, distributor);
				}

				distributorListActivity.adapter.setList(DistributorlistActivity.allDistributors);
				distributorListActivity.adapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
			for (int i = 0; i < DistributorlistActivity.allDistributors.size(); ++i) {
				Distributor distributor = DistributorlistActivity.allDistributors.get(i);
				distributor.setDistance(distributorListActivity.getString(R.string.unKnown));
				DistributorlistActivity.allDistributors.set(i, distributor);
			}

			distributorListActivity.adapter.setList(DistributorlistActivity.allDistributors);
			distributorListActivity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onMockLocation() {
		System.out.println("not able to fetch location");
	}
}
