package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.CustomerAssociation.Filter
import com.gz.vitalwires.CustomerAssociation.FilterBean
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

suspend fun fetchRetailerOfCompany(
    subType: String,
    searchKeyword: String,
    page: Int,
    context: Context,
    handlerCallBack: Handler?
) {
    var call: Response<MyResponse<ArrayList<Retailer>>>? = null
    try {
        val filterBean = FilterBean()
        val filter = Filter()
        // "1,2,3" becomes [1, 2, 3], and an empty subType sends no sub-type filter. A non-numeric
        // entry throws here and is reported as an error.
        val resultArray: IntArray? = if (subType.isNotEmpty()) {
            val arraySubType = subType.split(",".toRegex()).toTypedArray()
            IntArray(arraySubType.size).apply {
                if (arraySubType.isNotEmpty()) for (i in arraySubType.indices) this[i]=
                    arraySubType[i].toInt()
            }
        } else null
        filter.setSubType(resultArray)
        filter.setTerm(searchKeyword)
        filterBean.setFilter(filter)
        val apiInterface = ApiClient.getApiInterfaceWithCache(0, 0)
        call = apiInterface?.getRetailerOfCompany(true, page.toString(), filterBean)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            handlerCallBack?.let { notifyRetailerOfCompanyError(e, context, it) }
        }
    }
    // After a failure call stays null, so this delivery returns without sending and the error is
    // reported only once.
    withContext(Dispatchers.Main) {
        deliverRetailerOfCompany(call, context, handlerCallBack)
    }
}
