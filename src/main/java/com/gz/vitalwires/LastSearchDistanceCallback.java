package com.gz.vitalwires;

import android.app.Activity;

import com.gz.vitalwires.dao.Retailer;

import unnamed.LocationProvider;
import unnamed.TextHelpers;

/**
 * Location callback that fills in each retailer's distance from the fetched location.
 */
class LastSearchDistanceCallback extends LocationProvider {
    final LastSearchResultActivity activity;

    LastSearchDistanceCallback(LastSearchResultActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onResult(String longitude, String latitude, String providerId) {
        // Only a result that arrives while hasPendingFlag is false updates the list; later results
        // are ignored.
        if (!activity.hasPendingFlag) {
            // A missing coordinate from the provider marks every retailer's distance as unknown.
            if (latitude != null && longitude != null) {
                last: {
                    // When this check fails, execution falls to the loop after the labelled block,
                    // which marks every distance unknown.
                    if (TextHelpers.concat(latitude, "") != null && TextHelpers.concat(longitude, "") != null) {
                        int i = 0;
                        while (i < activity.retailers.size()) {
                            Retailer retailer = activity.retailers.get(i);
                            // Retailers with null, the text "null", or exactly "0.000000000000"
                            // for either coordinate skip the distance call and get unknown.
                            if (retailer.getLongitude() != null && retailer.getLatitude() != null &&
                                    !retailer.getLatitude().equalsIgnoreCase("null") && !retailer.getLongitude().equalsIgnoreCase("null")
                                    && !retailer.getLatitude().equalsIgnoreCase("0.000000000000") && !retailer.getLongitude().equalsIgnoreCase("0.000000000000"))
                            {
                                String lCurrentLatitude = retailer.getLatitude();
                                String lCurrentLongitude = retailer.getLongitude();
                                double distanceMklFormat = 0.0;
                                try {
                                    // The device position goes in longitude first, the retailer
                                    // position latitude first; the value stays 0.0 if this throws.
                                    distanceMklFormat = LastSearchResultActivity.distanceInKm(longitude, latitude, lCurrentLatitude, lCurrentLongitude);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Values such as "0.0" pass the string check above but parse to
                                // zero, so they still show as unknown.
                                if (retailer.getLatitude() == null && retailer.getLongitude() == null) {
                                    retailer.setDistance(activity.getString(R.string.unKnown));
                                } else if (retailer.getLatitude().equalsIgnoreCase("null") && retailer.getLongitude().equalsIgnoreCase("null")) {
                                    retailer.setDistance(activity.getString(R.string.unKnown));
                                } else if (retailer.getLatitude().equalsIgnoreCase("") && retailer.getLongitude().equalsIgnoreCase("")) {
                                    retailer.setDistance(activity.getString(R.string.unKnown));
                                } else if (Double.parseDouble(retailer.getLatitude()) == 0.0
                                        && Double.parseDouble(retailer.getLongitude()) == 0.0) {
                                    retailer.setDistance(activity.getString(R.string.unKnown));
                                } else {
                                    // The distance is stored as the plain double text, so 2.5
                                    // becomes "2.5".
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("");
                                    sb.append(distanceMklFormat);
                                    retailer.setDistance(sb.toString());
                                }

                                // Reinserting at the same index keeps the list size and order, so
                                // the index loop stays aligned.
                                activity.retailers.remove(i);
                                activity.retailers.add(i, retailer);
                            } else {
                                retailer.setDistance(activity.getString(R.string.unKnown));
                                activity.retailers.remove(i);
                                activity.retailers.add(i, retailer);
                            }

                            ++i;
                        }

                        activity.retailers.isEmpty();
                        // Only this path notifies the adapter; the all-unknown paths do not.
                        activity.retailerAdapter.notifyDataSetChanged();
                        break last;
                    }

                    for (int j = 0; j < activity.retailers.size(); ++j) {
                        Retailer retailer = activity.retailers.get(j);
                        retailer.setDistance(activity.getString(R.string.unKnown));
                        activity.retailers.remove(j);
                        activity.retailers.add(j, retailer);
                    }
                }
            } else {
                for (int j = 0; j < activity.retailers.size(); ++j) {
                    Retailer retailer = activity.retailers.get(j);
                    retailer.setDistance(activity.getString(R.string.unKnown));
                    activity.retailers.remove(j);
                    activity.retailers.add(j, retailer);
                }
            }

            // Set after every branch, so distances are filled at most once until the flag is
            // cleared.
            activity.hasPendingFlag = true;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onMockLocation() {
        // A mock location leaves distances untouched; only a line is printed.
        System.out.println("not able to fetch location");
    }
}
