package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

 /**
  * Like loadRetailerContacts, but with no date. When online it always fetches, however fresh the
  * stored rows are. When offline it serves the stored rows. Results go to handlerContacts as what
  * 1 (what 2 on a server error) under "contacts", or else to the context if it is a DataPasser.
  */
 fun CoroutineScope.loadRetailerContactsAdHoc(
    context: Context,
    id: String,
    handlerContacts: Handler?
  ) {
    var c = Calendar.getInstance();
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context.getApplicationContext()))
    val preferences: DataStoreManager = DataStoreManager.getPreferencesFor(context, "PreferencesBeatRoute")
    val userId = preferences.getString(PreferenceKeys.emailIdKey, "").toString()

    // Only chooses between creating and updating the sync stamp. It does not decide whether to
    // fetch.
    val timestamp =
      DBManager.dataSource.getUserTimestamp(userId, "contact_person"+id)

    // Unchecked cast. A context that is not a DataPasser gives null, and results meant for it are
    // dropped.
    val dataPasser = context as? DataPasser<ContactPerson>;

    if(DBManager.isNetworkConnected(context)) {
      launch(Dispatchers.IO) {
        var response: Response<MyResponse<ArrayList<ContactPerson>>>? = null
        try {
          var web_service = ApiClient.getApiInterface(60, 43200)
          if (web_service != null) {
            response = web_service.getContactPerson(true, id)
          }
        } catch (ex: Exception) {
          // Connection-type failures report "list_data_low_net", all others "list_data". The
          // response stays null, so the block below then does nothing.
          var list = ArrayList<ContactPerson>()
          var errString = "list_data"
          if (ex is java.net.SocketTimeoutException || ex is java.net.UnknownHostException || ex is java.net.ConnectException || ex is java.net.SocketException) {
            errString = "list_data_low_net";
          }
          ResponseRouter(
            DBManagerKotlin.getAppContext(),
            null,
            "listpasser",
            errString,
            null,
            null,
            dataPasser,
            list,
            0
          ).notifyResult()
          if (dataPasser != null) {
            dataPasser.notifyFailurePasser(list)
          }
        }
        withContext(Dispatchers.IO) {
          try {
            if (response != null) {
              val response1 = response!!.body()
              // A null body shows a toast instead. That branch casts context to Activity, so any
              // other context throws and is reported as "list_data".
              if (response1 != null) {
                if (response.body()?.isSuccess == true) {
                  val data = response.body()!!.data
                  if (TextUtils.isEmpty(timestamp)) {
                    // The stamp records c, taken when this call started, not when the response
                    // arrived.
                    DBManager.dataSource.createTimeStamp(userId, "contact_person"+id, "" + c.timeInMillis)
                  } else {
                    DBManager.dataSource.updateByUsername(userId, "contact_person"+id,"" + c.timeInMillis)
                  }
                  if(handlerContacts != null) {
                    val rMsg: Message = handlerContacts.obtainMessage()
                    var bundle = Bundle()
                    bundle.putSerializable("contacts",data)
                    rMsg.what = 1
                    rMsg.data = bundle
                    handlerContacts.sendMessage(rMsg)
                  }else{
                    if (dataPasser != null) {
                      dataPasser.notifyDataPasser(data)
                    }
                  }
                  // The table keeps only the latest successful list for this retailer. Listeners
                  // were notified before this write.
                  DBManager.dataSource.clearRetailerContacts(id);
                  DBManager.dataSource.insertContactPerson(data)
                }else {
                  // A failed body without data_error sends nothing to either listener.
                  if (response.body() != null && response.body()!!.data_error != null) {
                    val err = response.body()!!.data_error
                    var list = ArrayList<ContactPerson>()
                    if (handlerContacts != null) {
                      var rMsg: Message = handlerContacts.obtainMessage()
                      var bundle = Bundle()
                      bundle.putSerializable("contacts", list)
                      rMsg.what = 2
                      rMsg.data = bundle
                      handlerContacts.sendMessage(rMsg)
                    } else {
                      if (dataPasser != null) {
                        dataPasser.notifyDataPasser(list)
                      }
                    }
                    ResponseRouter(
                      DBManagerKotlin.getAppContext(),
                      err,
                      "listpasser",
                      "list_data",
                      null,
                      null,
                      dataPasser,
                      list,
                      0
                    ).handleError()
                  }
                }
              }else{
                (context as Activity).runOnUiThread(java.lang.Runnable {
                  Utils.getInstance().showShortToast(context, context.resources.getString(R.string.toastError))
                })
              }
            }
          } catch (ex: Exception) {
            var list = ArrayList<ContactPerson>()
            var errString = "list_data"
            if (ex is java.net.SocketTimeoutException || ex is java.net.UnknownHostException || ex is java.net.ConnectException || ex is java.net.SocketException) {
              errString = "list_data_low_net";
            }
            ResponseRouter(
              DBManagerKotlin.getAppContext(),
              null,
              "listpasser",
              errString,
              null,
              null,
              dataPasser,
              list,
              0
            ).notifyResult()
            if (dataPasser != null) {
              dataPasser.notifyFailurePasser(list)
            }
          }
        }
      }
    }else{
      // Offline, whatever is stored is sent, possibly an empty list, always as what 1.
      var list = DBManager.dataSource.getContactPersonLList(id)
      if(handlerContacts != null) {
        val rMsg: Message = handlerContacts.obtainMessage()
        var bundle = Bundle()
        bundle.putSerializable("contacts",list)
        rMsg.what = 1
        rMsg.data = bundle
        handlerContacts.sendMessage(rMsg)
      }else{
        if (dataPasser != null) {
          dataPasser.notifyDataPasser(list)
        }
      }
    }
  }
