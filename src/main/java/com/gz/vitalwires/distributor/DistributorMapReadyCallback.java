package com.gz.vitalwires.distributor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

/**
 * Map-ready callback for the distributor map screen. It keeps the activity and the distributor
 * list whose markers it draws.
 */
class DistributorMapReadyCallback implements OnMapReadyCallback {

	final DistributorMapViewActivity mapActivity;
	final ArrayList distributors;

	DistributorMapReadyCallback(DistributorMapViewActivity activity, ArrayList list) {
		mapActivity = activity;
		distributors = list;
	}

	private static boolean isCoordinate(String value) {
		if (value == null) {
			return false;
		}
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// The map is stored before the permission check, so the activity holds it even when
		// location access is denied.
		mapActivity.mapController = googleMap;
		// Either fine or coarse access is enough. Without
		// either, no listeners are attached and this callback draws no markers.
		if (ContextCompat.checkSelfPermission(mapActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(mapActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mapActivity.mapController.setMyLocationEnabled(true);
			mapActivity.mapController.setOnMarkerClickListener(mapActivity);
			// All marker drawing happens inside this callback, so markers appear only after the
			// map has loaded.
			mapActivity.mapController.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					// With no map held, this clears the existing markers and the
					// marker-to-distributor map, requests the map again and hides the details
					// panel. The map that comes back is only stored; nothing is drawn on it.
					if (mapActivity.mapController == null) {
						String string = mapActivity.getString(R.string.no_dis_found_under_this_selection, AppController.getInstance().getDistributorLabel());
						Utils.getInstance().showShortToast(mapActivity, string);
						if (mapActivity.markers != null && mapActivity.markers.size() > 0) {
							for (int i = 0; i < mapActivity.markers.size(); i++) {
								mapActivity.markers.get(i).remove();
							}
						}
						if (mapActivity.markerDistributors != null && mapActivity.markerDistributors.size() > 0) {
							mapActivity.markerDistributors.clear();
						}
						MapsInitializer.initialize(mapActivity.getApplicationContext());
						androidx.fragment.app.FragmentManager fragmentManager = mapActivity.getSupportFragmentManager();
						SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.mapD);
						OnMapReadyCallback callback = new OnMapReadyCallback() {
							@Override
							public void onMapReady(GoogleMap googleMap) {
								mapActivity.mapController = googleMap;
							}
						};
						mapFragment.getMapAsync(callback);
						mapActivity.detailsView.setVisibility(View.GONE);
					} else {
						// Index of the first distributor with a latitude. That entry becomes the
						// selected distributor and gets the highlighted icon.
						int placeHolderId = 0;

						// skip distributors without usable coordinates; runs past the end when none has them
						try {
							// Entries are skipped unless both coordinates parse as numbers. A
							// latitude of "0" still counts, unlike in the filter for the remaining
							// entries below.
							while (!isCoordinate(((Distributor) distributors.get(placeHolderId)).getLatitude())
									|| !isCoordinate(((Distributor) distributors.get(placeHolderId)).getLongitude())) {
								++placeHolderId;
							}
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}

						// This equals size when every entry was skipped and the loop ran off the
						// end, which leads to the 'no location' toast.
						if (placeHolderId < distributors.size()) {
							Distributor distributorEntity = (Distributor) distributors.get(placeHolderId);
							mapActivity.selectedDistributor = distributorEntity;
							String distributorLat = distributorEntity.getLatitude();
							String distributorLng = distributorEntity.getLongitude();

							// makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so the layout takes
							// its natural size. The layout pass gives the view that size before
							// its drawing cache is built into a bitmap.
							LinearLayout markerLayout = (LinearLayout) mapActivity.getLayoutInflater().inflate(R.layout.marker_layout, null, false);
							markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
							markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());
							TextView nameText = (TextView) markerLayout.findViewById(R.id.tvName);
							String distributorName = distributorEntity.getName();
							nameText.setText(distributorName);
							markerLayout.setDrawingCacheEnabled(true);
							markerLayout.buildDrawingCache();
							ImageView imageView = (ImageView) markerLayout.findViewById(R.id.ivIcon);
							imageView.setImageDrawable(mapActivity.getResources().getDrawable(R.drawable.selected_dist_mv));
							Bitmap selectedBitmap = markerLayout.getDrawingCache();
							BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromBitmap(selectedBitmap);
							// Both coordinates were checked to parse in the loop above.
							double lat = Double.parseDouble(distributorLat);
							double lng = Double.parseDouble(distributorLng);
							LatLng latLng = new LatLng(lat, lng);
							GoogleMap gMap = mapActivity.mapController;
							MarkerOptions options = new MarkerOptions();
							options.position(latLng);
							options.title(distributorEntity.getName());
							options.snippet(distributorEntity.getStreet());
							options.icon(selectedIcon);

							Marker addedMarker = gMap.addMarker(options);
							// markers and markerDistributors grow together, so each added marker
							// maps back to its distributor.
							mapActivity.markers.add(addedMarker);
							mapActivity.markerDistributors.put(addedMarker, distributorEntity);

							mapActivity.nameView.setText(distributorEntity.getName());
							mapActivity.cityView.setText(distributorEntity.getStreet());
							// "?" marks an unknown distance. Any other value must parse as a
							// double before it goes through formatDistance.
							if (distributorEntity.getDistance().equalsIgnoreCase("?")) {
								TextView distanceView = mapActivity.distanceView;
								StringBuilder prefix = AppHelpers2.newBuilder("? ");
								String awayText = mapActivity.getResources().getString(R.string.km_away);
								StringBuilder builder = prefix.append(awayText);
								String distanceText = builder.toString();
								distanceView.setText(distanceText);
							} else {
								String distanceText = Utils.getInstance().formatDistance(Double.parseDouble(distributorEntity.getDistance()));
								TextView distanceView = mapActivity.distanceView;
								StringBuilder builder = AppHelpers.joinToNewBuilder(distanceText, " ");
								String awayText = mapActivity.getResources().getString(R.string.away_text);
								String finalDistanceText = builder.append(awayText).toString();
								distanceView.setText(finalDistanceText);
							}

							mapActivity.loadDistributorImage(distributorEntity, mapActivity.profileImage);

							// The remaining entries need both coordinates non-null, numeric, not the text
							// "null" and not exactly "0". A latitude of "0.0" still passes this
							// text test.
							for (int i = placeHolderId + 1; i < distributors.size(); ++i) {
								Distributor mailDistributorEntity = (Distributor) distributors.get(i);
								distributorLat = mailDistributorEntity.getLatitude();
								distributorLng = mailDistributorEntity.getLongitude();
								if (distributorLat != null && distributorLng != null && !distributorLat.equalsIgnoreCase("null") && !distributorLng.equalsIgnoreCase("null") && !distributorLat.equalsIgnoreCase("0") && !distributorLng.equalsIgnoreCase("0") && isCoordinate(distributorLat) && isCoordinate(distributorLng)) {
									markerLayout = (LinearLayout) mapActivity.getLayoutInflater().inflate(R.layout.marker_layout, null, false);
									markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
									markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());
									nameText = (TextView) markerLayout.findViewById(R.id.tvName);
									String otherName = mailDistributorEntity.getName();
									nameText.setText(otherName);
									markerLayout.setDrawingCacheEnabled(true);
									markerLayout.buildDrawingCache();
									ImageView iconView = (ImageView) markerLayout.findViewById(R.id.ivIcon);
									iconView.setImageDrawable(mapActivity.getResources().getDrawable(R.drawable.unselected_dist_mv));
									Bitmap unselectedBitmap = markerLayout.getDrawingCache();
									BitmapDescriptor unselectedIcon = BitmapDescriptorFactory.fromBitmap(unselectedBitmap);
									double otherLat = Double.parseDouble(distributorLat);
									double otherLng = Double.parseDouble(distributorLng);
									LatLng otherLatLng = new LatLng(otherLat, otherLng);
									gMap = mapActivity.mapController;
									MarkerOptions unselectedMarkerOptions = new MarkerOptions();
									unselectedMarkerOptions.position(otherLatLng);
									unselectedMarkerOptions.title(mailDistributorEntity.getName());
									unselectedMarkerOptions.snippet(mailDistributorEntity.getStreet());
									unselectedMarkerOptions.icon(unselectedIcon);
									Marker unselectedMarker = gMap.addMarker(unselectedMarkerOptions);
									mapActivity.markers.add(unselectedMarker);
									mapActivity.markerDistributors.put(unselectedMarker, mailDistributorEntity);
								}
							}

							// With two or more markers, the camera fits all of them with a padding
							// of 140. With one marker, it centres on it at zoom 10.
							if (mapActivity.markers.size() > 1) {
								LatLngBounds.Builder mapBoundsBuilder = new LatLngBounds.Builder();

								for (int index = 0; index < mapActivity.markers.size(); index++) {
									LatLng markerPosition = mapActivity.markers.get(index).getPosition();
									mapBoundsBuilder.include(markerPosition);
								}

								LatLngBounds bounds = mapBoundsBuilder.build();
								int padding = 140;
								CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);
								mapActivity.mapController.moveCamera(update);
							} else if (mapActivity.markers.size() == 1) {
								Marker singleMarker = mapActivity.markers.get(0);
								LatLng singleMarkerPosition = singleMarker.getPosition();
								float zoomLevel = 10.0F;
								CameraUpdate update = CameraUpdateFactory.newLatLngZoom(singleMarkerPosition, zoomLevel);
								mapActivity.mapController.moveCamera(update);
							}


						} else {
							mapActivity.detailsView.setVisibility(View.GONE);
							String message = mapActivity.getString(R.string.no_location_found_for_any, AppController.getInstance().getDistributorLabel());
							Utils.getInstance().showShortToast(mapActivity, message);
						}
					}

				}
			});

		}
	}
}
