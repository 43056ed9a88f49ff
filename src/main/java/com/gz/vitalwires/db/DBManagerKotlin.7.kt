package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.gz.vitalwires.dao.RetailerActivityData
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.Utils
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.CoroutineDispatchers
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.ImageHelper
import unnamed.ResponseRouter

class DBManagerKotlin {

  companion object {


      fun CoroutineScope.stockInventoryListBody(startDate: String, endDate: String, retailerId: String, page: Int, inventoryHandler: Handler, ctx: Context) {
          // Looper.prepare throws if this thread already has a looper, so it is only called when
          // none exists.
          if (Looper.myLooper() == null) {
              Looper.prepare()
          }
          // Dates arrive as dd-MMM-yyyy and are converted to yyyy-MM-dd before the worker runs on
          // the IO dispatcher.
          val sdt = Utils.getInstance().reformatDate(startDate, "dd-MMM-yyyy", "yyyy-MM-dd");
          val edt = Utils.getInstance().reformatDate(endDate, "dd-MMM-yyyy", "yyyy-MM-dd");

          launch (CoroutineDispatchers.io()) {
              stockInventoryListWorker(retailerId, page, sdt,edt,inventoryHandler, ctx)
          }


      }

        fun CoroutineScope.subtypeListBody(teamId: String, subtypeListPasser: DataNotifier<SubtypeCountDao>?, context: Context) {
            launch(CoroutineDispatchers.io()) {
                var response: Response<MyResponse<ArrayList<SubtypeCountDao>>>?
                try {
                    response = ApiClient.getApiService(0, 0)?.getSubtypeCount(true, teamId)

                }catch (e: Exception) {
                    // A null response makes the main-thread block skip, so a failed call is
                    // reported only once, by this catch.
                    response = null
                    val loadedDatas = ArrayList<SubtypeCountDao>()
                    subtypeListPasser?.let {
                        // network failures are reported as a low connectivity result
                        val res: String = when (e) {
                            is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> {
                                // The timeout flag is set only for these connectivity exceptions;
                                // other failures leave it unchanged.
                                DBManager.hasTimeoutError = true
                                "list_low_net"
                            }
                            else -> "list"

                        }
                       ResponseRouter<Any, Any>(context, null, "listpasser", res, subtypeListPasser, null, null, loadedDatas, 0).notifyResult()
                    }
                }
                withContext(CoroutineDispatchers.main()) {
                    response?.let {
                        // Stays false when the body is null, when no passer is given, or when an
                        // unsuccessful body has no data_error.
                        var errorHandled = false
                        val body = it.body()
                        if (body != null) {
                            if (body.isSuccess()) {
                                val loadedDatas = body.data
                                subtypeListPasser?.let { cx ->
                                    cx.notifyData(loadedDatas)
                                    errorHandled = true
                                }
                            }else {
                                val errData = body.data_error
                                if (errData != null) {
                                    val loadedDatas = ArrayList<SubtypeCountDao>()
                                    subtypeListPasser?.let { cx ->
                                        ResponseRouter<Any, Any>(context, errData, "listpasser", "list", cx, null, null, loadedDatas, 0).handleError()
                                        errorHandled = true
                                    }
                                }
                            }

                        }
                        if (!errorHandled) {
                            (context as Activity).runOnUiThread {
                            }
                        }
                    }
                }
            }

        }








      /**
       * Connectivity exceptions map to the "_low_net" result key and set the timeout flag;
       * anything else maps to "list_data".
       */
      suspend fun CoroutineScope.teamRetailerActivityError(e: Exception, ctx: Context, passer: DataPasser<RetailerActivityData>) {
          val err = when (e)  {
              is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> {
                  DBManager.hasTimeoutError = true
                  "list_data_low_net"
              }
              else -> "list_data"
          }

          ResponseRouter<Any, Any>(ctx, null, "listpasser", err, null, null, passer, null, 0).notifyResult()
      }

      suspend fun CoroutineScope.teamRetailerActivityResult(
          response: Ref.ObjectRef<Response<MyResponse<ArrayList<RetailerActivityData>>>>,
          ctx: Context, passer: DataPasser<RetailerActivityData>
      ) {
          var listData: ArrayList<RetailerActivityData>?
          try {
              // A null response element notifies nothing.
              response.element?.let {
                  var dataHandled = false
                  if (it.body() != null) {
                      if (it.body()!!.isSuccess()) {
                          // Only a successful body clears the timeout flag.
                          DBManager.hasTimeoutError = false
                          passer.notifyDataPasser(it.body()!!.data)
                      } else {
                          val errMsg = it.body()!!.data_error.message
                          ResponseRouter<Any, Any>(ctx, it.body()!!.data_error, false,errMsg).handleError()
                      }

                      // Set for both success and error bodies; only a null body reaches the
                      // empty-list notification.
                      dataHandled = true
                  }
                  if (!dataHandled) {
                      listData = ArrayList()
                      ResponseRouter<Any, Any>(ctx, null, "listpasser", "list_data", null, null, passer, listData, 0).notifyResult()
                  }

              }
          } catch (e: Exception) {
              // Exceptions thrown while handling, including those from the passer, are still
              // reported under "list_data".
              listData = ImageHelper.printAndEmptyList(e)
              ResponseRouter<Any, Any>(ctx, null, "listpasser", "list_data", null, null, passer, listData, 0).notifyResult()
          }
      }



  }

}
