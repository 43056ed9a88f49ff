/*
 * Shows the distributors handed over in the "distributors" extra on a Google map and fills a
 * details panel for the tapped marker. onCreate reads the list, wires the panel and the one-item
 * view toggle, then asks the map fragment for its GoogleMap, handing the list to
 * DistributorMapReadyCallback. onMarkerClick looks the marker up in markerDistributors, records it
 * in selectedDistributor and fills the panel, with loadDistributorImage choosing between the
 * server picture and a placeholder.
 */
package com.gz.vitalwires.distributor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionPopupWindow;
import unnamed.ImageLoaderHelper;
import unnamed.NavigationItem;

/**
 * The distributors of the list screens ("distributors") on a map (DistributorMapReadyCallback).
 * A marker selects its distributor for the details panel, which opens SearchDistributor_View; the
 * view toggle returns to the list (DistributorNavigationListener).
 */
public class DistributorMapViewActivity extends PermissionGateActivity implements GoogleMap.OnMarkerClickListener {

    ArrayList<Distributor> distributors;
    Distributor selectedDistributor;
    GoogleMap mapController;
    ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Lookup from a map marker to its distributor; onMarkerClick ignores any marker that has no
     * entry here.
     */
    HashMap<Marker, Distributor> markerDistributors = new HashMap<>();
    ActionPopupWindow filterPopup;
    View detailsView;
    TextView nameView, cityView, distanceView;
    ImageView profileImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_map_view);
        initToolBar(this, AppController.getInstance().getDistributorLabel(), null, 0, 0);
        distributors = (ArrayList<Distributor>) getIntent().getSerializableExtra("distributors");
        // A missing extra becomes an empty list, so the map callback never receives null.
        if (distributors == null) {
            distributors = new ArrayList<>();
        }
        detailsView = findViewById(R.id.rl_distributor_details);
        nameView = (TextView) findViewById(R.id.tv_distributor_name);
        cityView = (TextView) findViewById(R.id.tv_distributor_city);
        distanceView = (TextView) findViewById(R.id.tv_distributor_distance);
        profileImage = (ImageView) findViewById(R.id.iv_distributor_image);
        detailsView.setOnClickListener(new DistributorSearchClickListener(this));

        // The toggle offers only the list entry, with action id 1.
        filterPopup = new ActionPopupWindow(this, 1);
        filterPopup.addItem(new NavigationItem(1, getString(R.string.list_view), null));
        filterPopup.setOnItemClickListener(new DistributorNavigationListener(this));
        findViewById(R.id.iv_view_toggle).setOnClickListener(v -> filterPopup.show(v));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapD);
        // getMapAsync delivers the map later, through the callback, once the fragment has it
        // ready.
        mapFragment.getMapAsync(new DistributorMapReadyCallback(this, distributors));
    }

    /**
     * The distributor's picture from the server, or the placeholder.
     */
    void loadDistributorImage(Distributor distributor, ImageView imageView) {
        String image = distributor.getImage_url();
        // Empty, whitespace-only or the literal text "null" in any case all count as no picture.
        if (TextUtils.isEmpty(image) || image.trim().isEmpty() || image.equalsIgnoreCase("null")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_partner_l));
        } else {
            // For an image value "a.jpg" the request goes to the base URL followed by
            // "images/distributor/a.jpg".
            new ImageLoaderHelper(this).loadImageView(DBManager.getBaseUrl() + "images/distributor/" + image, imageView);
        }
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        Distributor distributor = markerDistributors.get(marker);
        // A marker with no distributor entry leaves the panel and the selection as they were.
        if (distributor != null) {
            selectedDistributor = distributor;
            detailsView.setVisibility(View.VISIBLE);
            nameView.setText(distributor.getName());
            cityView.setText(distributor.getStreet());
            loadDistributorImage(distributor, profileImage);
        }
        // Returning false lets the map also run its default marker behaviour, centring the camera
        // on the marker and opening its info window.
        return false;
    }
}
