package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.format.DateUtils
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

 /**
  * Loads the contacts of retailer id. They go to handlerContacts as message what 1 (what 2 on a
  * server error) with the list under "contacts". Without a handler they go to the context, if it
  * is a DataPasser.
  */
 fun CoroutineScope.loadRetailerContacts(
    context: Context,
    date: String,
    id: String,
    handlerContacts: Handler?
  ) {
    var c = java.util.Calendar.getInstance();
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
    val sdf = SimpleDateFormat("dd MMM yyyy");
    var jsonDate = "";
    // An empty date means today. Any other date must be in yyyy-MM-dd and is turned into the dd
    // MMM yyyy form, so both cases can be parsed by sdf below.
    if(date.length == 0){
      jsonDate = sdf.format(c.time);
    }else{
      jsonDate = Utils.getInstance().reformatDate(date,"yyyy-MM-dd", "dd MMM yyyy");
    }

    var isTodaySelected = false;
    // On a parse failure isTodaySelected stays false, so stored rows are then used only when
    // offline.
    try {
      val selectedDate = sdf.parse(jsonDate)
      isTodaySelected = DateUtils.isToday(selectedDate.time)
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    val preferences: DataStoreManager = DataStoreManager.getPreferencesFor(context, "PreferencesBeatRoute")
    val userId = preferences.getString(PreferenceKeys.emailIdKey, "").toString()

    // Last sync time in milliseconds, kept per user under "contact_person" plus the retailer id.
    // Empty means this retailer was never synced.
    val timestamp =
      DBManager.dataSource.getUserTimestamp(userId, "contact_person"+id)
    var rowIndate = 0
    var mTimestamp = 0L
    if (TextUtils.isEmpty(timestamp)) {
      mTimestamp = c.timeInMillis
    }else{
      mTimestamp = java.lang.Long.valueOf(timestamp)
    }
    // Stored rows count as current only when today is selected, a stamp exists, it belongs to the
    // signed-in user and it falls on today.
    if (isTodaySelected && !TextUtils.isEmpty(timestamp) && DBManager.dataSource.getUserID("contact_person"+id) == userId
      && DBManager.isSameDay(mTimestamp)
    ) {
      rowIndate = 1
    }
    // Unchecked cast. A context that is not a DataPasser gives null, and results meant for it are
    // then dropped.
    val dataPasser = context as? DataPasser<ContactPerson>
    // Serve the stored contacts when today's data is already synced or there is no connection
    if ((isTodaySelected && rowIndate == 1) || !DBManager.isNetworkConnected(context)) {
      // Whatever is stored is sent, possibly an empty list, always as what 1.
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
      return;
    }
    val storeId = id
    launch(Dispatchers.IO) {
      var response: Response<MyResponse<ArrayList<ContactPerson>>>? = null
      try {
          var web_service = ApiClient.getApiInterface(60, 43200)
          if (web_service != null) {
            response = web_service.getContactPerson(true,storeId)
          }
      }catch (ex:Exception){
        // Connection-type failures report "list_data_low_net", all others "list_data". Execution
        // then falls through with a null response, so the block below does nothing.
        var list = ArrayList<ContactPerson>()
        var errString = "list_data"
        if(ex is java.net.SocketTimeoutException || ex is java.net.UnknownHostException  || ex is java.net.ConnectException  || ex is java.net.SocketException){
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
              // other context throws and is reported as "list_data" by the catch below.
              if(response1 != null) {
                if (response.body()?.isSuccess == true) {
                  val data = response.body()!!.data
                  if (TextUtils.isEmpty(timestamp)) {
                    // The stamp records c, the time this call started, not the time the response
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
                  // Old rows for this retailer are removed before the new list is stored, so the
                  // table holds only the latest successful response. Listeners have already been
                  // notified before this write.
                  DBManager.dataSource.clearRetailerContacts(id);
                  DBManager.dataSource.insertContactPerson(data)
                }else{
                  // A failed body without data_error sends nothing to either listener.
                  if(response.body() != null && response.body()!!.data_error != null){
                    val err = response.body()!!.data_error
                    var list = ArrayList<ContactPerson>()
                    if(handlerContacts != null) {
                      var rMsg: Message = handlerContacts.obtainMessage()
                      var bundle = Bundle()
                      bundle.putSerializable("contacts",list)
                      rMsg.what = 2
                      rMsg.data = bundle
                      handlerContacts.sendMessage(rMsg)
                    }else{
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
          }catch (ex:Exception){
            var list = ArrayList<ContactPerson>()
            var errString = "list_data"
            if(ex is java.net.SocketTimeoutException || ex is java.net.UnknownHostException  || ex is java.net.ConnectException  || ex is java.net.SocketException){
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
  }
