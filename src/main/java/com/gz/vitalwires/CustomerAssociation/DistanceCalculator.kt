package com.gz.vitalwires.CustomerAssociation

import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.utils.Utils
import unnamed.LocationProvider

/**
 * When a location fix arrives, fills in a distance for every retailer in activity.retailerList,
 * then hands the list to the adapter.
 */
class DistanceCalculator(private val activity: AddAssociateCustomerActivity) :
    LocationProvider(activity) {
    override fun onResult(latitude: String?, longitude: String?, address: String?) {
        // A fix without both coordinates is ignored and nothing is updated.
        if (latitude != null && longitude != null) {
            // The position is stored before the list check, so it is kept even when no retailers
            // are loaded yet.
            activity.userLatitude = latitude
            activity.userLongitude = longitude



            if (activity.retailerList == null || activity.retailerList!!.isEmpty()) {
                return
            }

            for (i in 0 until activity.retailerList!!.size) {
                val retailerLatitude =activity.retailerList!![i].latitude
                val retailerLongitude =activity.retailerList!![i].longitude
                // Each check needs both coordinates to match. Missing, "null" text (any case),
                // empty or 0.0 pairs show the unknown label.
                if (( activity.retailerList!![i].latitude == null) && ( activity.retailerList!![i].longitude == null)) {
                    activity.retailerList!![i].distance = activity.getString(R.string.unKnown)
                }
                else if (activity.retailerList!![i].latitude.equals("null", true) && activity.retailerList!![i].longitude.equals("null", true)) {
                    activity.retailerList!![i].distance = activity.getString(R.string.unKnown)
                }
                else if (activity.retailerList!![i].latitude.equals("", true) && activity.retailerList!![i].longitude.equals("", true)) {
                    activity.retailerList!![i].distance = activity.getString(R.string.unKnown)
                }
                else if (activity.retailerList!![i].latitude!!.toDouble() == 0.0 && activity.retailerList!![i].longitude!!.toDouble() == 0.0) {
                    activity.retailerList!![i].distance = activity.getString(R.string.unKnown)
                } else {
                    val distance = Utils.getInstance().calculateDistanceKm(latitude,longitude, retailerLatitude, retailerLongitude)



                    activity.retailerList!![i].distance = distance + ""
                }
            }
            // adapter must be set before a location result arrives.
            activity.adapter!!.setRetailers(activity.retailerList!!)
        }
    }

    override fun onMockLocation() {
    }
}
