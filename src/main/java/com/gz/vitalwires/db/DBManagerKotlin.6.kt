package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.dao.UserRequestBody
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.PreferenceKeys
import unnamed.DataNotifier
import unnamed.CoroutineDispatchers
import unnamed.IoDispatcherHolder
import unnamed.GsonHelper
import unnamed.ResponseRouter
import unnamed.DataPasser
import unnamed.SharedAdapters

class DBManagerKotlin {
    companion object{
        suspend fun getScheduleActivityList(ctx: Context,listParser: DataNotifier<ScheduleActivityItem>, dataStore: DataStoreManager, databaseTime: String, userId: String, calender: Calendar){
            var response: Response<MyResponse<ArrayList<ScheduleActivityItem>>>? = null
            try {
                response = ApiClient.getClient(0, 0)?.getScheduleActivityList(true)
            } catch (e: Exception) {
                // After this runs, response stays null, so the block below is skipped and the
                // caller gets only this one notification.
                withContext(CoroutineDispatchers.getMain()){
                    val message: String
                    if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                        message = "list_low_net"
                        // Set only for network-level failures and cleared again on the next
                        // successful response.
                        DBManager.hasTimeoutError=true
                    } else {
                        message = "list"
                    }
                    ResponseRouter(ctx,null,"listpasser",message,listParser,null,null,null,0).notifyResult()
                }

            }

            withContext(CoroutineDispatchers.getMain()) {
                if (response != null) {
                    val mScheduleActivityList = response.body()

                    if (mScheduleActivityList != null) {
                        if (mScheduleActivityList.isSuccess) {
                            DBManager.hasTimeoutError=false
                            val list=mScheduleActivityList.data

                            listParser.notifyData(list)

                            // An empty result does not overwrite the cached list, but the
                            // timestamp below is still written.
                            if (list!!.size > 0) {
                                val mlist = ArrayList(list)
                                dataStore.putString(
                                    PreferenceKeys.scheduleActivityListKey,
                                    GsonHelper.getGson().toJson(mlist))
                            }
                            // No stored timestamp means no row exists yet, so one is created;
                            // otherwise the existing row is updated.
                            if (TextUtils.isEmpty(databaseTime)) {

                                DBManager.dataSource.createTimeStamp(
                                    userId,
                                    PreferenceKeys.scheduleActivityListKey.toString(),
                                    calender.getTimeInMillis().toString() + ""
                                )
                            } else {

                                DBManager.dataSource.updateByUsername(
                                    userId,
                                    PreferenceKeys.scheduleActivityListKey.toString(),
                                    calender.getTimeInMillis().toString() + ""
                                )
                            }
                        } else {
                            val list=ArrayList<ScheduleActivityItem>()
                            ResponseRouter(ctx,mScheduleActivityList.data_error,false,mScheduleActivityList.data_error.message).showError()
                            listParser.notifyFailure(list)
                        }
                    } else {
                        // A null body, as Retrofit returns for a non-2xx HTTP response, is
                        // reported as a failure with an empty list.
                        val list=ArrayList<ScheduleActivityItem>()

                        listParser.notifyFailure(list)
                        ResponseRouter(ctx,null,"listpasser","list",listParser,null,null,list,0).notifyResult()
                    }
                }
            }
        }

