/*
 * Wraps the app's Retrofit API in static methods that each build one request. Each method gets the
 * interface from ApiService.api() and forwards its arguments, sometimes reordered, unpacked from
 * an object or joined with fixed strings. It returns the resulting Call without running it, so the
 * caller chooses between execute and enqueue and handles the MyResponse body. Alongside these, the
 * class keeps one static AlertDialog slot that callers read and replace through its getter and
 * setter. numberToWords turns an amount into Indian-system words by splitting the whole part into
 * crore, lakh, thousand and hundred and reading a two-digit paise part.
 */
package unnamed;

import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryBean;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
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
import com.gz.vitalwires.model.Response.CheckRetailerDuplicate;
import com.gz.vitalwires.model.Response.CreateScheduleResponse;
import com.gz.vitalwires.model.Response.DataHistory;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.DataSKU;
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
import com.gz.vitalwires.model.Response.GetSalesLogfromServer;
import com.gz.vitalwires.model.Response.LabelForRetailer;
import com.gz.vitalwires.model.Response.MyActivityResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.OtpModel;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.ChangePassword;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.Response.Request.FilterBody;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.NotificationId;
import com.gz.vitalwires.model.Response.Request.ProfileRequest;
import com.gz.vitalwires.model.Response.Request.RequestCorrectionReq;
import com.gz.vitalwires.model.Response.Request.ScheduleRequest;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.Request.SendEmail;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.RequestCorrectionData;
import com.gz.vitalwires.model.Response.RetailerLedgerInfo;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.SelfAttendenceRecord;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.model.Response.StockViewdata;
import com.gz.vitalwires.model.Response.TeamDetails;
import com.gz.vitalwires.model.Response.VisitNoteData;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.model.responseKT.RouteUpdateResponse;
import com.gz.vitalwires.response.BaseApiResponse;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.tourvisit.TourVisitData;
import java.util.ArrayList;
import retrofit2.Call;

/**
 * Static shortcuts to ApiInterface used by DBManager, named after the request they make; every
 * call sends suppress_response_codes=true.
 */
public class AnalyticsLogger {

    /** One shared dialog, so a prompt shown again does not stack over a visible copy. */
    private static androidx.appcompat.app.AlertDialog dialog;

    /**
     * Returns whatever setDialog stored last, or null before any store, since the static field
     * starts as null.
     */
    public static androidx.appcompat.app.AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Replaces the held reference only. A dialog already stored is neither dismissed nor otherwise
     * touched, so callers must close it themselves if it is still showing.
     */
    public static void setDialog(androidx.appcompat.app.AlertDialog shared) {
        dialog = shared;
    }

    /**
     * Packs filter and sort into one FilterBody, which is the request body loadMerchandise sends;
     * both values go in exactly as given.
     */
    private static FilterBody filterBody(FilterRequest filterRequest, SortRequest sortRequest) {
        FilterBody filterBody = new FilterBody();
        filterBody.setFilter(filterRequest);
        filterBody.setSort(sortRequest);
        return filterBody;
    }

    /**
     * Builds the Call without sending it; the request goes out only when the caller runs execute
     * or enqueue. A Retrofit Call can run once, so a retry needs clone. Every method below returns
     * such an unsent Call.
     */
    public static Call<MyResponse<DataPostRequest>> cancelLeave(CancelLeaveRequest request) {
        return ApiService.api().cancelLeave(true, request);
    }

    public static Call<MyResponse<DataPostRequest>> changePassword(ChangePassword changePassword) {
        return ApiService.api().changePassword(true, changePassword);
    }

    public static Call<MyResponse<CheckRetailerDuplicate>> checkRetailer(CheckRetailer checkRetailer) {
        return ApiService.api().checkRetailer(true, checkRetailer);
    }

    public static Call<MyResponse<CheckUserResponse>> checkUser(CheckUserRequest checkUserRequest) {
        return ApiService.api().checkUser(true, checkUserRequest);
    }

    /**
     * Named createNote here but routed to createVisitNote, with the VisitNote passed as given.
     */
    public static Call<MyResponse<DataPostRequest>> createNote(VisitNote visitNote) {
        return ApiService.api().createVisitNote(true, visitNote);
    }

    public static Call<MyResponse<CreateScheduleResponse>> createSchedule(ScheduleRequest scheduleRequest) {
        return ApiService.api().createSchedule(true, scheduleRequest);
    }

