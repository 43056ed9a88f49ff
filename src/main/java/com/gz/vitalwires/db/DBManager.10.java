package com.gz.vitalwires.db;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CheckOtpResponse;
import com.gz.vitalwires.dao.CheckUserResendOtp;
import com.gz.vitalwires.dao.CheckUserResendOtpRequest;
import com.gz.vitalwires.dao.CheckUserResendOtpResponse;
import com.gz.vitalwires.dao.CustomField_Retailer_Child;
import com.gz.vitalwires.dao.CustomField_Retailer_Params;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SupportMail;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SendEmail;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Custom_Field_Types;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.Pair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.PreferenceKeys;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.ResponseRouter;
import unnamed.AnalyticsLogger;
import unnamed.AppHelpers;
import unnamed.BundleFactory;

/**
 * -------------------------------------------------------------------------------
 * <s>
 * All Remote HTTP access method is here
 * </s>
 * -------------------------------------------------------------------------------
 */
public class DBManager {

    public static String BASE_URL = "";
    public static String BUCKET_NAME = "";
    public static String BUCKET_NAME_LND = "";

    public static String KPI_ACHIEVEMENTS_URL = "";
    public static String REPORT_URL = "";
    public static String LEADER_BOARD_URL = "";
    public static String DISTRIBUTOR_DISPATCH_URL = "";
    public static String DISTRIBUTOR_DIRECT_DISPATCH_URL = "";
    public static String DISTRIBUTOR_ORDER_URL = "";
    public static String DISTRIBUTOR_RETURN_URL = "";
    public static String DISTRIBUTOR_PAYMENT_URL = "";
    public static String INVENTORY_URL = "";
    public static String CUSTOMER_UPDATE_HISTORY = "";
    public static String API_BASE_URL = "";

    /**
     * Replaced on every local search call. It holds whichever data source was created most
     * recently.
     */
    public static SQLiteDataSource dataSource;
    /**
     * Reset at the start of searchDistributorList, and only set by code that handles that request.
     */
    public static boolean hasTimeoutError = false;
    static boolean isLoginValid = false;

    static String retailerEdit = "";
    public static Retailer currentRetailer;

    /**
     * Used as the preferences context by requestCustomFields and requestStatuoryFields, so it must
     * be set before either runs.
     */
    private static Activity mCurrentActivity = null;
    private static String retailerId;
    /**
     * Set by network callbacks to record whether the last failure was a connection-level error.
     */
    private static boolean exceptionOnNetworkFetching = false;

    private static boolean mopEditable = false;
    private static boolean productSerialNumberMandatory = false;
    private static boolean backDateEnable = false;
    private static boolean customerInfoEnable = false;

    private static String retailerCreate = "";
    private static String retailerImagePath = "";
    private static String customFields = "";
    private static String coreAttributs = "";
    private static String coreAttributsImage = "";
    private static String retailer = "";

    private static boolean GPSEnable = false;
    private static boolean GEOCodeFetchEnabme = false;
    private static boolean retailerCheckSkip = false;

    private static String mobilePatteren = "";

    public static void setBaseUrl(String base_url) {
        BASE_URL = base_url;
    }

    public static void setLeaderBoardUrl(String leader_board_url) {
        LEADER_BOARD_URL = leader_board_url;
    }

    public static void setReportUrl(String report_url) {
        REPORT_URL = report_url;
    }

    public static void setKpiAchievementsUrl(String kpi_achievements_url) {
        KPI_ACHIEVEMENTS_URL = kpi_achievements_url;
    }

    public static void setDistributorOrderUrl(String distributor_order_url) {
        DISTRIBUTOR_ORDER_URL = distributor_order_url;
    }

    public static void setDistributorReturnUrl(String distributor_return_url) {
        DISTRIBUTOR_RETURN_URL = distributor_return_url;
    }

    public static void setDistributorPaymentUrl(String distributor_payment_url) {
        DISTRIBUTOR_PAYMENT_URL = distributor_payment_url;
    }

