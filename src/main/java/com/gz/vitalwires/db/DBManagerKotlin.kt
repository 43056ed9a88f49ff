package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils

import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.MyScheduledListActivity
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.MyErrorResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

import unnamed.DataPasser
import unnamed.ResponseRouter
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.OrderReturnRequest
import com.gz.vitalwires.model.responseKT.ReturnReasonItem
import kotlinx.coroutines.GlobalScope
import unnamed.PreferenceKeys
import unnamed.SharedAdapters
import android.os.Bundle
import android.os.Handler
import android.database.SQLException
import com.gz.vitalwires.dao.DesignationData
import com.gz.vitalwires.dao.DuplicateRetailersResponseBean
import com.gz.vitalwires.dao.SkuSerialNumber
import com.gz.vitalwires.distributor.Distributor
import unnamed.BundleFactory
import android.os.Message
import com.gz.vitalwires.dao.Mtd_MSL
import com.gz.vitalwires.dao.RankData
import com.gz.vitalwires.rest.ApiInterfaceKotlin
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.dao.RecommendedRouteDao
import kotlinx.coroutines.coroutineScope
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.dao.UserRequestBody
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem
import unnamed.GsonHelper
import com.gz.vitalwires.dao.RetailerActivityData
import com.gz.vitalwires.dao.SubtypeCountDao
import kotlin.jvm.internal.Ref
import com.gz.vitalwires.AppController
import unnamed.ApiService
import com.gz.vitalwires.dao.Retailer
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.Observers.RetailerFetchObservableObject
import com.gz.vitalwires.Observers.RetailerFetchState
import com.gz.vitalwires.PointsEarnedRedeem
import com.gz.vitalwires.ViewPrimaryDispatch
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.AgeingBucketData
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.PromotedCampaignModel
import com.gz.vitalwires.dao.CustomerWiseAgeingData
import com.gz.vitalwires.dao.DataSearchFilter
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.dao.DayOutModel
import com.gz.vitalwires.dao.LoyaltyPointsRequest
import com.gz.vitalwires.dao.OrderApproval
import com.gz.vitalwires.dao.OutOfDeliveryOrderItemResponse
import com.gz.vitalwires.dao.OverduePayment
import com.gz.vitalwires.dao.ParamsCustomFieldsDao
import com.gz.vitalwires.dao.ParticipantRetailersDao
import com.gz.vitalwires.dao.ReconcilationDetailResponse
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import com.gz.vitalwires.dao.RetailerStatus
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.dao.ScheduleActivities
import com.gz.vitalwires.dao.ScheduleJobRequest
import com.gz.vitalwires.dao.ScheduleJobStatusResponse
import com.gz.vitalwires.dao.SendContinuousLocation
import com.gz.vitalwires.dao.SkuDetailsRequest
import com.gz.vitalwires.dao.SkuExternalPriceResponse
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.TeamRetailerData
import com.gz.vitalwires.dao.VanSKusData
import com.gz.vitalwires.dao.VanStockDetail
import com.gz.vitalwires.dao.VanStockRequest
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.dao.VanStockViewRequest
import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.model.LastOrderResponse
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.MyErrorResponseBody
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SelfOrderNudgeRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.Response.TeamDetails
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.model.requestKT.PinCodeRequest
import com.gz.vitalwires.model.requestKT.UpdateRetailerVisitTargetRequest
import com.gz.vitalwires.model.responseKT.VanViewResponse
import com.gz.vitalwires.response.BaseApiResponse
import com.gz.vitalwires.scheduler.SkuSyncService
import com.gz.vitalwires.service.continuousLocation.BackGroundLocationFetchService
import java.util.HashMap
import kotlin.Pair
import kotlinx.coroutines.Job
import unnamed.ApiResult
import unnamed.AppHelpers
import unnamed.ListUtils
import unnamed.Consumer2
import unnamed.ImageHolder
import unnamed.ObservableHub
import unnamed.getGsonWithExclusions
import unnamed.SharedFunctions.Companion.lookupSetting
import com.gz.vitalwires.db.getLastStockRequest as getLastStockRequestBody
import com.gz.vitalwires.db.getParticipantTeam as getParticipantTeamBody
import com.gz.vitalwires.db.getVanStockRequestedList as getVanStockRequestedListBody
import com.gz.vitalwires.db.getParticipationHistory as getParticipationHistoryBody
import com.gz.vitalwires.db.getPendingOrder as getPendingOrderBody
import com.gz.vitalwires.db.getExternalPrice as getExternalPriceBody
import com.gz.vitalwires.db.sendSelfOrderNudge as sendSelfOrderNudgeBody
import com.gz.vitalwires.db.submitFreshChatToken as submitFreshChatTokenBody
import com.gz.vitalwires.db.updateRetailerVisitTarget as updateRetailerVisitTargetBody
import com.gz.vitalwires.db.updateVanStock as updateVanStockBody
import com.gz.vitalwires.db.getRetailerListCoroutines as getRetailerListCoroutinesBody
import com.gz.vitalwires.db.getAllLearnDemoContent as getAllLearnDemoContentBody
import com.gz.vitalwires.db.getAllRetailers as getAllRetailersBody
import com.gz.vitalwires.db.getReturnTemplate as getReturnTemplateBody
import com.gz.vitalwires.db.getRoleWiseUsers as getRoleWiseUsersBody
import com.gz.vitalwires.db.getCustomFieldsDataWithCallback as getCustomFieldsDataWithCallbackBody
import com.gz.vitalwires.db.getReconcilationDate as getReconcilationDateBody
import com.gz.vitalwires.db.getUserFeatures as getUserFeaturesBody
import com.gz.vitalwires.db.getRetailerOverdue as getRetailerOverdueBody
import com.gz.vitalwires.db.getRetailerStatus as getRetailerStatusBody

/**
 * Static entry points for loading data. Almost every get* method starts a fire-and-forget
 * coroutine on a new, unowned CoroutineScope. Nothing cancels that work when a screen goes away,
 * except through the Job that some methods return. Results reach callers through the Handler,
 * callback, DataPasser/DataNotifier or LiveData they pass in, never through a return value.
 */
