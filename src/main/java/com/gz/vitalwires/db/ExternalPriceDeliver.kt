package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.SkuExternalPriceResponse
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.DataNotifier
import unnamed.ResponseRouter

internal fun externalPriceDeliver(
    skuExternalPriceResponse: Response<MyResponse<SkuExternalPriceResponse>>?,
    skuListPasser: DataNotifier<SkuExternalPriceResponse>?,
    ctx: Context
) {
    // A null response does nothing at all.
    skuExternalPriceResponse?.let { response ->
        // Falls back to an empty result when there is no body or nothing was passed on
        response.body()?.let {
            if (it.isSuccess) {
                val result = ArrayList<SkuExternalPriceResponse>()
                // A success with null data still notifies, with an empty list; otherwise the list
                // holds exactly one item.
                it.data?.let { item -> result.add(item) }
                skuListPasser?.notifyData(result)
            } else {
                // A failure is routed only when both data_error and skuListPasser are non-null;
                // otherwise nothing is reported.
                it.data_error?.let { errorData ->
                    val result = ArrayList<SkuExternalPriceResponse>()
                    skuListPasser?.let { passInterface ->
                        ResponseRouter(
                            ctx, errorData, "listpasser", "list", passInterface, null, null, result, 0
                        ).handleError()
                    }
                }
            }
        } ?: ResponseRouter(ctx, null, "listpasser", "list", skuListPasser, null, null, ArrayList<SkuExternalPriceResponse>(), 0).notifyResult()
    }
}
