package com.gz.vitalwires;

import android.app.Activity;
import android.text.TextUtils;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.util.ArrayList;
import java.util.Map;

import unnamed.LocationProvider;
import unnamed.TextHelpers;

/**
 * On each location result, recomputes every retailer's distance in retailers2 from the device fix,
 * then rebuilds the route groups and refreshes whichever list is showing.
 */
class DistributorLocationCallback extends LocationProvider {
    final DistributorDetailActivity detailActivity;

    DistributorLocationCallback(DistributorDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.detailActivity = activity;
    }

    @Override
    public void onResult(String latValue, String lngValue, String accuracy) {
        // Without both coordinates, every retailer's distance becomes unknown.
        if (lngValue != null && latValue != null) {
            if (TextHelpers.concat(lngValue, "") != null && TextHelpers.concat(latValue, "") != null) {
                // The device latitude is kept in filterSearch and the longitude in endDateText.
                detailActivity.filterSearch = latValue;
                detailActivity.endDateText = lngValue;
                for (int i = 0; i < detailActivity.retailers2.size(); i++) {
                    String distance = "";
                    Retailer retailer = detailActivity.retailers2.get(i);
                    // Retailer coordinates must be non-empty and not the exact string
                    // "0.000000000000". Other spellings of zero, such as "0.0", pass here and are
                    // caught by the numeric test below.
                    if (!TextUtils.isEmpty(retailer.getLatitude()) && !TextUtils.isEmpty(retailer.getLongitude()) && !retailer.getLatitude().equalsIgnoreCase("0.000000000000") && !retailer.getLongitude().equalsIgnoreCase("0.000000000000")) {
                        String lat = retailer.getLatitude();
                        String lng = retailer.getLongitude();
                         distance = Utils.getInstance().calculateDistanceKm(latValue, lngValue, lat, lng);
                        if ((retailer.getLatitude() == null && retailer.getLongitude() == null)) {
                            retailer.setDistance(detailActivity.getString(R.string.unKnown));
                        } else if ((retailer.getLatitude().equalsIgnoreCase("null") || retailer.getLongitude().equalsIgnoreCase("null"))) {
                            retailer.setDistance(detailActivity.getString(R.string.unKnown));
                        } else if (!(retailer.getLatitude().equalsIgnoreCase("") && retailer.getLongitude().equalsIgnoreCase(""))) {
                            // Both coordinates must parse as doubles here. Distance is kept when
                            // either one is non-zero, so only a 0,0 position is unknown.
                            if (Double.parseDouble(retailer.getLatitude()) != 0 || Double.parseDouble(retailer.getLongitude()) != 0) {
                                retailer.setDistance("" + distance);
                            } else {
                                retailer.setDistance(detailActivity.getString(R.string.unKnown));
                            }

                        } else {
                            retailer.setDistance(detailActivity.getString(R.string.unKnown));
                        }
                        UtilsKotlin.Companion.updateRetailerCapturedLocation(detailActivity, retailer, latValue, lngValue, accuracy);
                        detailActivity.retailers2.set(i, retailer);

                    } else {
                        // Retailers without coordinates still record the device fix and accuracy
                        // in their captured-on-list fields.
                        retailer.setLatitudeCapturedOnList(latValue);
                        retailer.setLongitudeCapturedOnList(lngValue);
                        retailer.setAccuracyCapturedOnList(accuracy);
                        retailer.setDistance(detailActivity.getString(R.string.unKnown));
                        detailActivity.retailers2.set(i, retailer);
                    }
                }

                // Grouping and adapter refresh run only when there are retailers.
                if (!detailActivity.retailers2.isEmpty()) {
                    detailActivity.refreshRouteList();
                    Map<String, ArrayList<Retailer>> groups = detailActivity.retailersByRoute;
                    detailActivity.updateRouteCountLabel(groups);
                    detailActivity.retailersByRoute = groups;
                    // Without a dialog helper, the adapter gets the regrouped data. Otherwise the
                    // dialog is notified, but not while the RecyclerView is computing layout,
                    // since notifying then throws IllegalStateException.
                    if (detailActivity.dialogHelper == null && detailActivity.retailerAdapter != null) {
                        detailActivity.retailerAdapter.updateData(detailActivity.routeNames, detailActivity.retailersByRoute, detailActivity.retailers2, detailActivity.routes);
                        detailActivity.retailerAdapter.notifyDataSetChanged();
                    } else if (detailActivity.dialogHelper != null && !detailActivity.recyclerView.isComputingLayout()) {
                        detailActivity.dialogHelper.notifyDataSetChanged();
                    }
                }
                if (detailActivity.retailerAdapter != null) {
                    detailActivity.retailerAdapter.notifyDataSetChanged();
                }
            } else {
                // Removing and re-adding at the same index keeps order and size; the same object
                // is reinserted.
                for (int i = 0; i < detailActivity.retailers2.size(); i++) {
                    Retailer retailer = detailActivity.retailers2.get(i);
                    retailer.setDistance(detailActivity.getString(R.string.unKnown));
                    detailActivity.retailers2.remove(i);
                    detailActivity.retailers2.add(i, retailer);
                }
            }
        } else {
            for (int i = 0; i < detailActivity.retailers2.size(); i++) {
                Retailer retailer = detailActivity.retailers2.get(i);
                retailer.setDistance(detailActivity.getString(R.string.unKnown));
                detailActivity.retailers2.remove(i);
                detailActivity.retailers2.add(i, retailer);
            }
        }
    }

    @Override
    public void onMockLocation() {
        // A mock location leaves distances as they are. The route list is refreshed only when
        // isMounted is false.
        System.out.println("not able to fetch location");
        if (!detailActivity.isMounted) {
            detailActivity.refreshRouteList();
        }
    }
}
