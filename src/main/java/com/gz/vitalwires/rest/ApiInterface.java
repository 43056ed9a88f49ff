package com.gz.vitalwires.rest;

import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.Cues.Bean.CuesScheduleBean;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryBean;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.CheckOtpResponse;
import com.gz.vitalwires.dao.CheckUserRequest;
import com.gz.vitalwires.dao.CheckUserResendOtp;
import com.gz.vitalwires.dao.CheckUserResendOtpRequest;
import com.gz.vitalwires.dao.CheckUserResendOtpResponse;
import com.gz.vitalwires.dao.CheckUserResponse;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonResponse;
import com.gz.vitalwires.dao.ContentViewCount;
import com.gz.vitalwires.dao.DataSkuSalesInfo;
import com.gz.vitalwires.dao.DayInModel;
import com.gz.vitalwires.dao.DayOutModel;
import com.gz.vitalwires.dao.DistributorHeader100km;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.HistoryFilterReq;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Profile;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerBasedPricingBean;
import com.gz.vitalwires.dao.RetailerExtraInfoResponse;
import com.gz.vitalwires.dao.Scheme;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.SubmitDispatchHeader;
import com.gz.vitalwires.dao.SubmitOrderHeader;
import com.gz.vitalwires.dao.SubmitPaymentHeader;
import com.gz.vitalwires.dao.SubmitPrimaryOrderHeader;
import com.gz.vitalwires.dao.SubmitPrimaryPaymentHeader;
import com.gz.vitalwires.dao.SubmitSalesLogHeader;
import com.gz.vitalwires.dao.SubmitStockHeader;
import com.gz.vitalwires.dao.SupportMail;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VerifyEmailRequest;
import com.gz.vitalwires.dao.VerifyEmailResponse;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.ChartData;
import com.gz.vitalwires.model.Response.CheckRetailerDuplicate;
import com.gz.vitalwires.model.Response.CreateScheduleResponse;
import com.gz.vitalwires.model.Response.DataHistory;
import com.gz.vitalwires.model.Response.DataLogin;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.DispatchListResponse;
import com.gz.vitalwires.model.Response.DistributerStockViewData;
import com.gz.vitalwires.model.Response.DistributorFeedbackResponse;
import com.gz.vitalwires.model.Response.DistributorOrderSummaryProduct;
import com.gz.vitalwires.model.Response.DistributorOrderSummaryStore;
import com.gz.vitalwires.model.Response.DistributorPendingOrder;
import com.gz.vitalwires.model.Response.FeedbackRetailer;
import com.gz.vitalwires.model.Response.GetDispatchFromServer;
import com.gz.vitalwires.model.Response.GetOrderFromServer;
import com.gz.vitalwires.model.Response.GetPaymentFromServer;
import com.gz.vitalwires.model.Response.GetPrimaryOrderFromServer;
import com.gz.vitalwires.model.Response.GetRetailerPromoterResponse;
import com.gz.vitalwires.model.Response.GetSalesLogfromServer;
import com.gz.vitalwires.model.Response.LabelForRetailer;
import com.gz.vitalwires.model.Response.MyActivityResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.OtpModel;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.ChangePassword;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.Response.Request.FilterBody;
import com.gz.vitalwires.model.Response.Request.LoginRequest;
import com.gz.vitalwires.model.Response.Request.NotificationId;
import com.gz.vitalwires.model.Response.Request.ProfileRequest;
import com.gz.vitalwires.model.Response.Request.RequestCorrectionReq;
import com.gz.vitalwires.model.Response.Request.ScheduleRequest;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.model.Response.RequestCorrectionData;
import com.gz.vitalwires.model.Response.RetailerLedgerInfo;
import com.gz.vitalwires.model.Response.S3_security_credentials;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.SelfAttendenceRecord;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.model.Response.StockViewdata;
import com.gz.vitalwires.model.Response.TeamDetails;
import com.gz.vitalwires.model.Response.VisitNoteData;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.model.Response.vm.HistoryDataList;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.model.responseKT.RouteUpdateResponse;
import com.gz.vitalwires.response.BaseApiResponse;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.tourvisit.TourVisitData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("v1/stream/view-topics")
    Call<MyResponse<ArrayList<TopicData>>> getAllLearnDemoContent(
            @Query("suppress_response_codes") boolean supress


    );

    @GET("v1/brands/index")
    Call<MyResponse<ArrayList<BrandsBean>>> getBrandsList(
            @Query("suppress_response_codes") boolean supress

    );

    @GET("v1/retailer-calllog/view")
    Call<MyResponse<CallLogsData>> getCallLogbyId(
            @Query("suppress_response_codes") boolean supress,
            @Query("id") String id
    );

    @POST("v1/retailer-calllog/create")
    Call<MyResponse<DataPostRequest>> submitCallLog(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") Integer retailerId,
            @Body CallLogsData callLogsData
    );

    /**
     * This posts a CheckUserResendOtpRequest to user-otp/send. resendOtp below uses a different
     * path, body and response type.
     */
    @POST("v1/user-otp/send")
    Call<MyResponse<CheckUserResendOtpResponse>> resendTwoOtp(
            @Query("suppress_response_codes") boolean supress,
            @Body CheckUserResendOtpRequest checkUserResendOtp
    );

    @POST("v1/retailer/create")
    Call<MyResponse<DataPostRequest>> submitNewRetailer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body Retailer retailer
    );

    @POST("v1/retailer/update")
    Call<MyResponse<DataPostRequest>> submitUpdatedRetailer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Body Retailer retailer
    );

    @POST("v1/retailer/associate")
    Call<MyResponse<DataPostRequest>> updateRetailerAssociate(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Body Retailer retailer
    );

    @POST("v1/retailer/update-route")
    Call<MyResponse<RouteUpdateResponse>> updateRetailerRoute(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body RouteUpdateRequest routeUpdateRequest
    );

    @POST("v1/retailer/check-duplicate-retailer")
    Call<MyResponse<CheckRetailerDuplicate>> checkRetailer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body CheckRetailer checkRetailer
    );

    @POST("v1/user/login")
    Call<MyResponse<DataLogin>> login(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body LoginRequest loginRequest
    );

    /**
     * The delete is sent as a GET, with the order id as a query parameter.
     */
    @GET("v1/order/delete")
    Call<MyResponse<DataPostRequest>> deletePendingOrder(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    /**
     * This method and getSchemeListBuyXGetY call the same endpoint and differ only in the element
     * type used to parse the response. The caller must pick the one whose type matches what the
     * server returns for the scheme_condition_type it passes. A mismatch only shows up when Gson
     * parses the result.
     */
    @GET("v1/scheme/get-all")
    Call<MyResponse<ArrayList<SchemeApplication>>> getSchemeList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("scheme_condition_type") String scheme_condition_type

    );

    /**
     * This is the same request as getSchemeList, parsed into SchemeApplicationBuyXGetY elements
     * instead.
     */
    @GET("v1/scheme/get-all")
    Call<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> getSchemeListBuyXGetY(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("scheme_condition_type") String scheme_condition_type

    );

    @POST("v1/user/logout")
    Call<MyResponse<DataPostRequest>> logout(
            @Query("suppress_response_codes") boolean supressResponseCodes

    );

    /**
     * The mobile number is sent under the generic key "key_value".
     */
    @GET("v1/user/forgot-password")
    Call<MyResponse<DataPostRequest>> forgotPassword(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("key_value") String mobileNo

    );

    @POST("v1/profile/change-password")
    Call<MyResponse<DataPostRequest>> changePassword(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body ChangePassword changePassword
    );

    @GET("v1/retailer/generate-otp")
    Call<MyResponse<OtpModel>> getOtp(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("mobile") String mobile
    );

    @POST("v1/user/check-username")
    Call<MyResponse<CheckUserResponse>> checkUser(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body CheckUserRequest checkUserRequest
    );

    @GET("v1/stream/view")
    Call<MyResponse<TopicData>> getTopicData(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id

    );

    @GET("v1/retailer/base-pricing")
    Call<MyResponse<ArrayList<RetailerBasedPricingBean>>> getRetailerBasedPricing(
            @Query("suppress_response_codes") boolean supressResponseCodes);

    /**
     * This is the same path getCategoryContentData uses, without the cat-id filter.
     */
    @GET("v1/stream/view-article")
    Call<MyResponse<ArrayList<TopicData>>> getArticleData(
            @Query("suppress_response_codes") boolean supressResponseCodes


    );

    @POST("v1/User/index")
    Call<MyResponse<ArrayList<Profile>>> getProfile(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id


    );

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v1/schedule/delete", hasBody = true)
    Call<MyResponse<DataPostRequest>> deleteSchedule(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Field("id") String userId,
            @Field("schedule_id") String scheduleId
    );

    /**
     * The payload is parsed as a bare String. The type, id, file and action values all go in the
     * query, and a null one is omitted.
     */
    @GET("v1/filemanager/get-s3-presigned-url")
    Call<MyResponse<String>> getPreSignedURL(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("type") String type,
            @Query("id") String userId,
            @Query("file") String file,
            @Query("action") String action
    );

    @GET("v1/distributor/outstanding")
    Call<MyResponse<ArrayList<Distributor>>> getDistributorListforState(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("state_id") String state_id

    );

    /**
     * The Java parameter is named retailer_id but is sent under the key "id".
     */
    @GET("v1/retailer/team-mapping")
    Call<MyResponse<ArrayList<RetailerTeamResponse>>> getRetailerListTeam(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String retailer_id

    );

    @GET("v1/retailer/team")
    Call<MyResponse<Retailer>> getRetailerListExtra(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String retailer_id
    );

    /**
     * The DistributorHeader100km body is serialised as JSON. No query values are sent besides the
     * flag.
     */
    @POST("v1/distributor/search-distributor-by-distance")
    Call<MyResponse<ArrayList<Distributor>>> searchDistributorByDistance(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body DistributorHeader100km distributorHeader);

    @GET("v1/distributor/search-distributor")
    Call<MyResponse<ArrayList<Distributor>>> searchDistributorList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("search") String search
    );

    @GET("v1/state/index")
    Call<MyResponse<ArrayList<StateList>>> getState(
            @Query("suppress_response_codes") boolean supressResponseCodes
    );

    /**
     * The mail is triggered by a GET. The distributor, date and email values are sent as query
     * parameters, and a null one is omitted.
     */
    @GET("v1/distributor/send-summary-email")
    Call<MyResponse<DataPostRequest>> sendMail(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("distributor") String distributor,
            @Query("date") String date,
            @Query("email") String email
    );

    @GET("v1/retailer/retailer-label ")
    Call<MyResponse<ArrayList<LabelForRetailer>>> getlabelsforRetailer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") String retailer_id
    );

    @POST("v1/visit-note/create")
    Call<MyResponse<DataPostRequest>> createVisitNote(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body VisitNote visitNote
    );

    /**
     * Because id is an int, it is always sent, and a 0 goes out as "id=0".
     */
    @GET("v1/visit-note/show-visit-note")
    Call<MyResponse<VisitNote>> getVisitNoteDetail(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") int id
    );

    /**
     * retailer_id, page and limit are ints, so all three are always present in the query. A 0 is
     * sent as 0.
     */
    @GET("v1/visit-note/show-all")
    Call<MyResponse<ArrayList<VisitNoteData>>> getVisitNotes(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") int retailerId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("v1/retailer/get-profile-info")
    Call<MyResponse<RetailerExtraInfoResponse>> getRetailerExtraInfo(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") String retailerId
    );


    @GET("v1/retailer/contacts")
    Call<MyResponse<ArrayList<ContactPerson>>> getContactPerson(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id

    );

    /**
     * The ArrayList is serialised as a JSON array body. The id is a boxed Integer, so passing null
     * leaves it out of the query, while 0 is sent.
     */
    @POST("v1/retailer/update-contacts")
    Call<MyResponse<ContactPersonResponse>> submitRetailerContact(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body ArrayList<ContactPerson> contactPersons,
            @Query("id") Integer id
    );

    /**
     * sku is an int and always sent. distributor and retailer_id are dropped when null.
     */
    @GET("v1/scheme/index")
    Call<MyResponse<ArrayList<Scheme>>> getScheme(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("distributor") String distributor,
            @Query("sku") int sku,
            @Query("retailer_id") String retailer_id
    );

    @GET("v1/sku/view")
    Call<MyResponse<Product>> getSkuDetail(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Query("distributor_id") String distributor_id

    );

    @GET("v1/distributor/view")
    Call<MyResponse<Distributor>> viewDistributor(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );


    @GET("v1/retailer/get-custom-detail")
    Call<MyResponse<Retailer>> getRetailerFieldsExtra(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );


    /**
     * This is a GET on the same path that getFilterRetailerList POSTs to, and the response is
     * parsed as a single Retailer. With expand set to null, the parameter is not sent at all.
     */
    @GET("v1/retailer/index")
    Call<MyResponse<Retailer>> getViewRetailer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Query("expand") String expand
    );

    /**
     * This uses the same path as getViewRetailer but as a POST with a FilterBody body, and it
     * parses a list rather than one Retailer. A null search, distributor_id or expand is left out
     * of the query string.
     */
    @POST("v1/retailer/index")
    Call<MyResponse<ArrayList<Retailer>>> getFilterRetailerList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("search") String search,
            @Query("distributor_id") String distributorId,
            @Body FilterBody filterBody,
            @Query("expand") String expand
    );

    @GET("v1/distributor/distributor-chart-data ")
    Call<MyResponse<ChartData>> getChartData(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    /**
     * The Java parameter is named id but is sent under the key "distributor".
     */
    @GET("v1/distributor/history")
    Call<MyResponse<DataHistory>> viewDistributorHistory(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("distributor") String id
    );

    @GET("v1/purchase-log/view")
    Call<MyResponse<GetSalesLogfromServer>> getPurchaseLogFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id

    );

    @GET("v1/sales-log/view")
    Call<MyResponse<GetSalesLogfromServer>> getSalesLogFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id

    );

    /**
     * The query keys retailerId and orderId are camelCase, unlike most keys here. They must match
     * the server names exactly. Any of the String keys left null is omitted, so callers can send
     * only the filters they have.
     */
    @POST("v1/retailer/get-history")
    Call<MyResponse<ArrayList<CustomerHistoryListBean>>> viewRetailerHistory(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailerId") String retailer_id,
            @Query("page") String page,
            @Query("id") String id,
            @Query("orderId") String orderId,
            @Body HistoryFilterReq filterReq

    );

    @GET("v1/retailer/view-update-history")
    Call<MyResponse<ArrayList<CustomerHistoryBean>>> viewRetailerHistoryDetail(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("activityId") String activityId,
            @Query("retailerId") String retailerId
    );

    @POST("v1/distributororder/create")
    Call<MyResponse<DataPostRequest>> submitPrimaryOrder(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitPrimaryOrderHeader submitOrderHeader

    );

    @POST("v1/distributor/update")
    Call<MyResponse<DataPostRequest>> updateDistributor(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Body Distributor distributor
    );

    /**
     * This is a GET, so all four values, including image, travel in the URL query, percent-encoded
     * by Retrofit. A null value is left out of the request.
     */
    @GET("v1/distributor/update-location")
    Call<MyResponse<DataPostRequest>> updateDistributorLocation(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("image") String image,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,

            @Query("id") String id
    );

    @GET("v1/feedback/view")
    Call<MyResponse<FeedbackRetailer>> getFeedback(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    @GET("v1/distributor-feedback/view")
    Call<MyResponse<DistributorFeedbackResponse>> getFeedbackDistributor(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );


    @GET("v1/order/view")
    Call<MyResponse<GetOrderFromServer>> getOrderFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    /**
     * retailer_id is an int and always sent. distributor_id is a String and is dropped when null.
     */
    @GET("v1/retailer/extra-data")
    Call<MyResponse<ArrayList<RetailerLedgerInfo>>> getRetailerOutstandingBalance(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") int retailerId,
            @Query("distributor_id") String distributorId
    );

    @GET("v1/dispatchedorder/list-dispatch")
    Call<MyResponse<DispatchListResponse>> getDispatchList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") String retailerId
    );


    @GET("v1/sales-log/get-sales-info")
    Call<MyResponse<ArrayList<DataSkuSalesInfo>>> getInfoBandForSkuSales(
            @Query("suppress_response_codes") boolean supressResponseCodes
    );

    @GET("v1/sku/retailer-sku")
    Call<MyResponse<ArrayList<DataSKU>>> getInfoBandForSKU(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") String retailerId,
            @Query("distributor_id") String distributor_id,
            @Query("type") String type

    );

    @POST("v1/payment/create-distributor-payment")
    Call<MyResponse<DataPostRequest>> submitPrimaryPayment(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitPrimaryPaymentHeader submitPaymentHeader

    );

    @POST("v1/sales-log/create")
    Call<MyResponse<DataPostRequest>> submitSalesLog(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitSalesLogHeader salesLogHeader

    );

    @POST("v1/retailer-stock/create")
    Call<MyResponse<DataPostRequest>> submitRetailerStock(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitStockHeader submitStockHeader

    );

    @POST("v1/distributor-stock/create")
    Call<MyResponse<DataPostRequest>> submitDistributorStock(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitStockHeader submitStockHeader

    );

    @POST("v1/payment/create")
    Call<MyResponse<DataPostRequest>> submitPayment(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitPaymentHeader submitPaymentHeader

    );

    @POST("v1/attendance/mark-attendance")
    Call<MyResponse<DataPostRequest>> submitAttendence(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body Attendance attendance

    );


    @POST("v1/profile/send-support-mail")
    Call<MyResponse<DataPostRequest>> sendSupportMail(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SupportMail supportMail
    );

    @POST("v1/order/create")
    Call<MyResponse<DataPostRequest>> submitOrder(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitOrderHeader submitOrderHeader

    );

    @POST("v1/dispatchedorder/create-dispatch")
    Call<MyResponse<DataPostRequest>> submitDeliveryRelatedDispatch(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SubmitDispatchHeader submitDispatchHeader

    );

    @POST("v1/dispatchedorder/update")
    Call<MyResponse<DataPostRequest>> updateDeliveryRelatedDispatch(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Body SubmitDispatchHeader submitDispatchHeader

    );


    @GET("v1/user-leave/future-leave")
    Call<MyResponse<ArrayList<SelfLeaveRecord>>> getFutureLeave(
            @Query("suppress_response_codes") boolean supressResponseCodes

    );

    @GET("v1/user-leave/get-history")
    Call<MyResponse<ArrayList<SelfLeaveRecord>>> getSelfLeave(
            @Query("suppress_response_codes") boolean supressResponseCodes

    );

    /**
     * The server keys are the short names "cid" and "d". The parameter names on the Java side only
     * document what each one carries.
     */
    @GET("v1/profile/sr-team")
    Call<MyResponse<ArrayList<TeamDetails>>> getSRTeamReport(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("cid") String user_id,
            @Query("d") String designation_id

    );

    /**
     * This uses the same short "cid" and "d" keys as getSRTeamReport against a different path,
     * with the same response type.
     */
    @GET("v1/profile/team")
    Call<MyResponse<ArrayList<TeamDetails>>> get_SM_TSM_TeamReport(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("cid") String user_id,
            @Query("d") String designation_id

    );

    /**
     * year and month are ints and always sent. The range month is expected in is up to the server.
     */
    @GET("v1/activity/monthly-activity")
    Call<MyResponse<ArrayList<SelfAttendenceRecord>>> getSelfAttendance(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("year") int year,
            @Query("month") int month
    );

    @POST("v1/user-leave/create")
    Call<MyResponse<DataPostRequest>> submitLeave(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SelfLeaveRecord selfLeaveRecord
    );

    @GET("v1/distributor-stock/view")
    Call<MyResponse<ArrayList<DistributerStockViewData>>> getDistributorStockFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    @GET("v1/retailer-stock/view")
    Call<MyResponse<StockViewdata>> getRetailerStockFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    @GET("v1/retailer/get-retailer-product-promoter")
    Call<MyResponse<GetRetailerPromoterResponse>> getRetailerForProductPromotor(
            @Query("suppress_response_codes") boolean supressResponseCodes
    );

    /**
     * interval is an int and always sent. A null start_date or id is dropped from the query.
     */
    @GET("v1/distributor/get-pending-order")
    Call<MyResponse<ArrayList<DistributorPendingOrder>>> getPendingOrderList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String distributor,
            @Query("interval") int interval,
            @Query("start_date") String start_date
    );

    @GET("v1/distributor/get-pending-sku")
    Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> getPendingSkuList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    @GET("v1/cue-alert/response")
    Call<MyResponse<CueResponseBean>> getCues(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Query("notification_id") String notificationId
    );


    @GET("v1/distributor/retailer-order-summary")
    Call<MyResponse<ArrayList<DistributorOrderSummaryStore>>> getOrderSummaryForRStore(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("distributor") String distributor,
            @Query("date") String date
    );

    @POST("v1/user/request-correction")
    Call<MyResponse<RequestCorrectionData>> getRequestCorrection(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body RequestCorrectionReq correctionReq
    );

    @POST("v1/profile/update")
    Call<MyResponse<DataPostRequest>> updateProfile(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body ProfileRequest profileRequest
    );

    @GET("v1/profile/feature-request")
    Call<MyResponse<DataPostRequest>> sendInterest(
            @Query("suppress_response_codes") boolean supressResponseCodes
    );

    @GET("v1/distributor/product-summary")
    Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> getOrderSummaryForProduct(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("distributor") String distributor,
            @Query("date") String date
    );

    @POST("v1/notification/update-status")
    Call<MyResponse<DataPostRequest>> updateNotificationReadStatus(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body NotificationId notificationId
    );

    @POST("v1/schedule/create")
    Call<MyResponse<CreateScheduleResponse>> createSchedule(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body ScheduleRequest scheduleRequest
    );

    @POST("v1/schedule/update")
    Call<MyResponse<CreateScheduleResponse>> updateSchedule(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body ScheduleRequest scheduleRequest
    );

    /**
     * This overload and the next one share a name and path and differ only by the body. Java picks
     * between them by argument count. This one serialises the CuesScheduleBean as the JSON body.
     */
    @POST("v1/cue-alert/action")
    Call<MyResponse<CueResponseBean>> postReply(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Query("notification_id") String notificationId,
            @Body CuesScheduleBean cuesScheduleBean
    );

    @POST("v1/cue-alert/action")
    Call<MyResponse<CueResponseBean>> postReply(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Query("notification_id") String notificationId);

    /**
     * This hits the same cue-alert/action path as postReply, but as a GET. No body can be sent,
     * only the two query values.
     */
    @GET("v1/cue-alert/action")
    Call<MyResponse<CueResponseBean>> postReplyNoBody(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id,
            @Query("notification_id") String notificationId);

    ///Vm
    @GET("v1/campaign-response/view")
    Call<MyResponse<CampainData>> getCampaignHistory(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("res_id") String resId,
            @Query("campaign_id") String campaignId,
            @Query("retailer_id") String retailerId
    );

    @GET("v1/campaign-response")
    Call<MyResponse<ArrayList<HistoryDataList>>> getCampaignHistoryList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("campaign_id") String campaignId,
            @Query("retailer_id") String retailerId
    );

    @POST("v1/vm-campaign/updateresponse")
    Call<MyResponse<DataPostRequest>> submitNewCampaign(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body CampainResponse campainResponse
    );

    /**
     * limit is a String here, so a null limit leaves it off the query entirely rather than sending
     * 0.
     */
    @GET("v1/schedule/get-retailers")
    Call<MyResponse<ArrayList<ScheduleData>>> getScheduleOfRetailer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("retailer_id") String retailerId,
            @Query("limit") String limit
    );

    @GET("v1/filemanager/get-s3-security-credentials")
    Call<MyResponse<S3_security_credentials>> getS3Credentials(
            @Query("suppress_response_codes") boolean supressResponseCodes

    );


    @POST("v1/stream/view-tracking")
    Call<MyResponse<DataPostRequest>> submitTracking(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body TopicTrack topicTrack
    );

    @GET("v1/sku/get-all-list")
    Call<MyResponse<ArrayList<Product>>> getAllSKUList(
            @Query("suppress_response_codes") boolean supressResponseCodes


    );

    @GET("v1/beat-plan/get-retailer")
    Call<MyResponse<ArrayList<Retailer>>> getBeatPlanRetailerList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("date") String date


    );


    @GET("v1/sku-category/index")
    Call<MyResponse<ArrayList<SkuCategory>>> getSKUCategoryList(
            @Query("suppress_response_codes") boolean supressResponseCodes


    );

    @GET("v1/stream/get-categories")
    Call<MyResponse<ArrayList<ValvoFenCategoryData>>> getCategoryDataForTopic(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id


    );

    /**
     * This is the same view-article path as getArticleData, plus a "cat-id" query key. The
     * hyphenated key is sent exactly as written. A null id sends the same request as
     * getArticleData.
     */
    @GET("v1/stream/view-article")
    Call<MyResponse<ArrayList<TopicData>>> getCategoryContentData(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("cat-id") String id


    );

    @GET("v1/stream/content-view-count")
    Call<MyResponse<ArrayList<ContentViewCount>>> getContentCount(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("entity_id") String entity_id,
            @Query("topic_id") String topic_id
    );

    /**
     * This GET shares its path with two POST variants below. A null rate_updated_on means the
     * parameter is omitted rather than sent empty.
     */
    @GET("v1/sku/index")
    Call<MyResponse<ArrayList<Product>>> getUpdatedSKUList(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("rate_updated_on") String rate_updated_on


    );

    /**
     * This POSTs to the same sku/index path that getUpdatedSKUList GETs, but parses DataSKU
     * elements instead of Product. A null rate_updated_on is dropped from the query.
     */
    @POST("v1/sku/index")
    Call<MyResponse<ArrayList<DataSKU>>> getUpdatedSKUListDistributor(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("rate_updated_on") String rate_updated_on,
            @Body SingleRequest singleRequest
    );

    /**
     * This is the same POST path as getUpdatedSKUListDistributor, paged by page instead of
     * filtered by rate_updated_on. Because page is an int, it is always sent, so page 0 goes out
     * as "page=0".
     */
    @POST("v1/sku/index")
    Call<MyResponse<ArrayList<DataSKU>>> getSKUListDistributor(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("page") int page,
            @Body SingleRequest singleRequest
    );

    @POST("v1/start-end-day-activity/start-day")
    Call<MyResponse<DataPostRequest>> submitDayIn(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body DayInModel dayInModel
    );

    @GET("v1/tour-visit/view")
    Call<MyResponse<TourVisitData>> getTourVisitView(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    @POST("v1/tour-visit/create")
    Call<MyResponse<DataPostRequest>> submitTourVisit(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body TourVisit tourVisit
    );

    @POST("v1/user-leave/cancel-leave")
    Call<MyResponse<DataPostRequest>> cancelLeave(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body CancelLeaveRequest cancelLeaveRequest
    );

    @POST("v1/start-end-day-activity/end-day")
    Call<MyResponse<DataPostRequest>> submitDayOut(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body DayOutModel dayOutModel
    );

    @POST("v1/feedback/create")
    Call<MyResponse<DataPostRequest>> submitFeedback(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body Feedback feedback
    );

    @POST("v1/distributor-feedback/create")
    Call<MyResponse<DataPostRequest>> submitFeedbackDistributor(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body Feedback_distributor feedback_distributor
    );

    @POST("v1/user/activate-user")
    Call<MyResponse<CheckUserResponse>> activateUser(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body LoginRequest loginRequest
    );

    @POST("v1/profile/update-fcm-token")
    Call<MyResponse<DataPostRequest>> updateFCMCode(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SingleRequest singleRequest
    );

    @POST("v1/profile/update-gcm-token")
    Call<MyResponse<DataPostRequest>> updateGCMCode(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body SingleRequest singleRequest
    );

    /**
     * The payload is parsed as BaseApiResponse nested inside MyResponse. Changing either type
     * changes how Gson reads the body.
     */
    @POST("v1/profile/update-freshchat-token")
    Call<MyResponse<BaseApiResponse>> submitFreshChatToken(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Body Profile profile
    );

    @GET("v1/dispatchedorder/view")
    Call<MyResponse<GetDispatchFromServer>> getDispatchFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    @GET("v1/payment/view")
    Call<MyResponse<GetPaymentFromServer>> getPaymentFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    @GET("v1/distributororder/view")
    Call<MyResponse<GetPrimaryOrderFromServer>> getdistributOrderFromServer(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("id") String id
    );

    /**
     * All three dates are optional String queries. Only the non-null ones reach the URL, so a
     * single-day request can leave to_date and from_date null.
     */
    @GET("v1/activity/daily-activity")
    Call<MyResponse<MyActivityResponse>> getMyActivity(
            @Query("suppress_response_codes") boolean supressResponseCodes,
            @Query("date") String date,
            @Query("to_date") String to_date,
            @Query("from_date") String from_date
    );
    @POST("v1/user/verify-contact")
    Call<MyResponse<VerifyEmailResponse>> verifyContact(
            @Query("suppress_response_codes") boolean supress,
            @Body VerifyEmailRequest verifyEmailRequest
    );
    /**
     * This is a separate path from resendTwoOtp (user/send-otp rather than user-otp/send), with
     * its own request and response types.
     */
    @POST("v1/user/send-otp")
    Call<MyResponse<CheckOtpResponse>> resendOtp(
            @Query("suppress_response_codes") boolean supress,
            @Body CheckUserResendOtp checkUserResendOtp
    );
    @GET("v1/campaign-response/master-list")
    Call<MyResponse<ArrayList<OpportunityResponseBean>>> getOpportunityResponseList(
            @Query("suppress_response_codes") boolean supress
    );

}
