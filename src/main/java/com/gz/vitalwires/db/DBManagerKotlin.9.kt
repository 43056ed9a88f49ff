package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.AppController
import com.gz.vitalwires.Observers.RetailerFetchObservableObject
import com.gz.vitalwires.Observers.RetailerFetchState
import com.gz.vitalwires.PointsEarnedRedeem
import com.gz.vitalwires.R
import com.gz.vitalwires.ViewPrimaryDispatch
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.AgeingBucketData
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.CustomerWiseAgeingData
import com.gz.vitalwires.dao.DataSearchFilter
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.dao.DayOutModel
import com.gz.vitalwires.dao.DesignationData
import com.gz.vitalwires.dao.LoyaltyPointsRequest
import com.gz.vitalwires.dao.OrderApproval
import com.gz.vitalwires.dao.OutOfDeliveryOrderItemResponse
import com.gz.vitalwires.dao.OverduePayment
import com.gz.vitalwires.dao.ParamsCustomFieldsDao
import com.gz.vitalwires.dao.ParticipantRetailersDao
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.dao.RecommendedRouteDao
import com.gz.vitalwires.dao.ReconcilationDetailResponse
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.RetailerActivityData
import com.gz.vitalwires.dao.RetailerStatus
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.dao.ScheduleActivities
import com.gz.vitalwires.dao.ScheduleJobRequest
import com.gz.vitalwires.dao.ScheduleJobStatusResponse
import com.gz.vitalwires.dao.SendContinuousLocation
import com.gz.vitalwires.dao.SkuDetailsRequest
import com.gz.vitalwires.dao.SkuExternalPriceResponse
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.TeamRetailerData
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.dao.VanSKusData
import com.gz.vitalwires.dao.VanStockDetail
import com.gz.vitalwires.dao.VanStockRequest
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.dao.VanStockViewRequest
import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.distributor.Distributor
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
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.model.requestKT.PinCodeRequest
import com.gz.vitalwires.model.requestKT.UpdateRetailerVisitTargetRequest
import com.gz.vitalwires.model.responseKT.ReturnReasonItem
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem
import com.gz.vitalwires.model.responseKT.VanViewResponse
import com.gz.vitalwires.response.BaseApiResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.scheduler.SkuSyncService
import com.gz.vitalwires.service.continuousLocation.BackGroundLocationFetchService
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.AppHelpers
import unnamed.CollectionUtils
import unnamed.Consumer2
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.ImageTarget
import unnamed.ListPasser
import unnamed.ObservableHub
import unnamed.PrefKeys
import unnamed.getGsonWithExclusions
import unnamed.lookupSetting

/**
 * Static entry points for loading data. Almost every get* method starts a fire-and-forget
 * coroutine on a new, unowned CoroutineScope. Nothing cancels that work when a screen goes away,
 * except through the Job that some methods return. Results reach callers through the Handler,
 * callback, DataPasser/DataNotifier or LiveData they pass in, never through a return value.
 */
class DBManagerKotlin {
    companion object {
        /**
         * Set only by getSkuList. A null value marks the first SkuSyncService call, which always
         * fetches.
         */
        private var appContext: Context? = null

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
                    if (CollectionUtils.isNotEmpty(stageList)) {
                        dataStoreManager.putBoolean(PrefKeys.emptyStageIdKey, true)
                        val retailerWithStageFixed = DBManager.setStageIdsForJumpCallRetailers(context1, retailer, stageList)
                        modifiedList.add(retailerWithStageFixed)
                    } else {
                        dataStoreManager.putBoolean(PrefKeys.emptyStageIdKey, false)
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
        private suspend fun executeRetailerFetchLoop(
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
                loadDayInDetail(scheduleId, data) // Calling suspend function
            }

        fun getScheme(ctx:Context,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadScheme(ctx, handler)
            }
        }

        fun getDayOutDetail(scheduleId: String?,
                            data: MutableLiveData<ApiResult<DayOutModel>>?
        ) =
            CoroutineScope(Dispatchers.IO).launch {
                loadDayOutDetail(scheduleId, data) // Calling suspend function
            }

        fun getSchemeBuyXGetY(ctx:Context,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadSchemeBuyXGetY(ctx, handler)
            }
        }

