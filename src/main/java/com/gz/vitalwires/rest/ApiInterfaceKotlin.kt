package com.gz.vitalwires.rest

import com.gz.vitalwires.CustomerAssociation.FilterBean
import com.gz.vitalwires.CustomerDaoResponse
import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import com.gz.vitalwires.dao.AccountStatementData
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.AgeingBucketData
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.dao.BulkRetailersDao
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CreditDebitData
import com.gz.vitalwires.dao.CustomerDaoRequest
import com.gz.vitalwires.dao.CustomerWiseAgeingData
import com.gz.vitalwires.dao.DataSearchFilter
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.dao.DayOutModel
import com.gz.vitalwires.dao.DesignationData
import com.gz.vitalwires.dao.DuplicateRetailersResponseBean
import com.gz.vitalwires.dao.Golden_Points
import com.gz.vitalwires.dao.InventoryData
import com.gz.vitalwires.dao.InvoiceTemplateDao
import com.gz.vitalwires.dao.LoyaltyPointsData
import com.gz.vitalwires.dao.LoyaltyPointsRequest
import com.gz.vitalwires.dao.Mtd_MSL
import com.gz.vitalwires.dao.OrderApproval
import com.gz.vitalwires.dao.OrderRequestDao
import com.gz.vitalwires.dao.OrderReturnRequest
import com.gz.vitalwires.dao.OrdersPendingData
import com.gz.vitalwires.dao.OutOfDeliveryOrderItemResponse
import com.gz.vitalwires.dao.OverduePayment
import com.gz.vitalwires.dao.ParticipantRetailersDao
import com.gz.vitalwires.dao.ParticipationHistoryDao
import com.gz.vitalwires.dao.PrimaryDispatchData
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.Profile
import com.gz.vitalwires.dao.RankData
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.dao.RecommendedRouteDao
import com.gz.vitalwires.dao.ReconcilationDetailResponse
import com.gz.vitalwires.dao.RemarksData
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.RetailerActivityData
import com.gz.vitalwires.dao.RetailerExtraInfoResponse
import com.gz.vitalwires.dao.RetailerStatus
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.dao.ScheduleJobRequest
import com.gz.vitalwires.dao.ScheduleJobStatusResponse
import com.gz.vitalwires.dao.SendContinuousLocation
import com.gz.vitalwires.dao.SkuCategory
import com.gz.vitalwires.dao.SkuDetailsRequest
import com.gz.vitalwires.dao.SkuExternalPriceResponse
import com.gz.vitalwires.dao.SkuSerialNumber
import com.gz.vitalwires.dao.SkuTypeData
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.dao.TaskMessage
import com.gz.vitalwires.dao.TeamPerformanceStatus
import com.gz.vitalwires.dao.TeamRetailerData
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.TopicData
import com.gz.vitalwires.dao.UserPerformanceStatus
import com.gz.vitalwires.dao.UserRequestBody
import com.gz.vitalwires.dao.VanSKusData
import com.gz.vitalwires.dao.VanStockDetail
import com.gz.vitalwires.dao.VanStockRequest
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.dao.VanStockViewRequest
import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.model.LastOrderResponse
import com.gz.vitalwires.model.Response.DataPostRequest
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.LabelForRetailer
import com.gz.vitalwires.model.Response.MyActivityResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Request.FilterBody
import com.gz.vitalwires.model.Response.Request.SelfOrderNudgeRequest
import com.gz.vitalwires.model.Response.RetailerLedgerInfo
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.model.Response.SchemeApplication
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.Response.StateList
import com.gz.vitalwires.model.Response.TeamDetails
import com.gz.vitalwires.model.Response.UpdateOrderResponse
import com.gz.vitalwires.model.Response.UpdateProformaResponse
import com.gz.vitalwires.model.Response.VisitNoteData
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.model.RetailerStatusResponse
import com.gz.vitalwires.model.login.UserAttributeResponse
import com.gz.vitalwires.model.requestKT.PinCodeRequest
import com.gz.vitalwires.model.requestKT.UpdateRetailerVisitTargetRequest
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.model.responseKT.ReturnReasonItem
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse
import com.gz.vitalwires.model.responseKT.VanViewResponse
import com.gz.vitalwires.notification.NotificationBean
import com.gz.vitalwires.response.BaseApiResponse

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the REST backend. Each call is a suspend function returning Response, so an
 * HTTP error status does not throw. Callers must check isSuccessful; body() is null on failure and
 * the server's payload is left in errorBody(). Network and JSON conversion failures still throw
 * from the suspend call and must be caught by the caller. Paths have no leading slash, so they
 * resolve under the path of the base URL, and the "v1/" and "dms/" groups share that one base.
 */
