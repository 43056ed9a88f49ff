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
import retrofit2.Response
import unnamed.ObjectReceiver
import unnamed.ResponseRouter
import unnamed.getGsonWithExclusions

/**
 * Stores the template JSON under "mobile_return_invoice", stamps the sync time and passes the
 * template to ctx when ctx is an ObjectReceiver.
 */
suspend fun returnTemplateTask(
    myResponseVitalWires: Response<MyResponse<InvoiceTemplateDao>>?,
    ctx: Context,
    storedInvoiceTemplate: InvoiceTemplateDao,
    dataStoreManager: DataStoreManager,
    databaseTime: String?,
    userId: String,
    calender: Calendar
) {

    try {
        myResponseVitalWires?.let {
            val myResponse = it.body()
            myResponse?.let {
                if (myResponse.isSuccess) {
                    val itemInvoiceTemplate: InvoiceTemplateDao? = myResponse.data

                    itemInvoiceTemplate?.let {
                        // Converts millimetres to inches and then to density pixels, divided by 4.
                        // For example, 80 mm at 320 dpi gives 80 / 25.4 * 320 / 4 ≈ 251.
                        itemInvoiceTemplate.page_width = (itemInvoiceTemplate.page_width!!
                                .toFloat() / 25.4f * ctx.getResources().getDisplayMetrics().densityDpi / 4)
                            .toInt()
                        val invoiceTemplateStr = getGsonWithExclusions().toJson(itemInvoiceTemplate)
                        dataStoreManager.putStringValue(
                            "mobile_return_invoice",
                            invoiceTemplateStr
                        )
                    } ?: run {
                        // Storing an empty string replaces any earlier template when the response
                        // has no data.
                        dataStoreManager.putStringValue("mobile_return_invoice", "")
                    }
                    if (TextUtils.isEmpty(databaseTime)) {
                        DBManager.dataSource!!.createTimeStamp(
                            userId,
                            "mobile_return_invoice",
                            "" + calender.timeInMillis
                        )
                    } else {
                        DBManager.dataSource!!.updateByUsername(
                            userId,
                            "mobile_return_invoice",
                            "" + calender.timeInMillis
                        )
                    }
                    // The receiver may get null here.
                    if (ctx is ObjectReceiver) {
                        @Suppress("UNCHECKED_CAST")
                        (ctx as ObjectReceiver).setChartData(itemInvoiceTemplate)
                    }

                } else {
                    // No timestamp is written on this path.
                    val obj = ResponseRouter(
                        ctx,
                        myResponse.data_error
                    )
                    obj.handleError()
                }
            }
        }

    } catch (e: Exception) {

        if (ctx is ObjectReceiver) {
            e.printStackTrace()

            // Network exceptions set hasTimeoutError and report "list_low_net". Any other
            // exception reports "list".
            val status =
                if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                    DBManager.hasTimeoutError = true
                    "list_low_net"
                } else {
                    "list"
                }

            // On failure the receiver gets the previously stored template.
            val obj = ResponseRouter(
                ctx,
                null,
                "objectpasser",
                status,
                null,
                storedInvoiceTemplate
            )
            obj.notifyResult()
        }
    }
}