    public static void setInventoryUrl(String inventory_url) {
        INVENTORY_URL = inventory_url;
    }

    public static void setDistributorDispatchUrl(String distributor_dispatch_url) {
        DISTRIBUTOR_DISPATCH_URL = distributor_dispatch_url;
    }

    public static void setDistributorDirectDispatchUrl(String distributor_direct_dispatch_url) {
        DISTRIBUTOR_DIRECT_DISPATCH_URL = distributor_direct_dispatch_url;
    }

    public static void setCustomerUpdateHistory(String customer_update_history) {
        CUSTOMER_UPDATE_HISTORY = customer_update_history;
    }

    public static void setApiBaseUrl(String base_url) {
        API_BASE_URL = base_url;
    }

    public static void setBucketName(String bucketName) {
        BUCKET_NAME = bucketName;
    }

    public static void setBucketNameLnd(String bucketNameLnd) {
        BUCKET_NAME_LND = bucketNameLnd;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    public static void setExceptionOnNetworkFetching(boolean value) {
        exceptionOnNetworkFetching = value;
    }

    public static void setRetailerId(String retailerID) {
        retailerId = retailerID;
    }

    /**
     * A null status throws NullPointerException when unboxed into the primitive field.
     */
    public static void setMopEditable(Boolean status) {
        mopEditable = status;
    }

    /**
     * Same unboxing rule as setMopEditable: status must not be null.
     */
    public static void setProductSerialNumberMandatory(Boolean status) {
        productSerialNumberMandatory = status;
    }

    public static void setBackDateForSales(boolean status) {
        backDateEnable = status;
    }

    public static void setCustomerInfoEnable(boolean status) {
        customerInfoEnable = status;
    }

    public static void setRetailerCreate(String s) {
        retailerCreate = s;
    }

    public static void setIsLoginValid(boolean b) {
        isLoginValid = b;
    }

    public static void setRetailerEdit(String s) {
        retailerEdit = s;
    }

    public static void setRetailerImagepath(String s) {
        retailerImagePath = s;
    }

    public static void setCustomFields(String s) {
        customFields = s;

    }

    public static void setCoreAttributs(String s) {
        coreAttributs = s;
    }

    public static void setCoreAttributsImage(String image) {
        coreAttributsImage = image;
    }

    public static void setGPSEnable(boolean status) {
        GPSEnable = status;
    }

    public static void setCurrentRetailer(Retailer retailer) {
        currentRetailer = retailer;
    }

    public static void setGEOCodeFetchEnabme(boolean status) {
        GEOCodeFetchEnabme = status;
    }

    public static void setRetailerMobilePatteren(String mobilePatteren) {
        DBManager.mobilePatteren = mobilePatteren;
    }

    public static void setRetailerCheckSkip(boolean status) {
        retailerCheckSkip = status;
    }

    /**
     * Builds the custom-field list from the JSON array kept in preferences under customFieldsKey,
     * which means mCurrentActivity must be set first. Any JSONException not caught per field ends
     * the whole parse and returns only the fields added so far. An empty stored string is not a
     * JSON array, so it yields an empty list.
     */
    public static ArrayList<CustomFields> requestCustomFields(boolean isOnlyFilters) {

        ArrayList<CustomFields> customList = new ArrayList<>();
        try {

            String customFields = DataStoreManager.Companion.getInstance(mCurrentActivity, "PreferencesBeatRoute").getValue(PreferenceKeys.customFieldsKey, "").toString();

            JSONArray jsonArray = new JSONArray(customFields);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CustomFields customField = new CustomFields();
                // enableFilter and field_type have no fallback. If either is missing, parsing
                // stops for this and all later fields.
                customField.setEnableFilter(jsonObject.getString("enableFilter"));

                try {
                    // A missing isAccessControlAllAllowed counts as false, so one absent flag does
                    // not drop the field.
                    customField.setAccessControlAllAllowed(jsonObject.getBoolean("isAccessControlAllAllowed"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    customField.setAccessControlAllAllowed(false);
                }

                customField.setField_type(jsonObject.getString("field_type"));
                // With isOnlyFilters, a field is kept only when enableFilter is "1" and its type
                // is date, radio or checkbox. Every other field is logged here and left out of the
                // result.
                if (isOnlyFilters && (!customField.getEnableFilter().equalsIgnoreCase("1") || (!customField.getField_type().equalsIgnoreCase(Custom_Field_Types.date) && !customField.getField_type().equalsIgnoreCase(Custom_Field_Types.radio) && !customField.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox)))) {
                    Log.d("requestCustomFields", customField.getField_type() + " <> " + customField.getEnableFilter() + "   <--requestCustomFields:-> " + jsonObject.getString("labelName"));
                } else {

                    customField.setLabelName(jsonObject.getString("labelName"));

                    customField.setLabelID(jsonObject.getString("labelID"));
                    customField.setStatus(jsonObject.getString("status"));
                    customField.setMandatoryField(jsonObject.getString("mandatoryField"));

                    try {
                        // A missing max_length becomes "" rather than aborting the parse.
                        customField.setMax_length(jsonObject.getString("max_length"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        customField.setMax_length("");
                    }

                    customField.setIs_parent(jsonObject.getBoolean("is_parent"));

                    JSONArray subtype_configArr = jsonObject.optJSONArray("subtype_config");
                    String[] subtype_config = new String[subtype_configArr.length()];
                    for (int ii = 0; ii < subtype_configArr.length(); ii++) {
                        subtype_config[ii] = subtype_configArr.getString(ii);
                    }
                    customField.setSubtype_config(subtype_config);

                    JSONArray accessControlArr = jsonObject.optJSONArray("accessControl");
                    ArrayList<AccessControl> accessControlArrayList = new ArrayList<>();
                    if (accessControlArr != null && accessControlArr.length() > 0) {
                        for (int j = 0; j < accessControlArr.length(); j++) {
                            // Each access-control entry is turned back into a string and mapped by
                            // Gson, so its keys must match the AccessControl fields.
                            AccessControl accessControl = GsonHelper.getInstance().fromJson(accessControlArr.getString(j), AccessControl.class);
                            accessControlArrayList.add(accessControl);
                        }
                    }
                    customField.setAccessControl(accessControlArrayList);

                    CustomField_Retailer_Params customField_retailer_params = new CustomField_Retailer_Params();
                    JSONObject jsonObject_params = jsonObject.getJSONObject("params");

                    customField_retailer_params.setDoc_type(jsonObject_params.getString("doc_type"));
                    JSONArray jsonArray_options = jsonObject_params.getJSONArray("options");
                    if (jsonArray_options.length() > 0) {

                        if (customField.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {

                            // Select fields get a "Select" placeholder at index 0, which shifts
                            // server option j to index j+1. For example, three server options give
                            // a four-entry array, and the user's pick at index 2 is server option
                            // 1.
                            String[] options = new String[jsonArray_options.length() + 1];
                            options[0] = "Select";
                            for (int j = 1; j < options.length; j++) {
                                options[j] = jsonArray_options.getString(j - 1);
                            }
                            customField_retailer_params.setOptions(options);
                        } else {
                            String[] options = new String[jsonArray_options.length()];
                            for (int j = 0; j < options.length; j++) {
                                options[j] = jsonArray_options.getString(j);
                            }
                            customField_retailer_params.setOptions(options);
                        }
                    } else {
                        // An empty options array is stored as null, not as an empty array, so
                        // readers must null-check.
                        customField_retailer_params.setOptions(null);

                    }

                    customField_retailer_params.setPattern(jsonObject_params.getString("pattern"));
                    customField_retailer_params.setRules(jsonObject_params.getString("rules"));

                    if (jsonObject_params.getJSONArray("child") != null) {
                        JSONArray jsonArray_child = jsonObject_params.getJSONArray("child");

                        if (jsonArray_child.length() > 0) {
                            CustomField_Retailer_Child[] children = new CustomField_Retailer_Child[jsonArray_child.length()];
                            for (int j = 0; j < jsonArray_child.length(); j++) {

                                JSONObject jsonObject_child = jsonArray_child.getJSONObject(j);
                                CustomField_Retailer_Child child = new CustomField_Retailer_Child();
                                child.setChild_id(jsonObject_child.getString("child_id"));
                                JSONArray jsonArray_parent_values = jsonObject_child.getJSONArray("parent_values");
                                String[] parent_values = new String[jsonArray_parent_values.length()];
                                for (int k = 0; k < parent_values.length; k++) {
                                    parent_values[k] = jsonArray_parent_values.getString(k);
                                }
                                child.setParent_values(parent_values);

                                children[j] = child;
                            }
                            customField_retailer_params.setChild(children);
                        } else {
                            // An empty child array is likewise stored as null.
                            customField_retailer_params.setChild(null);
                        }
                    }
                    customField.setParams(customField_retailer_params);
                    customList.add(customField);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        return customList;
    }

    /**
     * Sends the premium request. On success the context is cast to ListItemCallback, so callers
     * must pass a context that implements it. Returns the enqueued call so it can be cancelled, or
     * null if creating or enqueueing it threw.
     */
    public static Call requestPremium(Context context) {

        Call<MyResponse<DataPostRequest>> premiumRequestCall;
        try {
            premiumRequestCall = AnalyticsLogger.requestPremium();

            premiumRequestCall.enqueue(new Callback<MyResponse<DataPostRequest>>() {


                @Override
                public void onFailure(@NonNull Call<MyResponse<DataPostRequest>> call, @NonNull Throwable t) {
                    String toast = "Not Updated !!";
                    // Only these connection-level exceptions set the network-failure flag and show
                    // the low-network toast. Everything else shows "Not Updated !!".
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        toast = "Low network !!";
                    }

                    new ResponseRouter(context, null, false, toast).notifyResult();
                }

                @Override
                public void onResponse(@NonNull Call<MyResponse<DataPostRequest>> call, @NonNull final Response<MyResponse<DataPostRequest>> response) {

                    // The response is handled on a fresh thread, so the ListItemCallback methods
                    // run off the thread that delivered the response.
                    new Thread() {
                        @Override
                        public void run() {
                            // A null body, as with a non-2xx response, produces no callback and no
                            // toast.
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    try {
                                        DataPostRequest dataPostRequest = response.body().getData();

                                        String string = dataPostRequest.getMessage();
                                        // A failed cast, a null data object or a null message is
                                        // caught below and reported through data_error instead.
                                        ListItemCallback listItemCallback = (ListItemCallback) context;
                                        listItemCallback.sendStatus(true);
                                        listItemCallback.sendMessage(string);


                                    } catch (Exception e) {

                                        MyErrorResponse dataError = response.body().getData_error();
                                        Log.v("DBManager","" + dataError.getStatus());
                                        new ResponseRouter(context, dataError, false, dataError.getMessage()).notifyResult();
                                    }

                                } else {

                                    MyErrorResponse myErrorResponse = response.body().getData_error();
                                    Log.v("DBManager","" + myErrorResponse.getStatus());
                                    new ResponseRouter(context, myErrorResponse, false, myErrorResponse.getMessage()).handleError();
                                }

                            }

                        }
                    }.start();
                }
            });
            return premiumRequestCall;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building or enqueueing the call threw. A callback failure is reported
        // in onFailure instead.
        new ResponseRouter(context, null, false, "Low network !!").notifyResult();
        return null;
    }

    /**
     * Reads the statutory attributes from preferences using mCurrentActivity. Any exception leaves
     * the initially empty list as the result.
     */
    public static ArrayList<StatutoryFields> requestStatuoryFields() {
        ArrayList<StatutoryFields> statutoryFieldsList = new ArrayList<>();
        try {

            String statutoryFields = DataStoreManager.Companion.getInstance(mCurrentActivity, "PreferencesBeatRoute").getValue(PreferenceKeys.statutoryAttributesKey, "").toString();
            statutoryFieldsList = (ArrayList<StatutoryFields>) GsonHelper.getInstance().fromJsonType(statutoryFields, new TypeToken<ArrayList<StatutoryFields>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        return statutoryFieldsList;
    }


    /**
     * Posts the response body on success and null on any failure, so observers must treat null as
     * failure. A null body posts nothing at all.
     */
    public static void resendOtp(CheckUserResendOtp checkUserResendOtp, MutableLiveData<MyResponse<CheckOtpResponse>> mutableLiveData) {

        Call<MyResponse<CheckOtpResponse>> renewLoyaltyCall = AnalyticsLogger.resendOtp(checkUserResendOtp);
        renewLoyaltyCall.enqueue(new Callback<MyResponse<CheckOtpResponse>>() {

            @Override
            public void onFailure(@NonNull Call<MyResponse<CheckOtpResponse>> call, @NonNull Throwable t) {

                // The flag is reset on non-network failures, so it reflects only the latest OTP
                // resend.
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                        || t instanceof ConnectException || t instanceof SocketException) {
                    setExceptionOnNetworkFetching(true);
                } else {
                    setExceptionOnNetworkFetching(false);
                }
                mutableLiveData.postValue(null);
            }

            @Override
            public void onResponse(@NonNull Call<MyResponse<CheckOtpResponse>> call, @NonNull Response<MyResponse<CheckOtpResponse>> response) {

                try {

                    if (response.body() != null) {

                        Log.e("response", GsonHelper.getInstance().toJson(response.body()));
                        if (response.body().isSuccess()) {

                            mutableLiveData.postValue(response.body());
                        } else {

                            new ResponseRouter(getCurrentActivity(), response.body().getData_error()).handleError();
                            mutableLiveData.postValue(null);
                        }
                    }
                } catch (Exception e) {

                    // Parsing or posting failures land here. The error body is routed the same way
                    // as a server-side failure.
                    new ResponseRouter(getCurrentActivity(), response.body().getData_error()).handleError();
                    mutableLiveData.postValue(null);
                }

            }
        });
    }

    /**
     * The LiveData carries mixed types: an Integer string resource on transport failure, the
     * response data on success, and the server's error message String otherwise. Observers must
     * branch on the runtime type.
     */
    public static void resendTwoOtp(CheckUserResendOtpRequest checkUserResendOtp, MutableLiveData<Object> mutableLiveData) {

        Call<MyResponse<CheckUserResendOtpResponse>> renewLoyaltyCall = AnalyticsLogger.resendTwoOtp(checkUserResendOtp);
        renewLoyaltyCall.enqueue(new Callback<MyResponse<CheckUserResendOtpResponse>>() {

            @Override
            public void onFailure(@NonNull Call<MyResponse<CheckUserResendOtpResponse>> call, @NonNull Throwable t) {

                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                        || t instanceof ConnectException || t instanceof SocketException) {
                    mutableLiveData.postValue(R.string.toastNoNetwork);
                } else {
                    mutableLiveData.postValue(R.string.toastError);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MyResponse<CheckUserResendOtpResponse>> call, @NonNull Response<MyResponse<CheckUserResendOtpResponse>> response) {

                try {

                    if (response.body() != null) {

                        Log.e("response", GsonHelper.getInstance().toJson(response.body()));
                        if (response.body().isSuccess()) {


                            mutableLiveData.postValue(response.body().getData());
                        } else {

                            new ResponseRouter(getCurrentActivity(), response.body().getData_error()).handleError();
                            mutableLiveData.postValue(response.body().getData_error().getMessage());
                        }
                    }
                } catch (Exception e) {

                    new ResponseRouter(getCurrentActivity(), response.body().getData_error()).handleError();
                    mutableLiveData.postValue(response.body().getData_error().getMessage());
                }

            }
        });
    }

    /**
     * Clears the network-failure flag before sending, so a value left over from an earlier call
     * cannot be mistaken for this one's result.
     */
    public static Call retailerExtraInfoFetch(final Context activity, String retailerId, final Handler handler) {

        Call retailerExtraInfo;

        setExceptionOnNetworkFetching(false);
        retailerExtraInfo = AnalyticsLogger.retailerExtraInfo(retailerId);

        retailerExtraInfo.enqueue(new RetailerExtraInfoCallback(handler, activity));

        return retailerExtraInfo;
    }


    /**
     * Mutates the given retailer: street, taluka and city are overwritten with the stored
     * preference values, imagepath is copied from image, and the image is marked as cloud-hosted.
     * The JSON is then kept both in the static field and in preferences.
     */
    public static void setRetailer(Retailer retailer) {
        DataStoreManager d = DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute");
        String streetName = d.getValue(PreferenceKeys.retailerStreetKey, "").toString();
        String talukaName = d.getValue(PreferenceKeys.retailerTalukaKey, "").toString();
        String cityName = d.getValue(PreferenceKeys.retailerCityKey, "").toString();
        retailer.setCity(cityName);
        retailer.setTaluka(talukaName);
        retailer.setStreet(streetName);
        retailer.setImagepath(retailer.getImage());
        retailer.setIs_cloud_image("1");
        DBManager.retailer = GsonHelper.getInstance().toJson(retailer);
        d.putString(PreferenceKeys.retailerKey, DBManager.retailer);

    }

    /**
     * @param currentValue Double
     * @param places       Integer
     * @return double
     */
    public static double round(double currentValue, int places) {
        // places is expected to be zero or more, so the factor is at least 1. For example,
        // round(1.236, 2) gives 123.6, rounds to 124, and returns 1.24.
        final long POWER_OF_TEN = (long) Math.pow(10, places);
        double tmp = currentValue * POWER_OF_TEN; // Shift the decimal the correct number of spots
        // Math.round rounds halves toward positive infinity, so 12.5 becomes 13 and -12.5 becomes
        // -12.
        tmp = Math.round(tmp);                    // Round to the nearest whole number
        return tmp / POWER_OF_TEN;                // Shift the decimal back to its original place
    }

    /**
     * Runs the database search synchronously on the caller's thread. It replaces the shared
     * dataSource and delivers the results under key "arrayList" with what = 1.
     */
    public static void searchCampaignByName(Context context, String searchText, Handler handler) {
        Bundle bundle;
        Message message;

        dataSource = AppHelpers.createDataSource(context);
        ArrayList<CampainData> campaignDataArrayList = dataSource.searchCampaignByName(searchText);

        message = handler.obtainMessage();
        bundle = BundleFactory.createBundle("arrayList", campaignDataArrayList);
        message.what = 1;
        message.setData(bundle);

        handler.sendMessage(message);
    }

    /**
     * Clears hasTimeoutError before each request, so the flag describes only this search. The
     * callback fills distributorList.
     */
    public static Call searchDistributorList(final Context context, String nextStageId, Handler handler) {
        Call call;

        hasTimeoutError = false;

        ArrayList distributorList = new ArrayList<>();
        try {
            call = AnalyticsLogger.searchDistributorList(nextStageId);

            call.enqueue(new DistributorSyncCallback(handler, distributorList, context));

            return call;
        } catch (Exception e) {
            // If the call cannot be created or enqueued, the still-empty list is routed to the
            // handler so the caller always gets a reply.
            Bundle bundle = BundleFactory.createBundle("distributorList", distributorList);
            new ResponseRouter(context, null, handler, bundle, 2).notifyResult();
        }
        return null;
    }

    /**
     * Same pattern as searchCampaignByName: a synchronous local query, a replaced dataSource, and
     * results under "arrayList" with what = 1.
     */
    public static void searchResponseByName(Context context, String searchText, String nextStageId, ArrayList<String> opporId, ArrayList<String> pipelineId, ArrayList<String> prodId, ArrayList<String> status, Handler handler) {
        Bundle bundle;
        Message message;

        dataSource = AppHelpers.createDataSource(context);
        ArrayList<OpportunityResponseBean> opportunityResponseBeanList = dataSource.getOpportunityResponseSearch(searchText, nextStageId, opporId, pipelineId, prodId, status);

        message = handler.obtainMessage();
        bundle = BundleFactory.createBundle("arrayList", opportunityResponseBeanList);
        message.what = 1;
        message.setData(bundle);

        handler.sendMessage(message);
    }

    /**
     * Fire-and-forget. Results reach the user only through ListItemCallback on the context or a
     * ResponseRouter toast. A null body is silent.
     */
    public static void sendEmail(Context context, String customerID, String beatPlanID, String email) {

        SendEmail sendEmail = new SendEmail();
        // The request's date field carries beatPlanID and its distributor field carries
        // customerID.
        sendEmail.setDate(beatPlanID);
        sendEmail.setDistributorID(customerID);
        sendEmail.setEmail(email);

        try {
            Call<MyResponse<DataPostRequest>> requestCall = AnalyticsLogger.sendEmail(sendEmail);

            requestCall.enqueue(new Callback<MyResponse<DataPostRequest>>() {

                @Override
                public void onFailure(@NonNull Call<MyResponse<DataPostRequest>> call, @NonNull Throwable t) {
                    String toast = context.getString(R.string.toastError);
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        toast = context.getString(R.string.toastNoNetwork);
                    }
                    new ResponseRouter(context, null, false, toast).notifyResult();
                }

                @Override
                public void onResponse(@NonNull Call<MyResponse<DataPostRequest>> call, @NonNull final Response<MyResponse<DataPostRequest>> response) {

                    // As in requestPremium, the body is handled on a new thread. Here a null data
                    // object or a failed cast is not caught and ends that thread.
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {

                                if (response.body().isSuccess()) {
                                    DataPostRequest dataPostRequest = response.body().getData();

                                    String string = dataPostRequest.getMessage();
                                    ListItemCallback listItemCallback = (ListItemCallback) context;
                                    listItemCallback.sendStatus(true);
                                    listItemCallback.sendMessage(string);
                                } else {

                                    MyErrorResponse myErrorResponse = response.body().getData_error();
                                    new ResponseRouter(context, myErrorResponse, false, myErrorResponse.getMessage()).handleError();
                                }
                            }
                        }
                    }.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, false, context.getString(R.string.toastNoNetwork)).notifyResult();
        }
    }

    /**
     * Delivery goes through DataPostCallback to the handler. Only a failure to create or enqueue
     * the call reports "Can't send your request..!!" here.
     */
    public static void sendSupportMail(final Context context, SupportMail supportMail, final Handler handler) {
        Bundle bundle;

        try {
            Call requestCall = AnalyticsLogger.sendSupportMail(supportMail);

            requestCall.enqueue(new DataPostCallback(handler, context));

        } catch (Exception e) {
            e.printStackTrace();
            bundle = new Bundle();
            bundle.putSerializable("message", "Can't send your request..!!");
            new ResponseRouter(context, null, handler, bundle, 2).notifyResult();
        }
    }

    /**
     * Saves the job as the JSON of (tag, (id, duration)) in a string set. An identical triple is
     * stored once, but the same tag with a different id or duration adds a second entry rather
     * than replacing the first.
     */
    public static void setJobData(String jobTag, int jobId, int duration, Context context) {

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Pair<Integer, Integer> pair = new Pair<>(jobId, duration);
        Pair<String, Pair<Integer, Integer>> pairFinal = new Pair<>(jobTag, pair);

        String dataAsString = GsonHelper.getInstance().toJson(pairFinal);

        HashMap<String, Pair<Integer, Integer>> map = getJobDataMap(context);

        Set<String> dataSet = dataStoreManager.getStringSet(PreferenceKeys.jobDataMapKey, new HashSet<String>());
        dataSet.add(dataAsString);
        // This updates only the map returned by getJobDataMap. Only dataSet is written back below.
        map.put(jobTag, new Pair<>(jobId, duration));

        dataStoreManager.putStringSet(PreferenceKeys.jobDataMapKey, dataSet);

    }

}