    /**
     * The id string goes to deletePendingOrder unchanged; no check for null or empty text happens
     * here.
     */
    public static Call<MyResponse<DataPostRequest>> deletePendingOrder(String id) {
        return ApiService.api().deletePendingOrder(true, id);
    }

    /**
     * userId precedes scheduleId in both this method and the interface call. Both are Strings, so
     * a swapped pair compiles and sends the wrong values.
     */
    public static Call<MyResponse<DataPostRequest>> deleteSchedule(String userId, String scheduleId) {
        return ApiService.api().deleteSchedule(true, userId, scheduleId);
    }

    /**
     * Routed to getCategoryDataForTopic; id is passed unchanged.
     */
    public static Call<MyResponse<ArrayList<ValvoFenCategoryData>>> getCategory(String id) {
        return ApiService.api().getCategoryDataForTopic(true, id);
    }

    public static Call<MyResponse<ArrayList<TopicData>>> getCategoryContent(String categoryId) {
        return ApiService.api().getCategoryContentData(true, categoryId);
    }

    public static Call<MyResponse<ArrayList<ContentViewCount>>> getContentCount(String entityId, String topicId) {
        return ApiService.api().getContentCount(true, entityId, topicId);
    }

    /**
     * Sends id and notificationId to getCues; getReplyOfOptions takes the same two arguments but
     * routes them to postReply.
     */
    public static Call<MyResponse<CueResponseBean>> getCues(String id, String notificationId) {
        return ApiService.api().getCues(true, id, notificationId);
    }

    public static Call<MyResponse<GetDispatchFromServer>> getDispatches(String id) {
        return ApiService.api().getDispatchFromServer(true, id);
    }

    /**
     * Routed to viewDistributorHistory with the distributor string unchanged.
     */
    public static Call<MyResponse<DataHistory>> getDistributorHistory(String distributor) {
        return ApiService.api().viewDistributorHistory(true, distributor);
    }

    /**
     * This method and getDistributorHistoryForRetailStore take the same distributor and date pair.
     * They differ only in endpoint and item type: per-product versus per-store summaries.
     */
    public static Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> getDistributorHistoryForProducts(String distributor, String date) {
        return ApiService.api().getOrderSummaryForProduct(true, distributor, date);
    }

    public static Call<MyResponse<ArrayList<DistributorOrderSummaryStore>>> getDistributorHistoryForRetailStore(String distributor, String date) {
        return ApiService.api().getOrderSummaryForRStore(true, distributor, date);
    }

    /**
     * stateId selects the distributors listed through getDistributorListforState.
     */
    public static Call<MyResponse<ArrayList<Distributor>>> getDistributorList(String stateId) {
        return ApiService.api().getDistributorListforState(true, stateId);
    }

    /**
     * page is passed separately from the SingleRequest; fetchRetailerSkus builds an identical call
     * on getSKUListDistributor.
     */
    public static Call<MyResponse<ArrayList<DataSKU>>> getDistributorSkus(int page, SingleRequest singleRequest) {
        return ApiService.api().getSKUListDistributor(true, page, singleRequest);
    }

    /**
     * The mobile string goes straight to getOtp; resendOtp and resendTwoOtp take request objects
     * instead.
     */
    public static Call<MyResponse<OtpModel>> getOtp(String mobile) {
        return ApiService.api().getOtp(true, mobile);
    }

    /**
     * Named requestCorrection here but routed to getRequestCorrection, with the request object
     * passed through.
     */
    public static Call<MyResponse<RequestCorrectionData>> requestCorrection(RequestCorrectionReq correctionReq) {
        return ApiService.api().getRequestCorrection(true, correctionReq);
    }

    public static Call<MyResponse<GetPaymentFromServer>> getPayment(String id) {
        return ApiService.api().getPaymentFromServer(true, id);
    }

    /**
     * Despite its get name, this goes to postReply rather than getCues, with the same id and
     * notificationId pair.
     */
    public static Call<MyResponse<CueResponseBean>> getReplyOfOptions(String id, String notificationId) {
        return ApiService.api().postReply(true, id, notificationId);
    }

