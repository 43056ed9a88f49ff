package com.gz.vitalwires;

import android.app.Activity;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.LocationProvider;
import unnamed.TextHelpers;

/**
 * Turns a location fix into a distance for every retailer in
 * SearchDistributorStateActivity.retailerList. If either fix coordinate is null, every entry gets
 * the unknown text instead.
 */
class SearchDistanceListener extends LocationProvider {
    final SearchDistributorStateActivity searchActivity;

    SearchDistanceListener(SearchDistributorStateActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.searchActivity = activity;
    }

    @Override
    public void onResult(String currentLatitude, String currentLongitude, String accuracy) {
        int i = 0;
        if (currentLongitude != null && currentLatitude != null) {
            if (TextHelpers.concat(currentLongitude, "") != null && TextHelpers.concat(currentLatitude, "") != null) {
                for (i = 0; i < SearchDistributorStateActivity.retailerList.size(); ++i) {
                    Retailer r = SearchDistributorStateActivity.retailerList.get(i);
                    // Usable coordinates must be non-null, non-empty and not the literal text
                    // "null" (in any case).
                    if (r.getLongitude() != null && r.getLongitude().length() > 0 && r.getLatitude() != null && r.getLatitude().length() > 0 && !r.getLatitude().equalsIgnoreCase("null") && !r.getLongitude().equalsIgnoreCase("null")) {
                        String sourceLatitude = r.getLatitude();
                        String sourceLongitude = r.getLongitude();
                        // The activity's latitude and longitude are only stored when at least one
                        // retailer has usable coordinates.
                        this.searchActivity.latitude = currentLatitude;
                        this.searchActivity.longitude = currentLongitude;
                        String distance = Utils.getInstance().calculateDistanceKm(currentLatitude, currentLongitude, sourceLatitude, sourceLongitude);
                        if (!(r.getLatitude() == null && r.getLongitude() == null)) {
                            if (!r.getLatitude().equalsIgnoreCase("null") || !r.getLongitude().equalsIgnoreCase("null")) {
                                if (r.getLatitude().equalsIgnoreCase("") && r.getLongitude().equalsIgnoreCase("")) {
                                    r.setDistance(this.searchActivity.getString(R.string.unKnown));
                                } else if (Double.parseDouble(r.getLatitude()) == 0.0D && Double.parseDouble(r.getLongitude()) == 0.0D) {
                                    r.setDistance(this.searchActivity.getString(R.string.unKnown));
                                } else {
                                    r.setDistance("" + distance);
                                }
                                // The fix and its accuracy are recorded against the retailer
                                // together with its distance.
                                UtilsKotlin.Companion.updateRetailerCapturedLocation(this.searchActivity, r, this.searchActivity.latitude, this.searchActivity.longitude, accuracy);
                                // Removing and re-adding at the same index keeps the list order
                                // and size, so the loop index stays valid.
                                SearchDistributorStateActivity.retailerList.remove(i);
                                SearchDistributorStateActivity.retailerList.add(i, r);
                                continue;
                            }

                            r.setDistance(this.searchActivity.getString(R.string.unKnown));
                            UtilsKotlin.Companion.updateRetailerCapturedLocation(this.searchActivity, r, this.searchActivity.latitude, this.searchActivity.longitude, accuracy);
                            SearchDistributorStateActivity.retailerList.remove(i);
                            SearchDistributorStateActivity.retailerList.add(i, r);
                            continue;
                        }

                        r.setDistance(this.searchActivity.getString(R.string.unKnown));
                        UtilsKotlin.Companion.updateRetailerCapturedLocation(this.searchActivity, r, this.searchActivity.latitude, this.searchActivity.longitude, accuracy);
                        SearchDistributorStateActivity.retailerList.remove(i);
                        SearchDistributorStateActivity.retailerList.add(i, r);
                        continue;
                    }

                    // Retailer has no usable coordinates: only remember where the list was captured
                    r.setLatitudeCapturedOnList(currentLatitude);
                    r.setLongitudeCapturedOnList(currentLongitude);
                    r.setAccuracyCapturedOnList(accuracy);
                    r.setDistance(this.searchActivity.getString(R.string.unKnown));
                    SearchDistributorStateActivity.retailerList.remove(i);
                    SearchDistributorStateActivity.retailerList.add(i, r);
                }

                SearchDistributorStateActivity.retailerList.isEmpty();
                // The adapter is told about the new distances.
                this.searchActivity.listener.notifyDataSetChanged();
            } else {
                for (i = 0; i < SearchDistributorStateActivity.retailerList.size(); ++i) {
                    Retailer r = SearchDistributorStateActivity.retailerList.get(i);
                    r.setDistance(this.searchActivity.getString(R.string.unKnown));
                    SearchDistributorStateActivity.retailerList.remove(i);
                    SearchDistributorStateActivity.retailerList.add(i, r);
                }
                this.searchActivity.listener.notifyDataSetChanged();
            }
        } else {
            for (i = 0; i < SearchDistributorStateActivity.retailerList.size(); ++i) {
                Retailer r = SearchDistributorStateActivity.retailerList.get(i);
                r.setDistance(this.searchActivity.getString(R.string.unKnown));
                SearchDistributorStateActivity.retailerList.remove(i);
                SearchDistributorStateActivity.retailerList.add(i, r);
            }
            this.searchActivity.listener.notifyDataSetChanged();
        }

        SearchDistributorStateActivity activity = this.searchActivity;
        ArrayList<Retailer> list = SearchDistributorStateActivity.retailerList;
        Objects.requireNonNull(activity);
    }

    @Override
    public void onMockLocation() {
        System.out.println("not able to fetch location");
    }
}