        suspend fun getSalesRepList(ctx: Context,userId:Int?,page:Int?,limit:Int?,passer: DataPasser<TeamUserData>){
            // Looper.prepare throws if the thread already has a looper, so it runs only when none
            // exists.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            try {
                // This replaces the shared DBManager.dataSource that the other methods also use.
                DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
                val calendar = Calendar.getInstance()
                DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
                var listName:String="sales_rep"
                var databaseTime=DBManager.dataSource.getUserTimestamp(userId.toString(), listName)
                // With no stored timestamp, the current time stands in as the previous fetch time.
                var previoustime = if (TextUtils.isEmpty(databaseTime)) calendar.timeInMillis else databaseTime.toLong()
                var isUserSame= !TextUtils.isEmpty(databaseTime)&&DBManager.dataSource.getUserID(listName)==userId.toString()

                var apiLimit= 1
                var hasNextPageToLoad= true
                var isFailed= false
                val mslesrepList=ArrayList<TeamUserData>()

                var userStatus:ArrayList<String> =ArrayList()
                userStatus.add("2")
                var filteration= UserFilterRequest(ArrayList(), userStatus)

                // && binds tighter than ||, so this fetches when (past the same-day check for now
                // and the stored time is not today) or the stored user differs. With no timestamp
                // isUserSame is false, so the first run always fetches; otherwise no request is
                // made and the stored rows are kept.
                if(DBManager.isAfter1SameDay(calendar.timeInMillis)&&!DBManager.isSameDay(previoustime)||!isUserSame) {

                    // apiLimit holds the page number to request, starting from the given page or
                    // 1.
                    if (page != null) {
                        apiLimit = page
                    }

                    // Load page after page until the last page is reached or a request fails
                    while (hasNextPageToLoad) {
                        val call: Response<MyResponse<ArrayList<TeamUserData>>>? =
                            ApiClient.getClient(0, 0)?.getUserList(UserRequestBody(
                                userId!!,"",filteration,false)
                                ,limit= limit,page= apiLimit
                            )

                        // The response is handled on the default dispatcher, while the request
                        // above runs on the caller's dispatcher.
                        withContext(CoroutineDispatchers.getDefault()) {

                            if (call != null) {

                                val myResponse = call.body()

                                if (myResponse != null) {
                                    if (myResponse.isSuccess) {

                                        val data = myResponse.data

                                        mslesrepList.addAll(data)
                                    } else {
                                        isFailed=true

                                        ResponseRouter(ctx,null,"listpasser","list_data",null,null,passer,null,0).notifyResult()
                                    }
                                } else {
                                    isFailed=true
                                    ResponseRouter(ctx,null,"listpasser","list_data",null,null,passer,null,0).notifyResult()
                                }
                            } else {
                                isFailed=true
                                ResponseRouter(ctx,null,"listpasser","list_data",null,null,passer,null,0).notifyResult()
                            }
                        }

                        // A failed page leaves hasNextPageToLoad true, so the save step below is
                        // skipped and no partial list is stored.
                        if (isFailed) {
                            break
                        }

                        // A missing currentPage or pageCount makes parseInt throw, which the outer
                        // catch reports as a failure. Example: currentPage "2", pageCount "3"
                        // gives next page 3; after page 3, 4 > 3 ends the loop.
                        val nextPage = Integer.parseInt(call?.body()?.pagination?.currentPage) + 1
                        if (nextPage > Integer.parseInt(call?.body()?.pagination?.pageCount)) {
                            hasNextPageToLoad = false
                        } else {
                            apiLimit = nextPage
                        }
                    }

                    // Rows are written only after every page has loaded.
                    if (!hasNextPageToLoad) {
                        withContext(IoDispatcherHolder.dispatcher)
                        {
                            // An empty timestamp means nothing is stored for this user and list
                            // yet, so rows are inserted; otherwise existing rows are updated.
                            if (TextUtils.isEmpty(databaseTime)) {
                                for (mSalesRepList in mslesrepList) {
                                    DBManager.dataSource.insertToOrdersByUserIdEntry(userId, "sales_rep", mSalesRepList)
                                }
                                DBManager.dataSource.createTimeStamp(userId.toString(), "sales_rep", "" + calendar.timeInMillis)
                            } else {
                                for (mSalesRepList in mslesrepList) {
                                    DBManager.dataSource.updateUserByUserId(userId, "sales_rep", mSalesRepList)
                                }
                                DBManager.dataSource.updateByUsername(
                                    userId.toString(),
                                    "sales_rep",
                                    "" + calendar.timeInMillis
                                )
                            }
                        }
                    }
                }
            }  catch (e: Exception) {

                // Any exception, including a parse failure in the paging step, is reported through
                // the passer.
                ResponseRouter(ctx,null,"listpasser","list_data",null,null,passer, SharedAdapters.printAndEmptyList(e),0).notifyResult()
            }
        }
    }
}
