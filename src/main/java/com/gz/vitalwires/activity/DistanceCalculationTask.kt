package com.gz.vitalwires.activity

import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils
import unnamed.LocationProvider

internal class DistanceCalculationTask constructor(private val paymentActivity: OutStandingPaymentActivity) : LocationProvider(paymentActivity) {

    /**
     * A mock location produces no result, so distances stay as they were.
     */
    override fun onMockLocation() {

    }

    override fun onResult(mLatitude: String?, mLongitude: String?, accuracy: String?) {
        val distributorPendingPaymentDaoList = paymentActivity.distributorList
        if (distributorPendingPaymentDaoList.isNullOrEmpty())
            return
        for (i in distributorPendingPaymentDaoList.indices) {
            val lat = distributorPendingPaymentDaoList[i].latitude
            val lng = distributorPendingPaymentDaoList[i].longitude
            // Missing or zero coordinates leave the distance unknown
            if (distributorPendingPaymentDaoList[i].latitude.isNullOrBlank() || distributorPendingPaymentDaoList[i].longitude.isNullOrBlank() || lat!!.toDouble() == 0.0 && lng!!.toDouble() == 0.0) {
                distributorPendingPaymentDaoList[i].distance = paymentActivity.getString(R.string.unKnown)
            } else {
                val distance = Utils.getInstance().calculateDistanceKm(mLatitude + "", mLongitude + "", lat, lng)
                distributorPendingPaymentDaoList[i].distance = distance + ""
            }
        }


        // Distances are written into the activity's list in place; with a null adapter they are
        // stored but not shown.
        paymentActivity.adapter?.setDistributors(distributorPendingPaymentDaoList)


    }
}