        fun getDesignationList(context: Context?, ax: DataPasser<DesignationData?>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadDesignationList(context, ax) // Calling suspend function
            }
        }

        fun getSegregatedCustomFieldsData(ctx:Context?,segregatedListKey:String?,retailer:Retailer) {
            CoroutineScope(Dispatchers.Main).launch {
                loadSegregatedCustomFieldsData(ctx, segregatedListKey, retailer)
            }
        }

        fun getDistributorListCoroutines(ctx:Context,ax:DataPasser<Distributor>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadDistributorListCoroutines(ctx, ax)
            }
        }

        fun getSkuBySerialNumber(ctx: Context?,skuSerialNumber:String,immediate: String?, day: String?,dateToPass: String?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadSkuBySerialNumber(
                    dateToPass,
                    ctx,
                    skuSerialNumber,
                    immediate,
                    day
                )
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
                    ctx
                )
            }
        }

        fun getDistributorWiseAgeingData(
            ctx: Context?,
            strCreatedOnDate: String?,
            distributorId: String,
            ax: DataPasser<CustomerWiseAgeingData?>?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadDistributorWiseAgeingData(
                    strCreatedOnDate,
                    distributorId,
                    ctx,
                    ax
                )// Calling suspend function
            }
        }

        fun getSkuProductGroup(ctx: Context,stateHandler:Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                loadSkuProductGroup(ctx, stateHandler)
            }
        }

        fun getDuplicateRetailersList(
            ctx: Context?,
            distributorId: String?,
            handler: Handler
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadDuplicateRetailersList(distributorId, ctx, handler)
            }
        }

        fun getSourceDataCustomerList(ctx: Context,
                                      search_keyword: String,
                                      params: ParamsCustomFieldsDao?,
                                      page: Int, handler:Handler) =
            CoroutineScope(Dispatchers.IO).launch {
                loadSourceDataCustomerList(
                    params,
                    search_keyword,
                    page,
                    handler,
                    ctx
                )
            }

        fun getFilteredTeamPerformanceStatus(
            ctx: Context,
            userIdPassed: Int?,
            strCreatedOnDate: String?, requestParams: UserFilterRequest?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadFilteredTeamPerformanceStatus(
                    userIdPassed,
                    strCreatedOnDate,
                    requestParams,
                    ctx
                )
            }
        }

        fun getStageListCoroutines(
            context: Context,
            cx: DataNotifier<Stage?>?,
            invoker: Boolean
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadStageListCoroutines(context, invoker, cx)// Calling suspend function
            }
        }

        fun getInvoiceTemplate(context: Context?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadInvoiceTemplate(context)
            }
        }

        fun getStateList(ctx:Context,stateHandler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadStateList(ctx, stateHandler)
            }
        }

        fun getJobStatus(context: Context?,scheduleJobRequest:ScheduleJobRequest?,ax: DataPasser<ScheduleJobStatusResponse?>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadJobStatus(scheduleJobRequest, context, ax)
            }
        }

        fun getStockInventoryList(ctx: Context?,
                                  invoiceDate: String?,
                                  distId: Int,
                                  date: String?,
                                  ziponInventory: String?,
                                  inventoryhandler: Handler
        ) =
            CoroutineScope(Dispatchers.Main).launch {
                loadStockInventoryList(
                    date,
                    ziponInventory,
                    invoiceDate,
                    distId,
                    inventoryhandler,
                    ctx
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
            if (fetchObservable.isFetchInProgress()) {
                Log.v("check_retailer", "Fetch already in progress.")
                fetchObservable.updateState(fetchObservable.getCurrentState())
                return null
            }
            // This Job is the only handle for cancelling the paging. The other get* launchers
            // return nothing that can stop them.
            return CoroutineScope(Dispatchers.IO).launch {
                loadJumpCallRetailerlistCoroutine(ctx, emptyRetailer, date, subtype, fetchObservable) // Calling suspend function
            }
        }


        fun getSubtypeList(context: Context?,ax: DataNotifier<SubtypeCountDao?>?,scheduleDate: String?) =
            CoroutineScope(Dispatchers.Main).launch {
                loadSubtypeList(scheduleDate, ax, context)
            }

        fun getLastStockRequest(
            distid: String,
            onSuccess: ((LastOrderResponse?) -> Unit)?,
            onError: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadLastStockRequest(distid, onError, onSuccess)
            }
        }

        fun getTeamRetailerActivityList(
            context: Context?,
            userIdTemp: String?,
            loggedInUserId: Int?,
            date: String, loadMoreRetailerPageIndex: Int,
            ax: DataPasser<RetailerActivityData?>?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadTeamRetailerActivityList(
                    userIdTemp,
                    date,
                    loggedInUserId,
                    loadMoreRetailerPageIndex,
                    context,
                    ax
                )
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
            ax: DataPasser<TeamRetailerData?>?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadTeamRetailerList(
                    teamUserId,
                    userIdTemp,
                    loggedInUserId,
                    date,
                    loadMoreRetailerPageIndex,
                    context,
                    ax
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
                loadLoyaltyPoints(requestParam, fragLToDisplay, handlerAccountStatement, context)
            }
        }

        fun getTeamUserList(
            context: Context?,
            userIdTemp: Int?,
            scheduleDate: String?, requestParams: UserFilterRequest?,
            teamUserId: Int?,
            loggedInUserId: Int?,
            ax: DataPasser<TeamUserData?>?
        ) =
            CoroutineScope(Dispatchers.IO).launch {
                loadTeamUserList(
                    teamUserId,
                    userIdTemp,
                    scheduleDate,
                    requestParams,
                    loggedInUserId,
                    context,
                    ax
                )
            }

        fun getLoyaltyPointsDetail(redeem: PointsEarnedRedeem?,transactionId:String?,handlerLoyaltyPoints:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadLoyaltyPointsDetail(transactionId, handlerLoyaltyPoints, redeem)
            }
        }

        fun getUserFeatures(ctx:Context,loginLiveData:MutableLiveData<Bundle>,repId:String?,userId:String?) {
            // The shared DBManager.dataSource is replaced here before any read. Everything else
            // that uses DBManager.dataSource sees this instance from now on.
            DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
            val c = Calendar.getInstance()
            var prefsManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
            val emailId = prefsManager.getString(PrefKeys.emailIdKey,"") as String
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
                    loadUserFeatures(isDataAvailable,loginLiveData,timestampFromDB,emailId,c,repId,userId,ctx,prefsManager)
                }
            } else {
                val getConfigurationList = DBManager.dataSource.getConfigurationList()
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
                loadNotifications(ctx, count, tabList)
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
                    context
                )
            }
        }

        fun getOpenResponseList(context: Context?,retailer_skuId:String?,responseStatus: String?,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadOpenResponseList(
                    retailer_skuId,
                    responseStatus,
                    context,
                    handler
                )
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
                    errorL,
                    lVan
                )
            }
        }

        fun getOpportunityResponseList(ctx: Context,retailerSkuId:String?,handler: Handler,invoker:Boolean) {
            CoroutineScope(Dispatchers.Main).launch {
                loadOpportunityResponseList(ctx, invoker, retailerSkuId, handler)
            }
        }

        fun getVanSkusList(ctx: Context,pb: ListPasser<VanSKusData?>?,invoker: Boolean) =
            CoroutineScope(Dispatchers.Main).launch {
                loadVanSkusList(ctx, invoker, null, null)
            }

        fun getParticipantRetailers(context: Context?,campaignId:String?,cx: DataNotifier<ParticipantRetailersDao?>?) {
            CoroutineScope(Dispatchers.Main).launch {

                loadParticipantRetailers(campaignId, cx, context)

            }
        }

        fun getVanStockIssuedList(request: VanStockViewRequest?,onSuccess: ((VanStockDetail?) -> Unit)?,
                                  onError: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadVanStockIssuedList(request, onError, onSuccess)
            }
        }

        fun getParticipantTeam(context: Context?,campaignId:String?,cx:DataNotifier<TeamDetails?>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadParticipantTeam(campaignId, cx, context)

            }
        }

        fun getVanStockRequestedList(context: Context?,request: VanStockViewRequest?,onSuccess: ((VanStockDetail?) -> Unit)?,
                                     onError: ((String?) -> Unit)?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadVanStockRequestedList(request, onSuccess, context, onError)
            }
        }

        fun getParticipationHistory(context: Context?,retailerSkuId:String?,distId:Int,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadParticipationHistory(retailerSkuId, distId, handler)
            }
        }

        fun getVanStockView(distId:Int,onSuccess:((VanStockViewResponse?) -> Unit)?,onError : ((String?) -> Unit)?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadVanStockView(distId, onError, onSuccess)
            }
        }

        fun getPendingOrder(id:String,onSuccess: ((ArrayList<OutOfDeliveryOrderItemResponse>?) -> Unit)?,
                            onError: ((String?) -> Unit)?)=
            CoroutineScope(Dispatchers.Main).launch {
                loadPendingOrder(id, onSuccess, onError)
            }

        fun getViewCredit(context: Context?,homeMVP: String?,amountToPass: String?,handlerCallBack: Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadViewCredit(homeMVP, amountToPass, handlerCallBack, context)
            }
        }

        fun getPendingOrderHandler(context: Context?, distId: Int, handler: Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadPendingOrderHandler(distId, handler)
            }
        }

        fun getVisitNotes(context: Context,startIndex:Int,loadMoreRetailerPageIndex: Int): Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadVisitNotesCoroutine(startIndex, loadMoreRetailerPageIndex, context)
            }

        fun getPreSignedUrl(context: Context?,productImg:String?,task: String?,imageUri:String?,productType: String?,task1: Task?,m:ImageTarget?,filename:String?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadPreSignedUrl(
                    productImg,
                    task,
                    imageUri,
                    productType,
                    context,
                    task1,
                    m,
                    filename
                )
            }
        }

        fun getExternalPrice(context: Context?,skuDetailsRequest: SkuDetailsRequest?,cx:DataNotifier<SkuExternalPriceResponse?>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadExternalPrice(skuDetailsRequest, cx, context)
            }
        }

        fun getPrimaryDispatchDetail(primaryDispatchRef:ViewPrimaryDispatch?, initDate: String?, handlerDispatchDetail: Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadPrimaryDispatchDetail(initDate, handlerDispatchDetail, primaryDispatchRef)
            }
        }

        fun getLabelsForRetailer(ctx: Context?,retailerId:String, handler:Handler) : Job =
            CoroutineScope(Dispatchers.Main).launch {
                loadLabelsForRetailer(retailerId, handler)
            }

        fun getProductCategoryType(context: Context?, retailer_id: String, goldenPointsHandler: Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                loadProductCategoryType(context, retailer_id, goldenPointsHandler)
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
                    context,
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
                loadApproveOrRejectOrder(orderApproval, handler, context)
            }
        }
        fun getRank(ctx:Context) {
            CoroutineScope(Dispatchers.IO).launch {
                loadRank(ctx)
            }
        }
        fun getAssociatedCustomerList(context: Context?,searchQuery:String?,distributorId:String?,ax: DataPasser<AssociatedCustomersData?>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadAssociatedCustomerList(searchQuery, distributorId, context, ax)
            }
        }

        fun getRecommendedCustomers(
            context: Context?,cx: DataNotifier<RecommendedCustomers?>?,retailerSkuId:String?,priority:String,notScheduleFrequency:String,
            tasks:String,refIds:String,search:String,sort:String, loadMoreRetailerPageIndex: Int
        ) = CoroutineScope(Dispatchers.Main).launch {
            loadRecommendedCustomers(
                retailerSkuId,
                priority,
                notScheduleFrequency,
                tasks,
                refIds,
                search,
                sort,
                loadMoreRetailerPageIndex,
                cx,
                context
            )
        }

        fun getRetailerExtraInfo(context: Context?,retailerId:String,handler:Handler): Job =
            CoroutineScope(Dispatchers.Main).launch {
                loadRetailerExtraInfo(retailerId, handler)
            }

        fun cancelOrder(ctx: Context,id:String,remark:String,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCancelOrder(id, remark, handler, ctx)
            }
        }

        fun getRecommendedRoutes(context: Context?,cx: DataNotifier<RecommendedRouteDao?>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadRecommendedRoutes(cx, context)
            }
        }

        fun sendContinuousLocation(service: BackGroundLocationFetchService?, requestParams: SendContinuousLocation?): Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadSendContinuousLocation(requestParams, service)
            }

        fun cancelProforma(context: Context?,id:String,proforma_cancelHandler:Handler?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCancelProforma(id, proforma_cancelHandler, context)

            }
        }

        fun getReconcilationDate(onSuccess: ((ReconcilationDetailResponse?) -> Unit)?,onError: ((String?) -> Unit)?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadReconcilationDate(onError, onSuccess)
            }
        }

        fun sendSelfOrderNudge(context: Context,params: SelfOrderNudgeRequest?,uc: Consumer2<Any>?) {
            // Preferences are resolved on the caller's thread. Only the network work moves to IO.
            var prefsManager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
            CoroutineScope(Dispatchers.IO).launch {
                loadSelfOrderNudge(params, prefsManager, uc)
            }
        }

        fun createRetailers(context: Context?,list:ArrayList<Retailer>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCreateRetailers(list, context)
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
                val setting: String? = tempActivityIds?.get(0)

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
                loadSubmitFreshChatToken(newToken, prefsManager)
            }
        }

        fun createVanInventoryStock(requestParams: VanStockRequest?, vstoreItem: ((BaseApiResponse?) -> Unit)?,
                                    errorVStoreItem: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCreateVanInventoryStock(requestParams, errorVStoreItem, vstoreItem)
            }
        }

        fun getRetailerContacts(context: Context?,id:String,date:String,handlerContact:Handler?) : Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadRetailerContacts(
                    context,
                    date,
                    id,
                    handlerContact
                )
            }

        fun updateRetailerVisitTarget(context: Context, requestParams: UpdateRetailerVisitTargetRequest?, handler: Handler): Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadUpdateRetailerVisitTarget(requestParams, handler, context)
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
            loadFilteredRetailerList(
                context,
                limit,
                filterData,
                sortingData,
                retailerListKey,
                offset,
                handler
            )
        }

        fun getRetailerContactsAdHoc(context: Context?, id: String, handlerContact: Handler?): Job =
            CoroutineScope(Dispatchers.IO).launch {

                loadRetailerContactsAdHoc(context, id, handlerContact)

            }

        fun updateVanStock(
            requestParams: VanStockUpdateRequest?,
            onSuccess: ((BaseApiResponse?) -> Unit)?,
            onError: ((String?) -> Unit)?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                loadUpdateVanStock(requestParams, onError, onSuccess)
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
            loadRetailerList(
                context,
                offset,
                fromAssociateCust,
                limit,
                handler,
                isSchedule,
                pageIndex,
                request,
                sortRequest,
                search
            )
        }

        fun getRetailerListCoroutines(ctx: Context, retailerListKey: String?, retailerlist: Handler): Job =
            CoroutineScope(Dispatchers.Main).launch {
                loadRetailerListCoroutines(ctx, retailerListKey, retailerlist)
            }

        fun viewRetailer(ctx: Context, retailerId: String?, isForCall: Boolean): Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadViewRetailer(ctx, retailerId, isForCall)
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
                    context
                )
            }
        }

        fun getRetailerOfCompany(context: Context?,searchQuery:String?,subType:String,pageIndex:Int,handlerCallBack:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadRetailerOfCompany(subType, searchQuery, pageIndex, context, handlerCallBack)
            }
        }

        fun getActivitiesAnalysis(requestParams: RequestActivitiesAnalysis?, data: MutableLiveData<ApiResult<ActivitiesAnalysisResponse>>?): Job =
            CoroutineScope(Dispatchers.IO).launch {
                loadActivitiesAnalysis(requestParams, data) // Calling suspend function
            }
        fun getRetailerOutstandingBalance(
            context: Context,
            retailer_skuId: Int,
            distributorId: String
        ): Job = CoroutineScope(Dispatchers.IO).launch {
            loadRetailerOutstandingBalanceCoroutine(retailer_skuId, distributorId, context)
        }

        fun getAddressByPinCode(context: Context?, requestParams: PinCodeRequest?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadAddressByPinCode(context, requestParams) // Calling suspend function
            }
        }

        fun getRetailerOverdue(retailerId: String?, context: Context?, cx: DataNotifier<OverduePayment?>?) {
            CoroutineScope(Dispatchers.Main).launch {

                loadRetailerOverdue(retailerId, cx, context)

            }
        }

        fun getAllLearnDemoContent(ctx:Context,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadAllLearnDemoContent(ctx, handler)

            }
        }

        fun getRetailerStatus(context: Context?,retailerId: String,handler: Handler) {
            CoroutineScope(Dispatchers.IO).launch {
                loadRetailerStatus(retailerId, handler, context)
            }
        }

        fun getAllRetailers(context: Context?,filterData: DataSearchFilter?,limit: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                loadAllRetailers(filterData, limit, context)
            }
        }

        fun getRetailerStatusCount(
            context: Context?,
            statusPasser: Consumer2<RetailerStatus?>
        ): Job = CoroutineScope(Dispatchers.IO).launch {
            loadRetailerStatusCount(statusPasser, context) // Calling suspend function
        }

        fun getAllSkuList(ctx:Activity) {
            CoroutineScope(Dispatchers.Main).launch {

                loadAllSkuList(ctx)

            }
        }

        fun getRetailerVisitTargetWithFilter(
            context: Context?,
            filterRequest: FilterRequest,
            sortRequest: SortRequest,
            search: String,
            page: Int, rowsPerPage: Int, retailerVisitListPasser: DataNotifier<RetailerVisitTarget?>
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadRetailerVisitTargetWithFilter(
                    filterRequest,
                    sortRequest,
                    search,
                    page,
                    rowsPerPage,
                    retailerVisitListPasser,
                    context
                )
            }
        }

        fun getAssociatedCustomers(context: Context?, searchTerm: String?, distributor_id: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadAssociatedCustomerList(context, searchTerm, distributor_id)
            }
        }
        fun getReturnReasonList(activity: Activity?,cx:DataNotifier<ReturnReasonItem?>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadReturnReasonList(activity, cx)

            }
        }

        fun getAttendanceListData(context: Context?,date:String,searchKey:String?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadAttendanceListData(date, searchKey, context)
            }
        }

        fun getReturnTemplate(context: Context?)=
            CoroutineScope(Dispatchers.IO + Job()).launch {
                loadReturnTemplate(context)
            }

        fun getBrandsList(ctx: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                loadBrandsList(ctx)
            }
        }

        fun getRoleWiseUsers(context: Context?,filterData:DataSearchFilter?,limit: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                loadRoleWiseUsers(filterData, limit, context)
            }
        }

        fun getBucketData(ctx:Context,passer:DataPasser<AgeingBucketData?>) {
            // The same preferences instance and the timestamp read here are passed into the
            // loader, so both paths use the same values.
            val prefsManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
            val emailId = prefsManager.getString(PrefKeys.emailIdKey, "") as String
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
                    loadBucketData(ctx, passer, bucketList, prefsManager, timestampFromDB, emailId, c)
                }
            }
        }

        fun getRouteList(ctx:Context,fragment:Fragment?,ax:DataPasser<DataRoute?>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadRouteList(ctx, fragment, ax)
            }
        }

        fun getCampaignData(ctx:Context) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCampaignData(ctx)
            }
        }

        fun getSkuCategoryList(ctx: Context) {
            CoroutineScope(Dispatchers.Main).launch {
                loadSkuCategoryList(ctx)
            }
        }

        fun getCampaignDataWithCallback(ctx:Context,ax:DataPasser<CampainData?>?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCampaignDataWithCallback(ctx, ax)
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

        fun getCancelOrderRemarkList(ctx:Context,ax:DataPasser<ReturnReasonItem?>?) {
            CoroutineScope(Dispatchers.IO).launch {
                loadCancelOrderRemarkList(ctx, ax)
            }
        }

        /**
         * mode, waitFor30sec, retailerId and clientId are passed through unchanged. This method
         * uses only timestamps and counts to decide whether to fetch.
         */
        fun getSkuList(mCtx:Context,retailerId:String?,clientId:String?,textView: TextView?,waitFor30sec:Boolean,mode:Int) {
            val c = Calendar.getInstance()
            val mDB = AppHelpers.getDataSource(mCtx)
            DBManager.dataSource = mDB
            val skuTotalCountInDB = DBManager.dataSource.skuTotalCountInDB
            var stage_id = ""
            // The SKU timestamp is stored per signed-in email, so switching users changes both
            // isDataAvailable and the refetch decision.
            val username = DataStoreManager.getInstance(mCtx, "PreferencesBeatRoute").getString(PrefKeys.emailIdKey, "").toString()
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
                loadSkuListCoroutines(
                    mCtx,
                    isCompleteListAvailable,
                    skuTotalCountInDB,
                    skuTotalCountInApi,
                    textView,
                    c,
                    timestampToUse,
                    isDataAvailable,
                    retailerId,
                    clientId,
                    waitFor30sec,
                    mode,
                    stage_id,
                    timestampFromDB,
                    username
                )
            }
        }

        fun getCategoryList(ctx:Context) {
            CoroutineScope(Dispatchers.IO).launch {
                loadCategoryList(ctx)
            }
        }

        fun getSalesRepList(context: Context?,invoiceRequestDate: Int?,invoiceRequestUserId : Int?, invoiceRequestfrom: Int?, ax: DataPasser<TeamUserData?>?) =
            CoroutineScope(Dispatchers.IO).launch {
                loadSalesRepList(context, invoiceRequestDate, invoiceRequestUserId, invoiceRequestfrom, ax)
            }

        fun getCustomFieldsData(ctx:Context,type:String?) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCustomFieldsData(ctx, type)
            }
        }

        fun getScheduleActivityList(context: Context,cx: DataNotifier<ScheduleActivityItem?>) {
            Log.d("getScheduleActivityList", "getScheduleActivityList: ${PrefKeys.scheduleActivityListKey}")
            val prefsManager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
            val emailId = prefsManager.getString(PrefKeys.emailIdKey, "") as String
            val c = Calendar.getInstance()
            val mDB = SQLiteDataSource.getInstance(MySQLiteHelper(context.applicationContext))
            DBManager.dataSource = mDB
            val timestampFromDB = DBManager.dataSource.getUserTimestamp(emailId, PrefKeys.scheduleActivityListKey.toString())
            // Schedule activities are served from preferences only when the stored timestamp is
            // from today. In that case the callback runs synchronously on the caller's thread,
            // before this method returns.
            if (timestampFromDB.isNotEmpty() && DBManager.isSameDay(timestampFromDB.toLong())) {
                val scheduleList: ArrayList<ScheduleActivityItem> = getGsonWithExclusions().fromJson(prefsManager.getString(PrefKeys.scheduleActivityListKey, ""), object : TypeToken<ArrayList<ScheduleActivityItem?>?>(){}.type)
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
                loadCustomFieldsDataWithCallback(ctx, type, screenName, callBack)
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
            loadScheduleRetailerCombinedList(
                date,
                context,
                isFromSchedule,
                handlerViewCredit,
                fragNoToDisplay,
                scheduleDate,
                search_term,
                taskList,
                null,
                callback
            )
        }

        fun getCustomerListApprovedUnapproved(ctx: Context,approvedStatus:String?,handler:Handler) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCustomerListApprovedUnapproved(approvedStatus, ctx, handler)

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
                loadSchedulesOfRetailerApi(retailerId, limit, context, loginBasedSchedule, handler)
            }
    }
}