    /**
     * search and distributorId go as their own arguments, and filterBody joins filter and sort
     * into one body. The last argument is always the fixed string team_mapping.
     */
    public static Call<MyResponse<ArrayList<Retailer>>> loadMerchandise(FilterRequest filterRequest, SortRequest sortRequest, String search, String distributorId) {
        return ApiService.api().getFilterRetailerList(true, search, distributorId, filterBody(filterRequest, sortRequest), "team_mapping");
    }

    public static Call<MyResponse<GetOrderFromServer>> getOrder(String id) {
        return ApiService.api().getOrderFromServer(true, id);
    }

    /**
     * type is forwarded as given alongside retailerId and distributorId; getInfoBandForQuantity
     * takes no arguments and returns sales info items instead.
     */
    public static Call<MyResponse<ArrayList<DataSKU>>> getInfoBandForSku(String retailerId, String distributorId, String type) {
        return ApiService.api().getInfoBandForSKU(true, retailerId, distributorId, type);
    }

    public static Call<MyResponse<ArrayList<DataSkuSalesInfo>>> getInfoBandForQuantity() {
        return ApiService.api().getInfoBandForSkuSales(true);
    }

    /**
     * getPPReportDetails and fetchTsmReport take the same userId and duration but call
     * getSRTeamReport and get_SM_TSM_TeamReport respectively. Both return TeamDetails lists.
     */
    public static Call<MyResponse<ArrayList<TeamDetails>>> getPPReportDetails(String userId, String duration) {
        return ApiService.api().getSRTeamReport(true, userId, duration);
    }

    /**
     * Takes no arguments; fetchSelfLeave is the other leave list call, through getSelfLeave.
     */
    public static Call<MyResponse<ArrayList<SelfLeaveRecord>>> getFutureLeave() {
        return ApiService.api().getFutureLeave(true);
    }

    /**
     * Routed to getBeatPlanRetailerList; the date string is sent in whatever format the caller
     * built.
     */
    public static Call<MyResponse<ArrayList<Retailer>>> getFutureBeatPlans(String date) {
        return ApiService.api().getBeatPlanRetailerList(true, date);
    }

    /**
     * Routed to getdistributOrderFromServer, the primary-order counterpart of getOrder.
     */
    public static Call<MyResponse<GetPrimaryOrderFromServer>> getPrimaryOrder(String id) {
        return ApiService.api().getdistributOrderFromServer(true, id);
    }

    /**
     * interval is an int and startDate a String; both pass through unchanged with the distributor.
     */
    public static Call<MyResponse<ArrayList<DistributorPendingOrder>>> getPendingOrders(String distributor, int interval, String startDate) {
        return ApiService.api().getPendingOrderList(true, distributor, interval, startDate);
    }

    /**
     * Pending SKUs come back as DistributorOrderSummaryProduct items, the same type as the
     * per-product summary.
     */
    public static Call<MyResponse<ArrayList<DistributorOrderSummaryProduct>>> getPendingSkus(String id) {
        return ApiService.api().getPendingSkuList(true, id);
    }

    public static Call<MyResponse<DistributorFeedbackResponse>> getFeedbackDistributor(String id) {
        return ApiService.api().getFeedbackDistributor(true, id);
    }

    /**
     * Returns the distributor stock list; fetchStock is the retailer counterpart, through
     * getRetailerStockFromServer.
     */
    public static Call<MyResponse<ArrayList<DistributerStockViewData>>> getDistributorStock(String id) {
        return ApiService.api().getDistributorStockFromServer(true, id);
    }

    public static Call<MyResponse<FeedbackRetailer>> getFeedback(String id) {
        return ApiService.api().getFeedback(true, id);
    }

    /**
     * Routed to getContactPerson; submitRetailerContacts sends a list of the same ContactPerson
     * type back.
     */
    public static Call<MyResponse<ArrayList<ContactPerson>>> fetchContactPersons(String id) {
        return ApiService.api().getContactPerson(true, id);
    }

    /**
     * fetchRetailerExtraFields and fetchRetailer both return MyResponse<Retailer> but use
     * getRetailerFieldsExtra and getRetailerListExtra respectively.
     */
    public static Call<MyResponse<Retailer>> fetchRetailerExtraFields(String id) {
        return ApiService.api().getRetailerFieldsExtra(true, id);
    }