interface ApiInterfaceKotlin {

    @POST("v1/retailer-visit-target/update")
    suspend fun updateRetailerVisitTarget(@Body updateRequest: UpdateRetailerVisitTargetRequest): Response<MyResponse<RetailerStatusResponse>>

    /**
     * Boolean query values are written as "true" or "false". Paging is driven entirely by the page
     * argument.
     */
    @GET("v1/notification/index")
    suspend fun getNotification(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("page") page: Int
    ): Response<MyResponse<ArrayList<NotificationBean>>>

    /**
     * Returns one status summary object, not a list.
     */
    @GET("v1/retailer-stats/status-counts")
    suspend fun getRetailerStatusCount(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<RetailerStatus>>

    /**
     * Both id and distributor_id are required, non-null query values.
     */
    @GET("dms/van-inventory/van/view")
    suspend fun getVanView(
        @Query("id") id: String,
        @Query("distributor_id") distributor_id: String
    ): Response<MyResponse<VanViewResponse>>
    /**
     * Fetches the full SKU list in a single call, with no page parameter.
     */
    @GET("v1/sku/get-all-list")
    suspend fun getAllSKUList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<Product>>>

    /**
     * The order id goes in the query string, while the cancellation remarks are sent as the JSON
     * body.
     */
    @POST("v1/order/cancel")
    suspend fun cancelOrderStatus(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("id") id: String,
        @Body remarks: RemarksData
    ): Response<MyResponse<UpdateOrderResponse>>

    @POST("v1/dispatchedorder/cancel")
    suspend fun cancelProformaStatus(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("id") id: String
    ): Response<MyResponse<UpdateProformaResponse>>

    @POST("v1/retailer/index")
    suspend fun getFilterRetailerList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("search") search: String?,
        @Body filterBody: FilterBody,
        @Query("expand") expand: String,
        @Query("page") page: Int,
        @Query("pagination") pagination: Boolean,
        @Query("retailerLimit") retailerLimit: Int
    ): Response<MyResponse<ArrayList<Retailer>>>

    @POST("v1/retailer-visit-target/index")
    suspend fun getRetailerVisitTargetWithFilter(
        @Body filterBody: FilterBody,
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("pagination") pagination: Boolean,
        @Query("retailerLimit") retailerLimit: Int
    ): Response<MyResponse<ArrayList<RetailerVisitTarget>>>


    /**
     * A null id leaves the id parameter out of the URL rather than sending "id=".
     */
    @GET("v1/retailer/contacts")
    suspend fun getContactPerson(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("id") id: String?
    ): Response<MyResponse<ArrayList<ContactPerson>>>

