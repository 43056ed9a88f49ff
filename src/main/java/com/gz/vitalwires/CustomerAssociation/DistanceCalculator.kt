package com.gz.vitalwires.CustomerAssociation

import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.utils.Utils
import unnamed.LocationProvider

/**
 * When a location fix arrives, fills in a distance for every retailer in host.retailerList,
 * then hands the list to the adapter.
 */
class DistanceCalculator(private val host: AddAssociateCustomerActivity) :
    LocationProvider(host) {
    override fun onResult(latitude: String?, longitude: String?, address: String?) {
        // A fix without both coordinates is ignored and nothing is updated.
        if (latitude != null && longitude != null) {
            // The position is stored before the list check, so it is kept even when no retailers
            // are loaded yet.
            host.userLatitude = latitude
            host.userLongitude = longitude



            if (host.retailerList == null || host.retailerList!!.isEmpty()) {
                return
            }

            for (i in 0 until host.retailerList!!.size) {
                val retailerLatitude =host.retailerList!![i].latitude
                val retailerLongitude =host.retailerList!![i].longitude
                // A missing, "null" text (any case) or empty value in either coordinate, or a
                // 0.0 pair, shows the unknown label.
                if (( host.retailerList!![i].latitude == null) || ( host.retailerList!![i].longitude == null)) {
                    host.retailerList!![i].distance = host.getString(R.string.unKnown)
                }
                else if (host.retailerList!![i].latitude.equals("null", true) || host.retailerList!![i].longitude.equals("null", true)) {
                    host.retailerList!![i].distance = host.getString(R.string.unKnown)
                }
                else if (host.retailerList!![i].latitude.equals("", true) || host.retailerList!![i].longitude.equals("", true)) {
                    host.retailerList!![i].distance = host.getString(R.string.unKnown)
                }
                else if (host.retailerList!![i].latitude!!.toDouble() == 0.0 && host.retailerList!![i].longitude!!.toDouble() == 0.0) {
                    host.retailerList!![i].distance = host.getString(R.string.unKnown)
                } else {
                    val distance = Utils.getInstance().calculateDistanceKm(latitude,longitude, retailerLatitude, retailerLongitude)



                    host.retailerList!![i].distance = distance + ""
                }
            }
            // adapter must be set before a location result arrives.
            host.adapter!!.setRetailers(host.retailerList!!)
        }
    }

    override fun onMockLocation() {
    }
}