    /**
     * All five arguments are forwarded in the same order; page is a String here, unlike the int
     * page of the SKU list calls.
     */
    public static Call<MyResponse<ArrayList<CustomerHistoryListBean>>> fetchRetailerHistory(String retailerId, String page, String id, String orderId, HistoryFilterReq filterReq) {
        return ApiService.api().viewRetailerHistory(true, retailerId, page, id, orderId, filterReq);
    }

    /**
     * activityId comes before retailerId; both are Strings, so a swapped pair compiles.
     */
    public static Call<MyResponse<ArrayList<CustomerHistoryBean>>> fetchRetailerHistoryDetail(String activityId, String retailerId) {
        return ApiService.api().viewRetailerHistoryDetail(true, activityId, retailerId);
    }

    /**
     * retailerId is an int here, while most retailer lookups in this class take a String.
     */
    public static Call<MyResponse<ArrayList<RetailerLedgerInfo>>> fetchRetailerLedger(int retailerId, String distributorId) {
        return ApiService.api().getRetailerOutstandingBalance(true, retailerId, distributorId);
    }

    public static Call<MyResponse<Retailer>> fetchRetailer(String retailerId) {
        return ApiService.api().getRetailerListExtra(true, retailerId);
    }

    public static Call<MyResponse<StockViewdata>> fetchStock(String id) {
        return ApiService.api().getRetailerStockFromServer(true, id);
    }

    public static Call<MyResponse<ArrayList<RetailerTeamResponse>>> fetchRetailerTeam(String retailerId) {
        return ApiService.api().getRetailerListTeam(true, retailerId);
    }

    public static Call<MyResponse<ArrayList<SkuCategory>>> fetchSkuCategories() {
        return ApiService.api().getSKUCategoryList(true);
    }

    /**
     * Identical to getDistributorSkus: same endpoint, same page and body.
     */
    public static Call<MyResponse<ArrayList<DataSKU>>> fetchRetailerSkus(int page, SingleRequest singleRequest) {
        return ApiService.api().getSKUListDistributor(true, page, singleRequest);
    }

    public static Call<MyResponse<GetSalesLogfromServer>> fetchSalesLog(String id) {
        return ApiService.api().getSalesLogFromServer(true, id);
    }

    /**
     * fetchOrderLog goes to getPurchaseLogFromServer yet shares the GetSalesLogfromServer response
     * type with fetchSalesLog.
     */
    public static Call<MyResponse<GetSalesLogfromServer>> fetchOrderLog(String id) {
        return ApiService.api().getPurchaseLogFromServer(true, id);
    }

    /**
     * limit is a String here, while fetchVisitNotes takes an int limit.
     */
    public static Call<MyResponse<ArrayList<ScheduleData>>> fetchRetailerSchedules(String retailerId, String limit) {
        return ApiService.api().getScheduleOfRetailer(true, retailerId, limit);
    }

    /**
     * The scheme types are fixed to the comma-separated list fixed_discount,buyx_get_value;
     * buy-x-get-y discounts come only from fetchSchemesBuyXGetY.
     */
    public static Call<MyResponse<ArrayList<SchemeApplication>>> fetchAllSchemes() {
        return ApiService.api().getSchemeList(true, "fixed_discount,buyx_get_value");
    }

    /**
     * Requests the single type buyx_gety_discount and parses SchemeApplicationBuyXGetY items, a
     * different type from fetchAllSchemes.
     */
    public static Call<MyResponse<ArrayList<SchemeApplicationBuyXGetY>>> fetchSchemesBuyXGetY() {
        return ApiService.api().getSchemeListBuyXGetY(true, "buyx_gety_discount");
    }

    /**
     * sku is an int placed between the distributor and retailerId Strings.
     */
    public static Call<MyResponse<ArrayList<Scheme>>> fetchSchemePage(String distributor, int sku, String retailerId) {
        return ApiService.api().getScheme(true, distributor, sku, retailerId);
    }

    /**
     * year and month are sent as given with no range check here, so matching the month numbering
     * the server expects is up to the caller.
     */
    public static Call<MyResponse<ArrayList<SelfAttendenceRecord>>> fetchSelfAttendance(int year, int month) {
        return ApiService.api().getSelfAttendance(true, year, month);
    }

    public static Call<MyResponse<ArrayList<SelfLeaveRecord>>> fetchSelfLeave() {
        return ApiService.api().getSelfLeave(true);
    }

