package com.gz.vitalwires.activity.inventory.requestStock

import android.util.Log
import com.gz.vitalwires.model.responseKT.VanViewResponse

class VanSkuListFetchListener(

    private val activity: StockRequestCreateActivity,
    private val distributorId: String?,

    ) : (VanViewResponse?) -> Unit {

    override fun invoke(response: VanViewResponse?) {

        // A null response or item list adds nothing. A repeated sku overwrites the earlier entry.
        response?.items?.forEach { item ->
            if (item != null) {
                activity.skuTotals[item.sku.toString()] = item
            }
        }

        Log.d(
            activity.TAG,
            "getVanDetails fetched"
        )

        // The stock fetch runs after the van SKU map is filled.
        activity.fetchVanSkuListFor(activity, distributorId!!)
    }

}
