package com.gz.vitalwires;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Shows a map and, once the map has loaded, marks the coordinates passed in "lat"
 * and "lon".
 */
public class MapsActivity extends PermissionGateActivity {
    String latitudeText, longitudeText;
    double latitude, longitude;
    public static final int defaultFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapactivity);

        initToolBar(this, getString(R.string.location), null, defaultFlag, defaultFlag);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            latitudeText = extras.getString("lat");
            longitudeText = extras.getString("lon");
        }

        // Text that cannot be parsed leaves the field at 0.0. If only longitude fails, latitude
        // keeps its parsed value.
        try {
            latitude = Double.parseDouble(latitudeText);
            longitude = Double.parseDouble(longitudeText);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        // Any failure while setting up the map is only printed, and the map stays without the
        // location layer.
        try {
            MapsInitializer.initialize(getApplicationContext());
            SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            fragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap map) {

                    // The location layer is turned on only if fine or coarse location is already
                    // granted. No permission is requested here.
                    if (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    } else {
                        map.setMyLocationEnabled(true);
                    }
                    {
                        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                // Once the map has loaded, adds a marker at the point, then moves
                                // the camera there at zoom 18.
                                MarkerOptions marker = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.pointer));
                                map.addMarker(marker);
                                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18.0F);
                                map.moveCamera(update);
                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's home arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
