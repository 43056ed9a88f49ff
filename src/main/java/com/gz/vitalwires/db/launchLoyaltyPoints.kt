package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.gz.vitalwires.dao.LoyaltyPointsRequest
import com.gz.vitalwires.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.launchLoyaltyPoints(loyaltyPointsRequest: LoyaltyPointsRequest, page: Int, handlerAccountStatement: Handler?, ctx: Context?)
{
    //Prepare the current thread to become a Looper thread.
    if (Looper.myLooper() == null)
    {
        //define a Looper object within the current thread
        Looper.prepare()
    }

    // Converts from dd-MMM-yyyy to yyyy-MM-dd on the calling thread, before the IO launch.
    val start_date = Utils.getInstance()!!.reformatDate(loyaltyPointsRequest.start_date, "dd-MMM-yyyy", "yyyy-MM-dd")
    val end_date = Utils.getInstance()!!.reformatDate(loyaltyPointsRequest.end_date, "dd-MMM-yyyy", "yyyy-MM-dd")
    // The caller's request is changed in place, so after this call its dates are already in
    // yyyy-MM-dd.
    loyaltyPointsRequest.start_date = start_date
    loyaltyPointsRequest.end_date = end_date
    // Fetch the points off the main thread
    this.launch(Dispatchers.IO) {

        loadLoyaltyPoints(page, loyaltyPointsRequest, handlerAccountStatement!!, ctx!!)

    }
}