    /**
     * id is sent with distributorId to getSkuDetail.
     */
    public static Call<MyResponse<Product>> fetchProductDetail(String id, String distributorId) {
        return ApiService.api().getSkuDetail(true, id, distributorId);
    }

    public static Call<MyResponse<ArrayList<StateList>>> fetchStateList() {
        return ApiService.api().getState(true);
    }

    /**
     * Parameter order is date, toDate, fromDate, and the interface call keeps it. toDate comes
     * before fromDate, so the three Strings are easy to mix up.
     */
    public static Call<MyResponse<MyActivityResponse>> fetchTodayActivity(String date, String toDate, String fromDate) {
        return ApiService.api().getMyActivity(true, date, toDate, fromDate);
    }

    public static Call<MyResponse<TopicData>> fetchTopicData(String id) {
        return ApiService.api().getTopicData(true, id);
    }

    public static Call<MyResponse<TourVisitData>> fetchTourVisitView(String id) {
        return ApiService.api().getTourVisitView(true, id);
    }

    public static Call<MyResponse<ArrayList<TeamDetails>>> fetchTsmReport(String userId, String duration) {
        return ApiService.api().get_SM_TSM_TeamReport(true, userId, duration);
    }

    /**
     * With a SingleRequest, this overload calls getUpdatedSKUListDistributor and returns DataSKU
     * items; rateUpdatedOn moves to the front of the interface call.
     */
    public static Call<MyResponse<ArrayList<DataSKU>>> fetchSkuList(SingleRequest singleRequest, String rateUpdatedOn) {
        return ApiService.api().getUpdatedSKUListDistributor(true, rateUpdatedOn, singleRequest);
    }

    /**
     * Without a request body, this overload calls getUpdatedSKUList and returns Product items
     * instead of DataSKU.
     */
    public static Call<MyResponse<ArrayList<Product>>> fetchSkuList(String rateUpdatedOn) {
        return ApiService.api().getUpdatedSKUList(true, rateUpdatedOn);
    }

    /**
     * Takes the note id as an int and returns the same VisitNote type that createNote posts.
     */
    public static Call<MyResponse<VisitNote>> fetchVisitNoteDetail(int id) {
        return ApiService.api().getVisitNoteDetail(true, id);
    }

    /**
     * retailerId, page and limit are ints passed in that order.
     */
    public static Call<MyResponse<ArrayList<VisitNoteData>>> fetchVisitNotes(int retailerId, int page, int limit) {
        return ApiService.api().getVisitNotes(true, retailerId, page, limit);
    }

    public static Call<MyResponse<ArrayList<LabelForRetailer>>> fetchLabelsForRetailer(String retailerId) {
        return ApiService.api().getlabelsforRetailer(true, retailerId);
    }

    /**
     * The DistributorHeader100km object is sent whole to searchDistributorByDistance;
     * searchDistributorList searches by text instead.
     */
    public static Call<MyResponse<ArrayList<Distributor>>> fetchDistributorList100km(DistributorHeader100km header) {
        return ApiService.api().searchDistributorByDistance(true, header);
    }

    /**
     * Sends no body; routed to sendInterest.
     */
    public static Call<MyResponse<DataPostRequest>> requestPremium() {
        return ApiService.api().sendInterest(true);
    }

    /**
     * resendOtp and resendTwoOtp take different request types and return CheckOtpResponse and
     * CheckUserResendOtpResponse respectively.
     */
    public static Call<MyResponse<CheckOtpResponse>> resendOtp(CheckUserResendOtp checkUserResendOtp) {
        return ApiService.api().resendOtp(true, checkUserResendOtp);
    }

    public static Call<MyResponse<CheckUserResendOtpResponse>> resendTwoOtp(CheckUserResendOtpRequest checkUserResendOtp) {
        return ApiService.api().resendTwoOtp(true, checkUserResendOtp);
    }

    /**
     * Returns RetailerExtraInfoResponse, not the Retailer that fetchRetailerExtraFields returns.
     */
    public static Call<MyResponse<RetailerExtraInfoResponse>> retailerExtraInfo(String retailerId) {
        return ApiService.api().getRetailerExtraInfo(true, retailerId);
    }

    public static Call<MyResponse<ArrayList<Distributor>>> searchDistributorList(String search) {
        return ApiService.api().searchDistributorList(true, search);
    }