class DBManagerKotlin {
    companion object {
        fun getCampaignData(ctx: Context) {
            // Nothing waits for this launch. The context must implement DataPasser<CampainData>,
            // or the cast in campaignDataLoad throws.
            CoroutineScope(Dispatchers.IO).launch {
                campaignDataLoad(ctx)
            }
        }

        /**
         * Set only by getSkuList. A null value marks the first SkuSyncService call, which always
         * fetches.
         */
        @JvmField var appContext: Context? = null

        /**
         * Normalises one page of retailers before storing it. Groups missing from
         * AppController.stringCache become "-1", and chain ids missing from the offline chain list
         * become -1. Date custom fields are rewritten from yyyy-MM-dd to dd MMM yyyy, and stage
         * ids are filled in when stages exist offline. Null entries are dropped, so the result can
         * be shorter than the input.
         */
        private fun prepareRetailersForJumpCall(
            context1: Context,
            retailerList: ArrayList<Retailer>,
            dataStoreManager: DataStoreManager
        ): ArrayList<Retailer> {
            val modifiedList = ArrayList<Retailer>()
            val stageList: ArrayList<Stage>? = DBManager.getStageListOffline(context1)
            val finalChainList = HashMap<String, String>()

            val chainList: ArrayList<IdValue>? = DBManager.getChainListOffline(context1)
            if (chainList != null && chainList.size > 0) {
                for (item in chainList) {
                    val key = item.id
                    val value = item.value
                    finalChainList[key] = value
                }
            }

            for (retailer in retailerList) {
                if (retailer != null) {
                    if (!AppController.stringCache.containsKey(retailer.group)) {
                        retailer.group = "-1"
                    }
                    // chain_id is matched as a string against the offline chain ids. When no chain
                    // list is stored offline, finalChainList is empty and every retailer's
                    // chain_id becomes -1.
                    if (!finalChainList.containsKey(retailer.chain_id.toString())) {
                        retailer.chain_id = -1
                    }
                    retailer.customFields?.let {
                        for (field in it) {
                            // Only fields typed "date" (any case) with a non-empty value are
                            // reformatted. The value is replaced in place on the retailer passed
                            // in.
                            if (field.field_type.equals("date", ignoreCase = true)
                                && !TextUtils.isEmpty(field.value)
                            ) {
                                field.value = Utils.getInstance().reformatDate(
                                    field.value,
                                    "yyyy-MM-dd",
                                    "dd MMM yyyy"
                                )
                            }
                        }
                    }

                    // The stage list is loaded once per page, so this flag gets the same value for
                    // every retailer. It is written once per retailer, and after the loop it
                    // records whether stages were available.
                    if (ListUtils.isNotEmpty(stageList)) {
                        dataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, true)
                        val retailerWithStageFixed = DBManager.setStageIdsForJumpCallRetailers(context1, retailer, stageList)
                        modifiedList.add(retailerWithStageFixed)
                    } else {
                        dataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, false)
                        modifiedList.add(retailer)
                    }
                }
            }
            return modifiedList
        }


        /**
         * Pages jump-call retailers into the local table until the server reports nothing more,
         * then always posts Success with everything in the DB. It posts Success even when the loop
         * stopped on a network error, a failed response or an exception, so a partial sync looks
         * the same as a full one to observers.
         */
        internal suspend fun executeRetailerFetchLoop(
            context: Context,
            retailerSkuId: String,
            username: String,
            sharedpref_key_key: String,
            dataStoreManager: DataStoreManager,
            emptyRetailer: String
        ) {
            val fetchObservable = RetailerFetchObservableObject.getInstance()
            fetchObservable.updateState(RetailerFetchState.Starting)

            // The count from the DB is the only resume marker for paging, not the last page
            // requested.
            var currentTotalRetailersInDB = DBManager.dataSource.retailerTotalCountInDB
            val batchSize = 3000
            // The fetch resumes from the count already stored, using integer division. With 6500
            // rows in the DB, 6500 / 3000 = 2, so page 3 is fetched next. A partly stored last
            // page is requested again, and createJumpCallList receives rows that may already
            // exist.
            var nextPageToFetch = (currentTotalRetailersInDB / batchSize) + 1

            Log.d("RetailerSync", "Starting fetch loop from page $nextPageToFetch. Items in DB: $currentTotalRetailersInDB")

            while (true) {
                // Losing the connection ends paging, but the final DB load and Success post still
                // happen.
                if (!DBManager.isNetworkConnected(context)) break

                fetchObservable.updateState(RetailerFetchState.BackgroundLoading(nextPageToFetch))

                // Any exception while building the client or making the call ends the loop
                // quietly, then the DB contents are published below.
                val response = try {
                    ApiClient.createApiInterface(0, 0)?.getJumpCallRetailerList_coroutine(
                        true, retailerSkuId, "team_mapping", nextPageToFetch.toString()
                    )
                } catch (e: Exception) {
                    break
                }

                try {
                    // A non-2xx response, or a body without isSuccess == true, ends paging without
                    // retrying.
                    if (response == null || !response.isSuccessful) break

                    val responseBody = response.body()
                    if (responseBody?.isSuccess != true) break

                    val retailerList = responseBody.data ?: arrayListOf()
                    // An empty page is the normal end of paging when the server total is unknown
                    // or larger than what is actually served.
                    if (retailerList.isEmpty()) break

                    val modifiedRetailerList = prepareRetailersForJumpCall(context, retailerList, dataStoreManager)

                    DBManager.dataSource.createJumpCallList(modifiedRetailerList)
                    // each retailer's team mappings (expand=team_mapping), which the list's route filter reads, as the retailer list's reply stores them
                    modifiedRetailerList.forEach { r -> DBManager.dataSource.createRetailerDistributors(r.retailerTeamMapping) }

                    // toIntOrNull plus the elvis turns a missing, blank or non-numeric totalCount
                    // into 0. That 0 is still written as the stored pagination total.
                    val totalCountInApi = (responseBody.pagination)?.totalCount?.toIntOrNull() ?: 0
                    DBManager.dataSource.updatePaginationTotalCount("JumpCallRetailer", totalCountInApi)

                    val timestamp = Calendar.getInstance().timeInMillis.toString()
                    // The timestamp is written after every stored page, not only at the end. An
                    // interrupted sync therefore still records a sync time for "JumpCallRetailer".
                    // A null or empty emptyRetailer creates the row; any other value updates the
                    // existing row for this username.
                    if (TextUtils.isEmpty(emptyRetailer)) {
                        DBManager.dataSource.createTimeStamp(username, "JumpCallRetailer", timestamp)
                    } else {
                        DBManager.dataSource.updateByUsername(username, "JumpCallRetailer", timestamp)
                    }

                    // The count is re-read from the DB rather than added up from page sizes. Rows
                    // the DB did not add as new do not move the count forward.
                    currentTotalRetailersInDB = DBManager.dataSource.retailerTotalCountInDB
                    // The loop stops once the DB holds at least the server's total. When
                    // totalCount is missing or unparseable it becomes 0, so this check never
                    // fires. The loop then runs until an empty page, a failure or a lost
                    // connection.
                    if (currentTotalRetailersInDB >= totalCountInApi && totalCountInApi > 0) {
                        break
                    }

                    nextPageToFetch++
                } catch (e: Exception) {
                    break
                }
            }

            Log.d("RetailerSync", "Fetch loop finished. Loading all retailers from DB to display.")
            // This runs however the loop ended, so the UI always gets the current DB contents,
            // including after zero pages were fetched.
            val finalRetailerList: ArrayList<Retailer> = DBManager.getRetailerListOffline(context, sharedpref_key_key)
            fetchObservable.updateState(RetailerFetchState.Success(finalRetailerList, true))
        }

        fun getDayInDetail(
            scheduleId: String?,
            data: MutableLiveData<ApiResult<DayInModel>>?
        ) =
            CoroutineScope(Dispatchers.IO).launch {
                requestDayInDetail(scheduleId!!, data!!) // Calling suspend function
            }

        fun getScheme(ctx:Context,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                getSchemeCoroutine(this, ctx, handler)
            }
        }

        fun getDayOutDetail(scheduleId: String?,
                            data: MutableLiveData<ApiResult<DayOutModel>>?
        ) =
            CoroutineScope(Dispatchers.IO).launch {
                requestDayOutDetail(scheduleId!!, data!!) // Calling suspend function
            }

        fun getSchemeBuyXGetY(ctx:Context,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                getSchemeBuyXGetYStart(ctx, handler)
            }
        }

        fun getDesignationList(context: Context?, ax: DataPasser<DesignationData>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadDesignationList(context!!, ax!!) // Calling suspend function
            }
        }

        /**
         * Designation names keyed by designation id, handed to the receiver on the main thread.
         * A failed request leaves the receiver uncalled.
         */
        fun getAllDesignationForTeamPerformance(context: Context?, receiver: unnamed.ObjectReceiver) {
            getDesignationList(context, object : DataPasser<DesignationData> {
                override fun notifyDataPasser(list: ArrayList<DesignationData>) {
                    val designations = HashMap<Int, String>()
                    for (data in list) designations[data.id] = data.designationName
                    Handler(Looper.getMainLooper()).post { receiver.setChartData(designations) }
                }

                override fun notifyFailurePasser(list: ArrayList<DesignationData>) {}
            })
        }

        fun getSegregatedCustomFieldsData(ctx:Context?,segregatedListKey:String?,retailer:Retailer) {
            CoroutineScope(Dispatchers.Main).launch {
                loadSegregatedCustomFieldsData(ctx, segregatedListKey, retailer)
            }
        }

        fun getDistributorListCoroutines(ctx:Context,ax:DataPasser<Distributor>?) {
            CoroutineScope(Dispatchers.Main).launch {
                startDistributorListLoad(ctx, ax)
            }
        }

        fun getSkuBySerialNumber(ctx: Context?,skuSerialNumber:String,immediate: String?, day: String?,dateToPass: String?) {
            CoroutineScope(Dispatchers.IO).launch {
                // The context must be the screen's ActivityCallbacks: the product goes to sendObject and
                // any error text to sendmessage. immediate is the distributor id, day the retailer id
                // and dateToPass the associate retailer.
                val callbacks = ctx as ActivityCallbacks
                try {
                    val body = ApiClient.getApiInterface(0, 0)?.fetchSkubySerialNumber(
                        SkuSerialNumber(skuSerialNumber, immediate, day, dateToPass))?.body()
                    if (body != null && body.isSuccess) callbacks.sendObject(body.data)
                    else callbacks.sendmessage(body?.data_error?.message)
                } catch (e: Exception) {
                    callbacks.sendmessage(e.message)
                }
            }
        }

        fun getDistributorListWithHandler(ctx:Context,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadDistributorListWithHandler(ctx, handler)
            }
        }

        fun getSkuFeature(ctx: Context?,
                          mtdDateTime: String,
                          retailer_id: String,mslHandler:Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                loadSkuFeature(
                    mtdDateTime,
                    retailer_id,
                    mslHandler,
                    ctx!!
                )
            }
        }

        fun getDistributorWiseAgeingData(
            ctx: Context?,
            strCreatedOnDate: String?,
            distributorId: String,
            ax: DataPasser<CustomerWiseAgeingData>?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                // The first id goes as customerId. A failure is reported first; the null response then
                // notifies nothing more.
                var response: Response<MyResponse<ArrayList<CustomerWiseAgeingData>>>? = null
                try {
                    response = ApiClient.getApiInterface(0, 0)?.getCustomerWiseAgeingData(strCreatedOnDate!!, distributorId)
                } catch (e: Exception) {
                    notifyAgeingError(e, ctx!!, ax)
                }
                handleAgeingResponse(response, ctx!!, ax!!)
            }
        }

        fun getSkuProductGroup(ctx: Context,stateHandler:Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                loadSkuProductGroups(this, ctx, stateHandler)
            }
        }

        fun getDuplicateRetailersList(
            ctx: Context?,
            distributorId: String?,
            handler: Handler
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                // The id is the retailer's. what 1 carries the list under "DuplicateRetailersArrayList";
                // a failed call sends what 2 and an unsuccessful answer what 3.
                var response: Response<MyResponse<ArrayList<DuplicateRetailersResponseBean>>>? = null
                try {
                    response = ApiClient.getApiInterface(0, 0)?.getDuplicateRetailersList(true, distributorId!!)
                } catch (e: Exception) {
                    handler.sendEmptyMessage(2)
                    return@launch
                }
                val message = handler.obtainMessage()
                if (response?.body()?.isSuccess == true) {
                    message.what = 1
                    message.data = Bundle().apply { putSerializable("DuplicateRetailersArrayList", response.body()?.data) }
                } else {
                    message.what = 3
                }
                handler.sendMessage(message)
            }
        }

        fun getSourceDataCustomerList(ctx: Context,
                                      search_keyword: String,
                                      params: ParamsCustomFieldsDao?,
                                      page: Int, handler:Handler) =
            CoroutineScope(Dispatchers.IO).launch {
                fetchCustomerSourceData(params!!, search_keyword, page, handler, ctx)
            }

        fun getFilteredTeamPerformanceStatus(
            ctx: Context,
            userIdPassed: Int?,
            strCreatedOnDate: String?, requestParams: UserFilterRequest?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchFilteredTeamPerformanceStatus(userIdPassed, strCreatedOnDate, requestParams!!, ctx)
            }
        }

        fun getStageListCoroutines(
            context: Context,
            cx: DataNotifier<Stage>?,
            invoker: Boolean
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadStageList(this, invoker, context, cx)
            }
        }

        fun getInvoiceTemplate(context: Context?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadInvoiceTemplate(context!!)
            }
        }

        fun getStateList(ctx:Context,stateHandler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadStateList(ctx, stateHandler)
            }
        }

        fun getJobStatus(context: Context?,scheduleJobRequest:ScheduleJobRequest?,ax: DataPasser<ScheduleJobStatusResponse>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadJobStatus(scheduleJobRequest!!, context!!, ax!!)
            }
        }

        fun getStockInventoryList(ctx: Context?,
                                  retailerId: String?,
                                  page: Int,
                                  startDate: String?,
                                  endDate: String?,
                                  inventoryhandler: Handler
        ) =
            CoroutineScope(Dispatchers.Main).launch {
                loadStockInventoryList(
                    startDate!!,
                    endDate!!,
                    retailerId!!,
                    page,
                    inventoryhandler,
                    ctx!!
                )
            }

        /**
         * ctx is held by the launched coroutine until paging ends, which can span many network
         * pages.
         */
        fun getJumpCallRetailerlistCoroutine(ctx: Context, date: String?, emptyRetailer: Boolean, subtype: String): Job? {
            Log.v("check_retailer", "getJumpCallRetailerlist_coroutine called")
            val fetchObservable = RetailerFetchObservableObject.getInstance()
            // Only one jump-call fetch runs at a time. A second caller gets no Job (null). The
            // current state is re-posted so that caller's observer still receives the latest
            // progress or result.
            if (fetchObservable.isFetchInProgress) {
                Log.v("check_retailer", "Fetch already in progress.")
                fetchObservable.updateState(fetchObservable.currentState)
                return null
            }
            // This Job is the only handle for cancelling the paging. The other get* launchers
            // return nothing that can stop them.
            return CoroutineScope(Dispatchers.IO).launch {
                getJumpCallRetailerlist_coroutine(ctx, emptyRetailer, date!!, subtype, fetchObservable) // Calling suspend function
            }
        }


        fun getSubtypeList(context: Context?,ax: DataNotifier<SubtypeCountDao>?,scheduleDate: String?) =
            CoroutineScope(Dispatchers.Main).launch {
                loadSubtypeList(scheduleDate!!, ax, context!!)
            }

        fun getLastStockRequest(
            distid: String,
            onSuccess: ((LastOrderResponse?) -> Unit)?,
            onError: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                getLastStockRequestBody(distid, { onError?.invoke(it) }, { onSuccess?.invoke(it) })
            }
        }

        fun getTeamRetailerActivityList(
            context: Context?,
            userIdTemp: String?,
            loggedInUserId: Int?,
            date: String, loadMoreRetailerPageIndex: Int,
            ax: DataPasser<RetailerActivityData>?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchTeamRetailerActivityList(userIdTemp!!, date, loggedInUserId, loadMoreRetailerPageIndex, context!!, ax!!)
            }
        }

        fun getLearnAndDemoCategory(ctx:Context) {
            CoroutineScope(Dispatchers.Main).launch {
                loadLearnAndDemoCategory(ctx)
            }
        }

        fun getTeamRetailerList(
            context: Context?,
            loggedInUserId: Int?,
            date: String, loadMoreRetailerPageIndex: Int,
            teamUserId: Int?,
            userIdTemp: Int?,
            ax: DataPasser<TeamRetailerData>?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadTeamRetailerList(
                    teamUserId,
                    userIdTemp,
                    loggedInUserId,
                    date,
                    loadMoreRetailerPageIndex,
                    context!!,
                    ax!!
                )
            }
        }

        fun getLoyaltyPoints(
            context: Context?,
            fragLToDisplay: Int,
            requestParam: LoyaltyPointsRequest?,
            handlerAccountStatement: Handler
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadLoyaltyPoints(fragLToDisplay, requestParam!!, handlerAccountStatement, context!!)
            }
        }

        fun getTeamUserList(
            context: Context?,
            userIdTemp: Int?,
            scheduleDate: String?, requestParams: UserFilterRequest?,
            teamUserId: Int?,
            loggedInUserId: Int?,
            ax: DataPasser<TeamUserData>?
        ) =
            CoroutineScope(Dispatchers.IO).launch {
                fetchTeamUserList(teamUserId, userIdTemp, scheduleDate, requestParams!!, loggedInUserId, context!!, ax!!)
            }

        fun getLoyaltyPointsDetail(redeem: PointsEarnedRedeem?,transactionId:String?,handlerLoyaltyPoints:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                launchLoyaltyPointsDetail(transactionId!!, handlerLoyaltyPoints, redeem)
            }
        }

        fun getUserFeatures(ctx:Context,loginLiveData:MutableLiveData<in Bundle>,repId:String?,userId:String?) {
            // The shared DBManager.dataSource is replaced here before any read. Everything else
            // that uses DBManager.dataSource sees this instance from now on.
            DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
            val c = Calendar.getInstance()
            var prefsManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
            val emailId = prefsManager.getString(PreferenceKeys.emailIdKey,"") as String
            val timestampFromDB = DBManager.dataSource.getUserTimestamp(emailId, "Configuration")
            val timestampToUse = if (TextUtils.isEmpty(timestampFromDB)) c.timeInMillis else timestampFromDB.toLong()

            var isDataAvailable = false

            // Cached configuration only counts when the Configuration row belongs to the signed-in
            // email. A different user's cached row forces a fetch.
            if (!TextUtils.isEmpty(timestampFromDB) && DBManager.dataSource.getUserID("Configuration") == emailId) {
                isDataAvailable = true
            }

            // Configuration is refetched once per day when isAfter1SameDay holds for now and the
            // stored timestamp is not today. A missing timestamp becomes now, so it never triggers
            // this on its own. That case is covered by isDataAvailable.
            val shouldRefetch = DBManager.isAfter1SameDay(c.timeInMillis) && !DBManager.isSameDay(timestampToUse)

            // Without a network connection the cached configuration is posted even when
            // isDataAvailable is false. The bundle can then carry an empty or different user's
            // list, still with messagecode 1.
            if ((shouldRefetch || !isDataAvailable) && DBManager.isNetworkConnected(ctx)) {
                CoroutineScope(Dispatchers.Main).launch {
                    getUserFeaturesBody(Ref.BooleanRef().apply { element = isDataAvailable },loginLiveData,timestampFromDB,emailId,c,repId,userId,ctx,Ref.ObjectRef<DataStoreManager?>().apply { element = prefsManager })
                }
            } else {
                val getConfigurationList = DBManager.dataSource.getConfigurationList()
                getConfigurationList.forEach { Utils.applyConfiguration(it, it.feature_id) }
                val bundle = Bundle()
                bundle.putSerializable("configurationList", getConfigurationList)
                bundle.putInt("messagecode", 1)
                // postValue is used because this branch runs on the caller's thread, which may not
                // be the main thread.
                loginLiveData.postValue(bundle)
            }
        }

        fun getNotifications(ctx: Context,count:Int,tabList:ArrayList<String>?) =
            CoroutineScope(Dispatchers.Main).launch {
                fetchNotifications(count, ctx, ArrayList(), tabList ?: ArrayList())
            }

        fun getUserPerformanceStatus(
            context: Context?,
            id: String,
            loggedInUserId: Int?, date: String, handlerCallBack: Handler
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadUserPerformanceStatus(
                    id,
                    loggedInUserId,
                    date,
                    handlerCallBack,
                    context!!
                )
            }
        }

        fun getOpenResponseList(context: Context?,retailer_skuId:String?,responseStatus: String?,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                fetchOpenResponseList(retailer_skuId, responseStatus, context!!, handler)
            }
        }

        fun getVanDetails(distId:String,lVan: ((VanViewResponse?) -> Unit)?,errorL: ((String?, MyErrorResponseBody?) -> Unit)?) {
            // The session token is read on the calling thread when this method is called, not when
            // the IO coroutine runs.
            val sessionToken = AppController.getSessionToken()
            CoroutineScope(Dispatchers.IO).launch {
                loadVanDetails(
                    sessionToken,
                    distId,
                    { m, b -> errorL?.invoke(m, b) },
                    { lVan?.invoke(it) }
                )
            }
        }

        fun getOpportunityResponseList(ctx: Context,retailerSkuId:String?,handler: Handler,invoker:Boolean) {
            CoroutineScope(Dispatchers.Main).launch {
                opportunityResponseCoroutine(ctx, invoker, retailerSkuId!!, handler)
            }
        }

        fun getVanSkusList(ctx: Context,pb: DataNotifier<VanSKusData>?,invoker: Boolean) =
            CoroutineScope(Dispatchers.Main).launch {
                loadVanSkusList(ctx, invoker, null)
            }

        fun getParticipantRetailers(context: Context?,campaignId:String?,cx: DataNotifier<ParticipantRetailersDao>?) {
            CoroutineScope(Dispatchers.Main).launch {

                participantRetailersCoroutine(campaignId!!, cx, context!!)

            }
        }

        fun getVanStockIssuedList(request: VanStockViewRequest?,onSuccess: ((VanStockDetail?) -> Unit)?,
                                  onError: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                vanStockIssuedList(request!!, { onError?.invoke(it) }, { onSuccess?.invoke(it) })
            }
        }

        fun getParticipantTeam(context: Context?,campaignId:String?,cx:DataNotifier<TeamDetails>?) {
            CoroutineScope(Dispatchers.Main).launch {
                getParticipantTeamBody(campaignId!!, cx, context!!)

            }
        }

        fun getVanStockRequestedList(context: Context?,request: VanStockViewRequest?,onSuccess: ((VanStockDetail?) -> Unit)?,
                                     onError: ((String?) -> Unit)?) {
            CoroutineScope(Dispatchers.IO).launch {
                getVanStockRequestedListBody(request!!, { onSuccess?.invoke(it) }, context!!, { onError?.invoke(it) })
            }
        }

        fun getParticipationHistory(context: Context?,retailerSkuId:String?,distId:Int,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                getParticipationHistoryBody(retailerSkuId!!, distId, handler)
            }
        }

        fun getVanStockView(distId:Int,onSuccess:((VanStockViewResponse?) -> Unit)?,onError : ((String?) -> Unit)?) {
            CoroutineScope(Dispatchers.Main).launch {
                fetchVanStockView(distId, { onError?.invoke(it) }, { onSuccess?.invoke(it) })
            }
        }

        fun getPendingOrder(id:String,onSuccess: ((ArrayList<OutOfDeliveryOrderItemResponse>?) -> Unit)?,
                            onError: ((String?) -> Unit)?)=
            CoroutineScope(Dispatchers.Main).launch {
                getPendingOrderBody(id, { onSuccess?.invoke(it) }, { onError?.invoke(it) })
            }

        fun getViewCredit(context: Context?,homeMVP: String?,amountToPass: String?,handlerCallBack: Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                viewCreditFetch(homeMVP!!, amountToPass!!, handlerCallBack, context!!)
            }
        }

        fun getPendingOrderHandler(context: Context?, distId: Int, handler: Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadPendingOrders(distId, handler)
            }
        }

        fun getVisitNotes(context: Context,startIndex:Int,loadMoreRetailerPageIndex: Int): Job =
            CoroutineScope(Dispatchers.IO).launch {
                visitNotesFetch(startIndex, loadMoreRetailerPageIndex, context)
            }

        fun getPreSignedUrl(context: Context?,productImg:String?,task: String?,imageUri:String?,productType: String?,task1: Task?,m:ImageHolder?,filename:String?) {
            CoroutineScope(Dispatchers.IO).launch {
                DBManager.getInstance().fetchPreSignedUrl(
                    productImg!!,
                    task!!,
                    imageUri!!,
                    productType!!,
                    context!!,
                    task1!!,
                    m!!,
                    filename!!
                )
            }
        }

        fun getExternalPrice(context: Context?,skuDetailsRequest: SkuDetailsRequest?,cx:DataNotifier<SkuExternalPriceResponse>?) {
            CoroutineScope(Dispatchers.IO).launch {
                getExternalPriceBody(skuDetailsRequest!!, cx, context!!)
            }
        }

        fun getPrimaryDispatchDetail(primaryDispatchRef:ViewPrimaryDispatch?, initDate: String?, handlerDispatchDetail: Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                fetchPrimaryDispatchDetail(initDate, handlerDispatchDetail, primaryDispatchRef!!)
            }
        }

        fun getLabelsForRetailer(ctx: Context?,retailerId:String, handler:Handler) : Job =
            CoroutineScope(Dispatchers.Main).launch {
                getRetailerLabelsCoroutine(retailerId, handler)
            }

        fun getProductCategoryType(context: Context?, retailer_id: String, goldenPointsHandler: Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                launchProductCategoryType(context!!, retailer_id, goldenPointsHandler)
            }
        }

        /**
         * Checks that the given time falls on today's local calendar date and that its own hour is
         * 01 or later. The hour is read from milliSeconds, not from the current time. With the
         * current time passed in, 00:30 gives false and 01:00 gives true.
         */
        fun isSameDayAfterOneAm(milliSeconds: Long): Boolean {
            val c = Calendar.getInstance()
            val c1 = Calendar.getInstance()
            c1.timeInMillis = milliSeconds
            val isSameDay: Boolean =
                c[Calendar.YEAR] == c1[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == c1[Calendar.DAY_OF_YEAR]
            val isAfterOneAm: Boolean = c1[Calendar.HOUR_OF_DAY] >= 1
            return isSameDay && isAfterOneAm
        }

        fun getProductMtdMsl(
            context: Context?,
            mtdDateTime: String,
            retailer_id: String,
            mslHandler: Handler
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadProductMtdMsl(
                    context!!,
                    mtdDateTime,
                    retailer_id,
                    mslHandler
                )
            }
        }

        /**
         * Compares local calendar year and day of year with now. A time exactly at local midnight
         * today counts as today, and the same clock time yesterday does not.
         */
        fun isSameDay(milliSeconds: Long): Boolean {
            val c = Calendar.getInstance()
            val c1 = Calendar.getInstance()
            c1.timeInMillis = milliSeconds

            return c[Calendar.YEAR] == c1[Calendar.YEAR] && c[Calendar.DAY_OF_YEAR] == c1[Calendar.DAY_OF_YEAR]

        }

        fun approveOrRejectOrder(context: Context,orderApproval: OrderApproval?,handler: Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                approveOrRejectOrderBody(orderApproval!!, handler, context)
            }
        }
        fun getRank(ctx:Context) {
            CoroutineScope(Dispatchers.IO).launch {
                loadRank(ctx)
            }
        }
        fun getAssociatedCustomerList(context: Context?,searchQuery:String?,distributorId:String?,ax: DataPasser<AssociatedCustomersData>?) {
            CoroutineScope(Dispatchers.IO).launch {
                associatedCustomerListBody(searchQuery, distributorId, context!!, ax!!)
            }
        }

        fun getRecommendedCustomers(
            context: Context?,cx: DataNotifier<RecommendedCustomers>?,retailerSkuId:String?,priority:String,notScheduleFrequency:String,
            tasks:String,refIds:String,search:String,sort:String, loadMoreRetailerPageIndex: Int
        ) = CoroutineScope(Dispatchers.Main).launch {
            loadRecommendedCustomers(
                retailerSkuId!!,
                priority,
                notScheduleFrequency,
                tasks,
                refIds,
                search,
                sort,
                loadMoreRetailerPageIndex,
                cx,
                context!!
            )
        }

        fun getRetailerExtraInfo(context: Context?,retailerId:String,handler:Handler): Job =
            CoroutineScope(Dispatchers.Main).launch {
                RetailerExtraInfoFetchCoroutine(retailerId, handler).start(this)
            }

        fun cancelOrder(ctx: Context,id:String,remark:String,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                cancelOrderRequest(id, remark, handler, ctx)
            }
        }

        fun getRecommendedRoutes(context: Context?,cx: DataNotifier<RecommendedRouteDao>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadRecommendedRoutes(cx, context!!)
            }
        }

        fun sendContinuousLocation(service: BackGroundLocationFetchService?, requestParams: SendContinuousLocation?): Job =
            CoroutineScope(Dispatchers.IO).launch {
                SendContinuousLocationCoroutine(requestParams!!, service!!).start(this)
            }

        fun cancelProforma(context: Context?,id:String,proforma_cancelHandler:Handler?) {
            CoroutineScope(Dispatchers.Main).launch {
                launchCancelProforma(id, proforma_cancelHandler!!, context!!)

            }
        }

        fun getReconcilationDate(onSuccess: ((ReconcilationDetailResponse?) -> Unit)?,onError: ((String?) -> Unit)?) {
            CoroutineScope(Dispatchers.Main).launch {
                getReconcilationDateBody(object : Function1<String, Unit> { override fun invoke(p1: String) { onError?.invoke(p1) } },
                    object : Function1<ReconcilationDetailResponse, Unit> { override fun invoke(p1: ReconcilationDetailResponse) { onSuccess?.invoke(p1) } })
            }
        }

        fun sendSelfOrderNudge(context: Context,params: SelfOrderNudgeRequest?,uc: Consumer2<Any>?) {
            // Preferences are resolved on the caller's thread. Only the network work moves to IO.
            var prefsManager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
            CoroutineScope(Dispatchers.IO).launch {
                sendSelfOrderNudgeBody(params!!, Ref.ObjectRef<DataStoreManager>().apply { element = prefsManager }, uc!!)
            }
        }

        fun createRetailers(context: Context?,list:ArrayList<Retailer>?) {
            CoroutineScope(Dispatchers.Main).launch {
                createRetailersRequest(list!!, context!!)
            }
        }

        fun filterScheduleActivities(data: ScheduleData,isFromSchedule: Boolean):
                Pair<ArrayList<ScheduleActivities>, ArrayList<String>> {
            // The two lists are filled together, so index i of activitySelected is the name of
            // activityArrayList[i]. Activities are modified in place: a dispatched_order name is
            // replaced and the stock-disabled flags are set.
            val activityArrayList = ArrayList<ScheduleActivities>()
            val activitySelected = ArrayList<String>()

            for (activity in data.scheduleActivities) {
                // Any activity name containing "dispatched_order" is renamed to the localized
                // dispatch and delivery label before it is stored in activitySelected.
                if (activity.activityName?.contains("dispatched_order") == true) {
                    activity.activityName = AppController.getInstance().getString(R.string.dispatch_and_delivery)
                }

                val tempActivityIds = Utils.getInstance().configMap[activity.activityTypeId]
                val setting: String? = tempActivityIds?.get(0) as String?

                var disabilityCurrentUser = true
                val companyId: String? = Utils.getInstance().companyId
                val cachedCode: String? = Utils.getInstance().cachedCode
                // For companyId "3" or "665" combined with cachedCode "CA" or "PO", activity types
                // "1" and "14" are hidden. This flag is only checked in the final else branch, so
                // types "17", "5" and "4" ignore it.
                if ((("3" == companyId) || ("665" == companyId)) && (("CA" == cachedCode) || ("PO" == cachedCode))) {
                    disabilityCurrentUser = "1" != activity.activityTypeId && "14" != activity.activityTypeId
                }

                // A subtype listed in a setting hides the activity for that subtype unless the setting is "enableAll"
                if (activity.activityTypeId == "17") {
                    val dataBase = DBManager.dataSource
                    // A null activityTypeRefId passes null to the campaign lookup, and the
                    // eligibility check then gets whatever campaign comes back.
                    val campaign = dataBase.getCampaignById(activity.activityTypeRefId?.toInt())
                    if (Utils.getInstance().isCampaignEligible(data, campaign)) {
                        val activityName: String = activity.activityName.toString()
                        var setting2: String? = null
                        // When called from the schedule, setting2 stays null, so a type "17"
                        // activity is never added there, even for an eligible campaign.
                        if (!isFromSchedule) {
                            val tempActivityIds2 = lookupSetting("17") as List<String?>?
                            setting2 = tempActivityIds2?.get(0)
                        }
                        if ((setting2 != null) && (setting2 != "disableAll")) {
                            activityArrayList.add(activity)
                            activitySelected.add(activityName)
                        }
                    }
                } else if (activity.activityTypeId == "5") {
                    val tempActivityIds2 = lookupSetting("1003") as List<String?>?
                    val stockInSetting: String? = tempActivityIds2?.get(0)
                    // Stock-in is allowed when the first entry of setting "1003" is "enableAll".
                    // Otherwise it is allowed only when the list exists, does not contain this
                    // retailer's subtype, and its first entry is neither null nor "disableAll". A
                    // missing list makes it false, because contains(...) == false needs a non-null
                    // list.
                    val isStockInAllowed: Boolean = if (stockInSetting == "enableAll") {
                        true
                    } else {
                        val tempSubTypeIds2 = lookupSetting("1003") as List<String?>?
                        val safeSubtypeIds2 = tempSubTypeIds2
                        val stockInSettingAgain = (lookupSetting("1003") as List<String?>?)?.get(0)
                        (safeSubtypeIds2?.contains(data.retailer_subtype) == false)
                                && (stockInSettingAgain != null) && (stockInSettingAgain != "disableAll")
                    }

                    val tempActivityIds3 = lookupSetting("1004") as List<String?>?
                    val stockOutSetting: String? = tempActivityIds3?.get(0)
                    val isStockOutAllowed: Boolean = if (stockOutSetting == "enableAll") {
                        true
                    } else {
                        val tempSubTypeIds3 = lookupSetting("1004") as List<String?>?
                        val safeSubtypeIds3 = tempSubTypeIds3
                        val stockOutSettingAgain = (lookupSetting("1004") as List<String?>?)?.get(0)
                        (safeSubtypeIds3?.contains(data.retailer_subtype) == false)
                                && (stockOutSettingAgain != null) && (stockOutSettingAgain != "disableAll")
                    }
                    val activityName = activity.activityName.toString()
                    // Both flags are set even when the activity is dropped below. The caller's
                    // ScheduleData keeps these values either way.
                    activity.isStockDisabled = !isStockOutAllowed
                    activity.isStockInDisabled = !isStockInAllowed
                    val tempActivityIds4 = Utils.getInstance().getConfigMap()["1004"]
                    val setting4 = tempActivityIds4?.get(0)

                    // The activity is skipped only when both "1004" and "1003" are missing or
                    // "disableAll". Otherwise it is kept if at least one direction is allowed.
                    // "1004" is read through getConfigMap() here, while "1003" goes through
                    // lookupSetting.
                    if ((setting4 == null) || (setting4 == "disableAll")) {
                        val tempActivityIds5 = lookupSetting("1003") as List<String?>?
                        val setting5 = tempActivityIds5?.get(0)

                        if ((setting5 == null) || (setting5 == "disableAll")) {
                            continue
                        }
                    }
                    if (isStockInAllowed || isStockOutAllowed) {
                        activityArrayList.add(activity)
                        activitySelected.add(activityName)
                    }
                } else if (activity.activityTypeId == "4") {
                    // Type "4" follows the same rule as stock-in, but under setting "1005":
                    // enableAll, or the subtype is absent from an existing list. A further check
                    // then drops the activity when the first entry is null or "disableAll".
                    val tempActivityIds2 = lookupSetting("1005") as List<String?>?
                    val setting2 = tempActivityIds2?.get(0)

                    var found = false
                    if (setting2 == "enableAll") {
                        found = true
                    } else {
                        val tempSubTypeIds = lookupSetting("1005") as List<String?>?
                        val safeSubtypeIds = tempSubTypeIds
                        if (safeSubtypeIds?.contains(data.retailer_subtype) == false) {
                            found = true
                        }
                    }
                    val activityName: String = activity.activityName.toString()
                    if (found) {
                        val tempActivityIds3 = lookupSetting("1005") as List<String?>?
                        val setting3 = tempActivityIds3?.get(0)

                        if ((setting3 != null) && (setting3 != "disableAll")) {
                            activityArrayList.add(activity)
                            activitySelected.add(activityName)
                        }
                    }
                } else {
                    // The fallback rule for other types: shown unless the setting is "disableAll",
                    // the disabilityCurrentUser flag hides it, or the type's list contains this
                    // retailer's subtype. A type with no config entry at all is shown.
                    if ((setting == null) || (setting != "disableAll")) {
                        if (disabilityCurrentUser) {
                            if ((setting == "enableAll") || (tempActivityIds?.contains(data.retailer_subtype) != true)) {
                                val activityName = activity.activityName.toString()
                                activityArrayList.add(activity)
                                activitySelected.add(activityName)
                            }
                        }
                    }
                }
            }
            // This is kotlin.Pair, imported explicitly, so callers read the lists through first
            // and second.
            return Pair(activityArrayList, activitySelected)
        }


        fun submitFreshChatToken(context:Context,newToken:String?) {
            // Preferences are resolved on the caller's thread. Only the network work moves to IO.
            var prefsManager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
            CoroutineScope(Dispatchers.IO).launch {
                submitFreshChatTokenBody(newToken!!, Ref.ObjectRef<DataStoreManager>().apply { element = prefsManager })
            }
        }

        fun createVanInventoryStock(requestParams: VanStockRequest?, vstoreItem: ((BaseApiResponse?) -> Unit)?,
                                    errorVStoreItem: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                createVanInventoryStockRequest(requestParams!!, { errorVStoreItem?.invoke(it) }, { vstoreItem?.invoke(it) })
            }
        }

        fun getRetailerContacts(context: Context?,id:String,date:String,handlerContact:Handler?) : Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadRetailerContacts(
                    context!!,
                    date,
                    id,
                    handlerContact
                )
            }

        fun updateRetailerVisitTarget(context: Context, requestParams: UpdateRetailerVisitTargetRequest?, handler: Handler): Job =
            CoroutineScope(Dispatchers.IO).launch {
                updateRetailerVisitTargetBody(requestParams!!, handler, context)
            }

        fun fetchFilteredRetailerList(
            context: Context?,
            handler: Handler,
            filterData: FilterRequest?,
            sortingData: SortRequest?,
            retailerListKey: String?,
            search_term: String?,
            limit: Int,
            offset: Int
        ): Job = CoroutineScope(Dispatchers.IO).launch {
            fetchFilteredRetailerlistLauncher(this, context!!, limit, filterData!!, sortingData, retailerListKey!!, offset, handler)
        }

        fun getRetailerContactsAdHoc(context: Context?, id: String, handlerContact: Handler?): Job =
            CoroutineScope(Dispatchers.IO).launch {

                loadRetailerContactsAdHoc(context!!, id, handlerContact)

            }

        fun updateVanStock(
            requestParams: VanStockUpdateRequest?,
            onSuccess: ((BaseApiResponse?) -> Unit)?,
            onError: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                updateVanStockBody(requestParams!!, { onError?.invoke(it) }, { onSuccess?.invoke(it) })
            }
        }

        fun fetchRetailerList(
            context: Context?,
            fromAssociateCust: Boolean?,
            handler: Handler,
            isSchedule: Boolean,
            request: FilterRequest,
            sortRequest: SortRequest,
            search: String,
            retailerListKey: String?,
            limit: Int,
            offset: Int,
            pageIndex: Int
        ) = CoroutineScope(Dispatchers.IO).launch {
            fetchRetailerlistLaunch(context!!, offset, fromAssociateCust, limit, handler, isSchedule, pageIndex, request, sortRequest, search)
        }

        fun getRetailerListCoroutines(ctx: Context, retailerListKey: String?, retailerlist: Handler): Job =
            CoroutineScope(Dispatchers.Main).launch {
                getRetailerListCoroutinesBody(ctx, retailerListKey, retailerlist)
            }

        fun viewRetailer(ctx: Context, retailerId: String?, isForCall: Boolean): Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadViewRetailer(this, ctx, retailerId!!, isForCall)
            }

        fun getAccountStatementList(context: Context?,distId:String?,fragNoToDisplay:Int,
                                    startDate:String,endDate:String,distributor_id: String,filter: String,handlerAccountStatement: Handler
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadAccountStatementList(
                    startDate,
                    endDate,
                    distId,
                    fragNoToDisplay,
                    distributor_id,
                    filter,
                    handlerAccountStatement,
                    context!!
                )
            }
        }

        fun getRetailerOfCompany(context: Context?,searchQuery:String?,subType:String,pageIndex:Int,handlerCallBack:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                fetchRetailerOfCompany(subType, searchQuery!!, pageIndex, context!!, handlerCallBack)
            }
        }

        fun getActivitiesAnalysis(requestParams: RequestActivitiesAnalysis?, data: MutableLiveData<ApiResult<ActivitiesAnalysisResponse>>?): Job =
            CoroutineScope(Dispatchers.IO).launch {
                fetchActivitiesAnalysis(requestParams!!, data!!) // Calling suspend function
            }
        fun getRetailerOutstandingBalance(
            context: Context,
            retailer_skuId: Int,
            distributorId: String
        ): Job = CoroutineScope(Dispatchers.IO).launch {
            fetchRetailerOutstandingBalance(retailer_skuId, distributorId, context)
        }

        fun getAddressByPinCode(context: Context?, requestParams: PinCodeRequest?) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchAddressByPinCode(context!!, requestParams!!) // Calling suspend function
            }
        }

        fun getRetailerOverdue(retailerId: String?, context: Context?, cx: DataNotifier<OverduePayment>?) {
            CoroutineScope(Dispatchers.Main).launch {

                getRetailerOverdueBody(retailerId!!, cx, context!!)

            }
        }

        fun getAllLearnDemoContent(ctx:Context,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                getAllLearnDemoContentBody(ctx, handler)

            }
        }

        fun getRetailerStatus(context: Context?,retailerId: String,handler: Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                getRetailerStatusBody(retailerId, handler, context!!)
            }
        }

        fun getAllRetailers(context: Context?,filterData: DataSearchFilter?,limit: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                getAllRetailersBody(filterData!!, limit, context!!)
            }
        }

        fun getRetailerStatusCount(
            context: Context?,
            statusPasser: Consumer2<RetailerStatus?>
        ): Job = CoroutineScope(Dispatchers.IO).launch {
            fetchRetailerStatusCount(statusPasser, context!!) // Calling suspend function
        }

        fun getAllSkuList(ctx:Activity) {
            CoroutineScope(Dispatchers.Main).launch {

                DBManager.getAllSKUList(ctx)

            }
        }

        fun getRetailerVisitTargetWithFilter(
            context: Context?,
            filterRequest: FilterRequest,
            sortRequest: SortRequest,
            search: String,
            page: Int, rowsPerPage: Int, retailerVisitListPasser: DataNotifier<RetailerVisitTarget>
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchRetailerVisitTargets(filterRequest, sortRequest, search, page, rowsPerPage, retailerVisitListPasser, context!!)
            }
        }

        fun getAssociatedCustomers(context: Context?, searchTerm: String?, distributor_id: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadAssociatedCustomers(this, searchTerm, distributor_id, context!!)
            }
        }
        /** Same fetch as above, reported to cx instead of to the context. */
        fun getAssociatedCustomers(context: Context?, retailerId: String?, scenario: String?, cx: DataNotifier<AssociatedCustomersData>) {
            val dataProvider = Ref.ObjectRef<DataNotifier<AssociatedCustomersData>>()
            dataProvider.element = cx
            CoroutineScope(Dispatchers.IO).launch {
                fetchAssociatedCustomers(retailerId, scenario, context!!, dataProvider)
            }
        }
        fun getReturnReasonList(activity: Activity?,cx:DataNotifier<ReturnReasonItem>?) {
            CoroutineScope(Dispatchers.Main).launch {
                fetchReturnReasonList(activity!!, cx)

            }
        }

        fun getAttendanceListData(context: Context?,date:String,searchKey:String?) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchAttendanceList(date, searchKey, context!!)
            }
        }

        fun getReturnTemplate(context: Context?)=
            CoroutineScope(Dispatchers.IO + Job()).launch {
                getReturnTemplateBody(context!!)
            }

        fun getBrandsList(ctx: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                brandsListLauncher(ctx)
            }
        }

        fun getRoleWiseUsers(context: Context?,filterData:DataSearchFilter?,limit: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                getRoleWiseUsersBody(filterData!!, limit, context!!)
            }
        }

        fun getBucketData(ctx:Context,passer:DataPasser<AgeingBucketData>) {
            // The same preferences instance and the timestamp read here are passed into the
            // loader, so both paths use the same values.
            val prefsManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
            val emailId = prefsManager.getString(PreferenceKeys.emailIdKey, "") as String
            val c = Calendar.getInstance()
            val mDB = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
            DBManager.dataSource = mDB
            val timestampFromDB = DBManager.dataSource.getUserTimestamp(emailId, "ageing_bucket_list")
            val gsonBucket = prefsManager.getStringValue("ageing_bucket_list","")

            // The cached list is parsed before the freshness check and handed to loadBucketData,
            // so the loader gets whatever was last stored. An empty or unparseable-to-null string
            // yields an empty list, never null.
            var bucketList = getGsonWithExclusions().fromJson<ArrayList<AgeingBucketData>?>(gsonBucket, object : TypeToken<ArrayList<AgeingBucketData?>?>(){}.type)
            if(bucketList == null){
                bucketList = ArrayList()
            }
            // The cache is used only when it was written on today's local date. Otherwise the list
            // is loaded again on the main dispatcher, with the previous timestamp passed in.
            if (timestampFromDB.isNotEmpty() && DBManager.isSameDay(timestampFromDB.toLong())) {
                val gsonBucket = prefsManager.getStringValue("ageing_bucket_list","")

                var bucketList = getGsonWithExclusions().fromJson<ArrayList<AgeingBucketData>?>(gsonBucket, object : TypeToken<ArrayList<AgeingBucketData?>?>(){}.type)
                if(bucketList == null){
                    bucketList = ArrayList()
                }
                passer.notifyDataPasser(bucketList)
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    BucketDataLauncher(ctx, passer, bucketList, prefsManager, timestampFromDB, emailId, c).run(this)
                }
            }
        }

        fun getRouteList(ctx:Context,fragment:Fragment?,ax:DataPasser<DataRoute>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadRouteList(this, ctx, fragment, ax)
            }
        }

        fun getSkuCategoryList(ctx: Context) {
            CoroutineScope(Dispatchers.Main).launch {
                getSkuCategoryListLaunch(ctx)
            }
        }

        fun getCampaignDataWithCallback(ctx:Context,ax:DataPasser<CampainData>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCampaignDataWithCallback(ctx, ax!!)
            }
        }

        /**
         * Listeners watch ObservableHub for a map with the "getSkuServiceStopped" key set to true.
         * isFirstRun is cleared before the event is posted, so listeners already see it as false.
         */
        fun stopSkuService() {
            AppController.getInstance().isFirstRun = false
            val map: HashMap<String, Boolean> = HashMap()
            map["getSkuServiceStopped"] = true
            ObservableHub.getInstance().post(map)
        }

        fun getCancelOrderRemarkList(ctx:Context,ax:DataPasser<ReturnReasonItem>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadCancelOrderRemarkList(ctx, ax!!)
            }
        }

        /**
         * mode, waitFor30sec, retailerId and clientId are passed through unchanged. This method
         * uses only timestamps and counts to decide whether to fetch.
         */
        fun getSkuList(mCtx:Context,retailerId:String?,clientId:String?,textView: TextView?,waitFor30sec:Boolean,mode:Int) {
            val c = Calendar.getInstance()
            val mDB = AppHelpers.createDataSource(mCtx)
            DBManager.dataSource = mDB
            val skuTotalCountInDB = DBManager.dataSource.skuTotalCountInDB
            var stage_id = ""
            // The SKU timestamp is stored per signed-in email, so switching users changes both
            // isDataAvailable and the refetch decision.
            val username = DataStoreManager.getInstance(mCtx, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdKey, "").toString()
            val timestampFromDB = DBManager.dataSource.getUserTimestamp(username, "SKU")
            // With no stored timestamp this falls back to now, which makes
            // isSameDay(timestampToUse) true. The skip still cannot happen then, because
            // isDataAvailable is false.
            val timestampToUse = if (TextUtils.isEmpty(timestampFromDB)) c.timeInMillis else timestampFromDB.toLong()
            var isDataAvailable = false
            var isCompleteListAvailable = false
            var skuTotalCountInApi = DBManager.dataSource.getPaginationTotalCount("SKU")
            // The list counts as complete when the DB holds at least the stored server total. For
            // example, 1200 rows against a total of 1500 is incomplete, so stage_id stays "" and
            // is passed on as such.
            if (skuTotalCountInDB >= skuTotalCountInApi) {
                isCompleteListAvailable = true
                if (!TextUtils.isEmpty(timestampFromDB)) {
                    stage_id = Utils.getInstance().formatDateTime(timestampFromDB.toLong())
                }
            }
            if (!TextUtils.isEmpty(timestampFromDB)) {
                isDataAvailable = true
            }
            // Any context that is not SkuSyncService always goes on to fetch, and is kept in
            // appContext.
            if (mCtx !is SkuSyncService) {
                appContext = mCtx
            } else if (appContext == null) {
                appContext = mCtx
            } else if (!isSameDayAfterOneAm(c.timeInMillis) || isSameDay(timestampToUse)) {

                if (isDataAvailable && isCompleteListAvailable) {
                    return
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                skuListCoroutines(
                    mCtx,
                    Ref.BooleanRef().apply { element = isCompleteListAvailable },
                    skuTotalCountInDB,
                    Ref.IntRef().apply { element = skuTotalCountInApi },
                    textView,
                    c,
                    timestampToUse,
                    Ref.BooleanRef().apply { element = isDataAvailable },
                    retailerId ?: "",
                    clientId ?: "",
                    waitFor30sec,
                    mode,
                    Ref.ObjectRef<String>().apply { element = stage_id },
                    timestampFromDB,
                    username
                )
            }
        }

        fun getCategoryList(ctx:Context) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchCategoryList(ctx)
            }
        }

        fun getSalesRepList(context: Context?,invoiceRequestDate: Int?,invoiceRequestUserId : Int?, invoiceRequestfrom: Int?, ax: DataPasser<TeamUserData>?) =
            CoroutineScope(Dispatchers.IO).launch {
                loadSalesRepList(context!!, invoiceRequestDate, invoiceRequestUserId, invoiceRequestfrom, ax!!)
            }

        fun getCustomFieldsData(ctx:Context,type:String?) {
            CoroutineScope(Dispatchers.Main).launch {
                CustomFieldsDataTask(ctx, type!!).run(this)
            }
        }

        fun getScheduleActivityList(context: Context,cx: DataNotifier<ScheduleActivityItem>) {
            Log.d("getScheduleActivityList", "getScheduleActivityList: ${PreferenceKeys.scheduleActivityListKey}")
            val prefsManager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
            val emailId = prefsManager.getString(PreferenceKeys.emailIdKey, "") as String
            val c = Calendar.getInstance()
            val mDB = SQLiteDataSource.getInstance(MySQLiteHelper(context.applicationContext))
            DBManager.dataSource = mDB
            val timestampFromDB = DBManager.dataSource.getUserTimestamp(emailId, PreferenceKeys.scheduleActivityListKey.toString())
            // Schedule activities are served from preferences only when the stored timestamp is
            // from today. In that case the callback runs synchronously on the caller's thread,
            // before this method returns.
            if (timestampFromDB.isNotEmpty() && DBManager.isSameDay(timestampFromDB.toLong())) {
                val scheduleList: ArrayList<ScheduleActivityItem> = getGsonWithExclusions().fromJson(prefsManager.getString(PreferenceKeys.scheduleActivityListKey, ""), object : TypeToken<ArrayList<ScheduleActivityItem?>?>(){}.type)
                cx.notifyData(scheduleList)
            } else {
                // On the stale or empty-timestamp path, cx is notified later from the coroutine,
                // not during this call.
                CoroutineScope(Dispatchers.Main).launch {
                    loadScheduleActivityList(context, cx, prefsManager, timestampFromDB, emailId, c)
                }
            }
        }

        fun getCustomFieldsDataWithCallback(ctx:Context,type:String,screenName:String?,callBack:DataPasser<CustomQuestionModel>?) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                getCustomFieldsDataWithCallbackBody(ctx, type, screenName, callBack)
            }
        }

        fun getScheduleRetailerCombinedList(
            context: Context,
            date: String,
            handlerViewCredit: Handler?,
            isFromSchedule: Boolean,
            fragNoToDisplay: Int?,
            activitySelected: ArrayList<ScheduleData>?,
            scheduleDate: String?,
            search_term: String?,
            taskList: String?,
            callback:Boolean
        ) = CoroutineScope(Dispatchers.Main).launch {
            scheduleRetailerCombinedListCoroutine(this, date, context, isFromSchedule, handlerViewCredit, fragNoToDisplay, scheduleDate!!, search_term!!, taskList!!, ArrayList(), callback)
        }

        fun getCustomerListApprovedUnapproved(ctx: Context,approvedStatus:String?,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                getCustomerList_Approved_UnApproved(approvedStatus, ctx, handler)

            }
        }

        fun getSchedulesOfRetailerApi(
            context: Context?,
            retailerId:String,
            limit:String,
            handler: Handler,
            loginBasedSchedule: Boolean
        )=
            CoroutineScope(Dispatchers.Main).launch {
                schedulesOfRetailerApiCoroutine(retailerId, limit, context!!, loginBasedSchedule, handler)
            }



        /** The masters of the sync-down that take a Handler: states, distributors, schemes, SKU groups and the learning topics. */
        fun fetchMasterData(ctx: Context, handler: Handler) {
            getStateList(ctx, handler)
            getAllLearnDemoContent(ctx, handler)
            getDistributorListWithHandler(ctx, handler)
            getScheme(ctx, handler)
            getSchemeBuyXGetY(ctx, handler)
            getSkuProductGroup(ctx, handler)
        }

        /** Today's schedule (beat-plan retailers and their activities) of the signed-in user. */
        fun fetchTasks(ctx: Context): Job {
            val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
            return getScheduleRetailerCombinedList(ctx, today, Handler(Looper.getMainLooper()), false, 1, null, "", "", "", false)
        }

        /**
         * Reads the signed-in user's profile (POST v1/User/index with the user's id) and stores
         * name, designation and Freshchat token under the keys login writes.
         */
        fun fetchUserDetails(ctx: Context) = CoroutineScope(Dispatchers.IO).launch {
            try {
                val body = ApiService.api().getProfile(true, AppController.getBeatRouteTwo()).execute().body()
                val profile = body?.data?.firstOrNull()
                if (body != null && body.isSuccess && profile != null) {
                    val manager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
                    manager.putValue(PreferenceKeys.nameKey, profile.name)
                    manager.putValue(PreferenceKeys.designationKey, profile.designation_name)
                    if (profile.freshchat_token != null) {
                        manager.putValue(PreferenceKeys.freshchatTokenKey, profile.freshchat_token)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Names the screens call, handed on to the functions above that do the same job.
        @JvmField val sharedInstance: Companion = this
        fun getAppContext(): Context? = appContext
        fun setAppContext(ctx: Context?) { appContext = ctx }
        fun Order_pending(context: Context?, page: Int, handler: Handler) = getPendingOrderHandler(context, page, handler)
        fun createVanStock(requestParams: VanStockRequest?, onSuccess: ((BaseApiResponse?) -> Unit)?, onError: ((String?) -> Unit)?) = createVanInventoryStock(requestParams, onSuccess, onError)
        fun fetchActivityTypes(context: Context, cx: DataNotifier<ScheduleActivityItem>) = getScheduleActivityList(context, cx)
        fun fetchAddressFromPincode(context: Context?, requestParams: PinCodeRequest?) = getAddressByPinCode(context, requestParams)
        fun getPinCodeDetails(context: Context?, requestParams: PinCodeRequest?) = getAddressByPinCode(context, requestParams)
        fun fetchAllProducts(ctx: Activity) = getAllSkuList(ctx)
        fun fetchDefaultProductList(ctx: Activity) = getAllSkuList(ctx)
        fun fetchProducts(ctx: Activity) = getAllSkuList(ctx)
        fun syncSkus(ctx: Activity) = getAllSkuList(ctx)
        fun fetchBrands(ctx: Context, handler: Handler?) = getBrandsList(ctx)
        fun fetchCampaigns(ctx: Context) = getCampaignData(ctx)
        fun loadCampaigns(ctx: Context) = getCampaignData(ctx)
        fun fetchCustomFields(ctx: Context, type: String?) = getCustomFieldsData(ctx, type)
        fun fetchCustomQuestions(ctx: Context, type: String?) = getCustomFieldsData(ctx, type)
        fun refreshCache(ctx: Context, type: String?) = getCustomFieldsData(ctx, type)
        fun loadDispatchData(ctx: Context, type: String?) = getCustomFieldsData(ctx, type)
        fun trackScreen(ctx: Context, type: String?) = getCustomFieldsData(ctx, type)
        fun fetchCustomQuestions(ctx: Context, type: String, screenName: String?, callBack: DataPasser<CustomQuestionModel>?) = getCustomFieldsDataWithCallback(ctx, type, screenName, callBack)
        fun fetchDetailLevel(ctx: Context, type: String, screenName: String?, callBack: DataPasser<CustomQuestionModel>?) = getCustomFieldsDataWithCallback(ctx, type, screenName, callBack)
        fun getSettingValue(ctx: Context, type: String, screenName: String?, callBack: DataPasser<CustomQuestionModel>?) = getCustomFieldsDataWithCallback(ctx, type, screenName, callBack)
        fun fetchCustomers(context: Context?, filterData: DataSearchFilter?, limit: Int) = getAllRetailers(context, filterData, limit)
        fun fetchTeams(context: Context?, filterData: DataSearchFilter?, limit: Int) = getRoleWiseUsers(context, filterData, limit)
        fun fetchDistributorProducts(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun fetchProductList(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun fetchSkuList(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun loadSkuData(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun loadSkuListFromNetwork(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun loadSkuProducts(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun loadProducts(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun refreshStock(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun syncSkus(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun syncData(ctx: Context, retailerId: String?, clientId: String?, textView: TextView?, waitFor30sec: Boolean, mode: Int) = getSkuList(ctx, retailerId, clientId, textView, waitFor30sec, mode)
        fun syncData(ctx: Context, fragment: Fragment?, ax: DataPasser<DataRoute>?) = getRouteList(ctx, fragment, ax)
        fun fetchRoutes(ctx: Context, fragment: Fragment?, ax: DataPasser<DataRoute>?) = getRouteList(ctx, fragment, ax)
        fun fetchRoutes(ctx: Context, retailerListKey: String?, handler: Handler?, invoker: Boolean) = getRouteList(ctx, null, null)
        fun fetchDistributorRetailers(ctx: Context, retailerListKey: String?, handler: Handler): Job = getRetailerListCoroutines(ctx, retailerListKey, handler)
        fun fetchRetailers(ctx: Context, retailerListKey: String?, handler: Handler): Job = getRetailerListCoroutines(ctx, retailerListKey, handler)
        fun fetchRetailers(ctx: Context, cx: DataNotifier<Stage>?, invoker: Boolean) = getStageListCoroutines(ctx, cx, invoker)
        fun fetchRetailers(context: Context?, fromAssociateCust: Boolean?, handler: Handler, isSchedule: Boolean, request: FilterRequest, sortRequest: SortRequest, search: String, retailerListKey: String?, limit: Int, offset: Int, pageIndex: Int) =
            fetchRetailerList(context, fromAssociateCust, handler, isSchedule, request, sortRequest, search, retailerListKey, limit, offset, pageIndex)
        fun fetchStages(ctx: Context, cx: DataNotifier<Stage>?, invoker: Boolean) = getStageListCoroutines(ctx, cx, invoker)
        fun loadStages(ctx: Context, cx: DataNotifier<Stage>?, invoker: Boolean) = getStageListCoroutines(ctx, cx, invoker)
        fun refreshData(ctx: Context, cx: DataNotifier<Stage>?, invoker: Boolean) = getStageListCoroutines(ctx, cx, invoker)
        fun syncRetailers(ctx: Context, cx: DataNotifier<Stage>?, invoker: Boolean) = getStageListCoroutines(ctx, cx, invoker)
        fun fetchStateList(ctx: Context, cx: DataNotifier<Stage>?, invoker: Boolean) = getStageListCoroutines(ctx, cx, invoker)
        fun fetchStateList(ctx: Context, stateHandler: Handler) = getStateList(ctx, stateHandler)
        fun fetchDistributors(ctx: Context, ax: DataPasser<Distributor>?) = getDistributorListCoroutines(ctx, ax)
        fun fetchDistributors(ctx: Context, handler: Handler) = getDistributorListWithHandler(ctx, handler)
        fun getDistributorList(ctx: Context, ax: DataPasser<Distributor>?) = getDistributorListCoroutines(ctx, ax)
        fun loadDistributors(ctx: Context, ax: DataPasser<Distributor>?) = getDistributorListCoroutines(ctx, ax)
        fun fetchGamificationData(ctx: Context) = getRank(ctx)
        /** The user's feature configuration (v1/user/features), cached as getUserFeatures does; nothing observes the result here. */
        fun fetchConfigurations(ctx: Context, country: String?) = getUserFeatures(ctx, MutableLiveData<Bundle>(), null, null)
        /**
         * The campaign list reduced to its promoted campaigns (is_promoted "1", shown by short name),
         * handed to cx on the main thread.
         */
        fun getPromotedCampaigns(ctx: Context, cx: DataNotifier<PromotedCampaignModel>?) =
            getCampaignDataWithCallback(ctx, object : DataPasser<CampainData> {
                override fun notifyDataPasser(list: ArrayList<CampainData>?) {
                    val promoted = ArrayList<PromotedCampaignModel>()
                    list?.filter { it.is_promoted == "1" }?.forEach {
                        promoted.add(PromotedCampaignModel(it.campaign_short_name, Utils.getInstance().reformatDate(it.start_date, "yyyy-MM-dd", "dd MMM yyyy"), it.id.toInt(), it.submit_once))
                    }
                    Handler(Looper.getMainLooper()).post { cx?.notifyData(promoted) }
                }

                override fun notifyFailurePasser(list: ArrayList<CampainData>?) {
                    Handler(Looper.getMainLooper()).post { cx?.notifyFailure(ArrayList()) }
                }

                override fun notifyLowNetworkPasser(list: ArrayList<CampainData>?) {
                    Handler(Looper.getMainLooper()).post { cx?.notifyLowNetwork(ArrayList()) }
                }
            })
        fun fetchNoteDetail(context: Context?, id: String?, type: String?, handler: Handler) = getViewCredit(context, id, type, handler)
        fun fetchNotifications(ctx: Context, count: Int, tabList: ArrayList<String>?) = getNotifications(ctx, count, tabList)
        fun fetchNotifications(ctx: Context, tab: String) = getNotifications(ctx, 1, if (tab.isEmpty()) null else arrayListOf(tab))
        fun fetchPendingDocuments(ctx: Context, count: Int, tabList: ArrayList<String>?) = getNotifications(ctx, count, tabList)
        fun fetchParticipants(context: Context?, campaignId: String?, cx: DataNotifier<ParticipantRetailersDao>?) = getParticipantRetailers(context, campaignId, cx)
        fun fetchResponseCustomers(context: Context?, campaignId: String?, cx: DataNotifier<ParticipantRetailersDao>?) = getParticipantRetailers(context, campaignId, cx)
        fun getSelectedData(context: Context?, campaignId: String?, cx: DataNotifier<TeamDetails>?) = getParticipantTeam(context, campaignId, cx)
        fun fetchResponses(ctx: Context, campaignId: String?, handler: Handler, invoker: Boolean) = getOpportunityResponseList(ctx, campaignId, handler, invoker)
        fun fetchResponsesTillDate(context: Context?, campaignId: String?, toDate: String?, handler: Handler) = getOpenResponseList(context, campaignId, toDate, handler)
        fun fetchRetailer(ctx: Context, retailerId: String?, isForCall: Boolean): Job = viewRetailer(ctx, retailerId, isForCall)
        fun fetchRetailerById(ctx: Context, retailerId: String?, isForCall: Boolean): Job = viewRetailer(ctx, retailerId, isForCall)
        fun fetchRetailerDetails(ctx: Context, retailerId: String?, isForCall: Boolean): Job = viewRetailer(ctx, retailerId, isForCall)
        fun getRetailerById(ctx: Context, retailerId: String?, isForCall: Boolean): Job = viewRetailer(ctx, retailerId, isForCall)
        fun loadRetailer(ctx: Context, retailerId: String?, isForCall: Boolean): Job = viewRetailer(ctx, retailerId, isForCall)
        fun refreshRetailer(ctx: Context, retailerId: String?, isForCall: Boolean): Job = viewRetailer(ctx, retailerId, isForCall)
        fun fetchRetailerSubtypes(ctx: Context) = getCategoryList(ctx)
        fun fetchReturnReasons(activity: Activity?, cx: DataNotifier<ReturnReasonItem>?) = getReturnReasonList(activity, cx)
        fun fetchScheduleList(context: Context?, retailerId: String, limit: String, handler: Handler, loginBasedSchedule: Boolean) = getSchedulesOfRetailerApi(context, retailerId, limit, handler, loginBasedSchedule)
        fun fetchSkuCategories(ctx: Context) = getSkuCategoryList(ctx)
        fun loadSkuCategories(ctx: Context) = getSkuCategoryList(ctx)
        fun reloadCategories(ctx: Context) = getSkuCategoryList(ctx)
        fun loadProductCategories(ctx: Context) = getSkuCategoryList(ctx)
        fun fetchSkuGroups(ctx: Context, handler: Handler) = getSkuProductGroup(ctx, handler)
        fun fetchVanStock(ctx: Context, pb: DataNotifier<VanSKusData>?, invoker: Boolean) = getVanSkusList(ctx, pb, invoker)
        fun fetchVanStockItems(distid: String, onSuccess: ((LastOrderResponse?) -> Unit)?, onError: ((String?) -> Unit)?) = getLastStockRequest(distid, onSuccess, onError)
        fun getCustomerList(ctx: Context, searchKeyword: String, params: ParamsCustomFieldsDao?, page: Int, handler: Handler) = getSourceDataCustomerList(ctx, searchKeyword, params, page, handler)
        fun getRetailerLedgerInfo(ctx: Context?, customerId: String?, distributorId: String, ax: DataPasser<CustomerWiseAgeingData>?) = getDistributorWiseAgeingData(ctx, customerId, distributorId, ax)
        fun getMyActivity(context: Context?, date: String, activityType: String?) = getAttendanceListData(context, date, activityType)
        fun getReconciliationDetails(onSuccess: ((ReconcilationDetailResponse?) -> Unit)?, onError: ((String?) -> Unit)?) = getReconcilationDate(onSuccess, onError)
        fun getRetailerList(context: Context?, searchQuery: String?, subType: String, pageIndex: Int, handler: Handler) = getRetailerOfCompany(context, searchQuery, subType, pageIndex, handler)
        fun getTeamUsers(context: Context?, userIdTemp: Int?, scheduleDate: String?, requestParams: UserFilterRequest?, teamUserId: Int?, loggedInUserId: Int?, ax: DataPasser<TeamUserData>?) =
            getTeamUserList(context, userIdTemp, scheduleDate, requestParams, teamUserId, loggedInUserId, ax)
        fun getUsersForFilter(ctx: Context, userIdPassed: Int?, search: String?, requestParams: UserFilterRequest?) = getFilteredTeamPerformanceStatus(ctx, userIdPassed, search, requestParams)
        fun getVanDetail(distId: String, lVan: ((VanViewResponse?) -> Unit)?, errorL: ((String, MyErrorResponseBody?) -> Unit)?) =
            getVanDetails(distId, lVan, errorL?.let { f -> { m: String?, b: MyErrorResponseBody? -> f(m ?: "", b) } })
        fun getVanStockRequests(context: Context?, request: VanStockViewRequest?, onSuccess: ((VanStockDetail?) -> Unit)?, onError: ((String?) -> Unit)?) = getVanStockRequestedList(context, request, onSuccess, onError)
        fun insertContinuousLocation(service: BackGroundLocationFetchService?, requestParams: SendContinuousLocation?): Job = sendContinuousLocation(service, requestParams)
        fun loadBucketList(ctx: Context, passer: DataPasser<AgeingBucketData>) = getBucketData(ctx, passer)
        fun loadLearnCategories(ctx: Context) = getLearnAndDemoCategory(ctx)
        fun loadOrderData(ctx: Context?, segregatedListKey: String?, retailer: Retailer) = getSegregatedCustomFieldsData(ctx, segregatedListKey, retailer)
        fun prepareScheduleData(data: ScheduleData, isFromSchedule: Boolean) = filterScheduleActivities(data, isFromSchedule)
        fun splitScheduleActivities(data: ScheduleData, isFromSchedule: Boolean) = filterScheduleActivities(data, isFromSchedule)
        fun requestBuyXGetYSchemes(ctx: Context, handler: Handler) = getSchemeBuyXGetY(ctx, handler)
        fun requestSchemeApplications(ctx: Context, handler: Handler) = getScheme(ctx, handler)
        fun saveTask(context: Context?, productImg: String?, task: String?, imageUri: String?, productType: String?, task1: Task?, m: ImageHolder?, filename: String?) =
            getPreSignedUrl(context, productImg, task, imageUri, productType, task1, m, filename)
        fun updateFreshchatRestoreId(context: Context, newToken: String?) = submitFreshChatToken(context, newToken)
        fun updateRetailerVisitTargets(context: Context, requestParams: UpdateRetailerVisitTargetRequest?, handler: Handler): Job = updateRetailerVisitTarget(context, requestParams, handler)
        fun getScheduleRetailerCombinedList_coroutine(date: String?, context: Context, isForceFetchEnable: Boolean, handler: Handler?, pageCount: Int?, buckets: String?,
                                                      beforeDate: String?, afterDate: String?, scheduleList: ArrayList<ScheduleData>?, updateValues: Boolean) =
            scheduleRetailerCombinedListCoroutine(CoroutineScope(Dispatchers.IO), date!!, context, isForceFetchEnable, handler, pageCount, buckets!!, beforeDate!!, afterDate!!, scheduleList!!, updateValues)

        fun loadCampaignDataWithCallback(ctx: Context, passer: DataPasser<CampainData>) {
            GlobalScope.launch(Dispatchers.IO) {
                // Gives this worker thread a Looper, so code that requires one does not throw. The
                // loop is never started.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                val calendar = Calendar.getInstance()
                // This replaces the shared dataSource on every call.
                DBManager.dataSource = SQLiteDataSource.getInstance(
                    MySQLiteHelper(ctx)
                )

                val dataStoreManager =
                    DataStoreManager.create(ctx, "PreferencesBeatRoute")

                val userId: String =
                    dataStoreManager.getString(PreferenceKeys.emailIdKey, "").toString()
                val initDate = dataStoreManager.getLong(
                    PreferenceKeys.campaignDateKey,
                    calendar.timeInMillis
                ) as Long

                var getTimestampToPass: Long = initDate
                val databaseTime = DBManager.dataSource.getUserTimestamp(
                    userId, "CampaignData"
                )

                // With no stored timestamp this falls back to now, so the day check alone would
                // skip the fetch. isRowExist is then false, which forces it anyway. The preference
                // value read into initDate is always overwritten here.
                getTimestampToPass = if (TextUtils.isEmpty(databaseTime)) {
                    calendar.timeInMillis
                } else {
                    java.lang.Long.parseLong(databaseTime)
                }
                // The row counts only if a timestamp exists and the table's user ID matches the
                // current email. After a switch of user, the next call fetches again.
                val isRowExist =
                    !TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID(
                        "CampaignData"
                    ) == userId

                // Refetches only when there is a connection and either this user has no stored
                // campaign row, or the isAfter1SameDay check on now passes and the stored
                // timestamp is not from today. Otherwise the local copy is served.
                if (((DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(
                        getTimestampToPass
                    )) || !isRowExist) && DBManager.isNetworkConnected(ctx)
                ) {

                    launch(Dispatchers.IO) {

                        var campainData = ArrayList<CampainData>()

                        var response: Response<MyResponse<ArrayList<CampainData>>>? = null
                        try {
                            val apiInterface = ApiClient.getApiInterfaceFor(0, 0)
                            response = apiInterface?.getCampaignData(true)

                        } catch (ex: Exception) {
                            withContext(Dispatchers.Main) {
                                ex.printStackTrace()
                                passer.notifyDataPasser(campainData)
                            }
                            return@launch
                        }

                        withContext(Dispatchers.Main) {
                            val commonResult = response?.body()
                            if (commonResult != null && commonResult.isSuccess) {
                                val data = commonResult.data

                                val sqLiteDatabase = MySQLiteHelper.database
                                // The timestamp write and the campaign insert commit together. If
                                // either throws, setTransactionSuccessful is skipped and
                                // endTransaction rolls back both, so the next call retries the
                                // fetch.
                                sqLiteDatabase!!.beginTransaction()
                                try {
                                    if (data != null) {
                                        if (TextUtils.isEmpty(databaseTime)) {
                                            // The first successful fetch for this user inserts the
                                            // timestamp row, and later ones update it.
                                            DBManager.dataSource.createTimeStamp(
                                                userId,
                                                "CampaignData",
                                                "" + calendar.timeInMillis
                                            )
                                        } else {
                                            DBManager.dataSource.updateByUsername(
                                                userId,
                                                "CampaignData",
                                                "" + calendar.timeInMillis
                                            )
                                        }

                                        // A null element throws here and lands in the catch below,
                                        // so neither the timestamp nor the list is committed.
                                        for (cr in data) campainData.add(cr!!)
                                        DBManager.dataSource.insertCampaignData(campainData)
                                    }

                                    sqLiteDatabase.setTransactionSuccessful()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                } finally {

                                    // The list is read before endTransaction, on the same
                                    // connection that holds the transaction. The passer is
                                    // notified whether or not the insert succeeded.
                                    val list: ArrayList<CampainData?>
                                    //update your list
                                    if (ctx is RetailersViewActivity || ctx is MenuActivity || ctx is MyScheduledListActivity) {
                                        list =
                                            DBManager.dataSource.fetchCustomPromotedCampaignData()
                                    }
                                    else if(ctx is MenuActivityPromoter){
                                        list = DBManager.dataSource.fetchCustomCampaignDataWithRank()

                                    }
                                    else
                                    {
                                        // Contexts that match none of the activity checks get the
                                        // calendar-filtered list after a fetch, but an empty list
                                        // when served from the local database.
                                        list = DBManager.dataSource.fetchCustomCampaignData(calendar)
                                    }
                                    passer.notifyDataPasser(list)
                                    sqLiteDatabase.endTransaction()

                                }
                            }
                            else{
                                passer.notifyDataPasser(campainData)
                            }
                        }
                    }
                } else {

                    // No network, or the stored data is still current: serve it from the local database
                    if (ctx is RetailersViewActivity || ctx is MenuActivity || ctx is MyScheduledListActivity) {
                        val listRetailers: ArrayList<CampainData?> =
                            DBManager.dataSource.fetchCustomPromotedCampaignData()
                        passer.notifyDataPasser(listRetailers)

                    } else if (ctx is MenuActivityPromoter) {
                        val listRetailers: ArrayList<CampainData?> =
                            DBManager.dataSource.fetchCustomCampaignDataWithRank()
                        passer.notifyDataPasser(listRetailers)


                    } else {

                        passer.notifyDataPasser(ArrayList<CampainData>())

                    }
                }
            }

        }

        fun loadCancelOrderRemarkList(ctx: Context, passer: DataPasser<ReturnReasonItem>) {
            GlobalScope.launch(Dispatchers.IO) {
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }

                launch(Dispatchers.IO) {
                    var response: Response<MyResponse<ArrayList<ReturnReasonItem>>>? = null
                    try {
                        val request = OrderReturnRequest(arrayListOf("order_cancel"))
                        val apiInterface = ApiClient.getApiInterfaceFor(0, 0)
                        response = apiInterface?.getOrderCancelRemarks(request)
                    } catch (e: Exception) {
                        withContext(Dispatchers.IO) {
                            val loadType: String
                            // Only network-level failures set hasTimeoutError and choose the
                            // low-net load type. Every other exception is treated as a plain list
                            // load.
                            if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                                DBManager.hasTimeoutError = true
                                loadType = "list_data_low_net"
                            } else {
                                loadType = "list_data"
                            }
                            ResponseRouter(ctx, null, "listpasser", loadType, null, null, passer, null, 0).notifyResult()
                        }
                    }

                    withContext(Dispatchers.IO) {
                        try {
                            // A null response skips this block entirely, including when the
                            // request threw and the handler above already ran.
                            response?.let { result ->
                                result.body()?.let { data ->
                                    if (data.isSuccess) {
                                        // A successful response clears the flag set by an earlier
                                        // network failure.
                                        DBManager.hasTimeoutError = false
                                        passer.notifyDataPasser(data.data)
                                    } else {
                                        // On an unsuccessful body the error message is shown and
                                        // the passer is not notified.
                                        ResponseRouter(ctx, data.data_error, false, data.data_error.message).handleError()
                                    }
                                } ?: run {
                                    // No body in the response: hand an empty list to the passer
                                    val list = ArrayList<ReturnReasonItem>()
                                    ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, list, 0).notifyResult()
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while handling the body is turned into an empty list for
                            // the passer.
                            val list = SharedAdapters.printAndEmptyList<ReturnReasonItem>(e)
                            ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, list, 0).notifyResult()
                        }
                    }
                }
            }
        }



        fun loadDesignationList(
            ctx: Context,
            passer: DataPasser<DesignationData>
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                // Looper.prepare throws if this thread already has a Looper, so it is only called
                // when none exists.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                launch(Dispatchers.IO) {
                    var response: Response<MyResponse<ArrayList<DesignationData>>>? = null
                    try {
                        response = ApiClient.getApiInterfaceWithTimeouts(7200, 43200)?.getDesignationList()
                    } catch (ex: Exception) {
                        withContext(Dispatchers.IO) {
                            passer.notifyFailurePasser(ArrayList())
                            ex.printStackTrace()
                        }
                    }

                    // A null response or body, including after a thrown request, skips both
                    // branches, so the passer is not notified again here.
                    withContext(Dispatchers.IO) {
                        try {
                            val body = response?.body()
                            if (body != null) {
                                if (!body.isSuccess) {
                                    passer.notifyFailurePasser(ArrayList())

                                    // The passer is notified before the error is routed, so
                                    // listeners see the failure flag first.
                                    ResponseRouter(ctx, body.data_error, null, null, 2).handleError()
                                } else {
                                    passer.notifyDataPasser(body.data)
                                }

                            }
                        } catch (ex: Exception) {
                            passer.notifyFailurePasser(ArrayList())

                            ex.printStackTrace()
                        }

                    }
                }
            }
        }

        fun loadDistributorListWithHandler(
            ctx: Context,
            handler: Handler
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }

                // The data source is set before the timestamp and user lookups below, which go
                // through it.
                DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
                val calendar = Calendar.getInstance()
                // With no stored user ID this is an empty string, which then matches only rows
                // stored under an empty ID.
                val userId = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute").getString(
                    PreferenceKeys.emailIdKey, ""
                ).toString()
                val databaseTime = DBManager.dataSource.getUserTimestamp(userId, "Distributor")
                val timeStampForInsertion: Long

                // With no stored timestamp, "now" is used, so isSameDay passes; the fetch then
                // happens only because cacheExist stays false.
                if (TextUtils.isEmpty(databaseTime)) {
                    timeStampForInsertion = calendar.timeInMillis
                } else {
                    timeStampForInsertion = databaseTime.toLong()
                }

                // the cached list is only usable if it was stored for the current user
                var cacheExist: Boolean = false
                if (!TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("Distributor") == userId) {
                    cacheExist = true
                }

                // Fetch from the network when there is no cache for this user, or when
                // isAfter1SameDay holds for now and the stored timestamp fails isSameDay.
                // Otherwise serve the cached list.
                if ((DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(timeStampForInsertion)) || !cacheExist) {
                    launch(Dispatchers.IO) {
                        var response: Response<MyResponse<ArrayList<Distributor>>>? = null
                        try {
                            response = ApiClient.getApiInterfaceWithTimeouts(0, 0)?.getDistributorList(true)
                        } catch (e: Exception) {
                            // If the request throws, send the cached list when one exists, else an
                            // empty list. response stays null, so the block below does nothing.
                            withContext(Dispatchers.Main) {
                                val blankList = ArrayList<Distributor>()
                                val bundle = BundleFactory.create(
                                    "distributorList",
                                    if (cacheExist) DBManager.getDistributorListOffline(ctx) else blankList
                                )
                                // isErrorFatal gives 3 for network-level failures and 2 for
                                // anything else.
                                ResponseRouter(ctx, null, handler, bundle, isErrorFatal(e)).notifyResult()
                            }
                        }

                        // Runs on Main so the handler and ResponseRouter are called from the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            try {
                                response?.let {
                                    val body = it.body()
                                    if (body != null) {
                                        if (body.isSuccess) {
                                            DBManager.hasTimeoutError = false
                                            val distributorList = body.data

                                            try {
                                                // The first successful fetch for this user creates
                                                // the timestamp row; later fetches overwrite it with
                                                // the current time.
                                                if (TextUtils.isEmpty(databaseTime)) {
                                                    DBManager.dataSource.createTimeStamp(
                                                        userId,
                                                        "Distributor",
                                                        "" + calendar.timeInMillis
                                                    )
                                                } else {
                                                    DBManager.dataSource.updateByUsername(
                                                        userId,
                                                        "Distributor",
                                                        "" + calendar.timeInMillis
                                                    )
                                                }
                                                // Old rows are cleared before inserting, so the
                                                // table holds only the latest list and not
                                                // duplicates of it.
                                                if (DBManager.dataSource.fetchDistributorList() != null && DBManager.dataSource.fetchDistributorList()
                                                        .size > 0
                                                ) {
                                                    DBManager.dataSource.clearDistributorList()
                                                }

                                                DBManager.dataSource.createDistributorist(distributorList)
                                            } catch (ex: SQLException) {
                                                ex.printStackTrace()
                                            }

                                            val message = handler.obtainMessage()
                                            val bundle = Bundle()
                                            bundle.putSerializable("distributorList", distributorList)
                                            // what = 1 marks a delivered list, the same as the
                                            // cached path in the else branch.
                                            message.what = 1
                                            message.data = bundle
                                            handler.sendMessage(message)

                                        } else {
                                            // If the server reports failure, the error payload
                                            // still carries the cached list, or an empty list
                                            // without a cache.
                                            val blankList = ArrayList<Distributor>()
                                            val distributorList =
                                                if (cacheExist) DBManager.getDistributorListOffline(ctx) else blankList
                                            val bundle = Bundle()
                                            bundle.putSerializable("distributorList", distributorList)
                                            ResponseRouter(ctx, body.data_error, handler, bundle, 2).handleError()
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                val blankList = ArrayList<Distributor>()
                                val bundle = BundleFactory.create(
                                    "distributorList",
                                    if (cacheExist) DBManager.getDistributorListOffline(ctx) else blankList
                                )
                                ResponseRouter(ctx, null, handler, bundle, 2).notifyResult()
                            }
                        }
                    }
                } else {
                    // Sent from the IO thread; Handler.sendMessage delivers it on the handler's
                    // own Looper.
                    val bundle = BundleFactory.create("distributorList", DBManager.getDistributorListOffline(ctx))
                    val message = handler.obtainMessage()
                    message.what = 1
                    message.data = bundle

                    handler.sendMessage(message)

                }
            }
        }

        /**
         * Returns the error code passed to ResponseRouter: 3 for timeout, unknown host, connect
         * and socket exceptions, 2 for anything else.
         */
        private fun isErrorFatal(e: Exception): Int {
            return if (e is SocketTimeoutException ||
                e is UnknownHostException ||
                e is ConnectException ||
                e is SocketException
            ) {
                3
            } else {
                2
            }
        }



        /** Fetches the MTD MSL product list for a retailer and posts it to the handler. */
        fun CoroutineScope.loadProductMtdMsl(ctx: Context,mtdDateTime : String,
                                            retailer_id:String?,mslHandler: Handler?) {

            launch {

            // Throws ClassCastException if ctx does not implement ActivityCallbacks.
            val notifier: ActivityCallbacks = ctx as ActivityCallbacks

            // Ensure the current thread has a Looper
            if (Looper.myLooper() == null) {
                // Looper.prepare throws if the thread already has a Looper, so it runs only when
                // none is bound to the current thread.
                Looper.prepare()
            }

            // The network call runs on the IO dispatcher, off the scope's own thread.
            launch(Dispatchers.IO) {


                // Stays null when the request throws, so the handling block below is skipped and
                // the catch's empty-list message is the only one sent.
                var response: Response<MyResponse<ArrayList<Mtd_MSL>>?>? = null

                try {

                    val client: ApiInterfaceKotlin? = ApiClient.getApiInterface(120,43200)
                    // A null retailer_id throws here and takes the same empty-list path as a
                    // network failure.
                    response = client?.getProductMtd(true,mtdDateTime,retailer_id!!) as Response<MyResponse<ArrayList<Mtd_MSL>>?>?
                } catch (e: Exception) {

                    // The request failed: post an empty list
                    withContext(Dispatchers.IO) {

                        val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                        if (mslHandler != null) {
                            val message: Message = mslHandler.obtainMessage()
                            val bundle: Bundle = Bundle()
                            bundle.putSerializable("mtdmsl", dummyList)
                            // Success and failure both send what = 1 with the list under "mtdmsl",
                            // so receivers tell them apart only by whether the list is empty.
                            message.what = 1
                            message.data = bundle
                            mslHandler.sendMessage(message)
                        }
                    }
                }


                withContext(Dispatchers.IO) {

                    try {


                        if (response != null) {

                            if (response.body() != null) {
                                if (response.body()!!.isSuccess) {
                                    // Only a successful body clears the shared timeout flag.
                                    DBManager.hasTimeoutError = false


                                    val categories = response.body()!!.data

                                    if (mslHandler != null) {
                                        val message: Message = mslHandler.obtainMessage()
                                        val bundle: Bundle = Bundle()
                                        bundle.putSerializable("mtdmsl", categories)
                                        message.what = 1
                                        message.data = bundle
                                        mslHandler.sendMessage(message)
                                    }


                                } else {


                                    val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                                    val bundle: Bundle = Bundle()
                                    bundle.putSerializable("mtdmsl",dummyList)

                                    // Code 2 goes with an empty "mtdmsl" list so the handler still
                                    // gets a bundle of the usual shape.
                                    val responseRouter = ResponseRouter(
                                        ctx,
                                        response.body()!!.data_error,
                                        mslHandler,
                                        bundle,
                                        2
                                    )
                                    responseRouter.handleError()


                                }
                            } else {

                                val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                                val bundle: Bundle = Bundle()
                                bundle.putSerializable("mtdmsl",dummyList)

                                val responseRouter = ResponseRouter(
                                    ctx,
                                    null,
                                    mslHandler,
                                    bundle,
                                    2
                                )
                                responseRouter.notifyResult()


                            }
                        }
                    } catch (e: Exception) {


                        val dummyList : ArrayList<Mtd_MSL> = ArrayList<Mtd_MSL>()
                        val bundle: Bundle = Bundle()
                        bundle.putSerializable("mtdmsl",dummyList)

                        // 3 for network failures, 2 for anything else
                        val errorType = when (e) {
                            is SocketTimeoutException -> 3
                            is UnknownHostException -> 3
                            is ConnectException -> 3
                            is SocketException -> 3
                            else -> 2
                        }

                        val router = ResponseRouter(
                            ctx,
                            null,
                            mslHandler,
                            bundle,
                            errorType
                        )

                        // There is no server error body here, so the router only reports the
                        // result instead of handling an error.
                        router.notifyResult()
                    }
                }

            }
            }
        }

        /**
         * Fetches the user's rank, stores points and rank as strings, and passes the data to ctx,
         * which must implement DataNotifier. A failed request leaves response null, and nothing is
         * stored or sent.
         */
        fun CoroutineScope.loadRank(ctx: Context) {


            launch(Dispatchers.IO) {


                var response: Response<MyResponse<RankData>>? = null

                val dataStoreManager = DataStoreManager.getInstance(ctx,"PreferencesBeatRoute")

                try {

                    val client: ApiInterfaceKotlin? = ApiClient.getApiInterface(0,0)
                    response = client?.getRank(true)
                } catch (e: Exception) {

                }


                // Results are handled on the main dispatcher, so sendObject runs on the UI thread.
                withContext(Dispatchers.Main) {

                    try {


                        if (response != null) {

                            if (response.body() != null) {
                                if (response.body()!!.isSuccess) {

                                    val data = response.body()!!.data


                                    // With null data or a null field, toString() stores the
                                    // literal text "null".
                                    dataStoreManager.putString(PreferenceKeys.pointsKey,data?.points.toString()+"")
                                    dataStoreManager.putString(PreferenceKeys.rankKey,data?.rank.toString()+"")


                                    (ctx as ActivityCallbacks).sendObject(data)

                                } else {

                                    val responseRouter = ResponseRouter(
                                        ctx,
                                        response.body()?.data_error
                                    )
                                    responseRouter.handleError()

                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

            }
        }




        /**
         * Returns the launched Job at once without waiting for the request. The filter strings and
         * page go to the API unchanged.
         */
        fun CoroutineScope.loadRecommendedCustomers(
                routeId: String,
                priority: String,
                notScheduleFrequency: String,
                tasks: String,
                refIds: String,
                search: String,
                sort: String,
                page: Int,
                routeListPasser: DataNotifier<RecommendedCustomers>?,
                context: Context) = launch {
            // The request runs on the IO dispatcher. Only the later result handling moves to the
            // main dispatcher.
            launch(Dispatchers.IO)
            {
                // Stays null when the call throws, so the main-thread block below is skipped once
                // the error has been routed.
                var response: retrofit2.Response<MyResponse<ArrayList<RecommendedCustomers>>>? = null
                try {
                    // If getApiInterface returns null, response stays null and the caller is never
                    // notified of data or an error.
                    response = ApiClient.getApiInterface(3600, 43200)?.getRecommendedCustomers(true, routeId, priority
                            , notScheduleFrequency, tasks, refIds, search, sort, page)
                } catch (e: Exception) {
                    val list = ArrayList<RecommendedCustomers>()
                    if (routeListPasser != null) {
                        var errorType="list"
                        // Network-level failures set the shared timeout flag and report
                        // "list_low_net". Any other exception reports plain "list".
                        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                            DBManager.hasTimeoutError = true
                            errorType="list_low_net"
                        }
                        // The failure is reported from the IO dispatcher, before any switch to
                        // main, with an empty list as the payload.
                        ResponseRouter(
                                context,
                                null,
                                "listpasser",
                                errorType,
                                routeListPasser,
                                null, null, list, 0
                        ).notifyResult()
                    }
                }
                withContext(Dispatchers.Main)
                {
                    response?.let { currentResponse ->
                        var didUpdateUI = false
                        // Retrofit gives a null body for non-2xx responses, so such responses
                        // notify nothing here.
                        var res = currentResponse.body()
                        if (res != null) {
                            if (res.isSuccess) {
                                val dataList = res.data
                                (context as ActivityCallbacks).sendObject(res.pagination.pageCount.toInt())
                                if (routeListPasser != null) {
                                    routeListPasser?.notifyData(dataList)
                                    didUpdateUI = true
                                }
                            } else {
                                // An unsuccessful result is routed only when data_error is
                                // present. Otherwise nothing is notified.
                                res.data_error?.let {
                                    val list = ArrayList<RecommendedCustomers>()
                                    if (routeListPasser != null) {
                                        ResponseRouter(
                                                context,
                                                it,
                                                "listpasser",
                                                "list",
                                                routeListPasser,
                                                null, null, list, 0
                                        ).handleError()
                                        didUpdateUI = true
                                    }
                                }
                            }

                        }
                        if (!didUpdateUI) {
                            (context as Activity).runOnUiThread {
                            }
                        }
                    }

                }
            }


        }



        suspend fun loadSalesRepList(ctx: Context,userId:Int?,page:Int?,limit:Int?,passer: DataPasser<TeamUserData>){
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
                        withContext(Dispatchers.Default) {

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
                        withContext(Dispatchers.Main)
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
                        passer.notifyDataPasser(mslesrepList)
                    }
                }
            }  catch (e: Exception) {

                // Any exception, including a parse failure in the paging step, is reported through
                // the passer.
                ResponseRouter(ctx,null,"listpasser","list_data",null,null,passer, SharedAdapters.printAndEmptyList<TeamUserData>(e),0).notifyResult()
            }
        }



      fun CoroutineScope.loadStockInventoryList(startDate: String, endDate: String, retailerId: String, page: Int, inventoryHandler: Handler, ctx: Context) {
          // Looper.prepare throws if this thread already has a looper, so it is only called when
          // none exists.
          if (Looper.myLooper() == null) {
              Looper.prepare()
          }
          // Dates arrive as dd-MMM-yyyy and are converted to yyyy-MM-dd before the worker runs on
          // the IO dispatcher.
          val sdt = Utils.getInstance().reformatDate(startDate, "dd-MMM-yyyy", "yyyy-MM-dd");
          val edt = Utils.getInstance().reformatDate(endDate, "dd-MMM-yyyy", "yyyy-MM-dd");

          launch (Dispatchers.IO) {
              fetchInventoryList(retailerId, page, sdt,edt,inventoryHandler, ctx)
          }


      }

        fun CoroutineScope.loadSubtypeList(teamId: String, subtypeListPasser: DataNotifier<SubtypeCountDao>?, context: Context) {
            launch(Dispatchers.IO) {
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
                       ResponseRouter(context, null, "listpasser", res, subtypeListPasser, null, null, loadedDatas, 0).notifyResult()
                    }
                }
                withContext(Dispatchers.Main) {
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
                                        ResponseRouter(context, errData, "listpasser", "list", cx, null, null, loadedDatas, 0).handleError()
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

          ResponseRouter(ctx, null, "listpasser", err, null, null, passer, null, 0).notifyResult()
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
                          ResponseRouter(ctx, it.body()!!.data_error, false,errMsg).handleError()
                      }

                      // Set for both success and error bodies; only a null body reaches the
                      // empty-list notification.
                      dataHandled = true
                  }
                  if (!dataHandled) {
                      listData = ArrayList()
                      ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, listData, 0).notifyResult()
                  }

              }
          } catch (e: Exception) {
              // Exceptions thrown while handling, including those from the passer, are still
              // reported under "list_data".
              listData = SharedAdapters.printAndEmptyList(e)
              ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, listData, 0).notifyResult()
          }
      }





        /**
         * Replies to ctx at once when a usable retailer is known, otherwise loads it in a child
         * coroutine.
         */
        fun loadViewRetailer(scope: CoroutineScope, ctx: Context, retailerId: String, fromSchedule: Boolean) {
            scope.launch {
                val calendar: Calendar = Calendar.getInstance()

                DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
                val mLocalStorage = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
                var ret: Retailer? = null

                // Type 2 reads the database, 1 parses preference JSON, others search all
                // retailers.
                ret = if (AppController.getUserType().equals("2", true)) {
                    DBManager.dataSource.getRetailerFromDb(retailerId)

                } else if (AppController.getUserType().equals("1", true)) {
                    GsonHelper.getInstance().fromJson(
                        mLocalStorage.getString(PreferenceKeys.retailerKey, "").toString(),
                        Retailer::class.java
                    )

                } else {
                    DBManager.dataSource.checkAllRetailers(retailerId, false, fromSchedule)

                }

                val savedTimeStamp =
                    DBManager.dataSource.getUserTimestamp(mLocalStorage.getString(PreferenceKeys.emailIdKey, ""), "Retailer")
                // An empty timestamp becomes 0; a non-numeric one makes toLong throw.
                val lastSavedTimeStamp = if (savedTimeStamp == "") 0L else savedTimeStamp.toLong()
                var showViewAll = false
                val isSameId =
                    ret != null && !TextUtils.isEmpty(ret?.getId()) && ret?.getId() == retailerId

                // Scheduled, non-type-2 users reload only for types 4 and 5; the others always
                // send the local result.
                if (!AppController.getUserType().equals("2", true) && fromSchedule) {
                    if (AppController.getUserType().equals("4", true) || AppController.getUserType().equals("5", true)) {
                        // Reuse the local copy only when ids match and either isAfter1SameDay is
                        // false for now or isSameDay holds for the saved timestamp.
                        showViewAll =
                            !((!DBManager.isAfter1SameDay(calendar.timeInMillis) || DBManager.isSameDay(
                                lastSavedTimeStamp
                            )) && isSameId)
                    }
                } else {
                    showViewAll = ret == null || TextUtils.isEmpty(ret.getId())
                }

                // Load the retailer in the background when the local one can't be used
                if (showViewAll) {
                    launch(Dispatchers.Main) {
                        viewRetailer(
                            retailerId,
                            ctx,
                            savedTimeStamp,
                            mLocalStorage,
                            calendar
                        )
                    }
                } else {
                    // ctx must implement ActivityCallbacks or this cast throws; ret may still be
                    // null here.
                    val activity =
                        ctx as ActivityCallbacks
                    activity.sendObject(ret)
                }
            }
        }
    }
}

private suspend fun CoroutineScope.campaignDataLoad(
    context: Context) {
    // IO worker threads have no Looper, so one is prepared for any code on this thread that needs
    // one.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    // the calling screen itself receives the campaign list
    val allCampaignDataPasser = context as DataPasser<CampainData>
    val cal: Calendar = Calendar.getInstance()
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
    val dataStoreManager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
    val userName: String = dataStoreManager.getString(PreferenceKeys.emailIdKey, "").toString()
    dataStoreManager.getLong(PreferenceKeys.currentDateTimeKey, cal.getTimeInMillis()) as Long
    var getCurrentTimeStamp =
        DBManager.dataSource.getUserTimestamp(userName, "CampaignData")
    var timestamp: Long
    // With no stored fetch time, "now" is used. isSameDay(now) then holds, so only the user check
    // can trigger the fetch.
    if (TextUtils.isEmpty(getCurrentTimeStamp)) {
        timestamp = cal.getTimeInMillis()
    } else {
        timestamp = getCurrentTimeStamp.toLong()
    }
    // True only when a fetch was recorded and the stored user matches the current one, so
    // switching users forces a refetch.
    val userNameFlag: Boolean = !TextUtils.isEmpty(getCurrentTimeStamp) &&
            DBManager.dataSource.getUserID("CampaignData") == userName
    // Fetch when isAfter1SameDay(now) holds and the last fetch was not today, or when the cache is
    // missing or belongs to another user. The network must also be connected. Otherwise the screen
    // is served from the local table.
    if (((DBManager.isAfter1SameDay(cal.getTimeInMillis()) &&
                !DBManager.isSameDay(timestamp)) ||
            !userNameFlag) &&
            DBManager.isNetworkConnected(context)) {
        launch(Dispatchers.IO) {
            fetchCampaignData(
                context,
                allCampaignDataPasser,
                getCurrentTimeStamp,
                userName,
                cal
            )
        }
    } else {
        // Each screen type reads its own query. Any other screen gets fetchCustomCampaignData.
        if(context is OpportunityCampaignListing) {
            // for opportunity flow
            allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCampaignforOpportunity())
        }else if(context is MenuActivity) {
            allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCustomPromotedCampaignData())
        }else {
            allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCustomCampaignData())
        }
    }
}

