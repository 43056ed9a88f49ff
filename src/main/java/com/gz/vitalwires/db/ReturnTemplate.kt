package com.gz.vitalwires.db

import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.dao.InvoiceTemplateDao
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
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.GsonHelper
import unnamed.ObjectReceiver
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

/** Broadcast action sent when the server answers 401. */
const val ACTION_UNAUTHORIZED_USER = "com.gz.vitalwires.ACTION_UNAUTHORIZED_USER"

/**
 * Refreshes the return invoice template at most once per day. The copy stored in preferences is
 * reused when the stored timestamp for "mobile_return_invoice" is from today.
 */
suspend fun getReturnTemplate(ctx:Context){
    val pref = DataStoreManager.create(ctx,"PreferencesBeatRoute")
    var emailId : String = pref.getString(PreferenceKeys.emailIdKey,"") as String
    val current = Calendar.getInstance()
    // The data source must be assigned before the timestamp lookup below, which reads it.
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))

    val lastUpdatedTimeStamp = DBManager.dataSource
        .getUserTimestamp(
            emailId, "mobile_return_invoice"
        )

    val defaulttemplate = InvoiceTemplateDao()
    // A missing preference gives an empty string, which Gson parses to null, so a default
    // InvoiceTemplateDao is used. Error callbacks always get a non-null template.
    var settingsTemplateApp = GsonHelper.instance.fromJson<InvoiceTemplateDao?>(pref.getStringValue("mobile_return_invoice", ""), object : TypeToken<InvoiceTemplateDao>() {}.type)?:defaulttemplate

    // An empty timestamp means no fetch has been recorded, so the else branch fetches from the
    // network.
    if (lastUpdatedTimeStamp.isNotEmpty() && DBManager.isSameDay(lastUpdatedTimeStamp.toLong())) {
        if (ctx is MenuActivity || ctx is MenuActivityPromoter) {
            // nothing to notify on the menu screens
        } else {
            // Only receiver contexts get the cached template. Other contexts get no callback.
            if (ctx is ObjectReceiver) (ctx as ObjectReceiver)
                .setChartData(settingsTemplateApp)
        }

    } else {
        // stored template is not from today, fetch it again
        var response : Response<MyResponse<InvoiceTemplateDao>>? = null
        // If the client is null or the call throws, response stays null and the block below does
        // nothing.
        try{
            response = ApiClient.create(0, 0)?.getReturnTemplate(true)
        } catch (tce:Exception) {
            // Failures are reported only when the context is an ObjectReceiver. Connectivity
            // errors get the "list_low_net" tag, and all others get "list".
            if (ctx is ObjectReceiver) tce.printStackTrace().also {
                val errorTag = when(tce){
                    is SocketTimeoutException, is UnknownHostException,
                    is ConnectException, is SocketException-> {
                        DBManager.hasTimeoutError = true
                    "list_low_net"
                    }
                    else->"list"
                }
                ResponseRouter(
                    ctx,
                    null,
                    "objectpasser",
                    errorTag,
                    null,
                    settingsTemplateApp
            ).notifyResult()
            }
        }

        // Response handling and storing run on the IO dispatcher.
        withContext(Dispatchers.IO){
            try{
                if(response!=null){
                    // A 401 response skips all handling below and ends at the unauthorized
                    // broadcast.
                    if(response.code()!=401){
                        if(response.body() == null) {
                            val msg= response.errorBody()?.string()?.let { JSONObject(it).optString("message") }
                            ResponseRouter(
                                ctx,
                                null,
                                "objectpasser",
                                "object_with_data",
                                settingsTemplateApp,
                                msg
                            ).notifyResult()
                            // Returning here skips the unauthorized broadcast.
                            return@withContext
                        }
                        if(response?.body()?.isSuccess()!!){
                            returnTemplateTask(response, ctx, settingsTemplateApp, pref, lastUpdatedTimeStamp, emailId, current)
                            return@withContext
                        }
                        else{
                            // A failed result passes the server's data error along with the
                            // fallback template. The return skips the broadcast.
                            if (ctx is ObjectReceiver) ResponseRouter(
                                ctx,
                                null,
                                "objectpasser",
                                "object_with_data",
                                settingsTemplateApp,
                                response.body()?.getData_error()?.message
                            ).notifyResult();
                            return@withContext
                        }
                    }
                    ctx.sendBroadcast(Intent().setAction(ACTION_UNAUTHORIZED_USER))
                }
            }
            catch (t: Exception){
                // Exceptions from a context that is not an ObjectReceiver are dropped without any
                // callback.
                if (ctx is ObjectReceiver) {
                    t.printStackTrace()
                    val errorTag = when(t){
                        is SocketTimeoutException,is UnknownHostException,
                        is ConnectException,is SocketException-> {
                            DBManager.hasTimeoutError = true
                            "list_low_net"
                        }
                        else->"list"
                    }
                    ResponseRouter(
                        ctx,
                        null,
                        "objectpasser",
                        "object_with_data",
                        settingsTemplateApp,
                        errorTag
                    ).notifyResult()
                }
            }
        }
    }
}