    /**
     * Unpacks SendEmail into distributor id, date and email arguments instead of sending it whole.
     * A null sendEmail throws NullPointerException here, before any Call exists.
     */
    public static Call<MyResponse<DataPostRequest>> sendEmail(SendEmail sendEmail) {
        return ApiService.api().sendMail(true, sendEmail.getDistributorID(), sendEmail.getDate(), sendEmail.getEmail());
    }

    public static Call<MyResponse<DataPostRequest>> sendSupportMail(SupportMail supportMail) {
        return ApiService.api().sendSupportMail(true, supportMail);
    }

    /**
     * Routed to submitAttendence with the Attendance object as the body.
     */
    public static Call<MyResponse<DataPostRequest>> postAttendance(Attendance attendance) {
        return ApiService.api().submitAttendence(true, attendance);
    }

    /**
     * The argument order is swapped on the way through: retailerId goes before callLogsData in the
     * interface call.
     */
    public static Call<MyResponse<DataPostRequest>> postCallLog(CallLogsData callLogsData, Integer retailerId) {
        return ApiService.api().submitCallLog(true, retailerId, callLogsData);
    }

    public static Call<MyResponse<DataPostRequest>> postCampaign(CampainResponse campainResponse) {
        return ApiService.api().submitNewCampaign(true, campainResponse);
    }

    /**
     * postDayIn and postDayOut use separate model types and separate endpoints, submitDayIn and
     * submitDayOut.
     */
    public static Call<MyResponse<DataPostRequest>> postDayIn(DayInModel dayInModel) {
        return ApiService.api().submitDayIn(true, dayInModel);
    }

    public static Call<MyResponse<DataPostRequest>> postDayOut(DayOutModel dayOutModel) {
        return ApiService.api().submitDayOut(true, dayOutModel);
    }

    /**
     * Passes the header's own dispatch id as a separate argument and then the whole header to
     * updateDeliveryRelatedDispatch. header must be non-null because getDispatch_id is called
     * here. postDispatch instead sends just the header to submitDeliveryRelatedDispatch.
     */
    public static Call<MyResponse<DataPostRequest>> postLoadsheetDispatch(SubmitDispatchHeader header) {
        return ApiService.api().updateDeliveryRelatedDispatch(true, header.getDispatch_id(), header);
    }

    public static Call<MyResponse<DataPostRequest>> postDispatch(SubmitDispatchHeader header) {
        return ApiService.api().submitDeliveryRelatedDispatch(true, header);
    }

    /**
     * Builds exactly the same call as updateDistributor.
     */
    public static Call<MyResponse<DataPostRequest>> postDistributorPhoto(String id, Distributor distributor) {
        return ApiService.api().updateDistributor(true, id, distributor);
    }

    public static Call<MyResponse<DataPostRequest>> postDistributorStock(SubmitStockHeader submitStockHeader) {
        return ApiService.api().submitDistributorStock(true, submitStockHeader);
    }

    public static Call<MyResponse<DataPostRequest>> postFeedback(Feedback feedback) {
        return ApiService.api().submitFeedback(true, feedback);
    }

    public static Call<MyResponse<DataPostRequest>> postFeedbackDistributor(Feedback_distributor feedbackDistributor) {
        return ApiService.api().submitFeedbackDistributor(true, feedbackDistributor);
    }

    /**
     * Returns MyResponse<BaseApiResponse>, unlike the DataPostRequest wrapper that most submit
     * calls here return.
     */
    public static Call<MyResponse<BaseApiResponse>> postProfile(Profile profile) {
        return ApiService.api().submitFreshChatToken(true, profile);
    }

    public static Call<MyResponse<DataPostRequest>> postLeave(SelfLeaveRecord selfLeaveRecord) {
        return ApiService.api().submitLeave(true, selfLeaveRecord);
    }

    /**
     * New retailers go without an id to submitNewRetailer; updateRetailer sends the same Retailer
     * type with an id to submitUpdatedRetailer.
     */
    public static Call<MyResponse<DataPostRequest>> postNewRetailer(Retailer retailer) {
        return ApiService.api().submitNewRetailer(true, retailer);
    }

    public static Call<MyResponse<DataPostRequest>> postOrder(SubmitOrderHeader submitOrderHeader) {
        return ApiService.api().submitOrder(true, submitOrderHeader);
    }