private suspend fun CoroutineScope.fetchCampaignData(
    context: Context, allCampaignDataPasser: DataPasser<CampainData>,
    getCurrentTimeStamp: String?, userName: String,cal: Calendar) {
        var campainDatas: ArrayList<CampainData> = ArrayList()
        var response: Response<MyResponse<ArrayList<CampainData>>>? = null
        // If this throws, the failure is reported here and response stays null, so the Main block
        // below does nothing.
        try {
            response = ApiClient.getApiInterface(0, 0)?.getCampaignData(true)
        } catch (t: Exception) {
            withContext(Dispatchers.Main) {
                // connection problems are reported with their own list key
                val listKey = if (t is SocketTimeoutException || t is UnknownHostException ||
                    t is ConnectException || t is SocketException) "list_data_low_net" else "list_data"
                ResponseRouter(
                    context,
                    null,
                    "listpasser",
                    listKey,
                    null,
                    null,
                    allCampaignDataPasser,
                    campainDatas,
                    0
                ).notifyResult()
            }
        }
        withContext(Dispatchers.Main) {
            try {
                // A local val lets the smart cast to non-null work on the var.
                val currentResponse = response
                if (currentResponse != null) {
                    val result = currentResponse.body()
                    // Retrofit gives a null body for non-2xx replies. Only a toast is shown, and
                    // the passer is not notified.
                    if (result == null) {
                        (context as Activity).runOnUiThread(Runnable {
                            Utils.getInstance().showShortToast(
                                context,
                                context.getResources().getString(R.string.toastError)
                            )
                        })
                    } else {
                        if (!result.isSuccess()) {
                            val myErrorResponse: MyErrorResponse? = result.getData_error()
                            // An unsuccessful result with no data_error reports nothing.
                            if (myErrorResponse != null) {
                                ResponseRouter(
                                    context,
                                    myErrorResponse,
                                    "listpasser",
                                    "list_data",
                                    null,
                                    null,
                                    allCampaignDataPasser,
                                    ArrayList<CampainData>(),
                                    0
                                ).handleError()
                            }
                        } else {
                            campainDatas = result.getData()
                            try {
                                // Creates the user's timestamp row on the first fetch and updates
                                // it afterwards. The stored time is when loading began (cal), not
                                // when the fetch finished.
                                if (TextUtils.isEmpty(getCurrentTimeStamp)) {
                                    DBManager.dataSource.createTimeStamp(
                                        userName,
                                        "CampaignData",
                                        cal.getTimeInMillis().toString() + ""
                                    )
                                } else {
                                    DBManager.dataSource.updateByUsername(
                                        userName,
                                        "CampaignData",
                                        cal.getTimeInMillis().toString() + ""
                                    )
                                }
                                val allCampaignData: ArrayList<CampainData>? =
                                    DBManager.dataSource.fetchCustomCampaignData()
                                // The whole cache is replaced. Old rows are cleared only if any
                                // exist, then the new list is inserted.
                                if (allCampaignData != null && allCampaignData.size > 0) {
                                    DBManager.dataSource.clearCampaignData()
                                }
                                DBManager.dataSource.insertCampaignData(campainDatas)
                            } catch (exception: Exception) {
                                ResponseRouter(
                                    context,
                                    null,
                                    "listpasser",
                                    "list_data",
                                    null,
                                    null,
                                    allCampaignDataPasser,
                                    campainDatas,
                                    0
                                ).notifyResult()
                            }
                            // This still runs after a storage failure above, so the screen shows
                            // whatever the table then holds; as when served from the table, each
                            // screen type reads its own query.
                            if (context is MenuActivity || context is MyScheduledListActivity) {
                                allCampaignDataPasser.notifyDataPasser(
                                    DBManager.dataSource.fetchCustomPromotedCampaignData()
                                )
                            } else  if (context is MenuActivityPromoter) {
                                allCampaignDataPasser.notifyDataPasser(
                                    DBManager.dataSource.fetchCustomCampaignDataWithRank()
                                )
                            } else if (context is OpportunityCampaignListing) {
                                allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCampaignforOpportunity())
                            } else {
                                allCampaignDataPasser.notifyDataPasser(DBManager.dataSource.fetchCustomCampaignData())
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any other failure in handling the reply is reported with whatever list was
                // parsed so far.
                ResponseRouter(
                    context,
                    null,
                    "listpasser",
                    "list_data",
                    null,
                    null,
                    allCampaignDataPasser,
                    campainDatas,
                    0
                ).notifyResult()
            }
        }
}

//RECOMMENDED_ROUTES
suspend fun loadRecommendedRoutes(routeListPasser: DataNotifier<RecommendedRouteDao>?, context: Context)
{
    // Suspends the caller until the IO job below finishes, unlike getRecommendedCustomers,
    // which returns a Job immediately.
    coroutineScope {
        launch(Dispatchers.IO)
        {
            var response: retrofit2.Response<MyResponse<ArrayList<RecommendedRouteDao>>>? = null
            try {
                response = ApiClient.getApiInterface(3600, 43200)?.getRecommendedRoutes(true)
            } catch (e: Exception) {
                val list = ArrayList<RecommendedRouteDao>()
                if (routeListPasser != null) {
                    var errorType="list"
                    // As in getRecommendedCustomers, connectivity exceptions set the
                    // shared timeout flag and report "list_low_net".
                    if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                        DBManager.hasTimeoutError = true
                        errorType="list_low_net"
                    }
                    ResponseRouter(
                            context,
                            null,
                            "listpasser",
                            errorType,
                            routeListPasser,
                            null, null, list, 0
                    ).notifyResult()
                }
            }
            withContext(Dispatchers.Main)
            {
                response?.let { currentResponse ->
                    var didUpdateUI = false
                    // A null body, which Retrofit gives for non-2xx status, produces no
                    // callback.
                    var res = currentResponse.body()
                    if (res != null) {
                        // Unlike getRecommendedCustomers, no page count is sent to the
                        // host here.
                        if (res.isSuccess) {
                            val dataList = res.data
                            if (routeListPasser != null) {
                                routeListPasser?.notifyData(dataList)
                                didUpdateUI = true
                            }
                        } else {
                            res.data_error?.let {
                                val list = ArrayList<RecommendedRouteDao>()
                                if (routeListPasser != null) {
                                    ResponseRouter(
                                            context,
                                            it,
                                            "listpasser",
                                            "list",
                                            routeListPasser,
                                            null, null, list, 0
                                    ).handleError()
                                    didUpdateUI = true
                                }
                            }
                        }

                    }
                    if (!didUpdateUI) {
                        (context as Activity).runOnUiThread {
                        }
                    }
                }

            }
        }
    }
}

suspend fun scheduleActivityListCoroutine(ctx: Context,listParser: DataNotifier<ScheduleActivityItem>?, dataStore: DataStoreManager?, databaseTime: String?, userId: String?, calender: Calendar){
    var response: Response<MyResponse<ArrayList<ScheduleActivityItem>>>? = null
    try {
        response = ApiClient.getClient(0, 0)?.getScheduleActivityList(true)
    } catch (e: Exception) {
        // After this runs, response stays null, so the block below is skipped and the
        // caller gets only this one notification.
        withContext(Dispatchers.Main){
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

    withContext(Dispatchers.Main) {
        if (response != null) {
            val mScheduleActivityList = response.body()

            if (mScheduleActivityList != null) {
                if (mScheduleActivityList.isSuccess) {
                    DBManager.hasTimeoutError=false
                    val list=mScheduleActivityList.data

                    listParser?.notifyData(list)

                    // An empty result does not overwrite the cached list, but the
                    // timestamp below is still written.
                    if (list!!.size > 0) {
                        val mlist = ArrayList(list)
                        dataStore?.putString(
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
                    ResponseRouter(ctx,mScheduleActivityList.data_error,false,mScheduleActivityList.data_error.message).handleError()
                    listParser?.notifyFailure(list)
                }
            } else {
                // A null body, as Retrofit returns for a non-2xx HTTP response, is
                // reported as a failure with an empty list.
                val list=ArrayList<ScheduleActivityItem>()

                listParser?.notifyFailure(list)
                ResponseRouter(ctx,null,"listpasser","list",listParser,null,null,list,0).notifyResult()
            }
        }
    }
}
