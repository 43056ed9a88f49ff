package com.gz.vitalwires.db

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.dao.InvoiceTemplateDao
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import unnamed.ContextProvider
import unnamed.CoroutineDispatchers
import unnamed.GsonHelper
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

/**
 * Serves the stored invoice template if it was fetched today. Otherwise it refreshes in the
 * background, calls the API and notifies ctx with the stored copy.
 */
suspend fun loadInvoiceTemplate(ctx: Context) {
    var api: Response<ResponseBody>? = null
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
        // Menu activities get no callback. Any other context must be a ContextProvider or the cast
        // throws.
        if (ctx !is MenuActivity && ctx !is MenuActivityPromoter ) {
            (ctx as ContextProvider).notifyInvoiceTemplate(response)
        }
        return
    }

    // Launched on the main dispatcher and not awaited, so it runs alongside the request below.
    CoroutineScope(CoroutineDispatchers.main()).launch {
        refreshInvoiceTemplate()
    }
    try {
        // When getClient returns null or the call throws, api stays null and the else branch
        // further down handles it.
        api = ApiClient.getClient(0, 0)?.getInvoiceTemplate(true)
    }catch (e:Exception){
        if (ctx is ContextProvider){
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
    withContext(CoroutineDispatchers.io()) {
        try {

            if (api!=null){
                val r = api!!
                if (r.isSuccessful) {
                    if (ctx is ContextProvider && (ctx is ResponseCallback)) {
                        response?.let { ctx.notifyInvoiceTemplate(it)
                            // The calendar was read on entry, so the stamp is the time this
                            // function started.
                            var timeStamp=calendar.timeInMillis
                            DBManager.dataSource.updateApiTimeStamp(email,
                                "mobile_invoice", timeStamp)
                            dataStore.saveStringValue("mobile_invoice", GsonHelper.getGson().toJson(it)) }
                        // string() reads the body once. The stored copy is notified again only if
                        // it differs from the fresh body.
                        r.body()?.let { it1 ->
                            if (DBManager.contentChanged(GsonHelper.getGson().toJson(response),
                                    JSONObject(it1.string()))) {

                                var timeStamp=calendar.timeInMillis
                                DBManager.dataSource.updateApiTimeStamp(
                                    email,
                                    "mobile_invoice", timeStamp)
                                response?.let {
                                    ctx.notifyInvoiceTemplate(
                                        it
                                    ) }
                            }
                        }
                    }
                }
                else {
                    // A null error body throws here, and the catch below reports it as "list".
                    ResponseRouter(ctx,r.errorBody()!!,
                        "objectpasser",responseObject = response).handleError()
                }
            }
            else{
                if (ctx is ContextProvider && (ctx is ResponseCallback)) {
                    // A null api, including a failed request, still stamps the current time. The
                    // next same-day call then serves the stored copy.
                    val timeStamp=System.currentTimeMillis()
                    DBManager.dataSource.updateApiTimeStamp(
                        email,
                        "mobile_invoice", timeStamp
                    )
                    response?.let { ctx.notifyInvoiceTemplate(it)
                        dataStore.saveStringValue("mobile_invoice", GsonHelper.getGson().toJson(it))  }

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