    public static Call<MyResponse<DataPostRequest>> postPayment(SubmitPaymentHeader submitPaymentHeader) {
        return ApiService.api().submitPayment(true, submitPaymentHeader);
    }

    /**
     * Primary orders use SubmitPrimaryOrderHeader and submitPrimaryOrder, separate from postOrder.
     */
    public static Call<MyResponse<DataPostRequest>> postPrimaryOrder(SubmitPrimaryOrderHeader submitOrderHeader) {
        return ApiService.api().submitPrimaryOrder(true, submitOrderHeader);
    }

    public static Call<MyResponse<DataPostRequest>> submitTracking(TopicTrack topicTrack) {
        return ApiService.api().submitTracking(true, topicTrack);
    }

    public static Call<MyResponse<DataPostRequest>> submitPrimaryPayment(SubmitPrimaryPaymentHeader submitPaymentHeader) {
        return ApiService.api().submitPrimaryPayment(true, submitPaymentHeader);
    }

    /**
     * Routed to submitRetailerStock; postDistributorStock sends the same SubmitStockHeader type to
     * submitDistributorStock.
     */
    public static Call<MyResponse<DataPostRequest>> submitStock(SubmitStockHeader submitStockHeader) {
        return ApiService.api().submitRetailerStock(true, submitStockHeader);
    }

    public static Call<MyResponse<DataPostRequest>> submitTourVisit(TourVisit tourVisit) {
        return ApiService.api().submitTourVisit(true, tourVisit);
    }

    /**
     * The contact list goes before id, and the response is ContactPersonResponse rather than
     * DataPostRequest.
     */
    public static Call<MyResponse<ContactPersonResponse>> submitRetailerContacts(ArrayList<ContactPerson> contactPersons, Integer id) {
        return ApiService.api().submitRetailerContact(true, contactPersons, id);
    }

    public static Call<MyResponse<DataPostRequest>> submitSalesLog(SubmitSalesLogHeader salesLogHeader) {
        return ApiService.api().submitSalesLog(true, salesLogHeader);
    }

    /**
     * id moves ahead of retailer in the interface call. This method goes to
     * updateRetailerAssociate, while updateRetailer sends the same arguments to
     * submitUpdatedRetailer.
     */
    public static Call<MyResponse<DataPostRequest>> updateRetailerAssociations(Retailer retailer, String id) {
        return ApiService.api().updateRetailerAssociate(true, id, retailer);
    }

    public static Call<MyResponse<DataPostRequest>> updateRetailer(Retailer retailer, String id) {
        return ApiService.api().submitUpdatedRetailer(true, id, retailer);
    }

    public static Call<MyResponse<DataPostRequest>> updateDistributor(String id, Distributor distributor) {
        return ApiService.api().updateDistributor(true, id, distributor);
    }

    /**
     * updateFcmToken and updateGcmToken both take a SingleRequest and differ only in endpoint:
     * updateFCMCode versus updateGCMCode.
     */
    public static Call<MyResponse<DataPostRequest>> updateFcmToken(SingleRequest singleRequest) {
        return ApiService.api().updateFCMCode(true, singleRequest);
    }

    public static Call<MyResponse<DataPostRequest>> updateGcmToken(SingleRequest singleRequest) {
        return ApiService.api().updateGCMCode(true, singleRequest);
    }

    /**
     * Routed to updateNotificationReadStatus with the NotificationId body.
     */
    public static Call<MyResponse<DataPostRequest>> updateNotificationSeen(NotificationId notificationId) {
        return ApiService.api().updateNotificationReadStatus(true, notificationId);
    }

    public static Call<MyResponse<DataPostRequest>> updateProfile(ProfileRequest profileRequest) {
        return ApiService.api().updateProfile(true, profileRequest);
    }

    /**
     * Returns RouteUpdateResponse rather than the DataPostRequest used by most updates.
     */
    public static Call<MyResponse<RouteUpdateResponse>> updateRetailerRoute(RouteUpdateRequest routeUpdateRequest) {
        return ApiService.api().updateRetailerRoute(true, routeUpdateRequest);
    }

    /**
     * Same ScheduleRequest type and same CreateScheduleResponse as createSchedule, but sent to
     * updateSchedule.
     */
    public static Call<MyResponse<CreateScheduleResponse>> updateSchedule(ScheduleRequest scheduleRequest) {
        return ApiService.api().updateSchedule(true, scheduleRequest);
    }

