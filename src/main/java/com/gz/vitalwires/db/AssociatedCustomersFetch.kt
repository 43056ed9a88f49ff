package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.rest.ApiClient
import kotlin.jvm.internal.Ref
import retrofit2.Response
import com.gz.vitalwires.model.Response.MyResponse
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier

suspend fun fetchAssociatedCustomers(retailerId: String?, scenario: String?, ctx: Context
        , dataProvider: Ref.ObjectRef<DataNotifier<AssociatedCustomersData>>){
    val dataObject: Ref.ObjectRef<Response<MyResponse<ArrayList<AssociatedCustomersData>>>?> = Ref.ObjectRef<Response<MyResponse<ArrayList<AssociatedCustomersData>>>?>()
    try {
        // A null retailerId or scenario throws here and takes the error path, so the API is never
        // called.
        val retailer = retailerId!!
        val scenarioName = scenario!!
        // If the API interface is null, dataObject.element stays null and nothing is thrown.
        dataObject.element = ApiClient.getApiInterface(0, 43200)?.getAssociatedCustomer(true, retailer, scenarioName)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportAssociatedCustomersError(e, ctx, dataProvider) }
    }
    withContext(Dispatchers.Main) { deliverAssociatedCustomers(dataObject, dataProvider, ctx) }
}
