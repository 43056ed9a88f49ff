package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.dao.InvoiceTemplateDao
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.GsonHelper
import unnamed.ObjectReceiver
import unnamed.ResponseRouter

/**
 * A null Ref element or a null body means nothing is stored and no one is notified.
 */
fun saveInvoiceTemplate(
    response: Ref.ObjectRef<Response<MyResponse<InvoiceTemplateDao>>?>,
    ctx: Context,
    storedInvoiceTemplate: InvoiceTemplateDao,
    dataStoreManager: DataStoreManager,
    databaseTime: String,
    userId: String,
    calender: Calendar
) {
    try {
        val myResponse = response.element?.body()
        myResponse?.apply {
            if (this.isSuccess) {
                data?.apply {
                    // Converts the page width from millimetres to printer dots
                    val dpi: Int = ctx.resources.displayMetrics.densityDpi
                    // For example, 80 mm at 480 dpi gives 80 / 25.4 * 480 / 4 ≈ 377.95, truncated
                    // to 377.
                    val printWidth: Int = (page_width / 25.4F * dpi / 4).toInt()
                    // Overwritten in place, so the stored JSON and the object passed to
                    // setChartData both hold the converted width.
                    page_width = printWidth

                    val userData = GsonHelper.gsonWithExclusions().toJson(this)
                    dataStoreManager.putStringValue(
                        "mobile_invoice", userData
                    )
                }   ?: run {
                    // Null data replaces the cached template with an empty string instead of
                    // keeping the old one.
                    dataStoreManager.putStringValue("mobile_invoice", "")
                }
                // An empty databaseTime creates the timestamp row; otherwise the existing row is
                // updated.
                if (TextUtils.isEmpty(databaseTime))
                    DBManager.dataSource.createTimeStamp(
                        userId,
                        "mobile_invoice",
                        "" + calender.timeInMillis
                    )
                else
                    DBManager.dataSource.updateByUsername(
                        userId,
                        "mobile_invoice",
                        "" + calender.timeInMillis
                    )
                (ctx as ObjectReceiver).setChartData(data)
            } else {
                ResponseRouter(ctx, data_error).handleError()
            }
        }
    } catch (e: Exception) {
        // On failure the caller receives storedInvoiceTemplate in place of fresh data.
        if (ctx is ObjectReceiver) {
            e.printStackTrace()
            var errorType = "list"
            if (e is SocketTimeoutException || e is UnknownHostException
                || e is ConnectException || e is SocketException
            ) {
                DBManager.hasTimeoutError = true
                errorType = "list_low_net"
            }
            ResponseRouter(
                ctx,
                null,
                "objectpasser",
                "object_with_data",
                storedInvoiceTemplate as Any?,
                errorType
            ).notifyResult()
        }
    }
}
