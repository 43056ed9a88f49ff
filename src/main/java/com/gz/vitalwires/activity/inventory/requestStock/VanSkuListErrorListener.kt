package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log
import com.gz.vitalwires.model.Response.MyErrorResponseBody

class VanSkuListErrorListener(

    private val activity: StockRequestCreateActivity,
    private val distributorId: String?,

    ) : (String?, MyErrorResponseBody?) -> Unit {

    override fun invoke( errorMessage: String?, myErrorResponseBody: MyErrorResponseBody?) {

        Log.d(
            activity.TAG,
            "get van detail error:-" + errorMessage
        )

        // On error the stock fetch still runs, with no new van SKU entries added.
        activity.fetchVanSkuListFor(activity, distributorId!!)
    }

}
