package com.gz.vitalwires.db

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.dao.InvoiceTemplateDao
import com.gz.vitalwires.model.Response.MyErrorResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.GsonHelper
import unnamed.ObjectReceiver
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

/**
 * Serves the stored invoice template if it was fetched today. Otherwise it refreshes in the
 * background, calls the API and notifies ctx with the stored copy.
 */
suspend fun loadInvoiceTemplate(ctx: Context) {
    var api: Response<MyResponse<InvoiceTemplateDao>>? = null
    var requestFailed = false
    val dataStore= DataStoreManager.create(ctx, "PreferencesBeatRoute")
    val email=dataStore.getString(PreferenceKeys.emailIdKey,"") as String
    val calendar = Calendar.getInstance()

    DBManager.dataSource=
        SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))

    val databaseTime = DBManager.dataSource.getUserTimestamp(email, "mobile_invoice")

    // If parsing gives null, a default InvoiceTemplateDao is used, so response is never null from
    // here on.
    val response: InvoiceTemplateDao =dataStore.getStringValue("mobile_invoice","")
        .let {
            GsonHelper.getGson().fromJson<InvoiceTemplateDao?>(it, object : TypeToken<InvoiceTemplateDao>() {}.type)
        } ?: InvoiceTemplateDao()

    // The template was already fetched today: serve the stored copy
    if (databaseTime.isNotEmpty() && DBManager.isSameDay(databaseTime.toLong())) {
        // Menu activities get no callback. Any other context must be an ObjectReceiver or the cast
        // throws.
        if (ctx !is MenuActivity && ctx !is MenuActivityPromoter ) {
            (ctx as ObjectReceiver).setChartData(response)
        }
        return
    }

    try {
        // When getClient returns null or the call throws, api stays null and the else branch
        // further down handles it.
        api = ApiClient.getClient(0, 0)?.getInvoiceTemplate(true)
    }catch (e:Exception){
        requestFailed = true
        if (ctx is ObjectReceiver){
            e.printStackTrace()
            // Network-type failures set hasTimeoutError and report "list_low_net". Anything else
            // reports "list".
            val errorResponse = if(e is SocketTimeoutException||e is UnknownHostException||
                e is ConnectException||e is SocketException)
            {DBManager.hasTimeoutError=true
                "list_low_net";}
            else
            {"list"}
            ResponseRouter(ctx,null,
                "objectpasser",
                errorResponse, null, response).notifyResult()
        }
    }
    // Runs even after the catch above, with api null in that case.
    withContext(Dispatchers.IO) {
        try {

            if (api!=null){
                val r = api!!
                if (r.isSuccessful) {
                    // Stores the fresh template, stamps the fetch time and hands it to ctx.
                    saveInvoiceTemplate(Ref.ObjectRef<Response<MyResponse<InvoiceTemplateDao>>?>().apply { element = r },
                        ctx, response, dataStore, databaseTime, email, calendar)
                }
                else {
                    // A null error body throws here, and the catch below reports it as "list".
                    ResponseRouter(ctx,GsonHelper.getGson().fromJson(r.errorBody()!!.string(), MyErrorResponse::class.java),
                        "objectpasser", "object_with_data", response, null).handleError()
                }
            }
            else{
                if (ctx is ObjectReceiver && !requestFailed) {
                    // A null api is not stamped as a fetch, so the next call tries the request
                    // again.
                    response?.let { ctx.setChartData(it)
                        dataStore.putStringValue("mobile_invoice", GsonHelper.getGson().toJson(it))  }

                }
            }

        } catch (e: Exception) {
            val errorResponse = if(e is SocketTimeoutException||e is UnknownHostException||
                e is ConnectException||e is SocketException)
            {DBManager.hasTimeoutError=true
                "list_low_net";}
            else
            { "list";}
            ResponseRouter(ctx,
                null, "objectpasser",
                errorResponse, null, response).notifyResult()
        }
    }
}
