package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.Utils
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.ResponseRouter

suspend fun getRetailerContacts(id: String?, passer: DataPasser<ContactPerson>?, databaseTime: String?,
                                userId: String, calendar: Calendar, handlerContacts: Handler?, context: Context)
{
    var response: Response<MyResponse<ArrayList<ContactPerson>>>? = null
    try
    {
        // If this call throws, response stays null, so the later block does nothing beyond the
        // failure handling below.
        response = ApiClient.provideApiInterface(60, 43200)?.getContactPerson(true, id)
    }
    catch (ex: Exception)
    {
        var datas = ArrayList<ContactPerson>()
        var message: String
        // Network-type exceptions are reported with the low-network message key, and anything else
        // uses the generic one. Listeners always receive an empty list.
        if (ex is SocketTimeoutException || ex is UnknownHostException || ex is ConnectException ||
            ex is SocketException)
        {
            message = "list_data_low_net"
        }
        else
        {
            message = "list_data"
        }
        var router = ResponseRouter(DBManagerKotlin.getAppContext(), null,
            "listpasser", message, null, null, passer, datas, 0)
        router.notifyResult()
        passer?.notifyFailurePasser(datas)
    }

    withContext(Dispatchers.IO)
    {
        try
        {
            response?.let {
                var databaseTime = databaseTime
                var userId = userId
                var id = id
                var passer = passer
                if (it.body() != null)
                {
                    if (it.body()!!.isSuccess!!)
                    {
                        val datas = it.body()!!.getData()

                        // There is one timestamp row per retailer, keyed "contact_person" plus id.
                        // It is created on the first fetch and updated once databaseTime is set.
                        if (TextUtils.isEmpty(databaseTime))
                        {
                            DBManager.dataSource.createTimeStamp(userId, "contact_person$id",
                                "" + calendar.timeInMillis)
                        }
                        else
                        {
                            DBManager.dataSource.updateByUsername(userId, "contact_person$id",
                                "" + calendar.timeInMillis)
                        }

                        // A handler takes precedence, and the passer is only notified when no
                        // handler is given. Message what=1 carries the fetched contacts.
                        if (handlerContacts != null)
                        {
                            val message = handlerContacts.obtainMessage()

                            val bundle = Bundle()
                            bundle.putSerializable("contacts", datas)
                            message.what = 1

                            message.data = bundle

                            handlerContacts.sendMessage(message)
                        }

                        else if (passer != null)
                        {
                            passer!!.notifyDataPasser(datas)
                        }

                        // Clearing before inserting replaces this retailer's cached contacts
                        // instead of appending. Listeners are notified before this write happens.
                        DBManager.dataSource.clearRetailerContacts(id)
                        DBManager.dataSource.insertContactPerson(datas)
                    }
                    else if (it.body()?.data_error != null)
                    {
                        var data_error = it.body()?.data_error
                        var array: ArrayList<ContactPerson> = ArrayList()

                        if (handlerContacts != null)
                        {
                            val message = handlerContacts.obtainMessage()

                            val bundle = Bundle()
                            bundle.putSerializable("contacts", array)
                            // what=2 marks the error case, and the bundle holds an empty list.
                            message.what = 2

                            message.data = bundle

                            handlerContacts.sendMessage(message)
                        }

                        else if (passer != null)
                        {
                            passer!!.notifyDataPasser(array)
                        }
                        var router = ResponseRouter(DBManagerKotlin.getAppContext(),
                            data_error, "listpasser", "list_data", null, null, passer, array, 0)
                        router.handleError()

                    }
                }
                else
                {
                    (context as Activity).runOnUiThread({
                        // The toast is posted to the UI thread. The cast needs context to be an
                        // Activity; otherwise the catch below reports it as a generic failure.
                        Utils.getInstance()
                            .showShortToast(context, context.getResources().getString(R.string.toastError))
                    })
                }
            }
         }
        catch (e: Exception)
        {
            // This uses the same mapping as the request failure above, for errors while handling
            // the response or writing the database.
            var datas = ArrayList<ContactPerson>()
            var message: String
            if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException ||
                e is SocketException)
            {
                message = "list_data_low_net"
            }
            else
            {
                message = "list_data"
            }

            var router = ResponseRouter(DBManagerKotlin.getAppContext(), null,
                "listpasser", message, null, null, passer, datas, 0)
            router.notifyResult()
            passer?.notifyFailurePasser(datas)
        }
    }
}