    /**
     * Shares the retailer index path with the list and view methods; only
     * completedApprovalTillDate and expand are sent.
     */
    @GET("v1/retailer/index")
    suspend fun getCustomerApprovedList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("completedApprovalTillDate") completedApprovalTillDate: String,
        @Query("expand") expand: String,
    ): Response<MyResponse<ArrayList<Retailer>>>

    /**
     * Same path as getCustomerApprovedList, filtered by pendingApproval instead of a date.
     */
    @GET("v1/retailer/index")
    suspend fun getCustomerPendingApprovalList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("pendingApproval") pendingApproval: String,
        @Query("expand") expand: String,
    ): Response<MyResponse<ArrayList<Retailer>>>

    /**
     * Takes no parameters and sends no suppress_response_codes flag.
     */
    @GET("v1/retailer-bucket/index")
    suspend fun getBucketData(
    ): Response<MyResponse<ArrayList<AgeingBucketData>>>

    /**
     * Both ids are required and are sent as strings.
     */
    @GET("v1/retailer-bucket/customer-ageing-wise-data")
    suspend fun getCustomerWiseAgeingData(
        @Query("customerId") customerId: String,
        @Query("distributorId") distributorId: String,
    ): Response<MyResponse<ArrayList<CustomerWiseAgeingData>>>

    /**
     * Both date and activity_type are always sent, as plain strings.
     */
    @GET("v1/activity/daily-activity")
    suspend fun getActivityHistoryOnParameter(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("date") date: String?,
        @Query("activity_type") activity_type: String?
    ): Response<MyResponse<MyActivityResponse>>

    @GET("v1/user/get-designations") //designation list
    suspend fun getDesignationList(
    ): Response<MyResponse<ArrayList<DesignationData>>>

    /**
     * The filter goes in the JSON body and the page in the query string.
     */
    @POST("v1/user/all") //Team List
    suspend fun getAllTeams(
        @Query("page") page: Int,
        @Body filter: DataSearchFilter
    ): Response<MyResponse<ArrayList<TeamDetails>>>

    /**
     * Same body-plus-page shape as getAllTeams, against the retailer path.
     */
    @POST("v1/retailer/all") //Retailer List
    suspend fun getAllRetailers(
        @Query("page") page: Int,
        @Body filter: DataSearchFilter
    ): Response<MyResponse<ArrayList<Retailer>>>

    /**
     * The request body carries the filter; the page stays in the query.
     */
    @POST("dms/van-inventory/stock-request/index")
    suspend fun getVanInventoryStockRequested(
        @Body vanStockViewRequest: VanStockViewRequest,
        @Query("page") page: Int
    ): Response<MyResponse<VanStockDetail>>

    @POST("dms/van-inventory/stock-request/create")
    suspend fun createVanInventoryStock(@Body stockRequest: VanStockRequest): Response<MyResponse<BaseApiResponse>>

    @POST("dms/van-inventory/stock-request/update")
    suspend fun updateVanInventoryStock(@Body vanStockUpdateRequest: VanStockUpdateRequest): Response<MyResponse<BaseApiResponse>>

    /**
     * POST without a body. A null id omits the id parameter entirely instead of sending an empty
     * value.
     */
    @POST("dms/van-inventory/stock-request/view")
    suspend fun getVanInventoryView(@Query("id") id: Int?): Response<MyResponse<VanStockViewResponse>>
    /**
     * isSelf and user_id are nullable; when null, Retrofit omits them from the query string.
     */
    @GET("v1/activity/get-activity-list")
    suspend fun getTeamRetailerActivityList(
        @Query("retailer_id") retailerId: String,
        @Query("date") date: String,
        @Query("isSelf") isSelf: Int?,
        @Query("user_id") user_id: Int?
    ): Response<MyResponse<ArrayList<RetailerActivityData>>>

    /**
     * Null limit, isSelf or user_id are each omitted from the URL; page and date are always sent.
     */
    @GET("v1/activity/retailer-list")
    suspend fun getTeamRetailerList(
        @Query("limit") limit: Int?,
        @Query("page") page: Int,
        @Query("isSelf") isSelf: Int?,
        @Query("date") date: String?,
        @Query("user_id") user_id: Int?
    ): Response<MyResponse<ArrayList<TeamRetailerData>>>

    @GET("v1/user/user-performance")
    suspend fun getUserPerformanceStatus(
        @Query("user_id") user_id: String,
        @Query("isSelf") isSelf: Int?,
        @Query("date") date: String
    ): Response<MyResponse<UserPerformanceStatus>>

    /**
     * The page and limit go in the query, and the request object goes in the body.
     */
    @POST("v1/loyality/get-rewards")
    suspend fun getLoyaltyPoints(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Body request: LoyaltyPointsRequest
    ): Response<MyResponse<ArrayList<LoyaltyPointsData>>>

    /**
     * Same request type as getLoyaltyPoints but not paged.
     */
    @POST("v1/loyality/get-reward-detail")
    suspend fun getLoyaltyPointsDetail(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Body request: LoyaltyPointsRequest
    ): Response<MyResponse<ArrayList<LoyaltyPointsData>>>

    @POST("v1/user/team-performance")
    suspend fun getFilteredTeamPerformanceStatus(
        @Body userRequestBody: UserRequestBody
    ): Response<MyResponse<TeamPerformanceStatus>>

    /**
     * A null limit is omitted from the query.
     */
    @POST("v1/user/index")
    suspend fun getUserList(
        @Body userRequestBody: UserRequestBody,
        @Query("limit") limit: Int?,
        @Query("page") page: Int
    ): Response<MyResponse<ArrayList<TeamUserData>>>

    @GET("v1/field-heroes/my-rank")
    suspend fun getRank(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<RankData>>

    @GET("v1/activity/activity-type")
    suspend fun getScheduleActivityList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<ScheduleActivityItem>>>

    /**
     * Every filter is a non-null String, so each one is always sent. An empty string produces
     * "key=" in the URL rather than leaving the key out, so any difference between an empty filter
     * and no filter is up to the server.
     */
    @GET("v1/recommended-customer/index")
    suspend fun getRecommendedCustomers(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("routeId") routeId: String,
        @Query("priority") priority: String,
        @Query("notScheduledFrequency") notScheduledFrequency: String,
        @Query("tasks") tasks: String,
        @Query("refIds") refIds: String,
        @Query("search") search: String,
        @Query("sort") sort: String,
        @Query("page") page: Int
    ): Response<MyResponse<ArrayList<RecommendedCustomers>>>

    @GET("v1/recommended-route/index")
    suspend fun getRecommendedRoutes(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<RecommendedRouteDao>>>

    /**
     * page is a String here, not an Int as elsewhere; both become the same query text. A null
     * limit drops the limit parameter from the URL, while the non-null filter strings are always
     * sent, even when empty.
     */
    @GET("v1/schedule/get-retailers")
    suspend fun getScheduleRetailerList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("date") date: String?,
        @Query("page") page: String,
        @Query("limit") limit: Int?,
        @Query("buckets") bucket: String?,
        @Query("overdue") overdue: String?,
        @Query("overdueIn7Days") overdueIn7Days: String?,
        @Query("expand") expand: String
    ): Response<MyResponse<ArrayList<ScheduleData>>>

    /**
     * Same endpoint as getScheduleRetailerList, narrowed to one retailer_id. Here limit is a
     * String; Retrofit sends its toString form, so the URL text is the same as for an Int.
     */
    @GET("v1/schedule/get-retailers")
    suspend fun getScheduleOfRetailer(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer_id") retailer_id: String,
        @Query("limit") limit: String
    ): Response<MyResponse<ArrayList<ScheduleData>>>

    @GET("v1/retailer/get-profile-info")
    suspend fun getRetailerExtraInfo(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer_id") retailer_id: String
    ): Response<MyResponse<RetailerExtraInfoResponse>>

    @GET("v1/state/index")
    suspend fun getState(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<StateList>>>

    /**
     * The query keys are "Start_date" and "End_date" exactly as written; the Kotlin names do not
     * affect the request. A null distributor_id or filter is left out of the URL.
     */
    @GET("v1/retailer/get-account-statement")
    suspend fun getAccountStatement(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer") retailer: String,
        @Query("page") page: Int,
        @Query("Start_date") Start: String,
        @Query("End_date") End: String,
        @Query("distributor_id") distributor_id: String?,
        @Query("filter") filter: String?
    ): Response<MyResponse<ArrayList<AccountStatementData>>>

    /**
     * Same date keys as getAccountStatement, but the payload is a single InventoryData rather than
     * a list.
     */
    @GET("v1/retailer/inventory")
    suspend fun getInventoryStock(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer") retailer: String,
        @Query("page") page: Int,
        @Query("Start_date") Start: String,
        @Query("End_date") End: String
    ): Response<MyResponse<InventoryData>>

    @GET("v1/brands/index")
    suspend fun getBrandsList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<BrandsBean>>>

    @GET("v1/sku-category/index")
    suspend fun getSKUCategoryList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<SkuCategory>>>

    @GET("v1/route/index")
    suspend fun getRouteList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<DataRoute>>>

    @GET("v1/category/index")
    suspend fun getCat(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("type") type: String
    ): Response<MyResponse<ArrayList<IdValue>>>
    /**
     * page is sent as a String; Retrofit sends its text unchanged.
     */
    @GET("v1/retailer/index")
    suspend fun getJumpCallRetailerList_coroutine(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("distributor_id") distributor_id: String,
        @Query("expand") expand: String,
        @Query("page") page: String
    ): Response<MyResponse<ArrayList<Retailer>>>

    @POST("v1/retailer/index")
    suspend fun getStateCallRetailerList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("distributor_id") distributor_id: String,
        @Query("page") page: String,
        @Query("pagination") pagination: Boolean,
        @Query("expand") expand: String
    ): Response<MyResponse<ArrayList<Retailer>>>

    /**
     * A null pendingForApproval drops that filter from the query. The Kotlin name pageNo is sent
     * as "page".
     */
    @GET("v1/order/index")
    suspend fun fetchorderapprovalslist(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("pendingForApproval") pendingForApproval: Boolean?,
        @Query("page") pageNo: Int
    ): Response<MyResponse<ArrayList<OrdersPendingData>>>

    @POST("v1/order/approve-reject")
    suspend fun fetchOrderApprovalStatus(@Body orderApproval: OrderApproval): Response<MyResponse<TaskMessage>>

    /**
     * Shares its URL with getSchemeListBuyXGetY. Only the response type differs, so the
     * scheme_condition_type passed must match the model this method parses into.
     */
    @GET("v1/scheme/get-all")
    suspend fun getSchemeList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("scheme_condition_type") scheme_condition_type: String
    ): Response<MyResponse<ArrayList<SchemeApplication>>>

    /**
     * Same endpoint as getSchemeList, parsed as SchemeApplicationBuyXGetY instead. Pick the method
     * whose model fits the condition type being requested.
     */
    @GET("v1/scheme/get-all")
    suspend fun getSchemeListBuyXGetY(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("scheme_condition_type") scheme_condition_type: String
    ): Response<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>>

    //SKU List
    @GET("v1/sku/index")
    suspend fun getSKUList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("page") page: String,
        @Query("last_updated_on") lastUpdatedOn: String
    ): Response<MyResponse<ArrayList<Product>>>


    //pass filter
    @POST("v1/retailer/source-data-retailers")
    suspend fun getSourceDataForRetailers(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Body customerDaoRequest: CustomerDaoRequest,
        @Query("page") page: Int
    ):
            Response<MyResponse<ArrayList<CustomerDaoResponse>>>

    //Get Distributor List
    @GET("v1/distributor/outstanding")
    suspend fun getDistributorList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<Distributor>>>

    @POST("v1/schedule/analytics")
    suspend fun getActivitiesAnalysis(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Body request: RequestActivitiesAnalysis
    ): Response<MyResponse<ActivitiesAnalysisResponse>>

    /**
     * id is required. The response is one DayInModel.
     */
    @GET("v1/start-end-day-activity/start-day")
    suspend fun getDayInDetail(
        @Query("id") id: String,
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ):
            Response<MyResponse<DayInModel>>

    /**
     * Mirrors getDayInDetail for the end-of-day record.
     */
    @GET("v1/start-end-day-activity/end-day")
    suspend fun getDayOutDetail(
        @Query("id") id: String,
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ):
            Response<MyResponse<DayOutModel>>

    /**
     * The id is placed in the URL path, not the query, and Retrofit URL-encodes it before
     * inserting it.
     */
    @GET("v1/retailer/status/{id}")
    suspend fun getRetailerStatus(
        @Path("id") id: String,
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<RetailerStatusResponse>>

    /**
     * Same index path as the list methods, but here the payload is parsed as a single Retailer
     * rather than an ArrayList. The response model, not the URL, decides how the JSON is read.
     */
    @GET("v1/retailer/index")
    suspend fun getViewRetailer(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("id") id: String,
        @Query("expand") expand: String
    ): Response<MyResponse<Retailer>>

    @GET("v1/retailer-stage/get-stage")
    suspend fun getStageList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<Stage>>>

    /**
     * The filter travels in the body; page is a String query value.
     */
    @POST("v1/retailer/search-retailer")
    suspend fun getRetailerOfCompany(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("page") page: String,
        @Body filterBean: FilterBean
    ): Response<MyResponse<ArrayList<Retailer>>>

    //    add SKU
    @POST("v1/sales-log/fetch-sku-by-serial-number")
    suspend fun fetchSkubySerialNumber(
        @Body serialNumber: SkuSerialNumber
    ): Response<MyResponse<Product>>

    /**
     * The Kotlin parameter id is sent under the key "invoiceId".
     */
    @GET("v1/primary-invoice/view")
    suspend fun getDispatchDetail(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("invoiceId") id: String
    ): Response<MyResponse<PrimaryDispatchData>>

    @GET("v1/product-group")
    suspend fun getSkuProductGroup(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
    ): Response<MyResponse<ArrayList<SkuGroupItemResponse>>>

    /**
     * The pin code is sent in the JSON body, not the query.
     */
    @POST("v1/postal-codes/get-pincode-info")
    suspend fun getAddressByPinCode(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Body pinCodeRequest: PinCodeRequest
    ): Response<MyResponse<PinCodeResponse>>

    /**
     * The only input is the body; no suppress flag is sent.
     */
    @POST("v1/order/get-pending-orders")
    suspend fun getPendingOrder(
        @Body orderRequest: OrderRequestDao
    ): Response<MyResponse<ArrayList<OutOfDeliveryOrderItemResponse>>>


    /**
     * The retailerId selects the config; the result is a list.
     */
    @GET("v1/sku/get-config")
    suspend fun getProductCategoryType(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailerId") retailerId: String
    ): Response<MyResponse<ArrayList<Golden_Points>>>

    /**
     * mtdDateTime is passed as a string exactly as the caller formats it.
     */
    @GET("v1/order/sold-msl-fsl-mtd")
    suspend fun getProductMtd(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("mtdDateTime") mtdDateTime: String,
        @Query("retailerId") retailerId: String,
    ): Response<MyResponse<ArrayList<Mtd_MSL>>>

    /**
     * Identical endpoint and request type to getReturnReasons. Which reasons come back depends
     * only on the contents of the OrderReturnRequest.
     */
    @POST("v1/reason-list/index")
    suspend fun getOrderCancelRemarks(
        @Body orderReturnRequest: OrderReturnRequest
    ): Response<MyResponse<ArrayList<ReturnReasonItem>>>

    @GET("v1/custom-attribute")
    suspend fun getCustomQuestion(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
    ): Response<MyResponse<ArrayList<CustomQuestionModel>>>

    /**
     * The Kotlin parameter id is sent as "response_id".
     */
    @GET("v1/campaign-team-participation/list")
    suspend fun getTeamParticipants(
        @Query("response_id") id: String
    ): Response<MyResponse<ArrayList<TeamDetails>>>

    /**
     * Same "response_id" mapping as getTeamParticipants, returning retailers instead.
     */
    @GET("v1/campaign-customer-participation/list")
    suspend fun getRetailerParticipants(
        @Query("response_id") id: String
    ): Response<MyResponse<ArrayList<ParticipantRetailersDao>>>

    /**
     * POST without a body. Both the retailer and the page are sent as query parameters.
     */
    @POST("v1/campaign-customer-participation/history")
    suspend fun getRetailerParticipations(
        @Query("retailer_id") retailerID: String,
        @Query("page") pageNumber: Int
    ): Response<MyResponse<ArrayList<ParticipationHistoryDao>>>

    /**
     * campaign_id and to_date are both required strings.
     */
    @GET("v1/campaign-response/open-responses")
    suspend fun getOpenResponseList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("campaign_id") campaign_id: String?,
        @Query("to_date") to_date: String?
    ): Response<MyResponse<ArrayList<OpportunityResponseBean>>>

    @GET("v1/campaign-response/master-list")
    suspend fun getOpportunityResponseList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("campaign_id") campaign_id: String,
    ): Response<MyResponse<ArrayList<OpportunityResponseBean>>>


    @GET("v1/sku/featured")
    suspend fun getSkuFeature(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer_id") retailer_id: String
    ): Response<MyResponse<SkuTypeData>>

    /**
     * The location payload is serialized into the JSON body by the converter.
     */
    @POST("v1/user-location-tracking/location")
    suspend fun sendContinuousLocation(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Body sendContinuousLocation: SendContinuousLocation
    ): Response<MyResponse<DataPostRequest>>

    /**
     * id and type are both required; the result is one CreditDebitData.
     */
    @GET("v1/retailer/view-note")
    suspend fun getViewNote(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("id") id: String,
        @Query("type") type: String
    ):
            Response<MyResponse<CreditDebitData>>

    /**
     * Takes only the body and returns a list of statuses.
     */
    @POST("v1/job/get-status")
    suspend fun getJobStatus(@Body scheduleJobRequest: ScheduleJobRequest): Response<MyResponse<ArrayList<ScheduleJobStatusResponse>>>

    /**
     * retailer_id is an Int here, while most other methods take retailer ids as String.
     */
    @GET("v1/retailer/extra-data")
    suspend fun getRetailerOutstandingBalance(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer_id") retailer_id: Int,
        @Query("distributor_id") distributor_id: String
    ):
            Response<MyResponse<ArrayList<RetailerLedgerInfo>>>

    /**
     * scenario is sent as given, alongside the retailer id.
     */
    @GET("v1/retailer/get-associate-retailers")
    suspend fun getAssociatedCustomer(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("id") id: String,
        @Query("scenario") scenario: String
    ):
            Response<MyResponse<ArrayList<AssociatedCustomersData>>>

    @GET("v1/retailer/find-duplicate-retailers")
    suspend fun getDuplicateRetailersList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("id") id: String
    ): Response<MyResponse<ArrayList<DuplicateRetailersResponseBean>>>

    /**
     * The response payload is a list of plain strings.
     */
    @POST("v1/retailer/bulk-create")
    suspend fun createBulkRetailers(@Body bulkRetailers: BulkRetailersDao): Response<MyResponse<ArrayList<String>>>

    @GET("v1/retailer/retailer-label ")
    suspend fun getlabelsforRetailer(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer_id") retailer_id: String
    ): Response<MyResponse<ArrayList<LabelForRetailer>>>

    /**
     * Same call as getOrderCancelRemarks. Both must stay in step if the request or response model
     * changes.
     */
    @POST("v1/reason-list/index")
    suspend fun getReturnReasons(
        @Body orderReturnRequest: OrderReturnRequest
    ): Response<MyResponse<ArrayList<ReturnReasonItem>>>

    @GET("v1/sku/van-skus")
    suspend fun getVanSkusList(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<VanSKusData>>>

    /**
     * retailer_id, page and limit are all required Int values.
     */
    @GET("v1/visit-note/show-all")
    suspend fun getVisitNotes(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("retailer_id") retailer_id: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<MyResponse<ArrayList<VisitNoteData>>>

    /**
     * Same response model as getReturnTemplate.
     */
    @GET("v1/report-template/view") //invoice template
    suspend fun getInvoiceTemplate(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<InvoiceTemplateDao>>

    @GET("v1/report-template/return-invoice") //return template
    suspend fun getReturnTemplate(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<InvoiceTemplateDao>>

    /**
     * The payload is a bare String rather than an object. All five query values are required.
     */
    @GET("v1/filemanager/get-s3-presigned-url")
    suspend fun getPreSignedURL(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("type") type: String,
        @Query("id") id: String,
        @Query("file") file: String,
        @Query("action") action: String,
    ): Response<MyResponse<String>>

    /**
     * distributorId is the only input.
     */
    @GET("dms/van-inventory/stock-request/last-stock-request-skus")
    suspend fun getLastStockRequest(@Query("distributorId") distributorId: String): Response<MyResponse<LastOrderResponse>>

    /**
     * No parameters and no suppress flag.
     */
    @GET("dms/van-inventory/van/view/last-reconciliation-date")
    suspend fun getReconciliationDate(
    ): Response<MyResponse<ReconcilationDetailResponse>>

    //Api for categories data
    @GET("v1/stream/get-categories")
    suspend fun getCategoryData(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<ValvoFenCategoryData>>>

    //Api for campaign data
    @GET("v1/vm-campaign")
    suspend fun getCampaignData(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<CampainData>>>

    //Api for all topic data
    @GET("v1/stream/view-topics")
    suspend fun getAllLearnDemoContent(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<TopicData>>>

    /**
     * The body is the only input.
     */
    @POST("v1/beat-route-alert/send-self-order-nudge")
    suspend fun sendSelfOrderNudge(
        @Body selfOrderNudgeRequest: SelfOrderNudgeRequest
    ): Response<MyResponse<BaseApiResponse>>

    /**
     * The profile object is sent as the JSON body.
     */
    @POST("v1/profile/update-freshchat-token")
    suspend fun submitFreshChatToken(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Body profile: Profile
    ): Response<MyResponse<BaseApiResponse>>

    @GET("v1/retailer/attributes")
    suspend fun getUserAttributes(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<UserAttributeResponse>>

    @GET("v1/user/features")
    suspend fun getUserFeatures(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean
    ): Response<MyResponse<ArrayList<Configuration>>>

    /**
     * Takes only the body; no suppress flag is sent.
     */
    @POST("v1/sku/get-external-price")
    suspend fun fetchskuexternalprice(@Body skuDetailsRequest: SkuDetailsRequest): Response<MyResponse<SkuExternalPriceResponse>>

    /**
     * The Kotlin parameter userId is sent under the key "team_member_id".
     */
    @GET("v1/retailer-stats/subtype-stats")
    suspend fun getSubtypeCount(
        @Query("suppress_response_codes") suppressResponseCodes: Boolean,
        @Query("team_member_id") userId: String,
    ): Response<MyResponse<ArrayList<SubtypeCountDao>>>

    /**
     * retailer_id is the only query value; no suppress flag is sent.
     */
    @GET("v1/outstanding/overdue-payments")
    suspend fun getRetailerOverdue(
        @Query("retailer_id") retailer_id: String
    ): Response<MyResponse<ArrayList<OverduePayment>>>
}