    /**
     * Named verifyEmail here but routed to verifyContact.
     */
    public static Call<MyResponse<VerifyEmailResponse>> verifyEmail(VerifyEmailRequest verifyEmailRequest) {
        return ApiService.api().verifyContact(true, verifyEmailRequest);
    }

    /**
     * Returns one Distributor, unlike the lists returned by getDistributorList and the search
     * calls.
     */
    public static Call<MyResponse<Distributor>> viewDistributor(String id) {
        return ApiService.api().viewDistributor(true, id);
    }

    /**
     * Indexed directly by values 0 to 19. Index 0 is never read for output, because every caller
     * passes only values of 1 or more.
     */
    private static final String[] UNITS = {"", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};
    /**
     * Indexed by n / 10 for n from 20 to 99, so only entries 2 to 9 are read; the first two
     * entries keep each index equal to its tens digit.
     */
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};

    /**
     * An amount in words in the Indian system (thousand, lakh, crore), e.g. 150000 and "5" give
     * "one lakh fifty thousand and fifty paise". The fraction is the text after the decimal point,
     * read as paise from its first two digits; an empty or zero fraction adds nothing, so 0 and ""
     * give "zero".
     */
    public static String numberToWords(long whole, String fraction) {
        // Zero is handled here because wordsBelowCrore(0) passes none of its guards and would
        // produce no words.
        String words = whole == 0 ? "zero" : wordsBelowCrore(whole);
        // Stays 0 when fraction is null, empty or not a number, and then no paise words are added.
        int paise = 0;
        if (fraction != null && !fraction.isEmpty()) {
            // parseInt rejects non-digit text with NumberFormatException, which is swallowed, so
            // the result falls back to the whole part alone.
            try {
                // Appending 0 pads a single digit, so 5 reads as 50 paise and 05 as 5. Digits past
                // the second are cut, not rounded, so 999 gives 99.
                paise = Integer.parseInt((fraction + "0").substring(0, 2));
            } catch (NumberFormatException ignored) {
            }
        }
        // For 12 with fraction 25, this appends the suffix and gives twelve and twenty five paise.
        if (paise > 0) {
            words = words + " and " + wordsBelowHundred(paise) + " paise";
        }
        return words;
    }

    /**
     * Takes place values from largest to smallest, appending words for each quotient and keeping
     * the remainder. For example, 1234567890 gives one hundred twenty three crore forty five lakh
     * sixty seven thousand eight hundred ninety.
     */
    private static String wordsBelowCrore(long n) {
        StringBuilder sb = new StringBuilder();
        // Only this step recurses, because the crore count is the one quotient that can exceed 99;
        // 1000000000 gives one hundred crore.
        if (n >= 10000000) {
            sb.append(wordsBelowCrore(n / 10000000)).append(" crore ");
            n %= 10000000;
        }
        if (n >= 100000) {
            // After the crore step n is below 10000000, so n / 100000 is 1 to 99 and fits
            // wordsBelowHundred; the int cast cannot overflow.
            sb.append(wordsBelowHundred((int) (n / 100000))).append(" lakh ");
            n %= 100000;
        }
        if (n >= 1000) {
            // n is now below 100000, so n / 1000 is again 1 to 99.
            sb.append(wordsBelowHundred((int) (n / 1000))).append(" thousand ");
            n %= 1000;
        }
        if (n >= 100) {
            // n is now below 1000, so n / 100 is a single digit from 1 to 9, read from UNITS.
            sb.append(UNITS[(int) (n / 100)]).append(" hundred ");
            n %= 100;
        }
        if (n > 0) {
            sb.append(wordsBelowHundred((int) n));
        }
        // Each place value appends a trailing space, and trim drops the last one, so 2000 becomes
        // two thousand.
        return sb.toString().trim();
    }

    /**
     * Valid for 1 to 99: below 20 it reads UNITS directly, otherwise it joins the tens word and
     * the units word.
     */
    private static String wordsBelowHundred(int n) {
        if (n < 20) {
            return UNITS[n];
        }
        // 47 gives forty seven; 40 skips the units word and gives forty.
        return n % 10 == 0 ? TENS[n / 10] : TENS[n / 10] + " " + UNITS[n % 10];
    }
}
