package com.gz.vitalwires.db;

import android.app.Activity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.MutableLiveData;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CheckUserRequest;
import com.gz.vitalwires.dao.CheckUserResponse;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.CreateScheduleResponse;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.response.BaseApiResponse;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.ChangePassword;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.Response.Request.ScheduleRequest;
import com.gz.vitalwires.model.Response.vm.CampaignModel;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.utils.Utils;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.SSLException;
import kotlin.Pair;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActivityCallbacks;
import unnamed.AnalyticsLogger;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;
import android.database.SQLException;
import android.location.Address;
import com.gz.vitalwires.CampaignsReportHistryActivity;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Tax;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.sqlite.DataStoreManager;
import java.util.ArrayList;
import java.util.List;
import unnamed.BundleFactory;
import unnamed.DataNotifier;
import unnamed.PreferenceKeys;
import unnamed.RxPlugins;
import unnamed.SkuCategoryListener;
import unnamed.AppHelpers;
import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.dao.ContentViewCount;
import com.gz.vitalwires.dao.Distributor_Custom;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.service.DistributorSKUService;
import java.text.SimpleDateFormat;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.DistributorRefresher;
import unnamed.ListUtils;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.RequestCorrectionReq;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.RequestCorrectionData;
import com.gz.vitalwires.model.Response.TeamDetails;
import java.util.HashSet;
import java.util.Set;
import unnamed.DataPasser;
import unnamed.ListReceiver;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.HistoryFilterReq;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.model.Response.vm.ResponseDetail;
import com.gz.vitalwires.utils.StatuoryField_Retailer_Params;
import java.io.File;
import java.text.ParseException;
import unnamed.ListCallback;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.RetailerLedgerInfo;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.service.RetailerSKUService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import com.gz.vitalwires.Pagination;
import com.gz.vitalwires.dao.DistributorHeader100km;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.model.Response.VisitNoteData;
import java.lang.reflect.Type;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import com.freshchat.consumer.sdk.Freshchat;
import com.gz.vitalwires.Cues.Bean.CuesScheduleBean;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;
import com.gz.vitalwires.model.Response.ChartData;
import com.gz.vitalwires.model.login.CoreAttributesItem;
import java.util.Objects;
import unnamed.ApiClient;
import unnamed.ApiService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.ObjectReceiver;
import androidx.annotation.NonNull;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.dao.CheckOtpResponse;
import com.gz.vitalwires.dao.CheckUserResendOtp;
import com.gz.vitalwires.dao.CheckUserResendOtpRequest;
import com.gz.vitalwires.dao.CheckUserResendOtpResponse;
import com.gz.vitalwires.dao.CustomField_Retailer_Child;
import com.gz.vitalwires.dao.CustomField_Retailer_Params;
import com.gz.vitalwires.dao.SupportMail;
import com.gz.vitalwires.model.Response.Request.SendEmail;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.utils.Custom_Field_Types;
import org.json.JSONException;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.dao.DayInModel;
import com.gz.vitalwires.dao.DayOutModel;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.SubmitDispatchHeader;
import com.gz.vitalwires.dao.SubmitOrderDetail;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.service.ActivitySyncService;
import unnamed.AppUtils;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Profile;
import com.gz.vitalwires.dao.SubmitStockDetail;
import com.gz.vitalwires.dao.SubmitStockHeader;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import java.io.IOException;
import java.util.Date;
import org.apache.http.conn.ConnectTimeoutException;
import com.gz.vitalwires.dao.SubmitOrderHeader;
import com.gz.vitalwires.dao.SubmitPaymentHeader;
import com.gz.vitalwires.dao.SubmitPrimaryOrderHeader;
import unnamed.AppHelpers2;
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity;
import com.gz.vitalwires.dao.SubmitPrimaryPaymentHeader;
import com.gz.vitalwires.dao.SubmitSalesLogDetail;
import com.gz.vitalwires.dao.SubmitSalesLogHeader;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.tourvisit.TourVisit;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.widget.TextView;
import com.gz.vitalwires.dao.VerifyEmailRequest;
import com.gz.vitalwires.dao.VerifyEmailResponse;
import com.gz.vitalwires.model.Response.DataLogin;
import com.gz.vitalwires.model.Response.Request.NotificationId;
import com.gz.vitalwires.model.Response.Request.ProfileRequest;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.reciver.ScheduleNotification;
import unnamed.ImageFileCache;
import unnamed.SkuCache;

/**
 * Holds app-wide shared state and string identifiers. Every member is static, so values are shared
 * across all callers in the process.
 *
 * Process-wide holder of settings flags and request helpers. All state is static, so every screen
 * and thread shares and sees the same values.
 *
 * Static helpers that serve lists from the local SQLite cache or fetch them with Retrofit. Results
 * reach the caller through Handler messages or by casting the passed context to a callback
 * interface. Each caller must implement the interface its method casts to (ActivityCallbacks,
 * ListItemCallback, DataNotifier or SkuCategoryListener), or the cast throws ClassCastException.
 *
 * Static helpers that fetch data from the server or local storage and report back through a
 * Handler, a ResponseRouter or the local database. All fields are static and shared by every
 * caller. Fetch methods return the Retrofit Call so it can be cancelled, or null when the answer
 * came from local data or the call could not be created.
 *
 * All state here is static and shared across callers and threads.
 *
 * Static helpers that start Retrofit calls and fall back to the local SQLite copy. dataSource and
 * hasTimeoutError are shared static fields, so overlapping calls overwrite each other's values.
 *
 * Static helpers that serve app data from SQLite or preferences, or fetch it over the network.
 * Results reach the caller through a Handler message, a callback interface that the passed context
 * must implement, or a ResponseRouter on failure.
 *
 * -------------------------------------------------------------------------------
 * <s>
 * All Remote HTTP access method is here
 * </s>
 * -------------------------------------------------------------------------------
 *
 * Provides a layer interface to access Local DB storage.
 *
 * Builds server requests from locally stored records and enqueues them through AnalyticsLogger.
 * Build or enqueue failures are reported through ResponseRouter under "syncdatapasser", with a
 * per-operation key such as "submit_stock".
 */
public class DBManager {

    /**
     * One shared data source for the whole process. It is null until assigned, so callers must not
     * use it before setup.
     */
    /**
     * This is replaced on every contact lookup with a freshly created data source.
     */
    /**
     * Reassigned on every getUpdatedSKUListDist call.
     */
    //database
    /**
     * Replaced on every local search call. It holds whichever data source was created most
     * recently.
     */
    /**
     * Reassigned on every submitRetailerContact call, so it holds the source from the latest
     * contact submit.
     */
    public static SQLiteDataSource dataSource;

    private static String userName, retailerName, retailerId;

    //Singleton
    private static DBManager instance;

    /**
     * Null until a retailer is selected and assigned here. Every reader sees the same retailer.
     */
    public static Retailer currentRetailer;

    /**
     * Stays 0 until assigned. The stored setting for it uses the LOCATION_RADIUS key below.
     */
    public static int location_radius;

    /**
     * Most string constants in this class are keys or names for stored or server-supplied values.
     * Renaming a constant is harmless, but changing its value stops the code from matching
     * anything already stored under the old value.
     */
    public static final String KEY_PREF_NAME = "BeatRoute";
    public static final String PreferencesBeatRoute = "PreferencesBeatRoute";
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String CORE_FIELDS = "CORE_FIELDS";
    public static final String CUSTOM_FIELDS = "CUSTOM_FIELDS";
    public static final String CORE_FIELDS_IMAGE = "CORE_FIELDS_IMAGE";

    public static final String USER_ID = "LoggedInUserID";

    public static final String USER_ID_LOGIN = "EmailID";

    public static final String PASSWORD = "Password";

    public static final String ACCESS_TOKEN = "Accesstoken";

    public static final String USERNAME = "Username";

    public static final String PICURL = "Picurl";

    public static final String ROLE = "UserRole";

    public static final String LAST_LOGIN = "LastLoginTime";

    public static final String Profile_name = "Profilename";

    public static final String RETAILER_CREATE = "Retailer_Create_Option";

    public static final String ISRETAILEREDITABLE = "isRetailerEditable";
    public static final String RETAILER_TYPE = "retailer_type";

    public static final String RETAILER_SUBTYPE = "retailer_subtype";

    public static final String RETAILER_CHAIN = "retailer_chain";

    public static final String RETAILER_CLASS = "retailer_class";

    public static final String RETAILER_MOBILE_PATTEREN = "retailer_mobile_number_pattern";
    public static final String RETAILER_MOBILE_VALIDATION = "retailer_mobile_validation";

    public static final String TAXES = "taxes";
    public static final String COUNTRY_CODE = "company_country_code";

    public static final String CURRENCY_SYMBOL = "company_currency_symbol";

    public static final String HELPLINE_NUMBER = "company_helpline_number";

    public static final String WHATSAPP_NUMBER = "whatsapp_number";

    public static final String DATE_CHAT_SUPPORT = "date_chat_support";

    public static final String RETAILER = "retailer";
    public static final String RETAILER_CALL_LOG = "retailer_call_log";

    public static final String LEARN_DEMO_ENABLE = "allow_learn_demo";

    public static final String DISABLE_TOURVISIT_FUNCTIONALITY = "disable_tour_visit_functionality";
    public static final String DISABLED_TOUR_VISIT = "disabled_tour_visit";
    public static final String ALLOW_TOUR_VISIT_WITHOUT_PHOTO = "allow_tour_visit_without_photo";

    public static final String ALLOW_SELF_ADHOC_SCHEDULE = "allow_self_adhoc_schedule";

    public static final String COMPANY_LOGO_URL = "companyLogo";
    public static final String COMPANY_LOGO_BACKGROUND_COLOR = "companylogo_background_color";

    public static final String ALLOW_SALES_TO_ASSOCIATED_CUSTOMERS = "allow_sales_to_associated_customer";

    public static final String ALLOW_CUSTOMER_MULTIPLE_ROUTES = "allow_customer_multiple_routes";
    public static final String ALLOW_AUTO_ASSIGN_ROUTE = "allow_auto_assign_routes";
    public static final String ALLOW_RETAILER_VM = "allow_visual_merchandising";

    public static final String IS_DELIVERY_ALLOWED = "is_delivery_allowed";

    public static final String GPS_ENABLE = "device_gps_settings_optional";

    public static final String ALLOW_QUANTITY_DECIMAL = "allow_quantity_decimal";

    public static final String ROLE_ALIAS = "role_alias";

    public static final String PRODUCT_SNO_MANDATORY = "tertiary_sales_product_serial_number";

    public static final String TERTIARY_SALES_IMAGE_REQUIRED = "tertiary_sales_image_required";

    public static final String SKU_PRICE_WITHOUT_TAX = "without_tax_item_level_pricing";

    public static final String IS_DELIVERY_CONFIRMATION_ON_DISPATCHES_ALLOWED = "is_delivery_confirmation_on_dispatchs_allowed";

    public static final String IS_MULTIPLE_DISPATCH_REQUEST_ENABLE = "is_multiple_dispatch_request_enable";

    public static final String ALLOW_SALES_TEAM_ORDER_EDIT = "allow_sales_team_order_edit";

    public static final String ALLOWED_TO_APPROVE_ORDER = "allowed_to_approve_orders";
    public static final String GEOCODE_FETCH_ENABLED = "autopick_retailer_location_via_geocode";

    public static final String  STATUTORY_FIELDS = "statutory_attributes";
    public static final String  SKIP_RETAILER_CHECK = "skip_duplicate_retailer_check";
    public static final String  EXTERNAL_RETAILER_APPROVAL_ROLE = "external_retailer_approval_role";
    public static final String  EXTERNAL_ORDER_PRICE = "external_order_price";
    public static final String  MOBILE_INVOICE_TEMPLATE = "mobile_invoice";
    public static final String  MOBILE_RETURN_INVOICE_TEMPLATE = "mobile_return_invoice";
    public static final String  OFFLINE_INVOICE_DOWNLOAD = "offline_invoice_download";

    public static final String  RESTRICT_ORDER_APPROVAL = "restricted_for_order_approval";

    public static final String  CUSTOMER_APPROVAL = "customer_approval_roles";

    public static final String  PREVENT_DISPATCH_MORE_THAN_STOCK = "prevent_dispatch_more_than_stock";

    public static final String  IS_UPLOAD_ATLEAST_ONE_RETAILER_DOC = "mandatory_retailer_statutory_field";
    public static final String  IS_RETAILER_SUBTYPE_MANDATORY = "mandatory_retailer_subtype";
    public static final String  IS_RETAILER_TYPE_HIDE = "hide_retailer_type";
    public static final String  DISABLE_DISTRIBUTOR_FUNCTIONALITY = "disable_distributor_functionality";
    public static final String  DISABLE_DISTRIBUTOR_FEEDBACK = "disable_distributor_feedback";
    public static final String  DISABLE_DISTRIBUTOR_ORDER = "disable_distributor_order";
    public static final String  DISABLE_DISTRIBUTOR_PAYMENT = "disable_distributor_payment";
    public static final String  DISABLE_DISTRIBUTOR_STOCK = "disable_distributor_stock";
    public static final String  DISABLE_RETAILER_FUNCTIONALITY = "disable_retailer_functionality";
    /**
     * Constant names and values often differ: DISABLE_RETAILER_ORDER holds "retail_action_order".
     * Search by the string value when tracing where a setting comes from.
     */
    public static final String  DISABLE_RETAILER_FEEDBACK = "retail_action_feedback";
    public static final String  DISABLE_RETAILER_ORDER = "retail_action_order";
    public static final String  DISABLE_RETAILER_PAYMENT = "disable_retailer_payment";
    public static final String  DISABLE_RETAILER_RETURN = "retail_action_return";
    public static final String  DISABLE_RETAILER_SALESLOG = "retailer_action_sales_log";
    public static final String  DISABLE_RETAILER_STOCK = "disable_retailer_stock";
    public static final String  DISABLE_RETAILER_STOCK_IN = "disable_retailer_stock_in";
    public static final String  DISABLE_SCHEME_APPLICATION = "disable_scheme_application";
    public static final String  DISABLE_TEAMVIEW = "disable_team_view";
    public static final String  CUSTOMER_DEAL_VALUE = "customer_deal_value";
    public static final String  CUSTOMER_INFO_FOR_SALES = "allow_customer_info_for_sales";
    public static final String  CUSTOMER_SELF_ORDER_NUDGE = "customer_self_order_nudge";

    public static final String  KEY_MY_SCHEDULE_ACCESS_CUSTOMER_PROFILE = "access_customer_profile_for_schedule_visit";
    public static final String  RETAILER_MY_SCHEDULE_VISIBILITY = "my_schedule_visibility_sfa";

    /**
     * The list, ID and date keys come in families, such as SKU_LIST with SKU_LIST_ID and
     * SKU_LIST_DATE. When adding a list, add its companion keys with matching names.
     */
    public static final String  ROUTE_LIST = "RouteList";
    public static final String  RETAILER_LIST = "RetailerList";
    public static final String  DISTRIBUTOR_LIST = "DistributorList";
    public static final String  ROUTE_LIST_ID = "RouteListId";
    public static final String  RETAILER_LIST_ID = "RetailerListId";
    public static final String  DISTRIBUTOR_LIST_ID = "DistributorListId";
    public static final String  SKU_LIST_ID = "SKUListId";
    public static final String  SKU_NEWLIST_ID = "SkunewListId";
    public static final String  SCHEME_LIST_ID = "SchemeListId";
    public static final String  SCHEME_LIST_ID_BUYX_GETY = "SchemeListIdBuyXGetY";
    public static final String  BEATPLAN_RETAILER_LIST = "BeatPlanRetailerList";
    public static final String  BEATPLAN_DATE = "BeatPlanDate";
    public static final String  BEATPLAN_OWNERID = "BeatPlanOwnerId";
    public static final String  ROUTE_LIST_DATE = "RouteListDate";
    public static final String  SKU_LIST_DATE = "SkuListDate";
    public static final String  SKU_LIST_DATE1 = "SKUListDate1";
    public static final String  SKU_DISTLIST_DATE1 = "SKUDistListDate1";

    public static final String RETAILER_NAME = "retailerName";
    public static final String RETAILER_ID = "retailerId";

    // Message codes passed to UI handlers
    public static final int SUCCESS_HANDLER = 1;
    /**
     * These values must stay distinct. A receiver tells the outcomes apart only by comparing the
     * integer it gets against these constants.
     */
    public static final int FAILURE_HANDLER = 2;
    public static final int LOWNETWORK_HANDLER = 3;
    public static final int ONLINE_SEARCH = 4;
    public static final int PAGE_LOADED_HANDLER = 5;

    /**
     * These are names for separate stored groups, such as offline search or filtering. Keep each
     * value unique so the groups do not overwrite one another.
     */
    public static final String PREF_RETAILER = "PrefSearchRetailersOffline";
    public static final String PREF_DISTRIBUTOR = "PrefSearchDistributorsOffline";
    public static final String PREFS_FILTERING_DIST = "PrefFilteringDist";
    public static final String PREFS_FILTERING_DIST_OFFLINE = "PrefFilteringDistOffline";
    public static final String PREFS_SORTING_DIST = "PrefSortingDist";
    public static final String PREFS_SORTING_DIST_OFFLINE = "PrefSortingDistOffline";
    public static final String PREFS_STOCK_PHOTO_LIST = "PrefsStockPhotoList";
    public static final String PREFS_STOCK_PHOTO_LIST_DIST = "PrefsStockPhotoListDist";
    public static final String PREFS_NAME = "PrefsLogin";
    public static final String PREFS_SCHEDULE = "Prefs_schedule";
    public static final String PREFS_PROFILE = "PrefsProfile";
    public static final String PREFS_LOGIN = "PrefsSuperLogin";
    public static final String PREFS_BACKGROUND_RUNNING_DIALOG = "BACKGROUND_RUNNING_DIALOG";

    public static final String PREFS_PREMIUM = "PrefsPremium";

    public static final String SECONDARY_ORDER_SIGNATURE_ENABLE = "allow_signature_in_secondary_order";
    public static final String SALESLOG_SIGNATURE_ENABLE = "enable_signature_image_sales_log";

    public static final String PREFS_APP_UPDATE_TIME = "PrefAppUpdateTime";

    public static final String PREFS_CALL_LOG = "PrefsCallLogList";

    public static final String PREFS_VISITED_LIST = "PrefsVisitedList";

    public static final String PREFS_LOGIN_TIME = "prefLoginTime";

    public static final String RETAILER_STOCK_LIST = "PrefsRetailerStockList";

    public static final String CAMPAIGN = "CampaignData";

    public static final String SCHEME_LIST = "SchemeList";
    public static final String SCHEME_LIST_BUYX_GETY = "SchemeListBuyXGetY";
    public static final String SCHEME_LIST_DATE = "SchemeListDate";
    public static final String SCHEME_LIST_DATE_BuyX_GetY = "SchemeListDateBuyXGetY";

    public static final String CAMPAIGN_DATE = "CampaignDate";

    public static final String CAMPAIGN_ID = "CampaignId";
    public static final String SKU_NEWLIST = "SkunewList";
    public static final String SKU_LIST = "SKUList";
    public static final String SKU_RETLIST_DATE1 = "SKURetListDate1";

    public static final String PROD_PROMO_SKU_ID = "ProdPromoterSKUId";
    public static final String PROD_PROMO_SKU_LIST = "ProdPromoterSKUList";
    public static final String PROD_PROMO_SKU_LISTDATE = "ProdPromoterSKUListdate";

    public static final String LEARNANDDEMOCATEGORY = "LearnAndDemoCategoryNew";

    public static final String LEARNANDDEMOCATEGORY_ID = "CategoryIdNew";

    private static final String CATEGORY_DATE = "CategoryDate";

    public static final String RETAILER_LIST_DATE = "RetailerListDate";

    public static final String DISTRIBUTOR_LIST_DATE = "DistributorListDate";

    public static final String NOTIFICATION_LIST = "NotificationList";

    /**
     * Notification channel IDs are strings, not integers. A channel keeps the settings it was
     * created with under its ID, so changing an ID creates a separate channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "101";
    public static final String NOTIFICATION_CHANNEL_NAME = "SALESAPP";
    public static final String NOTIFICATION_CHANNEL_ID_CUES = "102";
    public static final String NOTIFICATION_CHANNEL_NAME_CUE = "SALESAPP_CUE";
    public static final String NOTIFICATION_CHANNEL_FOREGROUND_ID = "102";
    public static final String NOTIFICATION_CHANNEL_FOREGROUND_NAME = "SALESAPPFOREGROUND";

    public static final String DISTRIBUTOR_ID = "distributor_id";

    public static final String RECENT_ACTIVE_DISTRIBUTOR_LIST = "RECENT_ACTIVE_DISTRIBUTOR_LIST";

    public static final String SHIP_TO_CUSTOMER_ADDRESS = "ship_to_customer_address";

    public static final String RECENT_SHIP_LIST = "recent_ship_list";

    public static boolean syncstart;

    public static boolean teamReportTabCalled;

    public static boolean teamSRReportTabCalled;

    /**
     * The string values match the field names of temporary AWS credentials. Keep their spelling
     * and case exactly, because they are matched verbatim.
     */
    public static final String S3_ACCESS_TOKEN = "SessionToken";
    public static final String S3_SECRET_KEY = "SecretAccessKey";
    public static final String S3_ACCESS_KEY_ID = "AccessKeyId";
    public static final String S3_EXPIRY = "expiration";

    public static final String FRESH_CHAT_TOKEN = "freshchat_token";
    /**
     * Job IDs must stay distinct from each other, because a scheduled job is identified by its
     * integer ID. IDs 3 and 4 are declared out of order, so check the whole set before adding a
     * new one.
     */
    public static final int GCM_RECEIVER_JOBID = 1;
    public static final int ACTIVITY_SYNC_JOBID = 2;

    public static final int CONTENT_DOWNLOAD_JOBID = 4;

    public static final int CONTENT_UPLOAD_JOBID = 3;

    public static final int SCHEDULE_REMINDER_JOB_ID = 5;

    public static final int SKU_SYNC_JOBID = 6;

    /**
     * Work is found by its tag string. Work queued under an old value is not matched after the
     * value is renamed.
     */
    public static final String SYNC_SKU_TAG = "sync_sku";

    public static final String SCHEDULE_WORKER_TAG = "scheduleRemind";

    public static final String UPLOAD_WORKER_TAG = "CheckUploads";

    /**
     * Page size for paged fetches. For example, 45 items come back as pages of 20, 20 and 5, and a
     * page shorter than 20 means there are no more pages.
     */
    public static final int PER_PAGE_LIMIT = 20;

    public static final String SCHEDULE_ACTIVITY_LIST = "schedule_activity_list";
    /**
     * 45 * 1000 evaluates to 45000. The field is not final, so any code can overwrite this shared
     * default for the whole process.
     */
    public static long DefaultTimeoutSeconds = 45 * 1000;

    /**
     * Broadcast actions are matched by exact string. The sender and the receiver must both use
     * these constants rather than literal copies.
     */
    public static final String DOWNLOAD_CONTENT_INTENT = "content_downloading";

    public static final String DOWNLOAD_COMPLETE_INTENT = "content_downloaded";

    public static final String DOWNLOAD_CANCELED_INTENT = "content_canceled";

    public static final String DOWNLOAD_FAILED_INTENT = "content_failed";

    /**
     * This flag is shared by every fetch. Several methods reset it at the start and set it on
     * network-type failures, so concurrent calls overwrite each other's state.
     */
    /**
     * Set by network callbacks to record whether the last failure was a connection-level error.
     */
    private static boolean exceptionOnNetworkFetching = false;

    /**
     * These URLs are concatenated once, during class initialization, in declaration order. Later
     * changes to what getBucketName() returns do not rebuild them, so reassign these fields if the
     * bucket changes at runtime.
     */
    public static String S3_URL_RETAILER_CUSTOMfIELDS ="https://"+getBucketName()+".s3.amazonaws.com/repository/54/r_custom_fields/";

    public static String S3_URL_RETAILER_CUSTOMfIELDS_DIS ="https://"+getBucketName()+".s3.amazonaws.com/repository/54/d_custom_fields/";

    public static final String NUM_RETAIL_IMAGE_SKIP = "num_retail_image_skip";

    public static final String UPLOAD_RESPONSE_IMAGE = "upload_response_image";

    public static final String IS_PRICE_EDITING_SECONDARY_ORDER_DISABLED = "disable_secondary_order_price_edit";

    public static final String MOP_EDITABLE = "prevent_mop_edit_sales_log";

    /**
     * Starts empty and is meant to be assigned at runtime before use.
     */
    public static String API_BASE_URL = "";

    /**
     * Every URL starts empty until it is assigned at runtime. Concatenating a path onto an unset
     * one gives a bare relative path instead of an error, so assign these before building any
     * request.
     */
    public static String BASE_URL = "",INVENTORY_URL = "",REPORT_URL = "",SCORE_CARD_URL = "",USER_PROFILE_URL = "",DISTRIBUTOR_ORDER_URL = "",DISTRIBUTOR_RETURN_URL = "",
    DISTRIBUTOR_PAYMENT_URL = "",DISTRIBUTOR_DISPATCH_URL = "",DISTRIBUTOR_DIRECT_DISPATCH_URL = "",TEAMVIEW_URL = "",
            KPI_ACHIEVEMENTS_URL = "",   VM_REPORT_URL = "",WEBVIEW_BASEURL = "",LEADER_BOARD_URL = "",WALL_OF_FAME = "";

    /**
     * Both statuses start at 0 and are shared process-wide. They keep their last value until
     * reassigned or until the process restarts.
     */
    public static int verifiedMobileStatus = 0;

    public static int verifiedEmailStatus = 0;

    public static final String ENABLE_2FA_VERIFICATION = "enable_2fa_verification";

    public static final String VERIFIED_MOBILE_2FA = "2fa_verified_mobile";

    public static final String VERIFIED_MOBILE_2FA_STATUS = "2fa_verified_mobile_status";

    public static final String VERIFIED_EMAIL_2FA = "2fa_verified_email";

    public static final String VERIFIED_EMAIL_2FA_STATUS= "2fa_verified_mobile_status";

    public static final String LOCATION_RADIUS="location_radius";

    /**
     * Both bucket names start empty and are assigned at runtime.
     */
    public static String BUCKET_NAME ="";
    public static String BUCKET_NAME_LND="";

    public static String idForReport;
    /**
     * Built once at class initialization, like the custom-field URLs above. The value stays fixed
     * unless this field is reassigned.
     */
    public static String S3_URL = "https://"+getBucketName()+".s3.amazonaws.com/repository/54/retailer/documents/";
    /**
     * This is a path-style regional endpoint with no bucket in the host. The bucket name has to be
     * the first path segment after this prefix.
     */
    public static String S3_URL_LND ="https://s3.ap-south-1.amazonaws.com/";
    public static String CAMPAIGN_ImageUrl=" https://media-bucket.example/repository/54/retailer/campaign/question/";
    public static String CAMPAIGN_imageUrlAns=" https://media-bucket.example/repository/54/retailer/campaign/response/";

    /**
     * All fields in this block are process-wide static state. They are not persisted and go back
     * to these initial values whenever the process restarts.
     */
    /**
     * These flags are reset at the start of every login call.
     */
    public static boolean isLoginError = false;
    /**
     * This static flag is shared across threads. It is written from the background threads started
     * in the token callbacks.
     */
    public static boolean isgcmupdated = false;
    /**
	 * Reset to false at the start of a fetch (getAllSKUList, getBrandlist, or the network path of
	 * getBeatPlanRetailerList). Set to true only when a connectivity exception ends that fetch.
	 */
    /**
     * Reset at the start of searchDistributorList, and only set by code that handles that request.
     */
    public static boolean hasTimeoutError = false;
    public static boolean isVersionError = false;
    public static String VersionErrorMsg = null;
    public static String loginStatusAlert = null;
    public static boolean hasnewVersion = false;
    public static boolean hasnewVersionMandatory = false;
    public static String newVersionUrl = null;
    /**
     * Used as the preferences context by requestCustomFields and requestStatuoryFields, so it must
     * be set before either runs.
     */
    private static Activity mCurrentActivity = null;

    /**
     * These URL fields start empty, and their getters return whatever is assigned to them at run
     * time.
     */
    public static String CUSTOMER_UPDATE_HISTORY = "";

    /**
     * These keys are not final, so they can be reassigned at runtime, unlike the final keys
     * elsewhere in this class.
     */
    public static String retailerStreet = "retailerStreet";
    public static String retailerCity = "retailerCity";
    public static String retailertaluka = "retailertaluka";
    public static final String ENABLE_NEW_TAG = "enable_new_tag";

    public static final String  PINCODE_REGEX = "pincode_regex";
    public static final String  REGEX_BARCODE_SCAN = "regex_barcode_scan";
    public static final String  REGEX_SKU_ERP_ID = "regex_sku_erp_id";

    /**
     * Flag and key come in pairs: the lowercase boolean holds the state and the constant names the
     * setting it follows.
     */
    public static boolean is_premium_set = false;
    public  static final String IS_PREMIUM = "enable_distributor_premium_functionality";

    public  static final String IS_PREMIUM_REQUESTED = "ispremiumrequested";

    public static final String AGEING_BUCKET_LIST = "ageing_bucket_list";

    public  static final String IS_LOCATION_LOCK_ALLOWED = "is_lock_allowed";
    public  static final String LOCK_LOCATION_ALLOWED_ROLES = "lock_location_allowed_roles";
    /**
     * The lowercase booleans hold the current outcome of related settings keys. Each one keeps its
     * default of false until assigned, so reading one early means the feature reads as not
     * disabled or not enabled.
     */
    public static boolean is_distributor_stock_disabled = false;

    public static boolean is_secondary_scheme_enable = false;
    public  static final String ENABLE_SECONDARY_SCHEME_MOBILE = "enable-secondary-scheme-mobile";

    public static boolean enable_retailer_premium_filter = false;

    public  static final String ENABLE_RETAILER_PREMIUM_FILTER= "enable_retailer_premium_filter";

    public static boolean enable_2fa_verification = false;

    /**
     * This starts as true, unlike the other booleans in this class, which start as false. Code
     * reading it before assignment therefore sees the check as on.
     */
    public static boolean otp_check_2fa = true;

    public static String mobileNumber_2fa="";

    public static String email_2fa="";

    public static boolean is_distributor_payment_disabled = false;
    public static boolean is_distributor_order_disabled = false;
    public static boolean is_distributor_feedback_disabled = false;
    public static boolean is_promoter_infoband_enabled = false;
    public  static final String ENABLE_PROMOTER_INFO_BAND = "enable_promoter_info_band";
    public static String date_chat_support = "";

    public static final String PRODUCT_GROUP_INVENTORY_CALCULATION= "product_group_inventory_calculation";
    public static final String ALLOW_STOCK_INVENTORY = "show_stock_report_mobile";
    public static final String ALLOW_VAN_INVENTORY = "allow_van_inventory";
    public static final String KEY_SELF_INVENTORY = "is_self_inventory";
    public static final String ENABLE_VAN_REQUEST_FOR_STOCK = "enable_van_request_for_stock";
    public static final String ENABLE_VAN_USER_TO_COLLECT_ORDERS = "enable_van_user_to_collect_orders";
    public static final String ENABLE_SALES_AGAINST_RETURN_STOCK = "isMake_sales_allowed_against_return_stock";
    public static final String FETCH_UPDATED_PRICES_ONLINE = "fetch_updated_price_online";
    public static final String ENABLE_LARGE_SKU = "enable_sku_loading_prevention";
    public static final String ENABLE_ORDER_INFLUENCER = "enable_order_influencer";
    public static final String ENABLE_GAMIFICATION = "enable_gamification";
    public static final String ENABLE_DISTRIBUTOR_MENU_ROLES = "enable_distributor_menu_roles";
    public static final String ENABLE_IDFY_CUSTOMER_DOCUMENT_VERIFICATION = "enable_idfy_customer_document_verification";
    public static final String Enable_Retailer_Authentication = "enable_retailer_authentication";
    public static boolean is_retailer_stock_disabled = false;
    public static boolean is_retailer_stock_in_disabled = false;
    public static boolean is_retailer_payment_disabled = false;
    public static boolean is_retailer_order_disabled = false;
    public static boolean is_retailer_feedback_disabled = false;
    public static boolean is_retailer_saleslog_disabled = false;

    public static boolean is_retailer_return_disabled = false;

    public static boolean is_enable_advanced_vm = false;
    public static final String  ENABLE_ADVANCED_VM = "enable_advanced_vm";

    public static final String  BACK_DATE_FOR_SALES = "allow_back_date_for_sales";

    public static final String  IS_RETAILER_DOC_UPLOAD = "allow_ocr_doc_upload_retailer";

    /**
     * Both start as false and stay false until assigned from the matching settings.
     */
    public static boolean is_retailer_mobile_validation=false;
    public static boolean is_retailer_doc_upload_allowed=false;

    public static boolean enable_custom_discount=false;
    public static final String  ENABLE_CUSTOM_DISCOUNT = "enable_custom_discount";
    public static final String  IS_RETAILER_PIC_MANDATORY = "mandatory_retail_pic_create";
    public static boolean is_retailer_pic_mand=false;
    public static boolean is_Price_edit_secondary_order_disabled=false;
    public static boolean allow_signature_in_secondary_order=false;

    public static boolean allow_auto_assign_routes=false;
    private static boolean retailer_call_log = false;
    private static CampaignModel campainModel = new CampaignModel();
    private static String scorecard_token = "";
    private static String retailerCreate = "";
    private static String retailer = "";
    private static String retailer_class = "";
    public static String retailer_chain = "";
    private static String taxes = "";
    private static String roleAlias = "";
    private static String coreAttributs = "";
    private static String customFields = "";
    private static String coreAttributsImage = "";
    private static String statutory_attributes = "";
    private static String retailer_subtype = "";
    private static String retailer_type = "";
    private static String retailerImagePath = "";
    /**
     * These maps are static and the getters only add to them. Entries loaded earlier stay in the
     * returned map across calls, and every caller receives the same shared instance.
     */
    /**
     * These maps mirror preference string sets in memory. All state in this class is static and
     * process-wide. Only submitAttendance and submitDeliveryRelatedDispatch synchronise on the
     * class.
     */
    private static HashMap<String, String> todayVisitedRetailerList = new HashMap<>();
    private static HashMap<String, String> todayCallLogActionList = new HashMap<>();
    private static HashMap<String, String> takeStockPhotoList = new HashMap<>();
    private static HashMap<String, String> takeStockPhotoListDist = new HashMap<>();
    private static HashMap<String, String> retailerStock = new HashMap<>();
    static String retailerEdit = "";
    /**
     * Both flags start false; mopEditable gets that from the default value for static fields.
     */
    private static boolean mopEditable = false;
    private static boolean customerInfoEnable = false;
    /**
     * Holds the result of the last offline token check.
     */
    static boolean isLoginValid = false;
    private static boolean GPSEnable = false;
    private static boolean signatureEnabled = false;
    private static boolean GEOCodeFetchEnabme = false;
    private static boolean retailerCheckSkip = false;
    public static int REQUEST_CHECK_SETTINGS = 1001;
    private static boolean productSerialNumberMandatory = false;
    public static boolean is_otp_arrived = false;
    static boolean tertiary_sales_image_required = false;
    static String num_retail_image_skip = "2";
    public static boolean allow_learn_n_demo = false;
    public static String lock_location_allowed_roles = "";
    public static boolean is_location_lock_allowed = false;
    public static boolean is_delivery_allowed = false;
    public static boolean is_delivery_confirmation_on_dispatchs_allowed = false;
    public static boolean allow_van_inventory = false;
    public static boolean allow_quantity_decimal = false;
    public static boolean allow_stock_inventory = false;
    public static boolean prevent_dispatch_more_than_stock = false;
    public static boolean disable_scheme_application = false;
    public static boolean enable_new_tag = false;
    /**
	 * Overwritten from preferences on every fetchTax and fetchTaxFromPref call, so any value set
	 * elsewhere lasts only until the next tax lookup.
	 */
    public static boolean sku_price_without_tax = false;
    public static boolean enable_order_influencer = false;
    public static boolean external_order_price = false;
    public static boolean allow_tour_Visit_without_photo = false;
    public static boolean allow_customer_multiple_routes = false;
    public static boolean offline_invoice_download = false;
    public static boolean enable_sku_loading_prevention = false;
    public static boolean ship_to_customer_address_mandatory = false;
    public static String whatsapp_number = "";
    public static String regex_barcode_scan = "";
    public static String regex_sku_erp_id = "";
    public static String pincode_regex = "";
    public static boolean allow_sales_to_associated_customer = false;
    private static boolean backDateEnable = false;
    public static boolean customer_deal_value = false;
    public static boolean is_retailer_subType_mand = false;
    public static boolean disable_distributor_func = false;
    public static boolean allow_retailer_vm = false;
    public static String customer_approval_roles = "";
    public static String external_retailer_approval_roles = "";
    public static String sales_log_product_serial_number_validate = "";
    public static boolean allow_self_adhoc_schedule = false;
    public static boolean allow_sales_team_order_edit = false;
    public static String enable_distributor_func_roles = "";
    public static boolean disable_retailer_func = false;
    public static boolean disable_tourVisit_func = false;
    public static boolean disable_teamView = false;
    public static boolean is_upload_atleast_one_doc_mand = false;
    public static boolean is_retailer_typeHide = false;
    public static boolean fetch_updated_price_online = false;
    public static boolean upload_response_image = false;
    public static String countryCode = "";
    public static String allow_retailer_based_pricing = "";
    public static String currencySymbol = "";
    public static String helplineNumber = "";
    public static String retailersNewJsonString = null;
    public static String searchString = null;
    public static String distributorsNewJsonString = null;
    public static boolean retailerUpdated = false;
    public static boolean retailerCreated = false;
    static public boolean distributorUpdated = false;
    public static boolean enableIdfyCustomerDocumentVerification = false;
    public static int TIMEOUT = 15;
    /**
     * Derived once when the class loads: 15 * 1000 = 15000 ms. Changing TIMEOUT later does not
     * update this value.
     */
    public static int TIMEOUT_Delay = (TIMEOUT * 1000) ;
    public static int TIMEOUT_30SEC = 30000;

    private static String mobilePatteren = "";

    static String LOG_TAG = "DBManager";

    /**
     * Normalises a retailer and writes it to every local table that holds it. It runs on the
     * calling thread and makes no network call.
     */
    static void UpdatedRetailerOffline(Context context, Retailer retailer_input) {
        // Looper.prepare throws if the thread already has a Looper, so it is only called when none
        // exists.
        if (Looper.myLooper() == null)
            Looper.prepare();
        // Replace null fields with empty strings before storing
        try {
            // Only fields declared on the runtime class are visited, not inherited ones. Every
            // null field is set to "". A null field whose type cannot hold a String makes set
            // throw, and that ends the loop, so any later null fields stay null.
            Field fields[] = retailer_input.getClass().getDeclaredFields();
            for (Field f1 : fields) {
                f1.setAccessible(true);
                if (f1.get(retailer_input) == null) {
                    f1.set(retailer_input, "");
                }
            }
        } catch (Exception e) {
            System.out.println(e);

        }
        // Replaces the shared static dataSource. The helper is built from the application context
        // so it does not keep an Activity alive.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        try {
            dataSource.updateRetailerInAllTables(retailer_input);
        } catch (Exception e) {
            e.printStackTrace();
            // This flag is only cleared on a failed write. Nothing in this method sets it to true.
            retailerUpdated = false;

        }
    }

    /**
     * Integer division rounds down, so a partial page is not counted. For example, 7500 gives 2
     * and 2999 gives 0.
     */
    private static int calculatepage(int count) {
        return count / 3000;
    }

    /**
     * Cancels a leave on the server. The context must implement SyncDispatcher. notifyDone is
     * called on success and on every transport failure. A server rejection only shows a toast, and
     * a null body only shows the generic error toast.
     */
    public static void cancelLeave(Context context, CancelLeaveRequest request) {
        ServiceState serviceState = new ServiceState();
        try {
            Call<MyResponse<DataPostRequest>> call = null;
            call = AnalyticsLogger.cancelLeave(request);
            try {
                call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                    @Override
                    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {

                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                Log.d("response_code", String.valueOf(response.code()));
                                DataPostRequest data = response.body().getData();
                                serviceState.setRunning(true);
                                ((SyncDispatcher) context).notifyDone(serviceState, request);
                            } else if (response.body().getData_error().getStatus() >= 500) {
                                Toast.makeText(context, "Leave has not been Cancel", Toast.LENGTH_SHORT).show();
                            } else {
                                MyErrorResponse error = response.body().getData_error();
                                Toast.makeText(context, "Leave has not been Cancel", Toast.LENGTH_SHORT).show();
                                serviceState.setMessage(error.getMessage());
                            }
                        } else {
                            Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                        Log.d("LeaveException", String.valueOf(t));
                        // All three failure branches make the same notifyDone call. The exception
                        // type only affects the log line above.
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                            ((SyncDispatcher) context).notifyDone(serviceState, request);
                        } else if (t instanceof SSLException) {
                            ((SyncDispatcher) context).notifyDone(serviceState, request);
                        } else ((SyncDispatcher) context).notifyDone(serviceState, request);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            ((SyncDispatcher) context).notifyDone(serviceState, request);
            e.printStackTrace();
        }
    }

    /**
     * Runs without a caller context, so strings come from the application context. Results are
     * posted as (success, message) pairs. A null body posts nothing. A rejection with an empty
     * message also posts nothing, so observers must not rely on always getting a value.
     */
    public static void changePassword(ChangePassword changePassword,MutableLiveData<Pair<Boolean,String>> liveData) {
        Context context = AppController.appContext;
        try {

                Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.changePassword(changePassword);
                call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                    @Override
                    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                String result = response.body().getData().getMessage();
                                liveData.postValue(new Pair(true, result));

                            } else {
                                MyErrorResponse error = response.body().getData_error();
                                Log.v(LOG_TAG, "" + error.getStatus());
                                new ResponseRouter(context, error).handleError();
                                if (!TextUtils.isEmpty(error.getMessage()))
                                    liveData.postValue(new Pair(false, error.getMessage()));

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                        String errorMesage ;
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                            // Records that a network-level failure happened, separately from the
                            // message shown to the user.
                            setExceptionOnNetworkFetching(true);
                            errorMesage = context.getString(R.string.toastNoNetwork);

                        } else {
                            errorMesage = context.getString(R.string.toastError);

                        }
                        liveData.postValue(new Pair(false, errorMesage));
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            liveData.postValue(new Pair(false, context.getString(R.string.toastNoNetwork)));
        }
    }

    /**
     * JPEG at quality 50, then Base64 with DEFAULT flags, which inserts line breaks into the
     * output.
     */
    private static String change_to_binary(Bitmap image) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        byte[] byteArray = stream.toByteArray();
        String imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return imageEncoded;
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. Returns null if the call could not be
     * created or enqueued. In that case, either activityCallbacks gets an empty message or, with
     * no callbacks, a ResponseRouter result is sent.
     */
    public static Call checkRetailer(Context context, CheckRetailer checkRetailer, ActivityCallbacks activityCallbacks) {
            try {
                Call call = AnalyticsLogger.checkRetailer(checkRetailer);
                call.enqueue(new DuplicateCheckCallback(activityCallbacks,context));
                return call;
            } catch (Exception e) {
                e.printStackTrace();
                if (activityCallbacks != null) {
                    activityCallbacks.sendmessage("");
                } else {
                    new ResponseRouter(context, null ,false,null).notifyResult();
                }
                return null;
            }
    }

    /**
     * On every failure path liveData receives null, so observers stop waiting. error receives
     * either a server message String or a string resource id Integer, and observers must handle
     * both types. A null body posts nothing to either.
     */
    public static void checkUser(CheckUserRequest checkUserRequest, MutableLiveData<CheckUserResponse> liveData,MutableLiveData<Object> error) {
        Call<MyResponse<CheckUserResponse>> call = AnalyticsLogger.checkUser(checkUserRequest);
        call.enqueue(new Callback<MyResponse<CheckUserResponse>>() {
            @Override
            public void onResponse(Call<MyResponse<CheckUserResponse>> call, Response<MyResponse<CheckUserResponse>> response) {
                try {
                    // The full response body is serialised to the log before it is checked for
                    // null.
                    Log.v(LOG_TAG, "responce is : " + GsonHelper.getInstance().toJson(response.body()));
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            CheckUserResponse checkUserResponse = response.body().getData();

                            liveData.postValue(checkUserResponse);
                        } else {
                            if (response.body().getData_error().getMessage()!=null){
                                error.postValue(response.body().getData_error().getMessage());
                            }else error.postValue(R.string.toastError);
                            // Errors are routed through the current activity, not through a
                            // context passed in by the caller.
                            new ResponseRouter(getCurrentActivity(), response.body().getData_error()).handleError();
                            liveData.postValue(null);
                        }
                    }

                } catch (Exception e) {
                    error.postValue(R.string.toastError);
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CheckUserResponse>> call, Throwable t) {
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                    setExceptionOnNetworkFetching(true);
                    error.postValue(R.string.toastNoNetwork);
                } else {
                    error.postValue(R.string.toastError);
                }
                liveData.postValue(null);
            }
        });
    }

    /**
     * Re-encodes the file as JPEG at quality 75 and returns it as Base64. An unreadable or
     * undecodable path makes decodeFile return null, the compress call then throws, and "" is
     * returned.
     */
    public static String createBinaryFromImagePath(String imagePath) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Sends a visit note. The address is resolved before the request so it is sent with the note.
     * The context must implement SyncDispatcher. A null body is ignored.
     */
    public static void createNote(final Context context, VisitNote v) {
        ServiceState serviceState = new ServiceState();
        //add address here
        v.setActivity_address(getAddress(context, v.getLatitude(), v.getLongitude()));
        try {
            // A stage change carries the stage it changes from: the customer's stage on the phone, which
            // updateStageId below changes only once the server has taken the note.
            if (!TextUtils.isEmpty(v.getRetailer_stage()) && !v.getRetailer_stage().equalsIgnoreCase("null")) {
                Retailer before = dataSource.getRetailerFromDb(v.getRetailer_id());
                if (before != null) v.setOld_retailer_stage(before.getStage());
            }
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.createNote(v);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The visit is recorded locally with the current time only after the
                            // server has accepted the note.
                            setTodayVisitedRetailerList(String.valueOf(v.getRetailer_id()), getDateWithTime((Calendar.getInstance().getTimeInMillis())), context);

                            DataPostRequest dataPostRequest = response.body().getData();
                            if (dataPostRequest != null)
                                v.setId(dataPostRequest.getTask_id() + "");
                            serviceState.setRunning(true);
                            // The stage is skipped when it is empty or the literal text "null".
                            // Otherwise the retailer id must parse as an int, and the static
                            // dataSource must already be set.
                            if(!TextUtils.isEmpty(v.getRetailer_stage()) && !v.getRetailer_stage().equalsIgnoreCase("null"))dataSource.updateStageId(Integer.parseInt(v.getRetailer_id()),v.getRetailer_stage());
                            ((SyncDispatcher) context).notifyAdded(serviceState, v);

                        } else {
                            if (response.body().getData_error() != null) {
                                Log.v("VisitNote", "" + response.body().getData_error().getStatus());
                                new ResponseRouter(context, response.body().getData_error(), "syncdatapasser", "create_note", serviceState, v, "").handleError();

                            } else {
                                new ResponseRouter(context, null, "syncdatapasser", "create_note", serviceState, v, "").notifyResult();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    t.printStackTrace();
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        // Sets the timeout flag directly rather than through
                        // setExceptionOnNetworkFetching.
                        DBManager.hasTimeoutError = true;
                        serviceState.setRunning(false);
                        serviceState.setMessage(context.getString(R.string.toastNoNetwork));
                        new ResponseRouter(context, null, "syncdatapasser", "create_note", serviceState, v, "").notifyResult();
                    } else
                        new ResponseRouter(context, null, false, context.getString(R.string.toastError)).notifyResult();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "syncdatapasser", "create_note", serviceState, v, "").notifyResult();
        }
    }

    /**
     * Results reach messageHandler as what = 1 on success, with action_type "add", and what = 2 on
     * failure. The context must be an Activity, because it is cast for tracking and for
     * runOnUiThread.
     */
    public static void createSchedule(final Context context, ScheduleRequest scheduleRequest, final Handler messageHandler) {
        try {
           Log.e("checkpoint", "" + GsonHelper.getInstance().toJson(scheduleRequest));
            Call<MyResponse<CreateScheduleResponse>> call = AnalyticsLogger.createSchedule(scheduleRequest);
            call.enqueue(new Callback<MyResponse<CreateScheduleResponse>>() {
                @Override
                public void onResponse(Call<MyResponse<CreateScheduleResponse>> call, Response<MyResponse<CreateScheduleResponse>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            Utils.getInstance().sendTracking("Schedule creation on mobile", (Activity) context);
                            ScheduleMessage scheduleMessage = response.body().getData().getMessage();
                            Message message = messageHandler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ScheduleMessage", scheduleMessage);
                            bundle.putSerializable("action_type", "add");
                            message.what = 1;
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                        } else {
                            Log.v("Schedule", "" + response.body().getData_error().getStatus());
                            MyErrorResponse error = response.body().getData_error();
                            Bundle bundle = new Bundle();
                            // The failure bundle carries a ScheduleMessage with an empty id, so
                            // receivers can tell it apart from a created schedule.
                            ScheduleMessage scheduleMessage = new ScheduleMessage();
                            scheduleMessage.setMessage(error.getMessage());
                            scheduleMessage.setId("");
                            bundle.putSerializable("ScheduleMessage", scheduleMessage);
                            new ResponseRouter(context, error, messageHandler, bundle, 2).handleError();

                            // Besides the router, a what = 2 message with the same bundle is sent
                            // directly to the handler.
                            Message message = messageHandler.obtainMessage();
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("ScheduleMessage", error);
                            message.what = 2;
                            message.setData(bundle);
                            messageHandler.sendMessage(message);

                        }

                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
                            }
                        });
                    }

                }

                @Override
                public void onFailure(Call<MyResponse<CreateScheduleResponse>> call, Throwable t) {
                    // Network and other failures both end as a what = 2 bundle. Only the message
                    // text differs.
                    Bundle bundle = new Bundle();
                    ScheduleMessage scheduleMessage = new ScheduleMessage();
                    scheduleMessage.setId("");
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        scheduleMessage.setMessage(context.getString(R.string.toastNoNetwork));

                    } else {
                        scheduleMessage.setMessage(context.getString(R.string.toastError));

                    }
                    bundle.putSerializable("ScheduleMessage", scheduleMessage);
                    new ResponseRouter(context, null, messageHandler, bundle, 2).notifyResult();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Bundle bundle = new Bundle();
            ScheduleMessage scheduleMessageex = new ScheduleMessage();
            scheduleMessageex.setId("");
            scheduleMessageex.setMessage(context.getString(R.string.toastError));
            bundle.putSerializable("ScheduleMessage", scheduleMessageex);
            new ResponseRouter(context, null, messageHandler, bundle, 2).notifyResult();
        }
    }

    /**
     * Deletes a pending order on the server. If the call cannot be created, the order is returned
     * with the text "Not deleted !!" through the object passer.
     */
    public static void deletePendingOrder(Context context, DispatchOrder dispatchOrder) {
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.deletePendingOrder(dispatchOrder.getOrderid());
            call.enqueue(new DispatchDataCallback(context, dispatchOrder));
        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_with_data", dispatchOrder, "Not deleted !!").notifyResult();
        }
    }

    /**
     * The context must implement ListItemCallback. rem_id must parse as an int, because it is the
     * id of the notification that is cancelled on success.
     */
    public static void deleteSchedule(final Context context, String id, String rem_id) {
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.deleteSchedule(id, rem_id);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            DataPostRequest dataPostRequest = response.body().getData();
                            String message = dataPostRequest.getMessage();
                            ((ListItemCallback) context).sendStatus(true);
                            ((ListItemCallback) context).sendMessage(message);
                            NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            nMgr.cancel(Integer.parseInt(rem_id));
                            // After a schedule is removed, the reminder service is enqueued again.
                            Utils.getInstance().enqueueReminderService(context);

                        } else {
                            if (response.body().getData_error() != null) {
                                MyErrorResponse error = response.body().getData_error();
                                new ResponseRouter(context, error, false, error.getMessage()).handleError();

                            } else {
                                new ResponseRouter(context, null, false, "Server Error !!").notifyResult();
                            }

                        }
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    String errformessage;
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        errformessage = context.getString(R.string.toastNoNetwork);

                    } else {
                        errformessage = context.getString(R.string.toastError);

                    }
                    new ResponseRouter(context, null, false, errformessage).notifyResult();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, false, context.getResources().getString(R.string.toastError)).notifyResult();
        }
    }

    /**
     * Preference keys take the form "<retailerId>#<stockId>". For example, "12#7" belongs to
     * retailer "12". Matching entries are set to "0" rather than removed, and the id comparison
     * ignores case. A key without "#" makes the [1] index throw.
     */
    public static void emptyTodayRetailerStock(String retailer_id, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("PrefsRetailerStockList", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedpreferences.getAll();
        String rtid = "";
        String stockid = "";
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (allEntries.size() != 0) {
            // Keys are "<retailerId>#<stockId>"
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.d("map values", entry.getKey() + ": " +
                        entry.getValue().toString());
                rtid = entry.getKey().toString().split("#")[0];
                stockid = entry.getKey().toString().split("#")[1];
                if (rtid.equalsIgnoreCase(retailer_id)) {
                    editor.putString(entry.getKey(), "0");
                }
            }
        }
        // apply writes asynchronously and is called even when nothing changed.
        editor.apply();

    }

    /**
     * Maps a country code to a currency symbol. Locales that make Currency.getInstance throw, such
     * as ones with no country, are skipped. When several locales share a country, the last one
     * wins, and the symbol is rendered for the default locale.
     */
    public static HashMap<String, String> fetchLocale() {
        HashMap<String, String> iso2currency = new HashMap<String, String>();
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale loc : locales) {
            try {
                Currency currency = Currency.getInstance(loc);
                iso2currency.put(loc.getCountry(), currency.getSymbol());
            } catch (Exception exc) {
                // No currency for this locale
            }
        }
        return iso2currency;
    }

	public static Call getCampaignHistoryList(final CampaignsReportHistryActivity context, String facilityId, String campaignId, final Handler handler) {
		// Looper.prepare throws if the thread already has a Looper, hence the check; this lets the
		// method be called from a worker thread.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		Call result = RxPlugins.getCampaignHistoryList(facilityId, campaignId);
		result.enqueue(new HistoryCallback(handler, context));
		return result;
	}


	public static Call getCallLogbyId(final Context context, String id) {
		// Cleared first so the flag reflects only this request.
		setExceptionOnNetworkFetching(false);
		// Handed to the router on every failure path. It stays empty unless the server supplies an
		// error message.
		final CallLogsData callLog=new CallLogsData();
		try {
			Call<MyResponse<CallLogsData>> result = RxPlugins.getCallLogById(id);
			result.enqueue(new Callback<MyResponse<CallLogsData>>() {

				@Override
				public void onFailure(Call<MyResponse<CallLogsData>> call, Throwable t) {
					// These four exception types count as lost connectivity; anything else is
					// treated as a general failure.
					if (t instanceof SocketTimeoutException
							|| t instanceof UnknownHostException
							|| t instanceof ConnectException
							|| t instanceof SocketException) {
						setExceptionOnNetworkFetching(true);
					}
					new ResponseRouter(context, null, "objectpasser", "object_passer", callLog, null).notifyResult();
				}

				@Override
				public void onResponse(Call<MyResponse<CallLogsData>> call, final Response<MyResponse<CallLogsData>> response) {
					// Retrofit on Android delivers callbacks on the main thread. The work moves to
					// a new thread, so the listener below is invoked off the UI thread and must
					// switch threads itself before touching views.
					Thread t = new Thread(){
						public void run() {
							if (response.body() != null) {
								if (response.body().isSuccess()) {
									final CallLogsData logobject= response.body().getData();
									((ActivityCallbacks)context).sendObject(logobject);
								} else {

									if(response.body().getData_error()!=null)
										callLog.setErrorMessage(response.body().getData_error().getMessage());
									new ResponseRouter(context,
											response.body().getData_error(), "objectpasser", "object_passer", callLog, null).handleError();
								}
							}
						}
					};
					t.start();
				}
			});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			setExceptionOnNetworkFetching(true);
			new ResponseRouter(context, null, "objectpasser", "object_passer", callLog, null).notifyResult();
		}

		// Reached only when building or enqueuing the call throws; callers must handle a null
		// Call.
		return null;
	}


	/**
	 * Returns 0.0 when item prices are configured as tax-exclusive (unless force is true), when
	 * the product has no tax id, when the id is not among the loaded taxes, or when the lookup
	 * throws. Otherwise it returns the stored rate unchanged.
	 */
	public static Double fetchTax(Product product, boolean force) {
		Double tax = 0.0;
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(getCurrentActivity(), "PreferencesBeatRoute");
		sku_price_without_tax = prefsManager.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey,false);
		if (!sku_price_without_tax || force) {
			try {
				if (product.getTax_id() != null && product.getTax_id() != ""
						&& AppController.getTaxes().get(product.getTax_id()) != null) {
					tax = AppController.getTaxes().get(product.getTax_id()).getTaxRate();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tax;
	}

		/**
		 * Same rules as fetchTax, but rates come from the taxes stored in preferences rather than
		 * the in-memory map.
		 */
		public static Double fetchTaxFromPref(Context context, Product product, boolean force) {
		Double tax = 0.0;
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(getCurrentActivity(), "PreferencesBeatRoute");
		sku_price_without_tax = prefsManager.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey,false);
		HashMap<String,Tax> allTaxes =getTaxesFromPref(context);
		if (!sku_price_without_tax || force) {
			try {
				if (product.getTax_id() != null && product.getTax_id() != ""
						&& allTaxes.get(product.getTax_id()) != null) {
					tax = allTaxes.get(product.getTax_id()).getTaxRate();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tax;
	}

	/**
	 * Runs the query synchronously on the caller's thread, then posts the list under
	 * "schedulelist" with what = 1.
	 */
	public static void fetchscheduleListRetailerDB(final Context context,final String currentScheduleIndex, final Handler handler) {
		ArrayList<Retailer> retailerList = new ArrayList<>();
		SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
		retailerList.addAll(dataSource.fetchScheduleListfromindex(currentScheduleIndex));
		Message msg = handler.obtainMessage();
		Bundle b = BundleFactory.createBundle("schedulelist",retailerList);
		msg.what = 1;
		msg.setData(b);
		handler.sendMessage(msg);
	}

	public static void forgotPassword(final Context context, String userName) {
		SingleRequest request=new SingleRequest();
		request.setKey_value(userName);
		try {
			Call<MyResponse<DataPostRequest>> result = RxPlugins.forgotPassword(request);
			result.enqueue(new Callback<MyResponse<DataPostRequest>>() {
						   @Override
						   public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
							   String errorMessage;
							   if (t instanceof SocketTimeoutException
									   || t instanceof UnknownHostException
									   || t instanceof ConnectException
									   || t instanceof SocketException) {
								   setExceptionOnNetworkFetching(true);
								   errorMessage = context.getString(R.string.toastNoNetwork);
							   } else {
								   errorMessage = context.getString(R.string.toastError);
							   }
							   new ResponseRouter(context,null, false, errorMessage).notifyResult();
						  }

						   @Override
						   public void onResponse(final Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> response) {
							   Thread t = new Thread() {
								   public void run() {
									   if (response.body() != null) {
										   if (response.body().isSuccess()) {
											   DataPostRequest data = response.body().getData();
											   // Status is sent before the message, so the receiver
											   // sees success before the server text arrives.
											   boolean requestStatusForget = true;
											   String requestMessageForgetRequest = data.getMessage();
											   ((ListItemCallback) context).sendStatus(requestStatusForget);
											   ((ListItemCallback) context).sendMessage(requestMessageForgetRequest);
										   } else {
											   MyErrorResponse errorResponse = response.body().getData_error();
											   Log.v(LOG_TAG,""+errorResponse.getStatus());
											   new ResponseRouter(context,errorResponse, false, errorResponse.getMessage()).handleError();
										   }
									   }
								   }
							   };
							   t.start();
						   }
					   });
		} catch (Exception ex) {
			ex.printStackTrace();
			String errorMessage = context.getString(R.string.toastNoNetwork);
			new ResponseRouter(context,null, false, errorMessage).notifyResult();
		}
	}

	/**
	 * Takes the last address line of the first geocoder result, since getMaxAddressLineIndex is
	 * the index of the final line. Returns an empty string when the context is null, either
	 * coordinate is empty, or there is no result.
	 */
	private static String getAddress(Context context,String latitude,String longitude) {
		String addrress = "";
		if(context!=null && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			List<Address> addresses = RxPlugins.geocode(context, latitude, longitude);
			if (addresses != null && !addresses.isEmpty()) {
				addrress = addresses.get(0).getAddressLine(addresses.get(0).getMaxAddressLineIndex());
			}
		}
		return addrress;
	}

	public static ArrayList<IdValue> getActivityTypeListOffline(final Context context) {
		ArrayList<IdValue> activitTypeList = new ArrayList<>();
		SQLiteDataSource dataSource = AppHelpers.createDataSource(context);
		try {
			activitTypeList.addAll(dataSource.fetchActivityTypeList(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return activitTypeList;
	}

	public static void getAllLearnDemoContent(final Context context, final Handler handler){
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		 Calendar calendar = Calendar.getInstance();
		 ArrayList<TopicData> articleList = new ArrayList<>();
		 DataStoreManager prefsManager = DataStoreManager.Companion.getPrefsManager(context, "PreferencesBeatRoute");
		 SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		 ArrayList<TopicData> myarticleList = dataSource.getAllLearnDemoContent();
		 // Cache rows are kept per user; the timestamp lookup is keyed by this email.
		 String userName = prefsManager.getString(PreferenceKeys.emailIdKey, "");
		 String timestamp = dataSource.getUserTimestamp(userName, "Topic");
		 long prevTimeMillis = "".equals(timestamp) ? 0 :Long.parseLong(timestamp);
		 // The cached path is only allowed when at least one topic is already stored.
		 boolean myFlag = !(myarticleList.isEmpty()) ? true : false;

		 // Use the stored content unless it is empty or a new day has begun since the last sync
		 if ((!(isAfter1SameDay(calendar.getTimeInMillis())) || isSameDay(prevTimeMillis)) && myFlag){
			new Thread() {
				 @Override
				 public void run() {
					 ArrayList<TopicData> articleList = getArticleListOffline(context);
					 Bundle b = new Bundle();
					 Message msg = handler.obtainMessage();
					 b.putSerializable("articlelist", articleList);
					 msg.what = 1;
					 msg.setData(b);
					 handler.sendMessage(msg);
				 }
			 }.start();

		 } else {
			 Call<MyResponse<ArrayList<TopicData>>> result = RxPlugins.getLearnDemoContent();
			 result.enqueue(new Callback<MyResponse<ArrayList<TopicData>>>() {
				 @Override
				 public void onFailure(Call<MyResponse<ArrayList<TopicData>>> call, Throwable t) {
					 Bundle bundleFailure = new Bundle();
					 // 2 marks a general failure and 3 a connectivity failure; both set the
					 // network-exception flag.
					 int ERROR_MESSAGE_FLAG = 2;
					 if (t instanceof SocketTimeoutException
							 || t instanceof UnknownHostException
							 || t instanceof ConnectException
							 || t instanceof SocketException) {
						 setExceptionOnNetworkFetching(true);
						 ERROR_MESSAGE_FLAG = 3;
					 } else {
						 setExceptionOnNetworkFetching(true);
					 }
					 new ResponseRouter(context, null, handler, bundleFailure, ERROR_MESSAGE_FLAG).notifyResult();

				 }

				 @Override
				 public void onResponse(final Call<MyResponse<ArrayList<TopicData>>> call, final Response<MyResponse<ArrayList<TopicData>>> response) {
					 Thread t = new Thread() {
						 public void run() {
							 try {
								 Log.i("Tread information", Looper.myLooper() == Looper.getMainLooper() ? "Main" : "NOt Main");
								 if (response.body() != null) {
									 if (response.body().isSuccess()) {
										 ArrayList<TopicData> articleList = response.body().getData();
										 // Topics are stored first, then each topic's contents.
										 // Only a successful body posts to the handler; any other
										 // outcome sends nothing.
										 dataSource.insertTopicData(articleList);
										 for (int i = 0; i < articleList.size(); i++) {
											 ArrayList<Contents> contentList = articleList.get(i).getContents();
											 dataSource.insertContentData(contentList);

										 }
										 Bundle b = new Bundle();
										 Message msg = handler.obtainMessage();
										 b.putSerializable("articlelist", articleList);
										 msg.what = 1;
										 msg.setData(b);
										 handler.sendMessage(msg);
									 }
								 }
							 } catch (Exception e) {
							 	System.out.println("hello");
							 }
						 }
					 };
					 t.start();
				 }
			 });
		 }
	 }

	public static void getAllSKUList(final Activity activity) {
		hasTimeoutError = false;
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		dataSource=SQLiteDataSource.getInstance(new MySQLiteHelper(activity));
	 	Calendar calendar = Calendar.getInstance();
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(activity, "PreferencesBeatRoute");
		final String userName = prefsManager.getString(PreferenceKeys.emailIdKey,"");
		String timestamp=dataSource.getUserTimestamp(userName, "AllSKU");
		// The fallback to now only keeps parseLong off an empty string. Flag is false in that
		// case, so the network path is taken anyway.
		final long prevTimeMillis = TextUtils.isEmpty(timestamp) ? calendar.getTimeInMillis() :Long.parseLong(timestamp);
		// False when no sync timestamp exists or the cached rows belong to a different user, so
		// switching accounts always forces a fetch.
		boolean Flag = (TextUtils.isEmpty(timestamp) || !(dataSource.getUserID("AllSKU").equals(userName)))? false:true;

		// Cached data is used only if the date checks pass and Flag is true. Otherwise the code
		// fetches when online and falls back to the cache when offline.
		if((!isAfter1SameDay(calendar.getTimeInMillis()) || isSameDay(prevTimeMillis)) && Flag){
			new Thread() {
				@Override
				public void run() {
					((DataNotifier) activity).notifyData(getAllSKUListOffline(activity));
				}
			}.start();
		} else if (isNetworkConnected(activity)) {
			Call<MyResponse<ArrayList<Product>>> result = RxPlugins.getAllSkuList();
			result.enqueue(new Callback<MyResponse<ArrayList<Product>>>() {
				@Override
				public void onFailure(Call<MyResponse<ArrayList<Product>>> call, Throwable t) {
					new Thread() {
						public void run() {
							String errorMessage = "list";
							if (t instanceof SocketTimeoutException
									|| t instanceof UnknownHostException
									|| t instanceof ConnectException
									|| t instanceof SocketException) {
								hasTimeoutError = true;
								// The offline list is still delivered; only the error key differs
								// ("list_low_net" vs "list").
								errorMessage = "list_low_net";
							}
							new ResponseRouter(activity, null, "listpasser", errorMessage, (DataNotifier) activity, null,null, getAllSKUListOffline(activity), 0 ).notifyResult();
						}
					}.start();
				}

				@Override
				public void onResponse(final Call<MyResponse<ArrayList<Product>>> call, final Response<MyResponse<ArrayList<Product>>> response) {
					new Thread() {
						public void run() {
							try {
								if (response.body() != null) {
									if (response.body().isSuccess()) {
										ArrayList<Product> orignalList = response.body().getData();
										try {
											// A first sync creates the timestamp row; later syncs
											// update it.
											if (TextUtils.isEmpty(timestamp)) {
												dataSource.createTimeStamp(userName, "AllSKU", "" + calendar.getTimeInMillis());
											} else {
												dataSource.updateByUsername(userName, "AllSKU", "" + calendar.getTimeInMillis());
											}
											// Cleared before inserting, so the table is replaced
											// rather than appended to.
											if (dataSource.fetchAllSKUList() != null && dataSource.fetchAllSKUList().size() > 0) {
												dataSource.clearAllSKUList();
											}
											dataSource.createAllSKUList(orignalList);
										} catch (SQLException e) {
											e.printStackTrace();
										}
										((DataNotifier) activity).notifyData(orignalList);
									} else {
										new ResponseRouter(activity, response.body().getData_error(), "listpasser", "list", (DataNotifier) activity, null,null, getAllSKUListOffline(activity), 0).handleError();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Any unexpected failure while handling the body falls back to the
								// cached list.
								new ResponseRouter(activity, null, "listpasser", "list", (DataNotifier) activity, null,null, getAllSKUListOffline(activity), 0).notifyResult();

							}
						}
					}.start();

				}
					   });
		} else {
			new Thread() {
				public void run() {
					((DataNotifier) activity).notifyData(getAllSKUListOffline(activity));
				}
			}.start();
		}
	}

	public static ArrayList<Product> getAllSKUListOffline(Context context){
		ArrayList<Product> skuResultList = new ArrayList<>();
		// Side effect: replaces the shared static dataSource.
		dataSource= SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		skuResultList.addAll(dataSource.fetchAllSKUList());
		return skuResultList;
	}

	public static String getApiBaseUrl() {
		return API_BASE_URL;
	}

	public static ArrayList<TopicData> getArticleListOffline(Context context){
		SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		ArrayList<TopicData> articleList = new ArrayList<>();
		articleList.addAll(dataSource.getAllLearnDemoContent());
		return articleList;
	}


	public static boolean getBackDateForSales() {
		return backDateEnable;
	}
	public static String getBaseUrl() {
		return BASE_URL;
	}

	public static void getBrandlist(final Context context){
		hasTimeoutError = false;
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		dataSource = AppHelpers.createDataSource(context);
		Calendar calendar = Calendar.getInstance();
		DataStoreManager prefsManager = DataStoreManager.Companion.getPrefsManager(context, "PreferencesBeatRoute");
		final String userName = prefsManager.getString(PreferenceKeys.emailIdKey,"");
		final Calendar calendar1 = calendar;
		String timestamp=dataSource.getUserTimestamp(userName, "BRANDS");
		final long prevTimeMillis = TextUtils.isEmpty(timestamp) ? calendar.getTimeInMillis() :Long.parseLong(timestamp);
		// Same cache rule as getAllSKUList, keyed by "BRANDS".
		boolean Flag = (TextUtils.isEmpty(timestamp) || !(dataSource.getUserID("BRANDS").equals(userName)))? false:true;

		if((!isAfter1SameDay(calendar.getTimeInMillis()) || isSameDay(prevTimeMillis)) && Flag){
			new Thread() {
				@Override
				public void run() {
					ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
					((SkuCategoryListener) context).notifyDataPasser1(brandList);
				}
			}.start();

		}else{
			Call<MyResponse<ArrayList<BrandsBean>>> result = RxPlugins.getBrands();
			result.enqueue(new Callback<MyResponse<ArrayList<BrandsBean>>>() {
				@Override
				public void onFailure(Call<MyResponse<ArrayList<BrandsBean>>> call, Throwable t) {
					new Thread() {
						public void run() {
							ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
							SkuCategoryListener listener = (SkuCategoryListener) context;
							String errorMessage = "list";
							if (t instanceof SocketTimeoutException
									|| t instanceof UnknownHostException
									|| t instanceof ConnectException
									|| t instanceof SocketException) {
								hasTimeoutError = true;
							}
							// On any failure the cached brands are still passed on;
							// hasTimeoutError tells connectivity loss apart from other errors.
							new ResponseRouter(context, null, "retailerpasser", errorMessage, brandList).notifyResult();
						}
					}.start();
				}

				@Override
				public void onResponse(final Call<MyResponse<ArrayList<BrandsBean>>> call, final Response<MyResponse<ArrayList<BrandsBean>>> response) {
					new Thread() {
						public void run() {
							try {
								if (response.body() != null) {
									if (response.body().isSuccess()) {
										ArrayList<BrandsBean> brandList = response.body().getData();
										Log.v(LOG_TAG,"Size of orignal sku list is : "+brandList.size());
										try {
											if (TextUtils.isEmpty(timestamp)) {
												dataSource.createTimeStamp(userName, "BRANDS", "" + calendar1.getTimeInMillis());
											}else{
												dataSource.updateByUsername(userName, "BRANDS", "" + calendar1.getTimeInMillis());
											}
											if (dataSource.fetchBrandsList() != null && dataSource.fetchBrandsList().size() > 0) {
												dataSource.clearBrandList();
											}
											dataSource.createBrandsList(brandList);
										} catch (SQLException e) {
											e.printStackTrace();
										}
										((SkuCategoryListener) context).notifyDataPasser1(brandList);
									} else {
										ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
										SkuCategoryListener listener = (SkuCategoryListener) context;
										new ResponseRouter(context, response.body().getData_error(), "list_with_data", "list", brandList).handleError();

									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								ArrayList<BrandsBean> brandList = getBrandsListOffline(context);
								SkuCategoryListener listener = (SkuCategoryListener) context;
								new ResponseRouter(context, null, "list_with_data", "list", brandList).handleError();
							}
						}
					}.start();
				}
					   });
		}
	}

	/**
	 * Reads the shared static dataSource and ignores context. It must be set first (getBrandlist
	 * does this). Returns an empty list on SQLException.
	 */
	public static ArrayList<BrandsBean> getBrandsListOffline(Context context){
		ArrayList<BrandsBean> brandList = new ArrayList<>();
		try {
			brandList.addAll(dataSource.fetchBrandsList());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return brandList;
	}


	public static Call getBeatPlanRetailerList(final Context context, final Handler handler) {
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		dataSource = AppHelpers.createDataSource(context);
		Calendar calendar = Calendar.getInstance();
		DataStoreManager prefsManager= DataStoreManager.Companion.getPrefsManager(context, "PreferencesBeatRoute");
		final String userName = prefsManager.getString(PreferenceKeys.emailIdKey,"");
		final Calendar calendar1 = calendar;
		String timestamp=dataSource.getUserTimestamp(userName, "BeatPlanRetailer");
		final long prevTimeMillis = TextUtils.isEmpty(timestamp) ? calendar.getTimeInMillis() :Long.parseLong(timestamp);
		// Same per-user cache rule, keyed by "BeatPlanRetailer".
		boolean Flag = (TextUtils.isEmpty(timestamp) || !(dataSource.getUserID("BeatPlanRetailer").equals(userName)))? false:true;
		if((!(isAfter1SameDay(calendar.getTimeInMillis())) || isSameDay(prevTimeMillis)) && Flag){
			new Thread() {
				@Override
				public void run() {
					ArrayList<Retailer> retailerList = getBeatPlanRetailerListOffline(context);
					Message msg = handler.obtainMessage();
					Bundle b = BundleFactory.createBundle("retailerList",retailerList);
					msg.what = 1;
					msg.setData(b);
					handler.sendMessage(msg);
				}
			}.start();

		} else {
			hasTimeoutError = false;

			// Calendar.MONTH is zero-based, hence +1. Parts are not zero-padded: month index 2,
			// day 5 gives "<year>-3-5".
			Call<MyResponse<ArrayList<Retailer>>> result = RxPlugins.getBeatPlanRetailers(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
			// Flag tells the callback whether a valid cache exists for this user.
			result.enqueue(new RetailerListCallback(Flag,context,handler));
			return result;
		}
		// Null means the cached list was posted; only the network path returns a cancellable Call.
		return null;
	}

	public static ArrayList<Retailer> getBeatPlanRetailerListOffline(Context context){
		ArrayList<Retailer> retailerList = new ArrayList<>();
		dataSource= SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
		retailerList.addAll(dataSource.getScheduleRetailerCombinedListOffline());
		return retailerList;
	}

	public static String getBucketName() {
		return BUCKET_NAME;
	}
	public static String getBucketNameLnd() {
		return BUCKET_NAME_LND;
	}

	public static Call getCampaignHistory(RunningCampaignsActivity context, String facilityKey, String apiKey, String showBy, Handler handler) {
		if(Looper.myLooper() == null) {
			Looper.prepare();
		}
		// An empty key or the literal text "null" (any case) is sent as "0".
		Call result = RxPlugins.getCampaignHistory(TextUtils.isEmpty(facilityKey) || facilityKey.equalsIgnoreCase("null") ?"0":facilityKey, apiKey,showBy);
		result.enqueue(new CampaignCallback(handler, context));
		return result;
	}




    public static Call getCategoryById(Context context, String parentCatId, String topicid, Handler handler) {
        DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        SQLiteDataSource datasource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        // The database is open only for this single lookup.
        datasource.openDatabase();
        String lastSyncTime = datasource.getCategoryFromDb(parentCatId);
        datasource.closeDatabase();

        // An empty stored value means this parent category has not been cached yet, so only then
        // is the server asked. Otherwise the cached id is sent straight to the handler and null is
        // returned in place of a Call.
        if (TextUtils.isEmpty(lastSyncTime)) {
            Call<MyResponse<ArrayList<ValvoFenCategoryData>>> call = AnalyticsLogger.getCategory(parentCatId);
            call.enqueue(new Callback<MyResponse<ArrayList<ValvoFenCategoryData>>>() {

                ArrayList<ValvoFenCategoryData> categoryList;
                {
                    handler.obtainMessage();
                    categoryList = new ArrayList<>();
                }

                @Override
                public void onFailure(Call<MyResponse<ArrayList<ValvoFenCategoryData>>> call, Throwable t) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("cat_id", 0);
                    bundle.putString("topic_id", topicid);
                    int x = 0;
                    // Failure codes passed on to the handler: 3 for the network-level exceptions
                    // listed here, 2 for anything else. Code 1 is used for success throughout this
                    // class.
                    if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        /* Network Exception */
                        DBManager.setExceptionOnNetworkFetching(true);
                        x = 3;
                    } else {
                        /* Any other Exception */
                        DBManager.setExceptionOnNetworkFetching(true);
                        x = 2;
                    }
                    new ResponseRouter(context, null, handler, null, x).notifyResult();
                }

                @Override
                public void onResponse(Call<MyResponse<ArrayList<ValvoFenCategoryData>>> call, Response<MyResponse<ArrayList<ValvoFenCategoryData>>> response) {


                    if (response != null && response.body() != null) {
                        if (response.body().isSuccess()) {

                            // An empty category list shows a message to the user and writes
                            // nothing.
                            categoryList = response.body().getData();

                            if (ListUtils.isEmpty(categoryList)) {
                                Utils.getInstance().showMessage(context, context.getResources().getString(R.string.no_category_found));
                            } else {
                                Integer cat_id = categoryList.get(0).getId();

                                // The database is opened only around the lookup and closed before
                                // the update or insert call.
                                datasource.openDatabase();
                                // Whether the whole list is updated or inserted depends only on
                                // whether the first category's id already has a stored row.
                                String lastSync = datasource.getCategoryFromDb(cat_id + "");
                                datasource.closeDatabase();

                                if (!TextUtils.isEmpty(lastSync)) {
                                    datasource.updateCategoryData(categoryList);
                                } else {
                                    datasource.insertCategoryData( categoryList);
                                }
                            }
                        } else {
                            // A server-side failure goes to ResponseRouter's error handling with
                            // code 2.
                            new ResponseRouter(context, response.body().getData_error(), handler, null, 2).handleError();
                        }
                    }
                }
            });
            return call;
        } else {
            Bundle bundle = new Bundle();
            Message message = handler.obtainMessage();
            // The stored value is used as the category id itself. A non-numeric value throws
            // NumberFormatException here, on the caller's thread.
            bundle.putInt("cat_id", Integer.parseInt(lastSyncTime));
            bundle.putString("topic_id", topicid);
            message.what = 1;
            message.setData(bundle);
            handler.sendMessage(message);
        }

        return null;
    }


    public static Call getCategoryContentData(Context context,
                                              Handler handler, String categoryid) {

        // Looper.prepare throws if the thread already has a looper, hence the check. After this
        // the calling thread has a looper, but nothing here starts its loop.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        Call<MyResponse<ArrayList<TopicData>>> call = AnalyticsLogger.getCategoryContent(categoryid);
        call.enqueue(new Callback<MyResponse<ArrayList<TopicData>>>() {

            @Override
            public void onFailure(Call<MyResponse<ArrayList<TopicData>>> call, Throwable t) {

                Bundle bundle = new Bundle();
                int x = 0;
                if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException
                        || t instanceof ConnectException || t instanceof SocketException) {
                    /* Network Exception */
                    DBManager.setExceptionOnNetworkFetching(true);
                    x = 3;
                } else {
                    /* Any other Exception */
                    x = 2;
                }

                new ResponseRouter(context, null, handler, bundle, x).notifyResult();
            }

            @Override
            public void onResponse(Call<MyResponse<ArrayList<TopicData>>> call, final Response<MyResponse<ArrayList<TopicData>>> response) {

                // The success message is posted from a new thread. Handler.sendMessage still
                // delivers it on the handler's own looper. When the body is missing or not
                // successful, no message is sent.
                Thread mNetworkThread = new Thread() {
                    @Override
                    public void run() {
                        try {

                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                Log.i("Tread information", "Main");
                            } else {
                                Log.i("Tread information", "NOt Main");
                            }

                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    ArrayList<TopicData> categoryContentList = response.body().getData();

                                    Bundle bundle = new Bundle();
                                    Message message = handler.obtainMessage();
                                    bundle.putSerializable("articlelist", categoryContentList);
                                    message.what = 1;
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mNetworkThread.start();
            }
        });
        return call;

    }

    public static ArrayList<IdValue> getChainListOffline(Context context) {
        ArrayList<IdValue> chainList = new ArrayList<>();
        String chainJson = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerChainKey, "");
        // With no stored chain list, an empty list is returned. Malformed JSON is only logged, and
        // the empty list is still returned.
        if (chainJson != null && !chainJson.isEmpty()) {
            try {
                chainList = (ArrayList<IdValue>) GsonHelper.getInstance().fromJson(chainJson, new TypeToken<ArrayList<IdValue>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chainList;
    }

    public static Call getContentCount(Context context, String articleList, String contentid, final Handler handler) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        Call<MyResponse<ArrayList<ContentViewCount>>> call = AnalyticsLogger.getContentCount(articleList,contentid);
        call.enqueue(new Callback<MyResponse<ArrayList<ContentViewCount>>>() {
            @Override
            public void onResponse(Call<MyResponse<ArrayList<ContentViewCount>>> call, final Response<MyResponse<ArrayList<ContentViewCount>>> response) {
                Thread mNetworkThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    ArrayList<ContentViewCount> countList = response.body().getData();
                                    Message message = handler.obtainMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("countList", countList);
                                    message.what = 1;
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mNetworkThread.start();
            }

            @Override
            public void onFailure(Call<MyResponse<ArrayList<ContentViewCount>>> call, Throwable t) {

                // The failure is posted from a new thread with an empty bundle; message.what alone
                // carries the 2 or 3 code.
                Thread mNetworkThread = new Thread() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        Message message = handler.obtainMessage();
                        int x = 0;
                        if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException
                                || t instanceof ConnectException || t instanceof SocketException) {
                            /* Network Exception */
                            x = 3;
                        } else {
                            /* Any other Exception */
                            x = 2;
                        }
                        message.what = x;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                };
                mNetworkThread.start();
            }
        });

        return call;
    }

    public static String getCoreAttributs() {
        return coreAttributs;
    }

    public static String getCoreAttributsImage() {
        return coreAttributsImage;
    }

    public static Call getCues(Context context, String lastUpdate, String updateBy, final Handler handler) {

        Call<MyResponse<CueResponseBean>> call = AnalyticsLogger.getCues(lastUpdate, updateBy);
        call.enqueue(new Callback<MyResponse<CueResponseBean>>() {
            @Override
            public void onResponse(Call<MyResponse<CueResponseBean>> call, Response<MyResponse<CueResponseBean>> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        CueResponseBean cueResponseBean = response.body().getData();
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", cueResponseBean);
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {
                        ScheduleMessage scheduleMessage = new ScheduleMessage();
                        MyErrorResponse errorResponse = response.body().getData_error();
                        Bundle bundle = new Bundle();

                        scheduleMessage.setMessage(errorResponse.getMessage());
                        scheduleMessage.setId("");
                        bundle.putSerializable("message", scheduleMessage.getMessage());

                        // The error is reported twice: once through ResponseRouter and once as a
                        // direct what=2 message. Both carry the same bundle, whose "message" holds
                        // only the error text.
                        new ResponseRouter(context, errorResponse, handler, bundle, 2).handleError();

                        Message message = handler.obtainMessage();
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("message", errorResponse);
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CueResponseBean>> call, Throwable t) {
                Bundle bundle = new Bundle();
                ScheduleMessage scheduleMessage = new ScheduleMessage();
                scheduleMessage.setId("");
                // Unlike the other callbacks here, a bare SocketException is not counted as a
                // network failure, so it gets the generic error text and leaves the network flag
                // unchanged.
                if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException || t instanceof ConnectException) {
                    DBManager.setExceptionOnNetworkFetching(true);
                    scheduleMessage.setMessage(context.getString(R.string.toastNoNetwork));
                } else {
                    scheduleMessage.setMessage(context.getString(R.string.toastError));
                }
                bundle.putSerializable("message", scheduleMessage.getMessage());
                // As in the error branch, the handler receives both the routed notification and a
                // direct what=2 message.
                new ResponseRouter(context, null, handler, bundle, 2).notifyResult();
                Message message = handler.obtainMessage();
                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
        return call;
    }






    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public static Retailer getCurrentRetailer() {
        return currentRetailer;
    }

    public static String getCustomFields() {
        return customFields;
    }

    public static ArrayList<CustomQuestionModel> getCustomFieldsOffline(Context c, String customtype) {

        // Copied into a new list, so the caller can change the result without touching what the
        // data source returned.
        ArrayList<CustomQuestionModel> list = new ArrayList<>();
        MySQLiteHelper helper = new MySQLiteHelper(c);
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(helper);
        ArrayList<CustomQuestionModel> listCustom=dataSource.fetchCustomFieldListbyType(customtype,"");
        list.addAll(listCustom);
        return list;
    }

    public static String getCustomerUpdateHistory() {
        return CUSTOMER_UPDATE_HISTORY;
    }

    /**
     * Formats in the device's default time zone. For example, 0 ms gives "01/01/1970" when that
     * zone is UTC.
     */
    public static String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    public static String getDateWithTime(long milliSeconds) {
        // hh is the 12-hour clock, and Locale.US makes the marker AM or PM. For example, 0 ms in
        // UTC gives "01/01/1970 12:00 AM".
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    public static Call getDispatchesFromServer(Context context, String userId) {

        // The shared network-error flag is cleared before every dispatch fetch. Only a failure
        // while building or enqueueing the call sets it again here.
        setExceptionOnNetworkFetching(false);
        DispatchOrder orderList = new DispatchOrder();
        try {
            Call call = AnalyticsLogger.getDispatches(userId);
            call.enqueue(new DispatchFetchCallback(orderList ,userId,context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            // When the call cannot even be enqueued, listeners still get a notification, carrying
            // the empty DispatchOrder.
            new ResponseRouter(context, null, "objectpasser", "object_passer", orderList, null).notifyResult();
            e.printStackTrace();
        }
        return null;
    }

    public static String getDistributorDirectDispatchUrl() {
        return DISTRIBUTOR_DIRECT_DISPATCH_URL;
    }

    public static String getDistributorDispatchUrl() {
        return DISTRIBUTOR_DISPATCH_URL;
    }

    public static Call getDistributorHistory(Context context, String userId) {


        // Same pattern as the dispatch fetch: the flag is cleared first, and on a synchronous
        // failure an empty list is delivered.
        setExceptionOnNetworkFetching(false);
        ArrayList<Distributor> distributors = new ArrayList<>();
        try {
            Call call = AnalyticsLogger.getDistributorHistory(userId);
            call.enqueue(new HistoryListCallback( distributors,context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            // On this path the context must implement DataNotifier; otherwise the cast throws from
            // inside the catch block.
            new ResponseRouter(context, null, "listpasser", "list", (DataNotifier) context, null, null, distributors, 0).notifyResult();
        }
        return null;
    }


    public static Call getDistributorHistoryForProducts(final Context context, final Fragment handlerFragment, String userId, String distibutorId, final Handler handler) {

        // There is no catch here, so a failure while building the call reaches the caller.
        setExceptionOnNetworkFetching(false);
        ArrayList distributors = new ArrayList<>();
        Call call = AnalyticsLogger.getDistributorHistoryForProducts(userId, distibutorId);
        call.enqueue(new DistributorHistoryCallback(handler, distributors, context));
        return call;

    }

    public static Call getDistributorHistoryForRetailStore(final Context context, final Fragment handlerFragment, String userId, String distibutorId, final Handler handler) {

        setExceptionOnNetworkFetching(false);
        try {
            Call call = AnalyticsLogger.getDistributorHistoryForRetailStore(userId, distibutorId);
            call.enqueue(new RetailListCallback(handler, context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            ArrayList distributors = new ArrayList<>();
            e.printStackTrace();
            // A synchronous failure delivers an empty "retailList" with code 2, so the handler
            // always gets a list.
            Bundle bundle = BundleFactory.bundleOf("retailList", distributors);
            new ResponseRouter(context, null, handler, bundle, 2).notifyResult();
        }
        return null;
    }


    public static ArrayList<Distributor> getDistributorListFromCache(Context context) {

        DataStoreManager pref = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        ArrayList<Distributor> distributors = new ArrayList<Distributor>();
        String ownerId = pref.getString(PreferenceKeys.ownerIdKey, "");
        // A mismatched owner returns an empty list. If the comparison itself throws, the catch
        // lets execution fall through and the cache is still read.
        try {
            // The cached list belongs to another owner
            if (ownerId.compareTo(AppController.getOwnerId()) != 0) {
                return new ArrayList<Distributor>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String text = pref.getString(PreferenceKeys.offlineDistributorSearchStringKey, "");

            // A cache value written as the text "null" counts as no cache. An empty string is not
            // caught here; it makes the JSONArray constructor throw, and the catch below then
            // returns the empty list.
            if (text == null || text.startsWith("null")) {
                return distributors;
            }

            JSONArray distributorList = new JSONArray(text);

            new DistributorRefresher().refresh();

            int length = 500;
            if (distributorList.length() < length) {
                length = distributorList.length();
            }
            // At most 500 cached distributors are built. A cache of 800 entries yields the first
            // 500, and one of 120 yields all 120.
            for (int i = 0; i < length; i++) {
                // Every field read with getString below is required. A missing key throws a
                // JSONException that leaves the loop through the outer catch, so the caller gets
                // only the distributors built before the bad entry.
                JSONObject distributorJsonObject = distributorList.getJSONObject(i);
                Distributor distributor = new Distributor();
                distributor.setId(distributorJsonObject.getString("id"));
                distributor.setName(distributorJsonObject.getString("name"));
                distributor.setStreet(distributorJsonObject.getString("street"));
                distributor.setCity(distributorJsonObject.getString("city"));
                distributor.setCountry(distributorJsonObject.getString("country"));
                distributor.setRegion(distributorJsonObject.getString("region"));
                distributor.setPincode(distributorJsonObject.getString("pincode"));
                distributor.setTelephone(distributorJsonObject.getString("telephone"));
                distributor.setCompany(distributorJsonObject.getString("company"));
                distributor.setIs_available(distributorJsonObject.getString("is_available"));
                distributor.setSap_id(distributorJsonObject.getString("sap_id"));
                distributor.setMobile(distributorJsonObject.getString("mobile"));
                distributor.setLatitude(distributorJsonObject.getString("latitude"));
                distributor.setLongitude(distributorJsonObject.getString("longitude"));
                distributor.setEmail(distributorJsonObject.getString("email"));
                distributor.setImage_url(distributorJsonObject.getString("image_url"));
                if (distributorJsonObject.has("credit_limit"))
                    distributor.setCredit_limit(distributorJsonObject.getString("credit_limit"));
                if (distributorJsonObject.has("outstanding_value"))
                    distributor.setOutstanding_value(distributorJsonObject.getString("outstanding_value"));
                if (distributorJsonObject.has("overdue_value"))
                    distributor.setOverdue_value(distributorJsonObject.getString("overdue_value"));
                if (distributorJsonObject.has("upto_date"))
                    distributor.setUpto_date(distributorJsonObject.getString("upto_date"));
                if (distributorJsonObject.has("bucket1_label"))
                    distributor.setBucket1_label(distributorJsonObject.getString("bucket1_label"));
                if (distributorJsonObject.has("bucket2_label"))
                    distributor.setBucket2_label(distributorJsonObject.getString("bucket2_label"));
                if (distributorJsonObject.has("bucket3_label"))
                    distributor.setBucket3_label(distributorJsonObject.getString("bucket3_label"));
                if (distributorJsonObject.has("bucket4_label"))
                    distributor.setBucket4_label(distributorJsonObject.getString("bucket4_label"));
                if (distributorJsonObject.has("bucket5_label"))
                    distributor.setBucket5_label(distributorJsonObject.getString("bucket5_label"));
                if (distributorJsonObject.has("bucket1_value"))
                    distributor.setBucket1_value(distributorJsonObject.getString("bucket1_value"));
                if (distributorJsonObject.has("bucket2_value"))
                    distributor.setBucket2_value(distributorJsonObject.getString("bucket2_value"));
                if (distributorJsonObject.has("bucket3_value"))
                    distributor.setBucket3_value(distributorJsonObject.getString("bucket3_value"));
                if (distributorJsonObject.has("bucket4_value"))
                    distributor.setBucket4_value(distributorJsonObject.getString("bucket4_value"));
                if (distributorJsonObject.has("bucket5_value"))
                    distributor.setBucket5_value(distributorJsonObject.getString("bucket5_value"));
                if (distributorJsonObject.has("distance"))
                    distributor.setDistance(distributorJsonObject.getString("distance"));
                if (distributorJsonObject.has("gstin_no"))
                    distributor.setGstin_no(distributorJsonObject.getString("gstin_no"));
                // customFields is stored as a JSON string inside the entry and is parsed on its
                // own.
                if (distributorJsonObject.has("customFields")) {
                    String json = distributorJsonObject.getString("customFields");
                    ArrayList<Distributor_Custom> distributor_customs = (ArrayList<Distributor_Custom>) GsonHelper.getInstance().fromJson(json, new TypeToken<ArrayList<Distributor_Custom>>() {
                    }.getType());
                    distributor.setCustomFields(distributor_customs);
                }
                if (distributorJsonObject.has("sales_trend")) {
                    // Any sales_trend that is not a plain integer, such as "3.5" or "", becomes 0
                    // rather than dropping the distributor.
                    try {
                        distributor.setSales_trend(Integer.parseInt(distributorJsonObject.getString("sales_trend")));
                    } catch (Exception e) {
                        distributor.setSales_trend(0);
                    }

                }
                if (distributorJsonObject.has("avg_secondary_sales"))
                    distributor.setAvg_secondary_sales(distributorJsonObject.getString("avg_secondary_sales"));
                // Each key is checked before it is read, so absent optional fields leave the
                // distributor's defaults unchanged.
                if (distributorJsonObject.has("avg_secondary_sales"))
                    distributor.setAvg_secondary_sales(distributorJsonObject.getString("avg_secondary_sales"));

                distributors.add(distributor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distributors;
    }

    public static ArrayList<Distributor> getDistributorListOffline(Context context) {
        // Replaces the shared static dataSource, which getDistributorSkuService also reassigns.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

        ArrayList<Distributor> listDistributors = new ArrayList<Distributor>();

        listDistributors.addAll(dataSource.fetchDistributorList());

        return listDistributors;
    }

    public static Call getDistributorListforState(Context context, String sId, final Handler handler,
                                                  final int position) {

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The current time is taken once and used both for the refetch decision and by the
        // callback.
        Calendar endCalendar = Calendar.getInstance();
        ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
        SQLiteDataSource datasource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        distributorList = datasource.selectAllDistributors(sId);
        DataStoreManager preferences =
                DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        String emailID = preferences.getString(PreferenceKeys.emailIdKey, "");
        String databaseLastSync = datasource.getUserTimestamp(emailID, "Distributors");
        // A last sync of 0 means the distributors were never synced.
        long lastSyncTime = "".equals(databaseLastSync) ? 0L : Long.parseLong(databaseLastSync);

        boolean isDbExist = true;
        if (distributorList.isEmpty()) {
            isDbExist = false;
        }

        // && binds tighter than ||, so this reads as (after the daily cut-off and not yet synced
        // today) or no local rows. An empty local table always forces a network fetch, whatever
        // the time of day or last sync.
        if (DBManager.isAfter1SameDay(endCalendar.getTimeInMillis())
                && !DBManager.isSameDay(lastSyncTime)
                || !isDbExist) {
            Call<MyResponse<ArrayList<Distributor>>> call = AnalyticsLogger.getDistributorList(sId);
            call.enqueue(new DistributorCallback(datasource,  handler,
                     sId, databaseLastSync, preferences, endCalendar, position, isDbExist, context));
            return call;
        } else {

            // Served from the local table: the handler gets what=1 with the list under "distlist"
            // and the caller's position echoed back, and no Call is returned.
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putSerializable("distlist", distributorList);
            bundle.putInt("position", position);
            message.what = 1;
            message.setData(bundle);
            handler.sendMessage(message);
        }
        return null;
    }

    public static String getDistributorOrderUrl() {
        return DISTRIBUTOR_ORDER_URL;
    }

    public static String getDistributorPaymentUrl() {
        return DISTRIBUTOR_PAYMENT_URL;
    }

    public static String getDistributorReturnUrl() {
        return DISTRIBUTOR_RETURN_URL;
    }

    public static Call getDistributorSkuService(Context context, SingleRequest singleRequest) {

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Calendar endCalendar = Calendar.getInstance();
        dataSource = AppHelpers.createDataSource(context);

        DataStoreManager preferences =
                DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        String emailID = preferences.getString(PreferenceKeys.emailIdKey, "");
        String pagerank;
        // The stored DistributorSKU timestamp is sent only when the caller is the
        // DistributorSKUService. Every other caller passes an empty value.
        if (context instanceof DistributorSKUService) {
            pagerank = dataSource.getUserTimestamp(emailID, "DistributorSKU");
        } else {
            pagerank = "";
        }
        try {
            // Always requests page 1.
            Call call = AnalyticsLogger.getDistributorSkus(1, singleRequest);
            call.enqueue(new DistributorSkuCallback(context, pagerank,  emailID, endCalendar));
            return call;
        } catch (Exception e) {
            // The context must implement DataNotifier here as well, or this cast throws inside the
            // catch.
            DataNotifier d = (DataNotifier) context;
            new ResponseRouter(context, null, "listpasser", "list", d, null, null, null, 0).notifyResult();
        }
        return null;
    }

    public static boolean getProductSerialMandatory() {
        return productSerialNumberMandatory;
    }

    /**
     * Looper.prepare throws if the thread already has a Looper, so it is called only when the
     * current thread has none.
     */
    public static void getOtp(final Context context, String phone, final Handler handler) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Call call = AnalyticsLogger.getOtp(phone);
        call.enqueue(new OtpRequestCallback(handler, context));

    }

    public static boolean getMopEditable() {
        return mopEditable;
    }

    public static DBManager getInstance() {
        // Created lazily on first use, with no locking.
        return instance == null ? instance = new DBManager() : instance;
    }

    /**
     * Observers of liveData must check the posted type. A success posts RequestCorrectionData, a
     * server error with a message posts that String, and a transport failure posts an Integer
     * string resource id. A null body posts nothing.
     */
    public static void getRequestCorrection(RequestCorrectionReq requestCorrectionReq, final MutableLiveData<Object> liveData) {
        final Context context = getCurrentActivity();
        Call<MyResponse<RequestCorrectionData>> call = AnalyticsLogger.requestCorrection(requestCorrectionReq);
        call.enqueue(new Callback<MyResponse<RequestCorrectionData>>() {

            @Override
            public void onResponse(Call<MyResponse<RequestCorrectionData>> call, Response<MyResponse<RequestCorrectionData>> response) {
                try {
                    if (null != response.body()) {
                        if (response.body().isSuccess()) {
                            RequestCorrectionData myProfileData = response.body().getData();
                            liveData.postValue(myProfileData);
                        } else {
                            // A 403 status always goes to ResponseRouter, even when the error
                            // carries a message, so nothing is posted for it.
                            if ((response.body().getData_error() != null) && (!TextUtils.isEmpty(response.body().getData_error().getMessage())) && response.body().getStatus() != 403) {
                                liveData.postValue(response.body().getData_error().getMessage());
                            } else {
                                new ResponseRouter(context, response.body().getData_error()).handleError();
                            }
                        }
                    }
                } catch (Exception e) {
                    if ((response.body().getData_error() != null) && (!TextUtils.isEmpty(response.body().getData_error().getMessage())) && response.body().getStatus() != 403) {
                        liveData.postValue(response.body().getData_error().getMessage());
                    } else {
                        new ResponseRouter(context, response.body().getData_error()).handleError();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<RequestCorrectionData>> call, Throwable t) {
                if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException) || (t instanceof SocketException)) {
                    liveData.postValue(R.string.toastNoNetwork);
                } else {
                    liveData.postValue(R.string.toastError);
                }
            }
        });
    }

    /**
     * The flag is cleared first and set to true only when this fetch fails to start. In that case
     * the payment is routed back unchanged and null is returned, so callers must handle a null
     * Call.
     */
    public static Call getPaymentsFromServer(final Context context, Payment payment) {
        Call call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getPayment(payment.getPaymentId());
            PaymentFetchCallback callback = new PaymentFetchCallback(payment, context);
            call.enqueue(callback);

        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", payment, null).notifyResult();
            return null;
        }
        return call;
    }

    public static String getInventoryUrl() {
        return INVENTORY_URL;
    }

    public static String getLeaderBoardUrl() {
        return LEADER_BOARD_URL;
    }

    public static String getKpiAchievementsUrl() {
        return KPI_ACHIEVEMENTS_URL;
    }

    public static String getReportUrl() {
        return REPORT_URL;
    }

    /**
     * Rebuilds the per-key job data from a string set in which each entry is one JSON-encoded
     * Pair. For example {"first":"R1","second":{"first":3,"second":5}} becomes the entry "R1" ->
     * (3, 5). An empty or missing set gives an empty map. If two entries share a key, the later
     * one in HashSet iteration order wins, and that order is unspecified.
     */
    public static HashMap<String, Pair<Integer, Integer>> getJobDataMap(Context context) {
        DataStoreManager preferences = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Set<String> stringSet = preferences.getStringSet(PreferenceKeys.jobDataMapKey, new HashSet<String>());
        HashMap<String, Pair<Integer, Integer>> jobDataHashMap = new HashMap<>();
        for (String json : stringSet) {
            Pair<String, Pair<Integer, Integer>> retailerJobData = (GsonHelper.getInstance().fromJson(json, (new TypeToken<Pair<String, Pair<Integer, Integer>>>() {
            }.getType())));
            jobDataHashMap.put(retailerJobData.component1(), retailerJobData.component2());
        }
        return jobDataHashMap;
    }

    public static String getLoggedInDistributorID(Context context) {
        DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // Returns "0" when no distributor id has been stored.
        return mPrefs.getString(PreferenceKeys.distributorIdKey, "0").toString();
    }

    /**
     * Collects the child ids of every category entry whose "id" equals the given id, ignoring
     * case. The "category" field at the top level is read as a string and parsed again as a JSON
     * array. Example:
     * [{"category":"[{\"id\":\"A\",\"category\":[{\"id\":\"x\"},{\"id\":\"y\"}]}]"}] with id "a"
     * gives [x, y]. Several matches append in order, and duplicates are kept.
     */
    public static ArrayList<String> getFilteredDataCategory(SharedPreferences mPrefs, String id) {
        String data = mPrefs.getString("LearnAndDemoCategoryNew", "");
        final ArrayList<String> categoryId = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {

                JSONObject o = arr.getJSONObject(i);
                ValvoFenCategoryData FilteredCategory = new ValvoFenCategoryData();
                String obj = o.getString("category");
                if (!TextUtils.isEmpty(obj)) {
                    JSONArray arrChild = new JSONArray(obj);
                    for (int j = 0; j < arrChild.length(); j++) {
                        JSONObject arrObj = arrChild.getJSONObject(j);
                        String categoryData_primary = arrObj.getString("id");

                        if (categoryData_primary.equalsIgnoreCase(id)) {

                            JSONArray arrChild2 = arrObj.getJSONArray("category");

                            for (int k = 0; k < arrChild2.length(); k++) {
                                JSONObject obj2 = arrChild2.getJSONObject(k);
                                categoryId.add(obj2.getString("id"));

                                System.out.println("");
                            }


                        }


                    }

                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryId;
    }

    /**
     * On success the handler gets what=1 with the CueResponseBean under "data". On error or
     * failure it gets what=2 with the message text under "message". A null body sends nothing.
     */
    public static Call getReplyOfOptions(final Context context, String cue_id, String option_id, final Handler handler) {
        Call<MyResponse<CueResponseBean>> call = AnalyticsLogger.getReplyOfOptions(cue_id, option_id);
        call.enqueue(new Callback<MyResponse<CueResponseBean>>() {

            @Override
            public void onResponse(Call<MyResponse<CueResponseBean>> call, Response<MyResponse<CueResponseBean>> response) {

                if (null != response.body()) {
                    if (response.body().isSuccess()) {
                        CueResponseBean data = response.body().getData();

                        Message msg = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        msg.what = 1;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {

                        Log.v("getCues", "" + response.body().getData_error().getStatus());
                        MyErrorResponse error = response.body().getData_error();
                        Bundle bundle = new Bundle();
                        ScheduleMessage data = new ScheduleMessage();
                        data.setMessage(error.getMessage());
                        data.setId("");

                        bundle.putSerializable("message", data.getMessage());
                        new ResponseRouter(context, error, handler, bundle, 2).handleError();
                        Message msg = handler.obtainMessage();
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("message", error);
                        msg.what = 2;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CueResponseBean>> call, Throwable t) {
                Bundle bundle = new Bundle();
                ScheduleMessage data = new ScheduleMessage();

                data.setId("");
                // Only these three types count as no network here. Any other failure, including a
                // plain SocketException, gets the generic error text.
                if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException)) {
                    setExceptionOnNetworkFetching(true);
                    data.setMessage(context.getString(R.string.toastNoNetwork));
                } else {
                    data.setMessage(context.getString(R.string.toastError));
                }
                bundle.putSerializable("message", data.getMessage());
                new ResponseRouter(context, null, handler, bundle, 2).notifyResult();

                Message msg = handler.obtainMessage();

                msg.what = 2;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
        return call;
    }

    public static void getFilterListforNonActedUponRetailers(final Context context, FilterRequest filterRequest, SortRequest sortRequest, String search, String nextPageToken, final Handler handler) {
        // Prepared only when missing, for the same reason as in getOtp.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        DataStoreManager preferences = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        ArrayList<Retailer> retailerList = new ArrayList<>();
        Call<MyResponse<ArrayList<Retailer>>> call = AnalyticsLogger.loadMerchandise(filterRequest, sortRequest, search, nextPageToken);

        call.enqueue(new NonActedRetailerListCallback(preferences, handler, context));

    }

    /**
     * Reports to the handler through msg.what. 1 is success: "retailerList" holds the data,
     * "filter" is true and "totalcount" comes from the pagination. 2 is a server error or any
     * exception, with an empty list. 3 is a network failure. Returns null only if building or
     * enqueuing the call throws.
     */
    public static Call getFilterListforRetailers(Context context, FilterRequest filterRequest, SortRequest sortRequest, String search, String nextPageToken, final Handler handler) {

        if (Looper.myLooper() == null)
            Looper.prepare();

        final ArrayList<Retailer> retailerList = new ArrayList<>();
        try {

            Log.e("params FilterRequest", GsonHelper.getInstance().toJson(filterRequest));
            Call<MyResponse<ArrayList<Retailer>>> call = AnalyticsLogger.loadMerchandise(filterRequest, sortRequest, search, nextPageToken);
            call.enqueue(new Callback<MyResponse<ArrayList<Retailer>>>() {

                @Override
                public void onFailure(Call<MyResponse<ArrayList<Retailer>>> call, final Throwable t) {
                    new Thread() {
                        public void run() {

                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("retailerList", retailerList);
                            Bundle bundle = new Bundle();
                            // The initial 3 is always overwritten by the branch below.
                            // Connection-type failures give 3 and anything else gives 2.
                            int status = 3;
                            if (((t instanceof SocketTimeoutException)) || ((t instanceof UnknownHostException)) || ((t instanceof ConnectException)) || ((t instanceof SocketException))) {
                                status = 3;
                            } else {
                                status = 2;
                            }
                            Message msg = handler.obtainMessage();
                            bundle.putSerializable("retailerList", retailerList);
                            msg.setData(bundle);
                            msg.what = status;
                            handler.sendMessage(msg);


                        }
                    }.start();
                }

                @Override
                public void onResponse(Call<MyResponse<ArrayList<Retailer>>> call, Response<MyResponse<ArrayList<Retailer>>> response) {
                    try {
                        if (null != response.body()) {
                            if (response.body().isSuccess()) {
                                Log.e("checkpoint", "isSuccess " + search);
                                ArrayList<Retailer> data = response.body().getData();
                                // Each retailer's team mapping is written to the static dataSource
                                // before the handler is notified, so the handler can read it from
                                // the database. If dataSource is unset, or pagination is missing,
                                // the exception lands in the catch and is reported as what=2.
                                if (ListUtils.isNotEmpty(data)) {
                                    for (Retailer retailer : data) {
                                        dataSource.createRetailerDistributors(retailer.getRetailerTeamMapping());
                                    }
                                }
                                Message msg = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                String totalcount = response.body().getPagination().getTotalCount();
                                bundle.putSerializable("retailerList", data);
                                bundle.putBoolean("filter", true);
                                bundle.putString("totalcount", totalcount);
                                msg.setData(bundle);
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("retailerList", retailerList);
                                msg.setData(bundle);
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("retailerList", retailerList);
                        Message msg = handler.obtainMessage();
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("retailerList", retailerList);
                        msg.setData(bundle1);
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
            });
            return call;
        } catch (Exception e) {

        }
        return null;
    }

    public static Call getReportsDetails(String report_id, Context context) {
        final ArrayList reportArrayList = new ArrayList<>();
        Call call = AnalyticsLogger.fetchTsmReport(report_id, "");
        call.enqueue(new TeamListCallback(reportArrayList, context));
        return call;
    }

    /**
     * Same pattern as the payment fetch. On a synchronous failure the flag is set and the order is
     * routed back unchanged as an "objectpasser" result.
     */
    public static Call getOrdersFromServer(Context context, final Order order) {
        Call call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getOrder(order.getOrderid());
            OrderCallback callback = new OrderCallback(order, context);
            call.enqueue(callback);
        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", order, null).notifyResult();
            return null;
        }
        return call;
    }

    /**
     * The context must implement ListReceiver. The cast runs outside the try, so a wrong context
     * type throws to the caller instead of being routed.
     */
    public static Call getInfoBandForSKU(Context context, String startDate, String endDate, String retailerId) {
        Log.e("checkpoint", "infoband api");
        Call call;
        final ArrayList productArrayList = new ArrayList<>();

        ListReceiver notifier = (ListReceiver) context;
        // The returned instance is not kept; the call is made only for what getInstance sets up.
        SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        try {
            call = AnalyticsLogger.getInfoBandForSku(startDate, endDate, retailerId);
            InfoBandSkuCallback callback = new InfoBandSkuCallback(productArrayList, notifier, context);
            call.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "listpasser", "list_with_data", null, notifier, null, productArrayList, 0).notifyResult();

            return null;
        }
        return call;
    }

    /**
     * Returns null without starting a request or notifying anyone when there is no network. The
     * DataPasser cast is reached only if starting the call throws.
     */
    public static Call getInfoBandForQuantity(Context context) {
        Call call;

        final ArrayList salesInfoArrayList = new ArrayList<>();
        if (isNetworkConnected(context)) {
            try {
                call = AnalyticsLogger.getInfoBandForQuantity();
                SalesInfoCallback callback = new SalesInfoCallback(context, salesInfoArrayList);
                call.enqueue(callback);

            } catch (Exception e) {
                e.printStackTrace();
                DataPasser dataPasser = (DataPasser) context;
                new ResponseRouter(context, null, "listpasser", "list_data", null, null, dataPasser, salesInfoArrayList, 0).notifyResult();

                return null;
            }
            return call;
        }
        return null;
    }

    /**
     * The fragment must implement DataNotifier. Success is delivered on a newly started thread,
     * not the main thread, so notifyData implementations must not touch views directly.
     */
    public static Call getPPReportDetails(Context context, Fragment fragment, String startdate, String enddate) {
        Call<MyResponse<ArrayList<TeamDetails>>> call = AnalyticsLogger.getPPReportDetails(startdate, enddate);
        call.enqueue(new Callback<MyResponse<ArrayList<TeamDetails>>>() {

            @Override
            public void onFailure(Call<MyResponse<ArrayList<TeamDetails>>> call, Throwable t) {

                ArrayList<TeamDetails> data = new ArrayList<>();
                String status = "list";

                // Connection-type failures use the "list_low_net" status so the receiver can tell
                // low network apart from a plain empty "list".
                if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException) || (t instanceof SocketException)) {
                    setExceptionOnNetworkFetching(true);
                    status = "list_low_net";
                } else {
                    status = "list";
                }
                DataNotifier notifier = (DataNotifier) fragment;
                new ResponseRouter(fragment.getActivity(), null, "listpasser", status, notifier, null, null, data, 0).notifyResult();
            }

            @Override
            public void onResponse(Call<MyResponse<ArrayList<TeamDetails>>> call, final Response<MyResponse<ArrayList<TeamDetails>>> response) {

                new Thread() {
                    public void run() {
                        try {
                            if (null != response.body()) {
                                if (response.body().isSuccess()) {

                                    ArrayList<TeamDetails> data = response.body().getData();

                                    DataNotifier dataNotifier = (DataNotifier) fragment;
                                    dataNotifier.notifyData(data);
                                } else {
                                    setExceptionOnNetworkFetching(true);

                                    ArrayList<TeamDetails> data = new ArrayList<>();
                                    DataNotifier notifier = (DataNotifier) fragment;
                                    new ResponseRouter(fragment.getActivity(), response.body().getData_error(), "listpasser", "list", notifier, null, null, data, 0).handleError();


                                }
                            }
                        } catch (Exception e) {

                            setExceptionOnNetworkFetching(true);
                            ArrayList<TeamDetails> data = new ArrayList<>();
                            DataNotifier notifier = (DataNotifier) fragment;
                            new ResponseRouter(fragment.getActivity(), null, "listpasser", "list", notifier, null, null, data, 0).notifyResult();
                        }
                    }
                }.start();
            }
        });
        return call;
    }

    /*
     * getFutureLeave Data from Server
     * */
    public static Call getFutureLeave(Context context) {
        setExceptionOnNetworkFetching(false);
        Call<MyResponse<ArrayList<SelfLeaveRecord>>> call;
        try {
            call = AnalyticsLogger.getFutureLeave();
            call.enqueue(new Callback<MyResponse<ArrayList<SelfLeaveRecord>>>() {
                @Override
                public void onFailure(final Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, Throwable t) {

                    if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException) || (t instanceof SocketException)) {
                        setExceptionOnNetworkFetching(true);
                        ArrayList<SelfLeaveRecord> leaveReports = new ArrayList<>();
                        DataPasser dataPasser = (DataPasser) context;
                        dataPasser.notifyLowNetworkPasser(leaveReports);
                    } else {
                        ArrayList<SelfLeaveRecord> leaveReports = new ArrayList<>();
                        DataPasser notifier = (DataPasser) context;
                        notifier.notifyFailurePasser(leaveReports);
                    }
                }

                @Override
                public void onResponse(Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, final Response<MyResponse<ArrayList<SelfLeaveRecord>>> response) {
                    new Thread() {
                        public void run() {
                            try {
                                // Runs on a new thread. A null body throws here, and the exception
                                // is only printed, so no callback is made. A server error passes
                                // an empty list to notifyDataPasser, the same call as real data;
                                // only the exception flag set just before tells the two apart.
                                if (response.body().isSuccess()) {
                                    ArrayList<SelfLeaveRecord> data = response.body().getData();
                                    DataPasser dataPasser = (DataPasser) context;
                                    dataPasser.notifyDataPasser(data);
                                    Log.d("dataProvider_leave", String.valueOf(dataPasser));
                                } else {
                                    setExceptionOnNetworkFetching(true);
                                    ArrayList<SelfLeaveRecord> data = new ArrayList<>();

                                    DataPasser dataPasser = (DataPasser) context;
                                    dataPasser.notifyDataPasser(data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return call;
    }

    public static Call getFutureBeatPlanList(Context context, Handler handler, String dateName) {

        if (Looper.myLooper() == null) Looper.prepare();

        Call call = AnalyticsLogger.getFutureBeatPlans(dateName);
        call.enqueue(new RetailerListCallback(false, context, handler));

        return call;
    }

    public static Call getPrimaryOrdersFromServer(final Context context, final PrimaryOrder order) {
        Call call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getPrimaryOrder(order.getOrderid());
            PrimaryOrderCallback callback = new PrimaryOrderCallback(order, context);
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            new ResponseRouter(context, null, "objectpasser", "object_passer", order, null).notifyResult();
            return null;
        }
        return call;
    }

    /**
     * The cut-off date is today minus noofdays, formatted as yyyy-MM-dd. Calendar carries across
     * month and year boundaries, for example the 3rd minus 7 days lands in the previous month. A
     * negative noofdays gives a future date. Locale.US keeps the digits ASCII whatever the device
     * locale is.
     */
    public static Call getPendingOrderList(Context context, int noofdays) {
        Call call_retailerpendingorder;
        setExceptionOnNetworkFetching(false);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -noofdays);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = dateFormat.format(calendar.getTime());
        DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // Falls back to "0" when no distributor id is stored.
        String distributorId = mPrefs.getString(PreferenceKeys.distributorIdKey, "0").toString();
        final ArrayList<Order> order_pending_data_list = new ArrayList<>();
        final HashMap<Integer, ArrayList<Order>> order_pending_data_map = new HashMap<>();
        try {
            call_retailerpendingorder = AnalyticsLogger.getPendingOrders(distributorId, noofdays, date);
            PendingOrdersCallback callback = new PendingOrdersCallback(order_pending_data_map, order_pending_data_list, context);
            call_retailerpendingorder.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            DataNotifier notifier = (DataNotifier) context;
            new ResponseRouter(context, null, "listpasser", "list", notifier, null, null, (ArrayList) order_pending_data_list, 0).notifyResult();
            return null;
        }
        return call_retailerpendingorder;

    }

    /**
     * Unlike the other fetches, there is no try here. A failure to build or enqueue the call
     * propagates to the caller.
     */
    public static Call getPendingSKUList(Activity context, int noofdays) {

        Call call_retailerpendingorder;
        setExceptionOnNetworkFetching(false);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -noofdays);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = dateFormat.format(calendar.getTime());
        DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String distributorId = mPrefs.getString(PreferenceKeys.distributorIdKey, "0").toString();
        final ArrayList order_pending_data_list = new ArrayList<>();

        call_retailerpendingorder = AnalyticsLogger.getPendingSkus(distributorId);
        PendingSkuListCallback callback = new PendingSkuListCallback(order_pending_data_list, context);
        call_retailerpendingorder.enqueue(callback);

        return call_retailerpendingorder;

    }

    /**
     * Uses the same getPayment endpoint as the secondary payment fetch, keyed by getId() instead
     * of getPaymentId().
     */
    public static Call getPrimaryPaymentsFromServer(final Context context, PrimaryPayment payment) {
        Call call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getPayment(payment.getId());
            PaymentCallback callback = new PaymentCallback(payment, context);
            call.enqueue(callback);
        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", payment, null).notifyResult();
            return null;
        }
        return call;
    }

    /**
     * A synchronous failure here does not set the exception flag; it only routes the empty
     * Feedback_distributor back.
     */
    public static Call getFeedbackDistributor(Context context, String feedbackId) {
        Call call;
        setExceptionOnNetworkFetching(false);
        // A fresh empty object is handed to the callback, which receives the server result. It is
        // also what gets routed back when starting the call fails.
        Feedback_distributor feedbackDistributorDB = new Feedback_distributor();
        try {
            call = AnalyticsLogger.getFeedbackDistributor(feedbackId);
            FeedbackDistributorCallback callback = new FeedbackDistributorCallback(feedbackDistributorDB, context);
            call.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", feedbackDistributorDB, null).notifyResult();
            return null;
        }
        return call;
    }

    public static Call getDistributorStockFromServer(final Context context, final DistributorStock distributorStock) {
        Call call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getDistributorStock(distributorStock.getStockId());
            DistributorStockCallback callback = new DistributorStockCallback(distributorStock, context);
            call.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            new ResponseRouter(context, null, "objectpasser", "object_passer", distributorStock, null).notifyResult();
            return null;
        }
        return call;
    }

    public static Call getFeedback(Context context, String feedbackId) {
        Call call;
        setExceptionOnNetworkFetching(false);
        Feedback feedbackDB = new Feedback();
        try {
            call = AnalyticsLogger.getFeedback(feedbackId);
            FeedbackRetailerCallback callback = new FeedbackRetailerCallback(feedbackDB, context);
            call.enqueue(callback);

        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", feedbackDB, null).notifyResult();
            return null;
        }
        return call;
    }

    /**
     * Get Elements Data from the Response Model
     *
     * @param parsedNode         List<ElementData>
     * @param c                  a Context
     * @param generatedResponses List<ResponseDetail>
     */
    public static void getResponseObject(List<ElementData> parsedNode, Context c, List<ResponseDetail> generatedResponses) {

        for (ElementData elementData : parsedNode) {
            ResponseDetail rd = new ResponseDetail();
            String name = elementData.getName();
            Integer id = elementData.getId();
            String value = elementData.getResponse();
            String ref = elementData.getRef_id();
            String spot = elementData.getSpot_value();

            rd.setAnswer(value);
            // For input types 12, 6, 9 and 13, getResponse() must not be null, since contains() is
            // called on it. For type 12 with a "/files" or "/video" path, the answer becomes the
            // bare file name and the full path is kept separately.
            if (elementData.getQuestion_input_type() != null && elementData.getQuestion_input_type() == 12 && (value.contains("/files") || value.contains("/video"))) {

                rd.setAnswer(new File(value).getName());

                rd.setPath(value);
                rd.setQuestion_input_type(elementData.getQuestion_input_type());
            } else if (elementData.getQuestion_input_type() != null && (elementData.getQuestion_input_type() == 6 || elementData.getQuestion_input_type() == 9) && (value.contains("/storage")||value.contains("com.gz.vitalwires/files"))) {
                // Keeps the last path segment, e.g. "/storage/emulated/0/pics/a.jpg" gives
                // "a.jpg".
                rd.setAnswer(value.substring(value.lastIndexOf("/") + 1));

                rd.setPath(value);
                rd.setQuestion_input_type(elementData.getQuestion_input_type());
            } else if (elementData.getQuestion_input_type() != null && elementData.getQuestion_input_type() == 13 && (value.contains("/storage")||value.contains("com.gz.vitalwires/files"))) {
                rd.setAnswer(value.substring(value.lastIndexOf("/") + 1));
                // The answer set on the previous line is overwritten at once, so for type 13 the
                // answer is the element's value and only the path keeps the file location.
                rd.setAnswer(elementData.getValue());

                rd.setPath(value);
                rd.setQuestion_input_type(elementData.getQuestion_input_type());
            }
            // Spot values are copied only when non-empty, so an empty spot leaves the detail's
            // default untouched.
            if (!TextUtils.isEmpty(spot)) {
                rd.setSpot_value(spot);

            }
            rd.setQuestion_id(id);
            rd.setRef_id(ref);

            // The parent is added before its children, so the list comes out in depth-first
            // pre-order and nested answers follow their parent question.
            generatedResponses.add(rd);
            List<ElementData> inerNodeParsed = elementData.getElement();
            if (ListUtils.hasItems(inerNodeParsed)) {
                getResponseObject(inerNodeParsed, c, generatedResponses);
            }
        }

    }

    public static String getRetailer() {
        return retailer;
    }

    public static Call getRetailerContacts(final Context context, final String retailerId, String date, final Handler mhandler) {
        final Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");


        // An empty date means today. Otherwise the date arrives as yyyy-MM-dd and is rewritten to
        // the dd MMM yyyy pattern so sdf can parse it below.
        date = date.isEmpty() ? sdf.format(cal.getTime()) : Utils.getInstance().reformatDate(date, "yyyy-MM-dd", "dd MMM yyyy");


        final Boolean[] isSameDate = {false};

        try {
            // If parsing fails, isSameDate stays false and a connected device always fetches from
            // the network.
            isSameDate[0] = android.text.format.DateUtils.isToday(sdf.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataSource = AppHelpers.createDataSource(context);
        DataStoreManager pref = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        final String instanceOwnerid = pref.getString(PreferenceKeys.emailIdKey, "");
        String savedContactPersonTimestamp = dataSource.getUserTimestamp(instanceOwnerid, "contact_person" + retailerId);
        // A missing timestamp falls back to the current time. A stored value that is not a plain
        // number makes Long.parseLong throw NumberFormatException.
        final Long ts = TextUtils.isEmpty(savedContactPersonTimestamp) ? cal.getTimeInMillis() : Long.parseLong(savedContactPersonTimestamp);
        final String finalSavedContactPersonTimestamp = savedContactPersonTimestamp;
        // The ternary binds last, so the whole conjunction is its condition. The cache counts as
        // fresh only if the requested date is today, a stored timestamp exists, the cached rows
        // belong to the signed-in email, and isSameDay(ts) holds. getUserID is queried only when a
        // timestamp exists.
        isSameDate[0] = isSameDate[0] && !TextUtils.isEmpty(finalSavedContactPersonTimestamp) && dataSource.getUserID("contact_person" + retailerId).equals(instanceOwnerid) ? isSameDay(ts) : false;

        // The context must implement DataPasser even when a handler is passed, because the cast
        // runs before either branch.
        final DataPasser dm = (DataPasser) context;


        // When offline, the cached list is served even if stale or empty. When online with a fresh
        // cache, no request is made.
        if ((isSameDate[0] && isSameDate[0]) || !isNetworkConnected(context)) {
            ArrayList<ContactPerson> contactPeople = dataSource.getContactPersonLList(retailerId);
            if (mhandler != null) {
                Message msg = mhandler.obtainMessage();
                Bundle bundle = BundleFactory.createBundle("contacts", contactPeople);
                // Receivers of this handler must read what == 1 and the "contacts" bundle key; the
                // offline and network paths share this contract only if the callback uses the same
                // values.
                msg.what = 1;
                msg.setData(bundle);
                mhandler.sendMessage(msg);
            } else {
                dm.notifyDataPasser(contactPeople);
            }
        } else
        {
            Call<MyResponse<ArrayList<ContactPerson>>> call = AnalyticsLogger.fetchContactPersons(retailerId);
            call.enqueue(new ContactListCallback(retailerId, finalSavedContactPersonTimestamp, instanceOwnerid, cal, mhandler, dm, context));
        }

        // This method always returns null, so callers cannot cancel the enqueued request.
        return null;
    }

    /**
     * The date argument is never consulted here. There is no same-day cache check, so any
     * connected call goes to the network.
     */
    public static Call getRetailerContacts_adHoc(final Context context, final String retailerId, String date, final Handler mhandler) {
        final Calendar cal = Calendar.getInstance();

        dataSource = AppHelpers.createDataSource(context);
        DataStoreManager pref = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        final String instanceOwnerid = pref.getString(PreferenceKeys.emailIdKey, "");
        String savedContactPersonTimestamp = dataSource.getUserTimestamp(instanceOwnerid, "contact_person" + retailerId);
        final Long ts = TextUtils.isEmpty(savedContactPersonTimestamp) ? cal.getTimeInMillis() : Long.parseLong(savedContactPersonTimestamp);
        final String finalSavedContactPersonTimestamp = savedContactPersonTimestamp;

        final DataPasser dm = (DataPasser) context;


        if (!isNetworkConnected(context)) {
            ArrayList<ContactPerson> contactPeople = dataSource.getContactPersonLList(retailerId);
            if (mhandler != null) {
                Message msg = mhandler.obtainMessage();
                Bundle bundle = BundleFactory.createBundle("contacts", contactPeople);
                msg.what = 1;
                msg.setData(bundle);
                mhandler.sendMessage(msg);
            } else {
                dm.notifyDataPasser(contactPeople);
            }
        } else
        {

            Call<MyResponse<ArrayList<ContactPerson>>> call = AnalyticsLogger.fetchContactPersons(retailerId);
            call.enqueue(new ContactSyncCallback(finalSavedContactPersonTimestamp, instanceOwnerid, retailerId, cal, mhandler, dm, context));
        }

        return null;
    }

    public static String getRetailerCreate() {
        return retailerCreate;
    }

    public static String getRetailerEdit() {
        return retailerEdit;
    }

    public static Call getRetailerExtraFields(final Context context, final Retailer r, final String type, final Handler mhandler) {

        // Looper.prepare throws if the thread already has a Looper, hence the check. Preparing one
        // lets Handler-creating code run on a worker thread, but no loop is started here.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The application context keeps the helper from holding on to an Activity.
        SQLiteDataSource ds = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

        final Call<MyResponse<Retailer>> call = AnalyticsLogger.fetchRetailerExtraFields(type);
        call.enqueue(new RetailerDetailsCallback(r, ds, mhandler, context));


        // Unlike the contact calls, this returns the live call so the caller can cancel it.
        return call;


    }

    public static Retailer getRetailerFromDb(Context context, String id) {
        SQLiteDataSource ds = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
        return ds.getRetailerFromDb(id);
    }

    public static Call getRetailerHistory(final Context context, String type, String editKey, String editValue, String page, HistoryFilterReq hfr)
    {
        // The flag is cleared before each request and set true only on the failure paths below.
        setExceptionOnNetworkFetching(false);
        if(hfr==null)
            hfr = new HistoryFilterReq();
        final ArrayList<CustomerHistoryListBean> list = new ArrayList<>();

        try {
            Call<MyResponse<ArrayList<CustomerHistoryListBean>>> call = AnalyticsLogger.fetchRetailerHistory(type, editKey, editValue, page, hfr);

            call.enqueue(new Callback<MyResponse<ArrayList<CustomerHistoryListBean>>>() {

                @Override
                public void onResponse(Call<MyResponse<ArrayList<CustomerHistoryListBean>>> call, final Response<MyResponse<ArrayList<CustomerHistoryListBean>>> response) {
                    // Retrofit delivers this callback on the main thread on Android. The listener
                    // is invoked from a new background thread, so ListCallback implementations
                    // must not touch views directly.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // A null body, as Retrofit gives for non-2xx responses, reaches
                                // neither listener method.
                                if (response.body() != null) {
                                    if (response.body().isSuccess()) {
                                        ArrayList<CustomerHistoryListBean> data = response.body().getData();
                                        ((ListCallback) context).onListLoaded(data, response.body().getPagination());
                                    } else {
                                        ((ListCallback) context).onListResult(null, response.body().getData_error());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setExceptionOnNetworkFetching(true);
                                ((ListCallback) context).onListResult(null, response.body().getData_error());
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<ArrayList<CustomerHistoryListBean>>> call, Throwable t) {
                    // Only connectivity errors set the flag. Other failures, such as conversion
                    // errors, still report "listpasser" but leave it false.
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                    }
                    ((ListCallback) context).onListResult(null, "listpasser");
                }


            });
            return call;
        } catch (Exception e) {
            // A failure while building or enqueueing the request is reported to the listener the
            // same way as a network failure.
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            ((ListCallback) context).onListResult(null, "listpasser");
            return null;
        }


    }

    public static Call getRetailerHistoryDetail(final Context context, final String hisotryId, String id) {
        final ArrayList<CustomerHistoryListBean> list = new ArrayList<>();
        setExceptionOnNetworkFetching(false);
        try {
            Call call = AnalyticsLogger.fetchRetailerHistoryDetail(hisotryId, id);
            call.enqueue(new CustomerHistoryCallback(list, context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            DataNotifier notifier = (DataNotifier) context;
            // The context must implement DataNotifier. An empty list is routed with the
            // "listpasser" tag so the screen still receives a result.
            new ResponseRouter(context, null, "listpasser", "list", notifier, null, null, list, 0).notifyResult();
            return null;
        }

    }

    public static String getRetailerId() {
        return retailerId;
    }

    public static String getRetailerImagepath() {
        return retailerImagePath;
    }

    public static ArrayList<Retailer> getRetailerListFromCache(Context contx) {
        // A null context yields an empty list rather than an exception.
        if(contx!=null){
            DataStoreManager pref = DataStoreManager.Companion.getInstance(contx, "PreferencesBeatRoute");
            String role = pref.getString(PreferenceKeys.ownerIdKey, "");

            ArrayList<Retailer> dbList = new ArrayList<>();
            // Only the owner id equal to AppController.getBeatRouteTwo() reads the offline cache.
            // Every other value gets an empty list.
            if(role.compareTo(AppController.getBeatRouteTwo())!=0){
                return new ArrayList<Retailer>();
            }
            try {
                String results = pref.getString(PreferenceKeys.offlineDistributorSearchStringKey, "");
                // A missing preference yields "", which makes new JSONArray throw. That is caught
                // below and returns an empty list.
                if(results!=null && !results.startsWith("null")){
                    JSONArray json = new JSONArray(results);
                    // At most the first 500 cached retailers are built, e.g. 800 stored entries
                    // give 500 and 120 give 120.
                    int count = json.length() >= 500 ? 500 : json.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject obj = json.getJSONObject(i);
                        Retailer r = new Retailer();
                        // Each key is optional. Absent keys leave the Retailer field at its
                        // default.
                        if (obj.has("city")) {
                            r.setCity(obj.getString("city"));
                        }

                        if (obj.has("contact_person")) {
                            r.setContact_person(obj.getString("contact_person"));
                        }

                        if (obj.has("country")) {
                            r.setCountry(obj.getString("country"));
                        }

                        if (obj.has("created_date")) {
                            r.setCreated_date(obj.getString("created_date"));
                        }

                        if (obj.has("distance")) {
                            r.setDistance(obj.getString("distance"));
                        }

                        if (obj.has("distributor_id")) {
                            r.setDistributor_id(obj.getString("distributor_id"));
                        }

                        if (obj.has("distributor_name")) {
                            r.setDistributor_name(obj.getString("distributor_name"));
                        }

                        if (obj.has("pincode")) {
                            r.setPincode(obj.getString("pincode"));
                        }

                        if (obj.has("state")) {
                            r.setState(obj.getString("state"));
                        }

                        if (obj.has("district")) {
                            r.setDistrict(obj.getString("district"));
                        }

                        if (obj.has("fax")) {
                            r.setFax(obj.getString("fax"));
                        }

                        if (obj.has("email")) {
                            r.setEmail(obj.getString("email"));
                        }

                        if (obj.has("id")) {
                            r.setId(obj.getString("id"));
                        }

                        if (obj.has("group")) {
                            r.setGroup(obj.getString("group"));
                        }

                        if (obj.has("landline")) {
                            r.setLandline(obj.getString("landline"));
                        }

                        if (obj.has("retailer_subtype")) {
                            r.setRetailer_subtype(obj.getString("retailer_subtype"));
                        }

                        if (obj.has("retailer_type")) {
                            r.setRetailer_type(obj.getString("retailer_type"));
                        }

                        // Some JSON keys differ from the setter names: "imagePath", "sendStatus"
                        // and "tsm_name" map to setImagepath, setStatus and setTsm.
                        if (obj.has("imagePath")) {
                            r.setImagepath(obj.getString("imagePath"));
                        }

                        if (obj.has("locality")) {
                            r.setLocality(obj.getString("locality"));
                        }

                        if (obj.has("latitude")) {
                            r.setLatitude(obj.getString("latitude"));
                        }

                        if (obj.has("longitude")) {
                            r.setLongitude(obj.getString("longitude"));
                        }

                        if (obj.has("name")) {
                            r.setName(obj.getString("name"));
                        }

                        if (obj.has("mobile")) {
                            r.setMobile(obj.getString("mobile"));
                        }

                        if (obj.has("route")) {
                            r.setRoute(obj.getString("route"));
                        }

                        if (obj.has("sales_rep_name")) {
                            r.setSales_rep_name(obj.getString("sales_rep_name"));
                        }

                        if (obj.has("sales_rep_mobile")) {
                            r.setSales_rep_mobile(obj.getString("sales_rep_mobile"));
                        }

                        if (obj.has("sendStatus")) {
                            r.setStatus(obj.getString("sendStatus"));
                        }

                        if (obj.has("street")) {
                            r.setStreet(obj.getString("street"));
                        }

                        if (obj.has("tsm_name")) {
                            r.setTsm(obj.getString("tsm_name"));
                        }
                        if (obj.has("tsm_mobile")) {
                            r.setTsm_mobile(obj.getString("tsm_mobile"));
                        }
                        if (obj.has("stage")) {
                            r.setStage(obj.getString("stage"));
                        }

                        ArrayList<CustomFields> fields = new ArrayList<>();
                        // A malformed customFields array is caught here, so the retailer is still
                        // added, just without custom fields.
                        try {
                            if(obj.has("customFields")){
                                JSONArray fieldArr = obj.getJSONArray("customFields");
                                if(fieldArr!=null && fieldArr.length()>0)
                                    for(int j=0;j<fieldArr.length();j++){
                                        JSONObject jObj = fieldArr.getJSONObject(j);
                                        CustomFields customFields = new CustomFields();

                                        if(jObj.has("labelName")){
                                            customFields.setLabelName(jObj.getString("labelName"));
                                        }
                                        if(jObj.has("labelID")){
                                            customFields.setLabelID(jObj.getString("labelID"));
                                        }
                                        if(jObj.has("status")){
                                            customFields.setStatus(jObj.getString("status"));
                                        }
                                        if(jObj.has("value")){
                                            customFields.setValue(jObj.getString("value"));
                                        }
                                        fields.add(customFields);
                                    }
                                // This runs whenever the key exists, so an empty array gives an
                                // empty list, while an absent key leaves custom fields unset.
                                r.setCustomFields(fields);
                            }
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                        ArrayList<StatutoryFields> fields_st = new ArrayList<>();
                        try {
                            if(obj.has("statutoryFields")){
                                JSONArray fieldArr = obj.getJSONArray("statutoryFields");
                                if(fieldArr!=null && fieldArr.length()>0)
                                    for(int k=0;k<fieldArr.length();k++){
                                        JSONObject jObj = fieldArr.getJSONObject(k);
                                        StatutoryFields statutoryFields = new StatutoryFields();

                                        if(jObj.has("id")){
                                            statutoryFields.setId(jObj.getString("id"));
                                        }
                                        if(jObj.has("code_name")){
                                            statutoryFields.setCode_name(jObj.getString("code_name"));
                                        }
                                        if(jObj.has("check_duplicates")){
                                            statutoryFields.setCheck_duplicates(jObj.getString("check_duplicates"));
                                        }
                                        if(jObj.has("is_enabled")){
                                            statutoryFields.setIs_enabled(jObj.getString("is_enabled"));
                                        }
                                        if(jObj.has("allow_document_upload")){
                                            statutoryFields.setAllow_document_upload(jObj.getString("allow_document_upload"));
                                        }
                                        if(jObj.has("name")){
                                            statutoryFields.setName(jObj.getString("name"));
                                        }
                                        if(jObj.has("position")){
                                            statutoryFields.setPosition(jObj.getString("position"));
                                        }
                                        if(jObj.has("mandatory")){
                                            statutoryFields.setMandatory(jObj.getString("mandatory"));
                                        }
                                        if(jObj.has("value")){
                                            statutoryFields.setValue(jObj.getString("value"));
                                        }
                                        if(jObj.has("filename")){
                                            statutoryFields.setFilename(jObj.getString("filename"));
                                        }
                                        StatuoryField_Retailer_Params params= new StatuoryField_Retailer_Params();
                                        if(jObj.has("params")){
                                            JSONObject jObj2 = jObj.getJSONObject("params");
                                            // A params object without "pattern" throws, which
                                            // discards the whole statutory list for this retailer.
                                            // The retailer itself is kept.
                                            params.setPattern(jObj2.getString("pattern"));
                                            statutoryFields.setParams(params);
                                        }
                                        if(jObj.has("status")){
                                            statutoryFields.setStatus(jObj.getString("status"));
                                        }
                                        if(jObj.has("document_id")){
                                            statutoryFields.setDocument_id(jObj.getString("document_id"));
                                        }
                                        fields_st.add(statutoryFields);
                                    }
                                r.setStatutoryFields(fields_st);
                            }
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                        dbList.add(r);
                    }
                }


                return dbList;

            } catch (Exception e) {
                e.printStackTrace();
                return dbList;
            }
        }else {
            return new ArrayList<>();
        }

    }

    public static ArrayList<Retailer> getRetailerListOffline(Context context, String lat) {
        ArrayList<Retailer> dbList = new ArrayList<>();
        Log.v("check_retailer", "    getRetailerListOffline start");
        SQLiteDataSource ds = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        // Results are copied into a new list, so the caller can modify it without touching what
        // fetchJumpCallList returned.
        dbList.addAll(ds.fetchJumpCallList(lat));
        Log.v("check_retailer", "getRetailerListOffline end");
        return dbList;
    }

    public static String getRetailerMobilePattered() {
        return mobilePatteren;
    }

    public static String getRetailerName() {
        return retailerName;
    }

	public static Call getRetailerOutstandingBalance(final Context context, int page, String retailerid, final SkuCategoryListener<RetailerLedgerInfo> listener) {
		try {

			Call<MyResponse<ArrayList<RetailerLedgerInfo>>> call = AnalyticsLogger.fetchRetailerLedger(page, retailerid);

			call.enqueue(new Callback<MyResponse<ArrayList<RetailerLedgerInfo>>>() {
				@Override
				public void onResponse(Call<MyResponse<ArrayList<RetailerLedgerInfo>>> call, Response<MyResponse<ArrayList<RetailerLedgerInfo>>> response) {

					// A null body means no parsed reply. The listener, if any, gets an empty list,
					// and a toast is shown in either case.
					if (response.body() != null) {
						if (response.body().isSuccess()) {
							ArrayList<RetailerLedgerInfo> dataList = response.body().getData();
							if (listener != null) {
								listener.notifyDataPasser1(dataList);
							} else {
								// With no listener, the context itself must implement
								// SkuCategoryListener, or this cast throws ClassCastException.
								SkuCategoryListener dataPasser = (SkuCategoryListener) context;
								dataPasser.notifyDataPasser1(dataList);
								Log.d("dataProvider", dataPasser + "");
							}
						} else {
							MyErrorResponse errorResponse = response.body().getData_error();
							ArrayList dataList = new ArrayList<>();
							ResponseRouter responseRouter = new ResponseRouter(context, errorResponse, "retailerpasser", "list", dataList);
							if (listener != null) {
								listener.notifyFailurePasser1(dataList);
							} else {
								responseRouter.handleError();
							}
						}
					} else {
						if (listener != null) {
							listener.notifyFailurePasser1(new ArrayList<>());
						}
						Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
					}
				}

				@Override
				public void onFailure(Call<MyResponse<ArrayList<RetailerLedgerInfo>>> call, Throwable t) {
					// A listener gets an empty failure list whatever the cause. Without one,
					// network-class exceptions are routed as "list_low_net" and all others as
					// "list".
					if (listener != null) {
						listener.notifyFailurePasser1(new ArrayList<>());
					} else {
						if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

							ArrayList retailerList = new ArrayList<>();
							ResponseRouter responseRouter = new ResponseRouter(context, null, "retailerpasser", "list_low_net", retailerList);
							responseRouter.notifyResult();

						} else {

							ArrayList dataList = new ArrayList<>();
							ResponseRouter responseRouter = new ResponseRouter(context, null, "retailerpasser", "list", dataList);
							responseRouter.notifyResult();

						}

					}
				}
			});

			return call;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}




	public static Call getRetailerSalesTeam(final Context context, final String matchingId, final Handler handler) {
		// Looper.prepare throws if the thread already has a looper, hence the check.
		if (Looper.myLooper() == null)
			Looper.prepare();

		final SQLiteDataSource databaseHelper = AppHelpers.createDataSource(context);

		// The same id is looked up twice, differing only in the second flag. Both results go to
		// the callback for comparison with the server reply.
		final Retailer currentDBRetailer = databaseHelper.checkAllRetailers(matchingId, false, false);

		final Retailer currentCacheRetailer = databaseHelper.checkAllRetailers(matchingId, true, false);

		Call call = AnalyticsLogger.fetchRetailer(matchingId);
		final Retailer respondedProduct = new Retailer();

		call.enqueue(new RetailerUpdateCallback(handler, currentDBRetailer, databaseHelper, matchingId, currentCacheRetailer, respondedProduct, context));
		return call;
	}

	public static  Call getRetailerStockFromServer(final Context context, final Stock stock) {
		// The flag is cleared before each attempt. It is set only when the call cannot even be
		// created, and the original stock object is routed back unchanged.
		setExceptionOnNetworkFetching(false);
		try {

			Call call = AnalyticsLogger.fetchStock(
					stock.getStockId()
			);

			call.enqueue(new StockCallback(stock, context));
			return call;

		} catch (Exception e) {
			e.printStackTrace();
			setExceptionOnNetworkFetching(true);
			ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_passer", stock,null);
			responseRouter.notifyResult();
			return null;
		}
	}

	public static String getRetailer_chain() {
		return retailer_chain;
	}

	public static String getRetailer_class() {
		return retailer_class;
	}

	public static String getRetailer_subtype() {
		return retailer_subtype;
	}

	public static String getRetailer_type() {
		return retailer_type;
	}

	public static Call getRetailerlistExtraData(final Context context, final String matchingId, final Handler handler) {
		if (Looper.myLooper() == null)
			Looper.prepare();

		final SQLiteDataSource databaseHelper = AppHelpers.createDataSource(context);

		// The local lookups use RetailersViewActivity.currentRetailer, which must be non-null,
		// while the server fetch uses matchingId. Both should name the same retailer.
		final Retailer currentDBRetailer = databaseHelper.checkAllRetailers(RetailersViewActivity.currentRetailer.
				getId(), false, false);
		final Retailer currentCacheRetailer = databaseHelper.checkAllRetailers(RetailersViewActivity.currentRetailer.
				getId(), true, false);


		Call call = AnalyticsLogger.fetchRetailer(matchingId);
		final Retailer respondedProduct = new Retailer();

		call.enqueue(new RetailerUpdateCallback2(handler, currentDBRetailer, databaseHelper, matchingId, currentCacheRetailer, respondedProduct, context));
		return call;
	}

	public static Call getRetailerlistTeamData(final Context context, final String matchingId, final Handler handler) {
		if (Looper.myLooper() == null)
			Looper.prepare();

		SQLiteDataSource.getInstance(new MySQLiteHelper(context));

		Call call = AnalyticsLogger.fetchRetailerTeam(matchingId);
		final Retailer respondedProduct = new Retailer();

		call.enqueue(new RetailerTeamCallback(handler, respondedProduct, context));
		return call;
	}

	public static String getRoleAlias() {
		return roleAlias;
	}

	public static ArrayList<DataRoute> getRouteListOffline(Context context) {
		ArrayList<DataRoute> routes = new ArrayList<>();
		// The application context is used, and the shared static dataSource is replaced as a side
		// effect.
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context.getApplicationContext());
		dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		routes.addAll(dataSource.fetchRouteList());
		return routes;
	}

	public static void getSKUCategoryList(Context context, Handler handler) {
		// Cleared at the start so a timeout from an earlier call does not leak into this one.
		hasTimeoutError = false;

		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = AppHelpers.createDataSource(context);

		Calendar calendar = Calendar.getInstance();

		boolean isFromSameSession = false;
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");


		String emailId = dataStoreManager.getString(PreferenceKeys.emailIdKey, "");

		String userTimestamp = dataSource.getUserTimestamp(emailId, "SKUCATEGORY");


		long timestamp;
		// With no stored timestamp, the current time stands in so the day check below has a value.
		// The fetch still happens, because isFromSameSession stays false. A stored value that is
		// not a plain number makes Long.parseLong throw NumberFormatException.
		if (TextUtils.isEmpty(userTimestamp)) {

			timestamp = calendar.getTimeInMillis();
		} else {
			timestamp = Long.parseLong(userTimestamp);
		}

		if (!TextUtils.isEmpty(userTimestamp)) {


			// This user match is case-sensitive, unlike the equalsIgnoreCase match used for
			// RetailerSKU.
			if ((dataSource.getUserID("SKUCATEGORY")).equals(emailId)) {
				isFromSameSession = true;
			}
		}

		// Fetch from the server after the daily cutoff or when the stored data belongs to another user
		if (((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(timestamp))) || !isFromSameSession) {
			Call call = AnalyticsLogger.fetchSkuCategories();

			call.enqueue(new SkuCategoryCallback(userTimestamp, emailId, calendar, handler, context));
		} else {
			// The offline read runs on a new thread. A non-null handler gets what = 1 with
			// "categoryList". Otherwise the context must be a SkuCategoryListener and is called on
			// that worker thread.
			new Thread() {
				public void run() {
					final ArrayList<SkuCategory> skuCategories = getSKUCategoryListOffline(context);


					if (handler != null) {

						Message message = handler.obtainMessage();

						Bundle bundle = BundleFactory.serializableBundle("categoryList",skuCategories);

						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					}else{
						SkuCategoryListener dataProvider = (SkuCategoryListener) context;
						dataProvider.notifyDataPasser1(skuCategories);
					}

				}
			}.start();
		}

	}

	/**
	 * Reads the static dataSource, so it must already be set by an earlier call such as
	 * getSKUCategoryList. A SQLException is swallowed, and whatever rows were added before it are
	 * returned, possibly none.
	 */
	public static ArrayList<SkuCategory> getSKUCategoryListOffline(Context context) {
		ArrayList<SkuCategory> skuCategories = new ArrayList<>();
		try {
			skuCategories.addAll(dataSource.fetchSKUCategoryList());
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
		return skuCategories;
	}

	public static Call getSKUListDistributor(final Context context, SingleRequest request, final String paginationCount) {
		hasTimeoutError = false;
		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = AppHelpers.createDataSource(context);


		boolean isfromSameSession = false;
		Calendar calendar = Calendar.getInstance();

		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");


		String emailId = dataStoreManager.getString(PreferenceKeys.emailIdKey, "");


		// The stored timestamp is read only when the context is a RetailerSKUService. For any
		// other context it stays empty, isfromSameSession stays false, and page 1 is always
		// requested.
		String userTimestamp = "";

		if (context instanceof RetailerSKUService) {
			userTimestamp = dataSource.getUserTimestamp(emailId, "RetailerSKU");
		}

		String timestamp;
		if (TextUtils.isEmpty(userTimestamp)) {


			timestamp = String.valueOf(calendar.getTimeInMillis());
		} else {
			timestamp = userTimestamp;
		}

		if (!TextUtils.isEmpty(userTimestamp)) {


			if ((dataSource.getUserID("RetailerSKU").equalsIgnoreCase(emailId))) {
				isfromSameSession = true;
			}
		}

		// Both counts must describe the same table. The resume page computed below assumes the
		// stored rows fill whole pages from the start.
		int offlineCount = dataSource.getManagerSKUTotalCountInDB();

		int paginationTotalCount = dataSource.getPaginationTotalCount("RetailerSKU");

		Call call = null;
		// Refetch when the stored copy is stale, belongs to another user, or holds fewer rows than
		// the server reported. For example, 12000 stored against a total of 15000 still triggers a
		// fetch.
		if ((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(Long.parseLong(timestamp))) || !isfromSameSession || (offlineCount < paginationTotalCount)) {

			try {
				// A stale copy or a different user restarts from page 1. Otherwise the fetch
				// resumes after the rows already stored.
				if (isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(Long.parseLong(timestamp)) || !isfromSameSession) {
					call = AnalyticsLogger.fetchRetailerSkus(1, request);
				} else {
					// Continue with the page after the rows already stored, 5000 rows per page
					call = AnalyticsLogger.fetchRetailerSkus((offlineCount / 5000 + 1), request);
				}
			} catch (Exception e) {
				e.printStackTrace();

				DataNotifier dataProvider = (DataNotifier) context;
				String errorType = "list";
				ArrayList emptyList = new ArrayList<>();
				// Only socket-level failures count as low network. They also set hasTimeoutError
				// for later readers.
				if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketException) {
					errorType = "list_low_net";
					hasTimeoutError = true;
				}
				ResponseRouter responseRouter = new ResponseRouter(context, null, "listpasser", errorType, dataProvider, null, null, emptyList, 0);
				responseRouter.notifyResult();
			}

			try {
				call.enqueue(new RetailerSkuCallback(userTimestamp, emailId, calendar, request, context, paginationCount));
			} catch (Exception e) {
				DataNotifier dataProvider = (DataNotifier) context;
				String errorType = "list";
				ArrayList emptyList = new ArrayList<>();
				if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketException) {
					errorType = "list_low_net";
					hasTimeoutError = true;
				}
				ResponseRouter responseRouter = new ResponseRouter(context, null, "listpasser", errorType, dataProvider, null, null, emptyList, 0);
				responseRouter.notifyResult();
				return null;
			}
		} else {
			// Nothing needs fetching, so the context, which must be a DataNotifier, receives an
			// empty list and null is returned.
			DataNotifier dataProvider = (DataNotifier) context;
			dataProvider.notifyData(new ArrayList<>());
		}
		return call;
	}

	public static Call getSalesLogsFromServer(final Context context, final SalesLog salesLog, Boolean isOrder) {


		setExceptionOnNetworkFetching(false);
		try {
			Call call;
			// isOrder is unboxed here inside the try, so a null value ends in the catch path.
			if (!isOrder) {
				call = AnalyticsLogger.fetchSalesLog(salesLog.getSalesId());
			} else {
				call = AnalyticsLogger.fetchOrderLog(salesLog.getSalesId());

			}
			call.enqueue(new SalesLogCallback(salesLog, isOrder, context));
			return call;

		} catch (Exception e) {
			e.printStackTrace();
			setExceptionOnNetworkFetching(true);
			ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_passer", salesLog, null);
			responseRouter.notifyResult();
			return null;
		}
	}

	private static ArrayList<ScheduleData> getScheduleListOffline(Context context, String retailerId) {
		ArrayList<ScheduleData> scheduleData = new ArrayList<>();
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context);
		SQLiteDataSource dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		scheduleData.addAll(dataSource.fetchScheduleListfromindex(retailerId));
		GsonHelper.setScheduleList(scheduleData);

		return scheduleData;

	}

	/**
	 * handler must be non-null. A message with what = 1 carries "schedulelist" (and "totalcount"
	 * on success), and what = 2 signals failure.
	 */
	public static Call getSchedulesOfRetailerAPI(final Context context, final String retailerId, String startDate, final Handler handler, final Boolean filter) {
		Call<MyResponse<ArrayList<ScheduleData>>> call = AnalyticsLogger.fetchRetailerSchedules(retailerId, startDate);
		call.enqueue(new Callback<MyResponse<ArrayList<ScheduleData>>>() {
			@Override
			public void onResponse(Call<MyResponse<ArrayList<ScheduleData>>> call, Response<MyResponse<ArrayList<ScheduleData>>> response) {

				if (response.body() != null) {
					if (response.body().isSuccess()) {

						final ArrayList<ScheduleData> scheduleList = response.body().getData();
						// Assumes every successful reply carries pagination.
						String totalCount = response.body().getPagination().getTotalCount();

						Message message = handler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putSerializable("schedulelist", scheduleList);
						bundle.putString("totalcount", totalCount);
						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);

					} else {
						// On a server error with filter set, the local schedules for this retailer
						// are sent instead. When filter is false, no message is sent.
						if (filter && response.body().getData_error() != null) {
							MyErrorResponse myErrorResponse = response.body().getData_error();

							ArrayList<ScheduleData> scheduleList = new ArrayList<>();
							MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context);
							SQLiteDataSource dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
							scheduleList.addAll(dataSource.fetchScheduleListfromindex(retailerId));
							Message message = handler.obtainMessage();

							Bundle bundle = BundleFactory.serializableBundle("schedulelist",scheduleList);

							message.what = 1;
							message.setData(bundle);
							handler.sendMessage(message);
						}


					}
				} else {
					( (Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
						}
					});

				}
			}

			@Override
			public void onFailure(Call<MyResponse<ArrayList<ScheduleData>>> call, Throwable t) {
				ResponseRouter responseRouter;

				ArrayList<ScheduleData> scheduleList = new ArrayList<>();
				if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {

				} else {

				}
				scheduleList = new ArrayList<>();
				MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context);
				SQLiteDataSource dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
				scheduleList.addAll(dataSource.fetchScheduleListfromindex(retailerId));
				// The local schedules are sent as a success only when there are some and filter is
				// set. An empty result, or filter unset, is reported with what = 2.
				if (scheduleList.size() > 0 && filter) {
					Message message = handler.obtainMessage();

					Bundle bundle = BundleFactory.serializableBundle("schedulelist",scheduleList);

					message.what = 1;
					message.setData(bundle);
					handler.sendMessage(message);
				} else {
					Message message = handler.obtainMessage();
					message.what = 2;
					Bundle bundle = new Bundle();
					// The failure route for what = 2 goes through ResponseRouter rather than this
					// method.
					responseRouter = new ResponseRouter(context, null, handler, bundle, 2);
					message.setData(bundle);
					responseRouter.notifyResult();
				}


			}
		});
		return call;
	}

	public static void getScheme(Context context, Handler handler) {

		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

		Calendar calendar = Calendar.getInstance();


		boolean isfromSameSession = false;
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");


		String emailId = dataStoreManager.getString(PreferenceKeys.emailIdKey, "");


		String userTimestamp = dataSource.getUserTimestamp(emailId, "Scheme");


		long timestamp;
		if (TextUtils.isEmpty(userTimestamp)) {
			timestamp = calendar.getTimeInMillis();
		} else {
			timestamp = Long.parseLong(userTimestamp);
		}

		if (!TextUtils.isEmpty(userTimestamp)) {

			if ((dataSource.getUserID("Scheme")).equals(emailId)) {
				isfromSameSession = true;
			}
		}


		if (((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(timestamp))) || !isfromSameSession) {
			hasTimeoutError = false;


			Call call = AnalyticsLogger.fetchAllSchemes();

			call.enqueue(new SchemeListCallback(userTimestamp, emailId, calendar, handler, isfromSameSession, context));
		} else {

			// The offline list is delivered on a worker thread, and handler must be non-null.
			if (isfromSameSession) {
				new Thread() {
					public void run() {
						final ArrayList<SchemeApplication> schemeApplications = getSchemeListOffline(context);

						Message message = handler.obtainMessage();
						Bundle bundle = BundleFactory.serializableBundle("schemeList",schemeApplications);

						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					}
				}.start();
			}


		}

	}

	public static void getSchemeBuyXGetY(Context context, Handler handler) {

		if (Looper.myLooper() == null)
			Looper.prepare();


		dataSource = AppHelpers.createDataSource(context);

		Calendar calendar = Calendar.getInstance();

		boolean isfromSameSession = false;
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
		String emailId = dataStoreManager.getString(PreferenceKeys.emailIdKey, "");


		String userTimestamp = dataSource.getUserTimestamp(emailId, "SchemeBuyXGetY");


		long timestamp;
		if (TextUtils.isEmpty(userTimestamp)) {
			timestamp = calendar.getTimeInMillis();
		} else {
			timestamp = Long.parseLong(userTimestamp);
		}

		if (!TextUtils.isEmpty(userTimestamp)) {

			if ((dataSource.getUserID("SchemeBuyXGetY")).equals(emailId)) {
				isfromSameSession = true;
			}
		}


		if (((isAfter1SameDay(calendar.getTimeInMillis()) && !isSameDay(timestamp))) || !isfromSameSession) {
			hasTimeoutError = false;

			Call call = AnalyticsLogger.fetchSchemesBuyXGetY();

			call.enqueue(new SchemeBuyXGetYCallback(userTimestamp, emailId, calendar, handler, isfromSameSession, context));
		} else {

			// Same rule as getScheme: the offline list is read on a worker thread and posted with
			// what = 1.
			if (isfromSameSession) {
				new Thread() {
					public void run() {
						final ArrayList<SchemeApplicationBuyXGetY> schemeApplications = getSchemeListOfflineBuyXGetY(context);

						Message message = handler.obtainMessage();


						Bundle bundle = BundleFactory.serializableBundle("schemeList",schemeApplications);

						message.what = 1;
						message.setData(bundle);
						handler.sendMessage(message);
					}
				}.start();
			}


		}

	}

	public static Call getSchemeList(final Context context, final String paginationCount, int offsetCount, String uniqueID) {
		final ArrayList scheme = new ArrayList<>();
		// The cast happens before the try, so a context that is not a DataPasser throws instead of
		// being routed.
		final DataPasser dataPasser = (DataPasser) context;
		try {
		Call call = AnalyticsLogger.fetchSchemePage(paginationCount, offsetCount, uniqueID);
		call.enqueue(new SchemeCallback(dataPasser, context, scheme));
		return call;
		}catch (Exception e){
			e.printStackTrace();

			// Failures here are routed as "list_data" with the empty scheme list.
			new ResponseRouter(context, null, "listpasser", "list_data", null, null, dataPasser, scheme, 0).notifyResult();
			return null;
		}

	}

	public static ArrayList<SchemeApplication> getSchemeListOffline(Context context) {
		ArrayList<SchemeApplication> scheme = new ArrayList<>();
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context.getApplicationContext());
		dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		scheme.addAll(dataSource.fetchSchemeList());
		return scheme;
	}

	public static ArrayList<SchemeApplicationBuyXGetY> getSchemeListOfflineBuyXGetY(Context context) {
		ArrayList<SchemeApplicationBuyXGetY> scheme = new ArrayList<>();
		MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(context.getApplicationContext());
		dataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
		scheme.addAll(dataSource.fetchSchemeBuyXGetYList());
		return scheme;
	}

	public static String getScoreCardToken() {
		return scorecard_token;
	}

	public static String getScoreCardUrl() {
		return SCORE_CARD_URL;
	}

	public static Call getSelfAttendance(final Context context, final int month, final int year) {
		setExceptionOnNetworkFetching(false);
		final ArrayList attendance = new ArrayList<>();
		try {
			// The fetch takes year before month, the reverse of this method's parameters.
			Call call = AnalyticsLogger.fetchSelfAttendance(year,month);
			call.enqueue(new SelfAttendanceCallback(attendance, context));
			return call;
		} catch (Exception e) {
			e.printStackTrace();
			setExceptionOnNetworkFetching(true);
			DataNotifier dataProvider = (DataNotifier) context;
			new ResponseRouter(context, null, "listpasser", "list", dataProvider, null, null, attendance, 0).notifyResult();
			return null;
		}
	}

	public static Call getSelfLeave(final Context context) {
		setExceptionOnNetworkFetching(false);
		try {
			Call<MyResponse<ArrayList<SelfLeaveRecord>>> call = AnalyticsLogger.fetchSelfLeave();
			call.enqueue(new Callback<MyResponse<ArrayList<SelfLeaveRecord>>>() {
				@Override
				public void onResponse(Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, final Response<MyResponse<ArrayList<SelfLeaveRecord>>> response) {

					// The reply is handled on a new thread, so DataPasser callbacks run off the
					// thread that delivered the response. Exceptions inside it are only printed.
					Thread thread = new Thread() {
						public void run() {
							try {

								if (response.body().isSuccess()) {
									ArrayList<SelfLeaveRecord> leaveRecords = response.body().getData();
									DataPasser dataPasser = (DataPasser) context;
									dataPasser.notifyDataPasser(leaveRecords);
									Log.d("dataProvider_leave", dataPasser + "");
								} else {
									ArrayList<SelfLeaveRecord> leaveRecords = new ArrayList<>();
									DataPasser dataPasser = (DataPasser) context;
									dataPasser.notifyDataPasser(leaveRecords);

								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					};
					thread.start();




				}

				@Override
				public void onFailure(Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, Throwable t) {
					// Socket-level failures go to notifyLowNetworkPasser and set the network flag.
					// Everything else goes to notifyFailurePasser.
					if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
						setExceptionOnNetworkFetching(true);
						ArrayList<SelfLeaveRecord> attendance = new ArrayList<>();
						DataPasser dataPasser = (DataPasser) context;
						dataPasser.notifyLowNetworkPasser(attendance);

					} else {
						ArrayList<SelfLeaveRecord> attendance = new ArrayList<>();
						DataPasser dataPasser = (DataPasser) context;
						dataPasser.notifyFailurePasser(attendance);
					}

				}
			});
			return call;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Fetches fresh S3 credentials, stores them like the login does and sends message 1 with the
	 * job parameters under "jobParameters" to handler. A failure is routed with what 2.
	 */
	public static void getS3Credentials(final Context context, final Handler handler, final com.firebase.jobdispatcher.JobParameters jobParameters) {
		ApiService.fetchS3Credentials().enqueue(new Callback<MyResponse<com.gz.vitalwires.model.Response.S3_security_credentials>>() {
			@Override
			public void onResponse(Call<MyResponse<com.gz.vitalwires.model.Response.S3_security_credentials>> call, Response<MyResponse<com.gz.vitalwires.model.Response.S3_security_credentials>> response) {
				if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
					com.gz.vitalwires.model.Response.S3_security_credentials credentials = response.body().getData();
					DataStoreManager store = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
					store.putValue(PreferenceKeys.accessKeyIdKey, credentials.getAccess_key_id());
					store.putValue(PreferenceKeys.secretAccessKeyKey, credentials.getSecret_access_key());
					store.putValue(PreferenceKeys.sessionTokenKey, credentials.getSession_token());
					store.putValue(PreferenceKeys.expirationKey, credentials.getExpiration());
					Bundle b = new Bundle();
					b.putSerializable("jobParameters", (java.io.Serializable) jobParameters);
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.setData(b);
					handler.sendMessage(msg);
				} else {
					new ResponseRouter(context, response.body() != null ? response.body().getData_error() : null, handler, new Bundle(), 2).notifyResult();
				}
			}

			@Override
			public void onFailure(Call<MyResponse<com.gz.vitalwires.model.Response.S3_security_credentials>> call, Throwable t) {
				new ResponseRouter(context, null, handler, new Bundle(), 2).notifyResult();
			}
		});
	}

	public static String getSessionTocken(Context mcontext)
	{
		DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(mcontext, "PreferencesBeatRoute");
		// Returns an empty string when no token has been stored.
		String token = dataStoreManager.getString(PreferenceKeys.accessTokenKey, "");
		return token.toString();
	}


    /**
     * The context must implement ActivityCallbacks; the cast runs before any request is made. On
     * success the passed product is updated in place and that same object is sent back.
     */
    public static Call getSkuDetail(final Context context, final Product product) {
        final ActivityCallbacks c = (ActivityCallbacks) context;

        setExceptionOnNetworkFetching(false);

        Call call = AnalyticsLogger.fetchProductDetail(String.valueOf(product.getId()), product.getDistributor_id());
        call.enqueue(new Callback<MyResponse<Product>>() {
            @Override
            public void onResponse(Call<MyResponse<Product>> call, Response<MyResponse<Product>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        Product product_t = response.body().getData();
                        product.setDetail_description(product_t.getDetail_description());
                        product.setCategory(product_t.getCategory());
                        product.setBrand_name(product_t.getBrand_name());
                        product.setSubbrand_name(product_t.getSubbrand_name());
                        product.setSap_id(product_t.getSap_id());
                        product.setPrice(product_t.getPrice());
                        product.setImage(product_t.getImage());
                        product.setCategory(product_t.getCategory());
                        product.setMop(product_t.getMop());
                        product.setTax_id(product_t.getTax_id());
                        c.sendObject(product);
                    } else {
                        MyErrorResponse error = response.body().getData_error();
                        ResponseRouter router = new ResponseRouter(context, error, "objectpasser", "object_passer", product, null);
                        router.handleError();
                    }
                } else {
                    ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", product, null);
                    router.notifyResult();
                }
            }

            @Override
            public void onFailure(Call<MyResponse<Product>> call, Throwable t) {
                // Only these connection-level exceptions set the network flag. Every failure is
                // still routed to notifyResult with the original product.
                if (t instanceof SocketTimeoutException
                        || t instanceof UnknownHostException
                        || t instanceof ConnectException || t instanceof SocketException) {
                    setExceptionOnNetworkFetching(true);

                }
                ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", product, null);
                router.notifyResult();
            }
        });

        return call;
    }

    /**
     * Reads only from SQLite and returns a new list, so callers may modify it.
     */
    public static ArrayList<Stage> getStageListOffline(Context context) {
        ArrayList<Stage> stageList = new ArrayList<>();
        MySQLiteHelper helper = new MySQLiteHelper(context);

        SQLiteDataSource dataSource1 = SQLiteDataSource.getInstance(helper);
        stageList.addAll(dataSource1.fetchStageList());
        return stageList;
    }

    /**
     * Replies through the handler with what=1 and a "statelist" bundle when cached states are
     * used. A stored timestamp that is not numeric makes parseLong throw.
     */
    public static void getStateList(final Context context, final Handler handler) {
        //currentMillis get the current time, and then find the DATE from millis
        Calendar cal = Calendar.getInstance();
        final ArrayList<StateList> list = new ArrayList<>();
        DataStoreManager pref = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        MySQLiteHelper helper = new MySQLiteHelper(context.getApplicationContext());
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(helper);
        list.addAll(dataSource.selectAllStates());
        // The timestamp is stored per user email under "state_list".
        String timestamp = dataSource.getUserTimestamp(pref.getString(PreferenceKeys.emailIdKey, ""), "state_list");
        long timestamp_long = 0;
        if (!TextUtils.isEmpty(timestamp)) {
            timestamp_long = Long.parseLong(timestamp);
        }

        final boolean isDataPresent = !list.isEmpty();

        // The cache is bypassed when no states are stored, or when the clock is past 00:59 and the
        // last fetch was not today. For example, with cached states and a fetch stamped yesterday,
        // a call at 00:40 still sends the cached list, and a call at 01:05 refetches. An empty
        // timestamp becomes 0, a date that is never today.
        if ((isAfter1SameDay(cal.getTimeInMillis()) && !isSameDay(timestamp_long))
                || !isDataPresent) {

            Call<MyResponse<ArrayList<StateList>>> call = AnalyticsLogger.fetchStateList();
            call.enqueue(
                    new StateListCallback(
                            handler,
                            dataSource,
                            timestamp,
                            pref,
                            cal,
                            isDataPresent,
                            context
                    )
            );
        } else {
            // what=1 tells the handler the bundle holds the cached state list.
            Message msg = handler.obtainMessage();
            Bundle bundle = BundleFactory.createBundle("statelist", list);
            msg.what = 1;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }



    public static String getStatutory_attributes() {
        return statutory_attributes;
    }

    /**
     * Each stored string is a JSON Pair: the first component becomes the key and the second the
     * value. The set has no defined order, so with duplicate keys whichever entry comes last wins.
     */
    public static HashMap<String, String> getStockPhotoList(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> photoList = appManager.getStringSet(PreferenceKeys.newTakeStockPhotoListKey, new HashSet<String>());
        Pair<String, String> stockpairs;

        for (String stockpair : photoList) {
            stockpairs = new Pair<>("", "");
            Pair pair = GsonHelper.getInstance().fromJson(stockpair, stockpairs.getClass());
            takeStockPhotoList.put((String) pair.component1(), (String) pair.component2());
        }
        return takeStockPhotoList;
    }

    /**
     * Same pair format as getStockPhotoList, but reads the distributor key into its own static
     * map.
     */
    public static HashMap<String, String> getStockPhotoListDist(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> photoList = appManager.getStringSet(PreferenceKeys.newTakeStockPhotoListDistKey, new HashSet<String>());

        for (String stockpair : photoList) {
            Pair pair = GsonHelper.getInstance().fromJson(stockpair, Pair.class);
            takeStockPhotoListDist.put((String) pair.component1(), (String) pair.component2());
        }
        return takeStockPhotoListDist;
    }

    public static String getTaxes() {
        return taxes;
    }

    /**
     * An empty or malformed preference throws inside the try, and the map is returned with
     * whatever was parsed up to that point. An entry missing any field stops the loop there.
     * Duplicate ids keep the last one.
     */
    public static HashMap<String, Tax> getTaxesFromPref(Context context) {
        DataStoreManager pref = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        String taxes = pref.getString(PreferenceKeys.taxesKey, "").toString();
        HashMap<String, Tax> taxes_map = new HashMap<String, Tax>();
        try {
            JSONArray jtaxes = new JSONArray(taxes);
            for (int i = 0; i < jtaxes.length(); i++) {
                JSONObject jtax = jtaxes.getJSONObject(i);
                Tax p = new Tax();
                p.setId(jtax.getString("id"));
                p.setTitle(jtax.getString("title"));
                p.setDescription(jtax.getString("description"));
                p.setTaxRate(jtax.getDouble("taxRate"));
                taxes_map.put(jtax.getString("id"), p);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return taxes_map;
    }

    public static String getTeamviewUrl() {
        return TEAMVIEW_URL;
    }

    public static Call getTodayActivity(final Context context, String userList, String actionList, String startTime) {

        setExceptionOnNetworkFetching(false);

        ArrayList activityList = new ArrayList<>();

        Call call = AnalyticsLogger.fetchTodayActivity(userList, actionList, startTime);

        call.enqueue(new ActivityListCallback(activityList, context));

        return call;
    }

    public static HashMap<String, String> getTodayCallLogList(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> callLogList = appManager.getStringSet(PreferenceKeys.newTodayCallLogActionListKey, new HashSet<String>());
        for (String callLogstring : callLogList) {
            Pair pair = GsonHelper.getInstance().fromJson(callLogstring, Pair.class);
            todayCallLogActionList.put((String) pair.component1(), (String) pair.component2());
        }
        return todayCallLogActionList;
    }

    public static HashMap<String, String> getTodayRetailerStock(Context context){
        DataStoreManager pref = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        Set<String> set       = pref.getStringSet(PreferenceKeys.newRetailerStockKey,new HashSet<String>());
        for(String data : set){
            Pair pair = GsonHelper.getInstance().fromJson(data,Pair.class);
            retailerStock.put((String) pair.component1(),(String) pair.component2());
        }
        return retailerStock;
    }

    public static HashMap<String, String> getTodayVisitedRetailerList(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> visitedRetailerList = appManager.getStringSet(PreferenceKeys.newTodayVisitedRetailerKey, new HashSet<String>());
        for (String visitedRetailer : visitedRetailerList) {
            Pair pair = GsonHelper.getInstance().fromJson(visitedRetailer, Pair.class);
            todayVisitedRetailerList.put((String) pair.component1(), (String) pair.component2());
        }
        return todayVisitedRetailerList;
    }

    /**
     * Served from SQLite when the topic is stored. In that case the what=1 message is sent
     * synchronously and null is returned, so a null return does not mean failure. Otherwise a
     * network call is returned, and results come back as what=1 for data, 3 for network-type
     * failures and 2 for other failures.
     */
    public static Call getTopicData(final Context context, final String topicID, final Handler handler) {

        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        dataSource.openDatabase();

        TopicData data = dataSource.getTopicData(topicID);

        dataSource.closeDatabase();

        if (data == null) {

            Call call = AnalyticsLogger.fetchTopicData(topicID);

            call.enqueue(new Callback<MyResponse<TopicData>>() {
                @Override
                public void onResponse(Call<MyResponse<TopicData>> call, Response<MyResponse<TopicData>> response) {

                    if (response != null) {

                        if (response.body().isSuccess()) {
                            TopicData data = response.body().getData();
                            // Stored before notifying, so the next call for this topic is answered
                            // locally without a request.
                            insertTopicDataInDb(context, data);
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("topic", data);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            MyErrorResponse error = response.body().getData_error();
                            ResponseRouter router = new ResponseRouter(context, error, handler, null, 2);
                            router.handleError();

                        }
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<TopicData>> call, Throwable t) {
                    int what;
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        // Both failure branches set the flag, and only the what code differs.
                        setExceptionOnNetworkFetching(true);
                        what = 3;

                    } else {
                        setExceptionOnNetworkFetching(true);
                        what = 2;
                    }
                    ResponseRouter router = new ResponseRouter(context, null, handler, null, what);

                    router.notifyResult();
                }
            });
            return call;
        } else {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();

            bundle.putSerializable("topic", data);
            msg.setData(bundle);
            msg.what = 1;
            handler.sendMessage(msg);
        }

        return null;
    }

    public static Call getTourVisitView(final Context context, String visitViewId, final Handler h) {
        setExceptionOnNetworkFetching(false);

        Call call = AnalyticsLogger.fetchTourVisitView(visitViewId);

        call.enqueue(new TourVisitCallback(h, context));

        return call;

    }

    public static Call getTsmReportDetails(Context context, final Fragment frag, String regionId, String time) {
        ArrayList lists = new ArrayList<>();

        Call call = AnalyticsLogger.fetchTsmReport(regionId, time);

        call.enqueue(new TsmReportCallback(frag, lists));

        return call;
    }

    public static void getUpdatedSKUListDist(final Context context,
                                             final SingleRequest singleRequest,
                                             final String listCompareKey,
                                             Boolean isTimeMatter) {

        //if the stored distributor sku list belongs to this user and is complete,
        //fetch only the changes since its last fetch date, else fetch the full list

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        //currentMillis get the current time, and then find the DATE from millis
        Calendar cal = Calendar.getInstance();
        //get users last fetched date
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        String lastUserName = appManager.getString(PreferenceKeys.emailIdKey, "");
        boolean isUserMatching = false, isDataPresent = false;
        // The context must implement DataNotifier; the cast happens before any lookup.
        DataNotifier dataNotifier = (DataNotifier) context;

        dataSource = AppHelpers.createDataSource(context);

        String lastFetchedDate = dataSource.getUserTimestamp(lastUserName, "RetailerSKU");

        String dateToSend = "";

        // A delta fetch needs a stored timestamp and a stored RetailerSKU owner equal to the
        // current email. When isTimeMatter is false, dateToSend stays empty even then.
        // isTimeMatter is unboxed here, so a null value throws.
        if (!TextUtils.isEmpty(lastFetchedDate) && dataSource.getUserID("RetailerSKU").equals(lastUserName)) {
            isUserMatching = true;
            if (isTimeMatter) {
                dateToSend = Utils.getInstance().formatDateTime(Long.parseLong(lastFetchedDate));
            }
        }

        // The stored list counts as complete only when the local SKU count reaches the server's
        // paginated total. For example, 480 stored out of 500 forces a full fetch even for the
        // same user.
        if (dataSource.getManagerSKUTotalCountInDB() < dataSource.getPaginationTotalCount("RetailerSKU")) {
            isDataPresent = false;
        } else {
            isDataPresent = true;
        }

        if (!isUserMatching || !isDataPresent) {
            getSKUListDistributor(context, singleRequest, listCompareKey);

        } else {
            try {
                Call call = AnalyticsLogger.fetchSkuList(singleRequest, dateToSend);

                call.enqueue(new UpdatedSkuListCallback(lastFetchedDate, lastUserName, cal, dataNotifier, context));
            } catch (Exception ex) {
                ArrayList skuList = new ArrayList<>();
                ResponseRouter router
                        = new ResponseRouter(context,
                        null, "listpasser", "list", dataNotifier, null,
                        null, skuList, 0);
                router.notifyResult();
            }

        }
    }

    public static String getUserProfileUrl() {
        return USER_PROFILE_URL;
    }

    public static Call getVisitNoteDetail(final Context context, int noteId) {
        try {

            Call call = AnalyticsLogger.fetchVisitNoteDetail(noteId);

            call.enqueue(new Callback<MyResponse<VisitNote>>() {
                @Override
                public void onResponse(Call<MyResponse<VisitNote>> call, Response<MyResponse<VisitNote>> response) {

                    // The context must implement ActivityCallbacks on success. Error paths route
                    // an empty VisitNote instead.
                    if (response.body().isSuccess()) {
                        VisitNote object = response.body().getData();
                        ActivityCallbacks c = (ActivityCallbacks) context;
                        c.sendObject(object);
                    } else {
                        MyErrorResponse error = response.body().getData_error();
                        VisitNote defaultObject = new VisitNote();
                        ResponseRouter router = new ResponseRouter(context, error, "objectpasser", "object_passer", defaultObject, error.getMessage());
                        router.handleError();
                    }

                }

                @Override
                public void onFailure(Call<MyResponse<VisitNote>> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {

                        VisitNote defaultObject = new VisitNote();
                        ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", defaultObject, null);

                        router.notifyResult();


                    } else {
                        VisitNote defaultObject = new VisitNote();
                        ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", defaultObject, null);
                        router.notifyResult();

                    }
                }
            });
            return call;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The context must implement ListCallback. A null response or body returns without notifying
     * anyone.
     */
    public static Call getVisitNotes(final Context context, int offset, int fetchLength) {

        setExceptionOnNetworkFetching(false);
        try {

            Call call = AnalyticsLogger.fetchVisitNotes(offset,fetchLength,20);

            call.enqueue(new Callback<MyResponse<ArrayList<VisitNoteData>>>() {
                @Override
                public void onResponse(Call<MyResponse<ArrayList<VisitNoteData>>> call, Response<MyResponse<ArrayList<VisitNoteData>>> response) {
                    if (response == null || response.body() == null) return;
                    if (response.body().isSuccess()) {

                        ArrayList<VisitNoteData> list = response.body().getData();
                        Pagination p = response.body().getPagination();
                        ListCallback callback = (ListCallback) context;
                        callback.onListLoaded(list, p);
                    } else {
                        MyErrorResponse error = response.body().getData_error();
                        ArrayList<VisitNoteData> voidList = new ArrayList<>();
                        Pagination p = new Pagination();
                        ResponseRouter router = new ResponseRouter(context, error, "listobjectpasser", "list_with_object", voidList, p);
                        router.handleError();
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<ArrayList<VisitNoteData>>> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        ArrayList<VisitNoteData> voidList = new ArrayList<>();
                        setExceptionOnNetworkFetching(true);


                        Pagination p = new Pagination();
                        // Network-type failures use the "list_with_object_low_net" tag so they can
                        // be told apart from other failures.
                        ResponseRouter router = new ResponseRouter(context, null, "listobjectpasser", "list_with_object_low_net", voidList, p);
                        router.notifyResult();


                    } else {
                        ArrayList<VisitNoteData> voidList = new ArrayList<>();
                        Pagination p = new Pagination();
                        ResponseRouter router = new ResponseRouter(context, null, "listobjectpasser", "list_with_object", voidList, p);
                        router.notifyResult();
                    }
                }
            });
            return call;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;

        }

    }

    public static String getVmReportUrl() {
        return VM_REPORT_URL;
    }

    public static String getWallOfFame() {
        return WALL_OF_FAME;
    }

    public static String getWebviewBaseurl() {
        return WEBVIEW_BASEURL;
    }

    /**
     * Clears both the network flag and the timeout flag before the request, so they only reflect
     * this fetch.
     */
    public static Call getlabelsforRetailer(final Context context, String retailerId, final Handler h) {

        setExceptionOnNetworkFetching(false);
        hasTimeoutError = false;
        Call call = AnalyticsLogger.fetchLabelsForRetailer(retailerId);

        call.enqueue(new LabelListCallback(h, context));
        return call;
    }


    /**
     * Keeps the stored category list only when it belongs to the logged-in user, and appends data
     * if its id is not already present. Otherwise it replaces the list with this single item and
     * records the user as owner. The date is updated only when something is written.
     */
    private static void insertCategoryInPref(Context context, ValvoFenCategoryData data) {

        ArrayList<ValvoFenCategoryData> catData = new ArrayList<>();
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        // compareTo returning 0 here is plain string equality with the logged-in user id.
        if (!appManager.getString(PreferenceKeys.learnAndDemoCategoryNewKey, "").isEmpty()
                && !appManager.getString(PreferenceKeys.categoryIdNewKey, "").isEmpty()
                && appManager.getString(PreferenceKeys.categoryIdNewKey, "").compareTo
                (appManager.getString(PreferenceKeys.loggedInUserIdKey, "")) == 0) {
            boolean fresh = true;
            String json = appManager.getString(PreferenceKeys.learnAndDemoCategoryNewKey, "");
            Type type = new TypeToken<List<ValvoFenCategoryData>>() {
            }.getType();
            // The TypeToken describes a List, so the cast to ArrayList depends on Gson choosing
            // ArrayList for List.
            catData = (ArrayList<ValvoFenCategoryData>) GsonHelper.getInstance().fromJson(json, type);
            for (ValvoFenCategoryData obj : catData) {
                if (obj.getId().equals(data.getId())) {
                    fresh = false;
                    break;
                }
            }

            if (fresh) {
                catData.add(data);
                appManager.putString(PreferenceKeys.learnAndDemoCategoryNewKey, GsonHelper.getInstance().toJson(catData));
                appManager.putLong(PreferenceKeys.categoryDateKey, System.currentTimeMillis());
            }

        } else {
            catData.add(data);
            appManager.putLong(PreferenceKeys.categoryDateKey, System.currentTimeMillis());
            appManager.putString(PreferenceKeys.categoryIdNewKey, appManager.getString(PreferenceKeys.loggedInUserIdKey, ""));
            appManager.putString(PreferenceKeys.learnAndDemoCategoryNewKey, GsonHelper.getInstance().toJson(catData));
        }


    }

    private static void insertTopicDataInDb(Context context, TopicData topic) {
        ArrayList<TopicData> data = new ArrayList<>();
        data.add(topic);
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        dataSource.openDatabase();

        dataSource.insertTopicData(data);

        dataSource.insertContentData(topic.getContents());

        dataSource.closeDatabase();
    }

    /**
     * True only when fetchedTime falls on today's date and its hour is 1 or later. getStateList
     * passes the current time, so there it only checks whether the clock is past 00:59: 00:45
     * gives false, 01:00 gives true.
     */
    public static boolean isAfter1SameDay(long fetchedTime) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(fetchedTime);

        boolean sameDay = (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) &&
                (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));
        boolean afterOneHour = (cal.get(Calendar.HOUR_OF_DAY) >= 1);

        return (sameDay && afterOneHour);
    }

    /**
     * 7,200,000 ms is 2 hours. For example, a last check at 10:00 gives true from 12:00 onward.
     */
    public static boolean isAfter2Hour(long lastCheckedTime) {
        return (System.currentTimeMillis() >= (lastCheckedTime + 7200000));
    }

    public static boolean isCustomerInfoEnable() {
        return customerInfoEnable;
    }

    public static boolean isExceptionOnNetworkFetching() {
        return exceptionOnNetworkFetching;
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Inverted: forcing is reported when GPSEnable is false.
     */
    public static boolean isForceToEnableGPS() {
        return !(GPSEnable);
    }

    public static boolean isGEOCodeFetchEnabme() {
        return GEOCodeFetchEnabme;
    }

    /**
     * Defaults to connected. It reports false only when a non-null context yields no active
     * network; a null context or any exception leaves it true.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean isConnected = true; // Initial Value
        try {
            if (context != null) {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork == null)
                    isConnected = false;
            }

        } catch (Exception e) {
        }

        return isConnected;

    }

    /**
     * The whole string must match, so "" and "12." give false and "-12" and "3.5" give true. A
     * null argument throws.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(.\\d+)?");  //match a number with optional '-' and decimal.
    }


    public static boolean isRetailerCheckSkip() {
        return retailerCheckSkip;
    }

    /**
     * Re-reads the flag from preferences on every call and caches it in the field.
     */
    public static boolean isRetailer_call_log() {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(getCurrentActivity(), "PreferencesBeatRoute");

        retailer_call_log = appManager.getBoolean(PreferenceKeys.retailerCallLogKey, false);
        return retailer_call_log;
    }

    /**
     * Compares year and day of year in the default time zone. A time of 0 falls in 1970, so it
     * never counts as today.
     */
    public static boolean isSameDay(long fetchedTime) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(fetchedTime);

        boolean sameDay = (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) &&
                (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));

        return sameDay;
    }

    public static boolean isSignatureEnabled() {
        return signatureEnabled;
    }

    /**
     * The search radius is always "100", sent as a string. If building or enqueueing the request
     * throws, an empty "distributorList" bundle is routed with what=2 and null is returned.
     */
    public static Call load100KMDistributorList(final Context context, String currentLocationLat, String currentLocationLon, final Handler handler) {
        hasTimeoutError = false;
        DistributorHeader100km header = new DistributorHeader100km();
        header.setId(AppController.getBeatRouteTwo());
        header.setDistance("100");
        header.setLatitude(currentLocationLat);
        header.setLongitude(currentLocationLon);
        final ArrayList list = new ArrayList<>();
        try {
            Call call = AnalyticsLogger.fetchDistributorList100km(header);
            call.enqueue(new DistributorListCallback(handler, list, context));
            return call;
        } catch (Exception route_number) {
            Bundle bundle = BundleFactory.createBundle("distributorList", list);
            ResponseRouter responseRouter = new ResponseRouter(context, null, handler, bundle, 2);
            responseRouter.notifyResult();
        }
        return null;

    }

    /**
     * The context must implement ObjectReceiver. Returns null when the call cannot be created or
     * enqueued; in that case an empty ChartData with "No data..!!" has already been routed.
     */
    public static Call loadDistributorDecondarySales(final Context context, String Rid){
        Call<MyResponse<ChartData>> retailerCall;
        try {
            retailerCall = ApiService.fetchDistributorSalesCall(Rid);
            retailerCall.enqueue(new Callback<MyResponse<ChartData>>() {
                @Override
                public void onResponse(Call<MyResponse<ChartData>> call, final Response<MyResponse<ChartData>> temp_res) {
                    // Response handling runs on a new thread rather than the Retrofit callback
                    // thread, so the ObjectReceiver methods are called off that thread.
                    new Thread() {
                        @Override
                        public void run() {
                            // When body() is null, nothing at all is reported to the context.
                            if (temp_res.body() != null) {
                                if (temp_res.body().isSuccess()) {
                                    ChartData obj = temp_res.body().getData();
                                    ObjectReceiver m = (ObjectReceiver) context;
                                    m.setChartData(obj);
                                    m.sendmessage("Verified..!!");

                                } else {
                                    MyErrorResponse error = temp_res.body().getData_error();
                                    // An empty ChartData is passed so the receiver gets an object
                                    // instead of null on a server error.
                                    ChartData obj = new ChartData();
                                    ResponseRouter responseRouter = new ResponseRouter(context, temp_res.body().getData_error(), "objectpasser", "object_with_data", obj, error.getMessage());
                                    responseRouter.handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<ChartData>> call, Throwable t) {
                    ChartData obj = new ChartData();
                    String messageReplacement = "No data..!!";
                    // Only these network exceptions set the fetch flag and switch the text to "Low
                    // Network..!!"; any other throwable keeps "No data..!!".
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        messageReplacement = "Low Network..!!";
                    }
                    ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_with_data", obj, messageReplacement);
                    responseRouter.notifyResult();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ChartData obj = new ChartData();

            ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_with_data", obj, "No data..!!");
            responseRouter.notifyResult();
            return null;
        }
        return retailerCall;
    }

    /**
     * Concatenating with "" turns a null msg into the text "null" before it reaches Log.w.
     */
    public static void log(String msg)
    {
        Log.w("For testing :- ", "" + msg);
    }

    /**
     * The context must be both a PermissionGateActivity and a ListItemCallback, because every path
     * casts it to one or the other.
     */
    public static void logOut(final Context context)
    {
        // Re-creating dataSource here ensures clearWholeDbData has an instance even if login never
        // ran in this process.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        final Call<MyResponse<DataPostRequest>> call = ApiService.fetchLogout();
        call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
            @Override
            public void onResponse(Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> temp_res) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (temp_res.body() != null) {
                                if (temp_res.body().isSuccess()) {

                                    try {
                                        DataStoreManager manager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
                                        //company logo
                                        manager.putString(PreferenceKeys.companyLogoKey, "");
                                        // The logo file is deleted using the saved path before the
                                        // path key is blanked below; reversing the order would
                                        // lose the path and leave the file.
                                        try {
                                            if (Utils.getInstance().fileExists(manager.getString(PreferenceKeys.companyLogoPathKey, "")))
                                                new File(manager.getString(PreferenceKeys.companyLogoPathKey, "")).delete();
                                        } catch (Exception e) {
                                            // a logo file that cannot be removed does not stop the logout
                                        }
                                        manager.putString(PreferenceKeys.companyLogoPathKey, "");
                                        manager.putString(PreferenceKeys.companyLogoBgColorKey, "");
                                        manager.putString(PreferenceKeys.companyLogoNameKey, "");
                                        manager.putString(PreferenceKeys.companyLogoKey, "");
                                        //clear session and move accordingly

                                        Utils.getInstance().clearCookies(context);

                                        manager.putInt(PreferenceKeys.notificationPageCountKey, 0);
                                        //restore id
                                        String restoreId = Freshchat.getInstance(context).getUser().getRestoreId();
                                        String tokenfc = manager.getString(PreferenceKeys.freshchatTokenKey, "").toString();
                                        Freshchat.resetUser(context);


                                        manager.putString(PreferenceKeys.accessTokenKey,"");

                                        // The local database is wiped only after the server
                                        // confirms logout; a failed or rejected request leaves the
                                        // session and data in place.
                                        DBManager.dataSource.clearWholeDbData();

                                        com.gz.vitalwires.rest.CommunicationApiKotlin.Companion.clearCache();
                                        ApiClient.clearCache();
                                        ((ListItemCallback) context).sendStatus(true);

                                        Intent intent1 = new Intent(context, EnterUsernameKotlin.class);
                                        // start a fresh task at the username screen
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent1);
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                                        notificationManager.cancelAll();
                                        Utils.getInstance().clearCachedValues();
                                        ((PermissionGateActivity) context).finish();
                                        ((PermissionGateActivity) context).finishAffinity();
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                } else {
                                    ResponseRouter responseRouter = new ResponseRouter(context, temp_res.body().getData_error());
                                    responseRouter.handleError();
                                    return;
                                }
                            }
                            // A null body returns without calling sendStatus or sendMessage, so
                            // the screen gets no result. Only exceptions outside the inner try
                            // reach the server-error message below.
                            return;
                        } catch (Exception e) {
                            // reported below as a server connection error
                        }

                        ((ListItemCallback) context).sendStatus(false);
                        ((ListItemCallback) context).sendMessage(context.getString(R.string.error_server_connection));
                    }
                }.start();

            }

            @Override
            public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                // The default is the server-connection text; only the four network exception types
                // switch it to the no-network text.
                String message = context.getString(R.string.error_server_connection);
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException)
                    message = context.getString(R.string.toastNoNetwork);
                ((ListItemCallback) context).sendStatus(false);
                ((ListItemCallback) context).sendMessage(message);

            }
        });
    }

    /**
     * Throws NullPointerException with this message when no FirebaseCrashlytics component is registered.
     */
    static void logUser(String itemName) {
        FirebaseCrashlytics crashLogger = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        Objects.requireNonNull(crashLogger, "FirebaseCrashlytics component is not present.");
        crashLogger.log(itemName);
    }

    /**
     * Every status flag is reset before the request so results from an earlier attempt do not
     * carry over. Device lookups that fail keep their defaults: version "", battery "-1", device
     * info "", services version 0.
     */
    public static void login(String loginId, String password, final String clientId, final String loginInputState, final HashMap<String, String> content, final MutableLiveData<Bundle> profLiveData, String fcmToken, String clientSecret) {
        String androidVersion = "";
        String batteryLevel = "-1";
        String deviceInfoString = "";
        int service_version = 0;
        Activity mContext =  getCurrentActivity();
        // The current activity must be set before login is called; its application context backs
        // the data source.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(mContext.getApplicationContext()));
        isLoginError = false;
        hasTimeoutError = false;
        isVersionError = false;
        hasnewVersion = false;
        hasnewVersionMandatory = false;
        loginStatusAlert = null;
        mopEditable = false;
        productSerialNumberMandatory = false;


        try {
            android.content.pm.PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            androidVersion = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String OSVersion = Build.VERSION.RELEASE + "";

        try {
            // Passing a null receiver only reads the sticky battery broadcast and registers
            // nothing. For level 45 and scale 100 the result is "45.0".
            Intent batteryIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryLevel = "" + ((float) level / (float) scale) * 100.0f;

            String deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
            // Only NullPointerException is caught here; batteryLevel may already be set when
            // deviceInfoString stays empty.
            deviceInfoString = deviceName + " " + Build.VERSION.RELEASE + " " + Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            android.content.pm.PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // Stays 0 when the package lookup throws, for example when the package is not
            // installed.
            service_version = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call call = ApiService.loginRequest(loginId, password, clientId, loginInputState, androidVersion, OSVersion, batteryLevel, deviceInfoString, fcmToken, service_version, clientSecret);
       call.enqueue(new LoginCallback(clientId,mContext,content,loginInputState,profLiveData,fcmToken));



    }

    public static boolean loginOfflinewithtoken(Context context) {
        DBManager.logUser(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.userNameSecondaryKey, "").toString());
        if (!(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getLong(PreferenceKeys.lastLoginTimeKey, 0L)).toString().isEmpty()) {
            boolean isValid = false;
            Calendar c = Calendar.getInstance();
            long lastSyncMillis;
            long currentTimeMillis;

            dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
            String email;
            email = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdAltKey, "");
            // With no stored timestamp for this email, lastSyncMillis falls back to the current
            // time, so the same-day check below passes.
            String tempMillis = dataSource.getUserTimestamp(email, "Route");
            currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            if (!TextUtils.isEmpty(tempMillis)) {
                currentTimeMillis = Long.parseLong(tempMillis);
            }
            lastSyncMillis = currentTimeMillis;

            if (!TextUtils.isEmpty(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.accessKeyIdKey, "").toString())) {
                // This refusal happens before any settings are restored, so static session state
                // stays as it was.
                if (isAfter1SameDay(c.getTimeInMillis())) {
                    if (!isSameDay(lastSyncMillis)) {
                        Log.v("hit after 2 min", "hitting success");
                        isLoginValid = false;
                        return isLoginValid;
                    }
                }
                // Settings are restored from preferences before the 24-hour test, so they are
                // applied even when this method then returns false.
                long time = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getLong(PreferenceKeys.lastLoginTimeKey, 0L);
                long now = System.currentTimeMillis();
                String uid = "", token = "", role = "";
                // This is 24 * 60 * 60 * 1000 milliseconds. A login 23 hours ago gives diff
                // 82,800,000, which is valid; exactly 24 hours or more is not. A missing
                // lastLoginTimeKey reads as 0, so diff equals the current time and the result is
                // invalid.
                long timeIn_24_Hours = 86400000;
                long diff = now - time;
                uid = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.loggedInUserIdKey, "").toString();
                token = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.accessTokenAltKey, "").toString();
                Boolean tertiarySalesSerialNumberKey =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.tertiarySalesSerialNumberKey,false);
                Boolean backDate =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.allowBackDateForSalesKey,false);
                Boolean customerInfo =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey,false);
                Boolean preventMopEdit =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.preventMopEditSalesLogKey,false);
                // Unlike the other flags, the GPS setting defaults to true when the key is absent.
                Boolean gpsSetting =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey,true);
                Boolean enableSignatureImage =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.enableSignatureImageSalesLogKey,false);
                String customfile =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.customFieldsKey, "").toString();
                String coreFile =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.coreFieldsKey, "").toString();
                String coreFileImage =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.coreFieldsImageKey, "").toString();
                String statutory =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.statutoryAttributesKey, "").toString();
                String retailer_class =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerClassKey, "").toString();
                String taxes =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.taxesKey, "").toString();
                String retailer_subtype =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerSubtypeKey, "").toString();
                String retailer_type =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerTypeKey, "").toString();
                String role_alias =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.roleAliasKey, "").toString();
                DBManager.setScorecardToken(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.accessTokenKey, "").toString());
                DBManager.setMopEditable(preventMopEdit);
                DBManager.setProductSerialNumberMandatory(tertiarySalesSerialNumberKey);
                DBManager.setBackDateForSales(backDate);
                DBManager.setCustomerInfoEnable(customerInfo);
                DBManager.setCustomFields(customfile);
                DBManager.setCoreAttributs(coreFile);
                DBManager.setCoreAttributsImage(coreFileImage);
                DBManager.setStatutory_attributes(statutory);

              Log.d("setStatutory_attributes","Local :-"+statutory);

                DBManager.setRetailer_class(retailer_class);
                DBManager.setTaxes(taxes);
                DBManager.setRetailer_subType(retailer_subtype);
                DBManager.setRetailer_type(retailer_type);
                DBManager.setRoleAlias(role_alias);
                DBManager.setGPSEnable(gpsSetting);
                DBManager.setSignatureEnable(enableSignatureImage);


                DBManager.setGEOCodeFetchEnabme(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.autopickRetailerLocationKey,false));

                String temp = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.companyIdKey, "").toString();

                // The default bases built at class load use a fixed path segment; here it becomes
                // the stored companyIdKey. An empty company id produces "repository//" in each
                // URL.
                S3_URL = "https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/retailer/documents/";
                S3_URL_RETAILER_CUSTOMfIELDS =  "https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/r_custom_fields/";
                S3_URL_RETAILER_CUSTOMfIELDS_DIS =  "https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/d_custom_fields/";
                CAMPAIGN_ImageUrl = " https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/retailer/campaign/question/";
                CAMPAIGN_imageUrlAns = " https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/retailer/campaign/response/";

                AppController.setUserId(uid);
                AppController.setAccessToken(token);
                role = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.userRoleKey, "").toString();
                String allow_retailer = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerCreateOptionKey, "").toString();
                AppController.setUserRole(role);
                DBManager.setRetailerCreate(allow_retailer);
                // The retailer id and name are restored only when the stored role is exactly "1".
                if (AppController.getUserRole().equals("1")) {
                    DBManager.setRetailerId(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerIdKey, ""));
                    DBManager.setRetailerName(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerNameKey, ""));
                }

                if (diff < timeIn_24_Hours) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            } else {
                // Returns false without touching isLoginValid, so that field keeps whatever an
                // earlier check stored when no access key id is saved.
                return false;
            }
            isLoginValid = isValid;
        } else {
            isLoginValid = false;
        }
        return isLoginValid;
    }

    //Todo:- call this method at the time of logout
    public static void logoff() {
        // Only the user id and role are cleared; the access token, flags and URL bases are left as
        // they are.
        AppController.setUserId(null);
        AppController.setUserRole("");
    }

    /* cues call */

    public static Call postReplyOfOptions(final Context context, CuesScheduleBean cueBean, String scheduleID, String replyID, Handler handler)
    {
        Call<MyResponse<CueResponseBean>> call = ApiService.postCueReply(cueBean, scheduleID, replyID);
        call.enqueue(new Callback<MyResponse<CueResponseBean>>() {
            @Override
            public void onResponse(Call<MyResponse<CueResponseBean>> call, Response<MyResponse<CueResponseBean>> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {

                        CueResponseBean data = response.body().getData();

                        Message message = handler.obtainMessage();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",data);

                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {
                        Log.v("getCues", "" + response.body().getData_error().getStatus());
                        MyErrorResponse error = response.body().getData_error();
                        Bundle bundle = new Bundle();
                        ScheduleMessage msg = new ScheduleMessage();
                        msg.setMessage(error.getMessage());
                        msg.setId("");
                        bundle.putSerializable("message", msg.getMessage());

                        ResponseRouter responseRouter = new ResponseRouter(context, error, handler, bundle, 2);
                        responseRouter.handleError();

                        // This message is sent after handleError regardless of what ResponseRouter
                        // does with the same handler and bundle.
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CueResponseBean>> call, Throwable t) {


                Bundle bundle = new Bundle();

                ScheduleMessage msg = new ScheduleMessage();
                msg.setId("");
                // SocketException is not in this list, unlike the other calls, so it falls through
                // to toastError and does not set the fetch flag.
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
                    setExceptionOnNetworkFetching(true);
                    msg.setMessage(context.getString(R.string.toastNoNetwork));
                } else {
                    msg.setMessage(context.getString(R.string.toastError));
                }

                bundle.putSerializable("message", msg.getMessage());

                ResponseRouter responseRouter = new ResponseRouter(context, null, handler, bundle, 2);
                responseRouter.notifyResult();

                Message message = handler.obtainMessage();

                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);

            }
        });
        return call;

    }
    public static Call refetchRetailer(final Context context, String Rid) {
        DataStoreManager manager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        // The flag is cleared before the request so it reflects only this fetch.
        DBManager.setExceptionOnNetworkFetching(false);
        Call retailerCall = ApiService.fetchRetailer(Rid);
        retailerCall.enqueue(new RetailerCallback(context,manager,null));
        return retailerCall;
    }

    /**
     * Reads through mCurrentActivity, which must be set. The parsed value is returned as is; an
     * exception yields a new empty item instead.
     */
    public static CoreAttributesItem requestCoreAttributeImage() {
        CoreAttributesItem attr = new CoreAttributesItem();
        try {
            DataStoreManager manager = DataStoreManager.Companion.getManager(mCurrentActivity, "PreferencesBeatRoute");
            String coreFileImage = manager.getString(PreferenceKeys.coreFieldsImageKey, "").toString();

            CoreAttributesItem cr = GsonHelper.getInstance().fromJson(coreFileImage, CoreAttributesItem.class);
            return cr;
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        return attr;
    }
    /**
     * Reads through mCurrentActivity, which must be set. Any exception yields an empty list rather
     * than null.
     */
    public static ArrayList<CoreAttributesItem> requestCoreAttributes() {
        ArrayList<CoreAttributesItem> attr = new ArrayList<CoreAttributesItem>();
        try {
            DataStoreManager manager = DataStoreManager.Companion.getManager(mCurrentActivity, "PreferencesBeatRoute");
            String coreFile = manager.getString(PreferenceKeys.coreFieldsKey, "").toString();
            ArrayList<CoreAttributesItem> fromJson = (ArrayList<CoreAttributesItem>) GsonHelper.getInstance().fromJson(coreFile, new TypeToken<ArrayList<CoreAttributesItem>>() {
            }.getType());
            return fromJson;
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        return attr;
    }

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

            String customFields = DataStoreManager.Companion.getInstance(mCurrentActivity, "PreferencesBeatRoute").getString(PreferenceKeys.customFieldsKey, "").toString();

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

            String statutoryFields = DataStoreManager.Companion.getInstance(mCurrentActivity, "PreferencesBeatRoute").getString(PreferenceKeys.statutoryAttributesKey, "").toString();
            statutoryFieldsList = (ArrayList<StatutoryFields>) GsonHelper.getInstance().fromJson(statutoryFields, new TypeToken<ArrayList<StatutoryFields>>() {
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
        String streetName = d.getString(PreferenceKeys.retailerStreetKey, "").toString();
        String talukaName = d.getString(PreferenceKeys.retailerTalukaKey, "").toString();
        String cityName = d.getString(PreferenceKeys.retailerCityKey, "").toString();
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

    /** Search without filters: every filter list is empty. */
    public static void searchResponseByName(Context context, String searchText, String nextStageId, Handler handler) {
        searchResponseByName(context, searchText, nextStageId, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), handler);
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

                                    String message = dataPostRequest.getMessage();
                                    ListItemCallback listItemCallback = (ListItemCallback) context;
                                    listItemCallback.sendStatus(true);
                                    listItemCallback.sendMessage(message);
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

    /**
     * Function to set retailer name
     */
    public static void setRetailerName(String retailerName) {
        DBManager.retailerName = retailerName;
    }

    public static void setRetailer_chain(String retailer_chain) {
        DBManager.retailer_chain = retailer_chain;
    }

    public static void setRetailer_class(String retailer_class) {
        DBManager.retailer_class = retailer_class;
        // The cache is replaced before parsing. If the stored text is not a valid array, or an
        // entry lacks "id" or "value", the cache keeps only the entries parsed before the failure.
        AppController.stringCache = new HashMap<>();

        try {
            String responseBody = getRetailer_class();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                AppController.stringCache.put(jsonObject2.getString("id"), jsonObject2.getString("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRetailer_subType(String retailer_subtype) {
        DBManager.retailer_subtype = retailer_subtype;
        // Only paymentModes is reset. productNames and customerTypes keep entries from earlier
        // calls, and an id is overwritten only when its entry carries color_code or svg_content.
        AppController.paymentModes = new HashMap<>();
        try {
            String responseBody = getRetailer_subtype();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                AppController.paymentModes.put(jsonObject2.getString("id"), jsonObject2.getString("value"));
                if (jsonObject2.has("color_code")) {
                    if (jsonObject2.getString("color_code") != null) {
                        AppController.productNames.put(jsonObject2.getString("id"), jsonObject2.getString("color_code"));
                    }
                }
                if (jsonObject2.has("svg_content")) {
                    if (jsonObject2.getString("svg_content") != null) {
                        AppController.customerTypes.put(jsonObject2.getString("id"), jsonObject2.getString("svg_content"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setRetailer_type(String retailer_type) {
        DBManager.retailer_type = retailer_type;
        AppController.locationNames = new HashMap<>();

        try {
            String responseBody = getRetailer_type();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);

                // Maps each id to its "code", not its "value" as the other lookups do.
                AppController.locationNames.put(jsonObject2.getString("id"), jsonObject2.getString("code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRoleAlias(String roleAlias) {
        DBManager.roleAlias = roleAlias;

        try {
            // Names are collected in a local map and published only after every entry parses, so a
            // malformed payload leaves the previous roleNames in place.
            HashMap<String, String> roleNames = new HashMap<>();
            String responseBody = getRoleAlias();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                roleNames.put(jsonObject2.getString("role_id"), jsonObject2.getString("description"));
            }

            AppController.getInstance();
            AppController.roleNames = roleNames;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setScoreCardUrl(String scoreCardUrl) {
        SCORE_CARD_URL = scoreCardUrl;
    }

    public static void setScorecardToken(String scorecardToken) {
        scorecard_token = scorecardToken;
    }

    public static void setSignatureEnable(boolean sgnEnable) {
        signatureEnabled = sgnEnable;
    }

    /**
     * Clears the retailer's stage when it does not match any of the known stage ids.
     */
    public static Retailer setStageIdsForJumpCallRetailers(
        Context appContext,
        Retailer retailer,
        ArrayList<Stage> stageLst
    ) {
        // The stage is kept only when it matches a known stage id, ignoring case. A null stage,
        // the literal text "null", an unmatched id or an empty stage list all leave the stage as
        // "". The same Retailer object is changed and returned.
        boolean idMatch = false;
        if (retailer.getStage() == null) {
            retailer.setStage("");
        } else if (!retailer.getStage().equalsIgnoreCase("null")) {
            for (Stage stage : stageLst) {
                if (retailer.getStage().equalsIgnoreCase(stage.getStage_id())) {
                    idMatch = true;
                    break;
                }
            }
        } else {
            retailer.setStage("");
        }
        if (!idMatch) {
            retailer.setStage("");
        }

        return retailer;
    }

    private static ArrayList<Retailer> setStageIdsForTsmSm(Context appCxt, ArrayList<Retailer> retailersOriginal) {
        ArrayList<Stage> stageLst = getStageListOffline(appCxt);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(appCxt, "PreferencesBeatRoute");
        ArrayList<Retailer> resultRetailerLst = new ArrayList<>();
        // With stages available, the preference records TRUE and each retailer's stage is
        // normalised in place. The result list holds the same Retailer objects. With no stages,
        // FALSE is recorded and the list is returned with stages untouched.
        if (ListUtils.isNotEmpty(stageLst)) {
            dataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, Boolean.TRUE);
            for (Retailer retailer : retailersOriginal) {
                boolean idMatch = false;
                if (retailer.getStage() == null) {
                    retailer.setStage("");
                } else if (!retailer.getStage().equalsIgnoreCase("null")) {
                    for (Stage stage : stageLst) {
                        if (retailer.getStage().equalsIgnoreCase(stage.getStage_id())) {
                            idMatch = true;
                            break;
                        }
                    }
                } else {
                    retailer.setStage("");
                }
                if (!idMatch) {
                    retailer.setStage("");
                }
                resultRetailerLst.add(retailer);
            }
            return resultRetailerLst;
        } else {
            dataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, Boolean.FALSE);
            return retailersOriginal;
        }
    }

    public static void setStatutory_attributes(String text) {
        statutory_attributes = text;
    }

    public static void setStockPhotoList(String key, String value, Context context) {
        Pair<String, String> stockPhoto = new Pair<>(key, value);
        String stockPhotoToStore = GsonHelper.get().toJson(stockPhoto);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // The set persists each entry as a JSON-encoded (key, value) pair, so it cannot be looked
        // up by key. The previous entry is removed by re-serialising the old pair from the
        // in-memory map and matching the exact string. An old entry is only removed when the
        // in-memory map holds that key's previous value.
        Set<String> stockPhotoLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTakeStockPhotoListKey, new HashSet<>());
        if (takeStockPhotoList.containsKey(key)) {
            Pair<String, String> oldStockPhoto = new Pair<>(key, takeStockPhotoList.get(key));
            String oldStockPhotoToStore = GsonHelper.get().toJson(oldStockPhoto);
            stockPhotoLstSet.remove(oldStockPhotoToStore);
        }
        stockPhotoLstSet.add(stockPhotoToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTakeStockPhotoListKey, stockPhotoLstSet);
        takeStockPhotoList.put(key, value);
    }

    public static void setStockPhotoListDist(String key, String value, Context context) {
        Pair<String, String> distributorStockPhoto = new Pair<>(key, value);
        String distributorStockPhotoToStore = GsonHelper.get().toJson(distributorStockPhoto);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> distributorStockPhotoLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTakeStockPhotoListDistKey, new HashSet<>());
        // Same replace-by-exact-JSON rule as setStockPhotoList, kept in a separate preference set
        // for distributors.
        if (takeStockPhotoListDist.containsKey(key)) {
            Pair<String, String> oldStockPhotoDist = new Pair<>(key, takeStockPhotoListDist.get(key));
            String oldStockPhotoDistToStore = GsonHelper.get().toJson(oldStockPhotoDist);
            distributorStockPhotoLstSet.remove(oldStockPhotoDistToStore);
        }
        distributorStockPhotoLstSet.add(distributorStockPhotoToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTakeStockPhotoListDistKey, distributorStockPhotoLstSet);
        takeStockPhotoListDist.put(key, value);
    }

    public static void setTaxes(String taxes) {
        DBManager.taxes = taxes;

        // As with role names, taxCache is swapped only after all entries parse. An entry missing
        // id, title, description or a numeric taxRate aborts the whole update and keeps the old
        // cache.
        HashMap<String, Tax> newTaxes = new HashMap<>();
        try {
            String responseBody = getTaxes();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                Tax tax = new Tax();
                tax.setId(jsonObject2.getString("id"));
                tax.setTitle(jsonObject2.getString("title"));
                tax.setDescription(jsonObject2.getString("description"));
                tax.setTaxRate(jsonObject2.getDouble("taxRate"));
                newTaxes.put(jsonObject2.getString("id"), tax);
            }

            AppController.taxCache = newTaxes;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTeamviewUrl(String url) {
        TEAMVIEW_URL = url;
    }

    public static void setTodayCallLogList(String key, String value, Context context) {
        Pair<String, String> todayCalllogAction = new Pair<>(key, value);
        String todayCallLogActionToStore = GsonHelper.get().toJson(todayCalllogAction);
        if (todayCallLogActionList.isEmpty()) {
            todayCallLogActionList = getTodayVisitedRetailerList(context);
        }
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> callLogActionLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTodayCallLogActionListKey, new HashSet<>());
        if (todayCallLogActionList.containsKey(key)) {
            Pair<String, String> oldTodayCalllogAction = new Pair(key, todayCallLogActionList.get(key));
            String oldTodayCalllogActionToStore = GsonHelper.get().toJson(oldTodayCalllogAction);
            callLogActionLstSet.remove(oldTodayCalllogActionToStore);
        }
        callLogActionLstSet.add(todayCallLogActionToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTodayCallLogActionListKey, callLogActionLstSet);
        todayCallLogActionList.put(key, value);
    }

    public static void setTodayRetailerStock(String key, String value, Context context) {
        Pair<String, String> todayRetailerStock = new Pair<>(key, value);
        String retailerStockToStore = GsonHelper.get().toJson(todayRetailerStock);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> retailerStockLstSet = dataStoreManager.getStringSet(PreferenceKeys.newRetailerStockKey, new HashSet<>());
        // Same replace-by-exact-JSON rule as setStockPhotoList; the in-memory map is not reloaded
        // when empty.
        if (retailerStock.containsKey(key)) {
            Pair<String, String> oldRetailerStock = new Pair<>(key, retailerStock.get(key));
            String oldRetailerStockToStore = GsonHelper.get().toJson(oldRetailerStock);
            retailerStockLstSet.remove(oldRetailerStockToStore);
        }
        retailerStockLstSet.add(retailerStockToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newRetailerStockKey, retailerStockLstSet);
        retailerStock.put(key, value);
    }

    public static void setTodayVisitedRetailerList(String key, String value, Context context) {
        Pair<String, String> todayVisitedRetailerAction = new Pair<>(key, value);
        String todayVisitedRetailerActionToStore = GsonHelper.get().toJson(todayVisitedRetailerAction);
        // The in-memory map is reloaded from storage when empty, so the old stored pair for a key
        // can still be found and removed after the map was cleared.
        if (todayVisitedRetailerList.isEmpty()) {
            todayVisitedRetailerList = getTodayVisitedRetailerList(context);
        }
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> visitedRetailerActionLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTodayVisitedRetailerKey, new HashSet<>());
        if (todayVisitedRetailerList.containsKey(key)) {
            Pair<String, String> oldTodayVisitedRetailerAction = new Pair<>(key, todayVisitedRetailerList.get(key));
            String oldTodayVisitedRetailerActionToStore = GsonHelper.get().toJson(oldTodayVisitedRetailerAction);
            visitedRetailerActionLstSet.remove(oldTodayVisitedRetailerActionToStore);
        }
        visitedRetailerActionLstSet.add(todayVisitedRetailerActionToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTodayVisitedRetailerKey, visitedRetailerActionLstSet);
        todayVisitedRetailerList.put(key, value);
    }

    public static void setUserProfileUrl(String url) {
        USER_PROFILE_URL = url;
    }

    public static void setVmReportUrl(String url) {
        VM_REPORT_URL = url;
    }

    public static void setWallOfFame(String url) {
        WALL_OF_FAME = url;
    }


    public static void setWebviewBaseurl(String baseurl) {
        WEBVIEW_BASEURL = baseurl;
    }

    /**
     * Function to start sync attendance data task
     * will sync to remote server
     */
    public synchronized static void submitAttendance(Context appContext, Attendance attendance) {
        ServiceState ss = new ServiceState();
        GsonHelper.get().toJson(attendance);

        if (!TextUtils.isEmpty(attendance.getImagepath())) {
            attendance.setImageName(attendance.getImagepath().substring(attendance.getImagepath().lastIndexOf("/") + 1));
            attendance.setIs_cloud_image("1");

            Log.v("check", "check" + GsonHelper.get().toJson(attendance));

            // Looper.prepare throws if the thread already has a Looper, so it is only called on
            // threads that lack one.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            if (attendance.getImagepath().contains("file://")) {
                String newpath = attendance.getImagepath().replace("file://", "");
                attendance.setImagepath(newpath);
            }
        }

        // The address lookup runs on the calling thread before the request is enqueued.
        attendance.setActivity_address(getAddress(appContext, attendance.getLatitude(), attendance.getLongitude()));
        try {
            AnalyticsLogger.postAttendance(attendance).enqueue(new AttendanceSubmitCallback(ss, appContext, attendance));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_attendance", ss, attendance, "").notifyResult();
        }
    }

    /**
     * Function to insert call log data task
     * will sync to remote server
     */
    public static void submitCallLog(ActivitySyncService caller, CallLogsData contactdata) {
        ServiceState ss = new ServiceState();
        // The retailer id doubles as the key handed to the post call and its callback.
        Integer key = contactdata.getRetailer_id();

        // Replaces the shared static dataSource with one built on the caller's context.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(caller));
        DataStoreManager.Companion.getInstance(caller, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdKey, "");

        AnalyticsLogger.postCallLog(contactdata, key).enqueue(new CallLogPostCallback(key, caller, ss, contactdata, contactdata));
    }

    /**
     * Function to start sync campaign data task
     * will sync to remote server
     */
    public static void submitCampaign(Context appContext, CampainData campain) {
        String campaignId = String.valueOf(campain.getId());
        ServiceState ss = new ServiceState();
        CampainResponse campainResponse = new CampainResponse();
        ArrayList<ResponseDetail> responseDetails = new ArrayList<>();
        campainResponse.setCampaign_id(campain.getId());
        // A response id is only sent when present. A non-numeric value throws
        // NumberFormatException here, before anything is posted.
        if (!TextUtils.isEmpty(campain.getResponse_id())) {
            campainResponse.setId(Integer.valueOf(campain.getResponse_id()));
        }
        campainResponse.setRetailer_id(campain.getRetailer_id());
        // An availability of 2 means the retailer is not activated; any other value counts as
        // activated. A null availability throws.
        if (campain.getIs_available().equals(2)) {
            campainResponse.setRetailer_activation(false);
        } else {
            campainResponse.setRetailer_activation(true);
        }
        campainResponse.setLatitude(campain.getLatitude());
        campainResponse.setStatus(campain.getStatus());
        campainResponse.setLongitude(campain.getLongitude());
        AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // The timestamp sent is the campaign's own created date.
        campainResponse.setTimestamp(campain.getCreated_date());
        List<ElementData> objElement = campain.getElement();
        // With no elements, response_details is sent as an empty list, never null.
        if (ListUtils.isNotEmpty(objElement)) {
            getResponseObject(objElement, appContext, responseDetails);
        }
        campainResponse.setResponse_details(responseDetails);
        campainResponse.setTeam_participants(campain.getTeam_participants());
        campainResponse.setCustomer_participants(campain.getCustomer_participants());
        Log.e("checkpoint", "id! " + campainResponse.getId());
        campainResponse.setActivity_address(getAddress(appContext, campainResponse.getLatitude(), campainResponse.getLongitude()));
        AnalyticsLogger.postCampaign(campainResponse).enqueue(new CampaignSubmitCallback(campain, appContext, campainResponse, ss, campaignId));
    }

    /**
     * Function to start sync dayIn data task
     * will sync to remote server
     */
    public static void submitDayIn(Context appContext, DayInModel objDayInModel) {
        ServiceState ss = new ServiceState();
        try {
            AnalyticsLogger.postDayIn(objDayInModel).enqueue(new DayInSyncCallback(objDayInModel, ss, appContext));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_dayIn", ss, objDayInModel, "").notifyResult();
        }
    }

    /**
     * Function to Sync dayOut with the help of sync service
     */
    public static void submitDayOut(Context appContext, DayOutModel objDayInModel) {
        ServiceState ss = new ServiceState();
        try {
            // The day-in time is read from preferences and is "" when no day-in was stored.
            objDayInModel.setStart_day_time
                (
                DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute")
                    .getString(PreferenceKeys.dayInKey, "")
                );
            AnalyticsLogger.postDayOut(objDayInModel).enqueue(new DayOutSubmitCallback(objDayInModel, ss, appContext));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_dayOut", ss, objDayInModel, "").notifyResult();
        }
    }

    /**
     * Function to schedule task to sync and insert dispatches
     * will sync to remote server
     */
    synchronized public static void submitDeliveryRelatedDispatch(Context appContext, DispatchOrder syncOrder, boolean fromLoadsheet) {
        String orderid = syncOrder.getId();
        SubmitDispatchHeader head = new SubmitDispatchHeader();
        Utils utilInstance = Utils.getInstance();
        ServiceState ss = new ServiceState();

        head.setRetailer_id(syncOrder.getCustomer());
        head.setDispatched_value(String.valueOf(syncOrder.getAmount()));
        head.setCustomerName(syncOrder.getCustomerName());
        head.setDistributor_id(syncOrder.getDistributor_id());
        head.setBeatplanid(syncOrder.getBeatplanid());
        head.setLocationAccuracy(syncOrder.getLocationAccuracy());
        head.setHas_return(false);
        head.setInvoice_date(syncOrder.getOrderdate());
        head.setLat(syncOrder.getLat());
        head.setLon(syncOrder.getLon());
        head.setCustomer(syncOrder.getCustomer());
        head.setNetAmount(String.valueOf(syncOrder.getAmount()));
        head.setOrderid(syncOrder.getOrderid());
        head.setRemarks(syncOrder.getRemarks());
        head.setShip_to(syncOrder.getShip_to());
        head.setInfluencer(syncOrder.getInfluencer());
        head.setTemp_retailer_id(syncOrder.getTempcustomerid());
        head.setInvoice_level_scheme_discount(syncOrder.getInvoice_level_discount());
        head.setActivity_address(getAddress(appContext, syncOrder.getLat(), syncOrder.getLon()));

        ArrayList<SubmitOrderDetail> orderDetails = new ArrayList<>();

        for (Dispatch_ProductLineItem productLineItem : syncOrder.getProducts()) {
            SubmitOrderDetail orderdetail = new SubmitOrderDetail();

            // A catalogue price of 0 marks a free line, so the line price is sent as a negative
            // discount in percent units. For example, a line price of 12.5 gives a discount of
            // -1250. This overwrites any discount already on the line item.
            if(productLineItem.getProduct().getPrice() == 0){
                double negativeDiscount = 0 - (productLineItem.getPrice()*100);
                productLineItem.setDiscount(negativeDiscount);
            }
            orderdetail.setSku(productLineItem.getProduct().getId());
            orderdetail.setDiscount(productLineItem.getDiscount());
            Double d = fetchTaxFromPref(appContext, productLineItem.getProduct(), true);

            // Prices are sent without tax; with a unit conversion they are also converted to the base unit
            if (!TextUtils.isEmpty(productLineItem.getSauom().getConvertRate())) {
                // Removes tax from a tax-inclusive price: price * 100 / (100 + d). For example,
                // 118 with d = 18 gives 100. d is unboxed here, so a null tax from
                // fetchTaxFromPref throws.
                orderdetail.setSelling_price(round((productLineItem.getPrice() * 100) / (100 + d), 4));
                orderdetail.setSelling_base_price(round(productLineItem.getProduct().getBaseprice(),4));
                orderdetail.setSelling_quantity(productLineItem.getQuantity());

                // The tax-free price is also divided by the unit convert rate to give a
                // per-base-unit price. For example, 100 at rate 12 gives 8.3333 (4 decimals).
                orderdetail.setPrice(round(((productLineItem.getPrice() * 100) / (100+d)) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));
                orderdetail.setScheme_price(round(((productLineItem.getSchemePrice() * 100) / (100+d)) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));

                if (!TextUtils.isEmpty(productLineItem.getSauom().getPrice())) {
                    // The base price here is divided by the convert rate but, unlike price and
                    // scheme price, has no tax removed.
                    orderdetail.setBase_price(round(Double.parseDouble(productLineItem.getSauom().getPrice()) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));
                } else {
                    orderdetail.setBase_price(round(Double.parseDouble("" + productLineItem.getPrice()) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));
                }
                // Quantity is converted to base units, rounded to 5 decimals, then passed through
                // company rounding. For example, 2 at rate 12 gives 24.
                orderdetail.setQuantity(utilInstance.roundCompanyValue(round(productLineItem.getQuantity() * Double.parseDouble(productLineItem.getSauom().getConvertRate()), 5)));
                orderdetail.setSauom(productLineItem.getSauom());
            } else {
                orderdetail.setQuantity(utilInstance.roundCompanyValue(productLineItem.getQuantity()));
                orderdetail.setPrice(round((productLineItem.getPrice() * 100) / (100+d), 4));
                orderdetail.setScheme_price(round((productLineItem.getSchemePrice() * 100) / (100+d), 4));
                orderdetail.setBase_price(round(productLineItem.getProduct().getBaseprice(), 4));
            }

            orderdetail.setSchemeId(productLineItem.getSchemeIds());
            orderdetail.setParentSchemeId(productLineItem.getParentSchemeIds());
            orderdetail.setType(productLineItem.getType());
            orderdetail.setDiscountBreakUp(productLineItem.getDiscountBreakUp());

            orderdetail.setTax_id(productLineItem.getProduct().getTax_id());
            orderdetail.setGroup_id(productLineItem.getGroup_id());

            orderDetails.add(orderdetail);
        }

        head.setProducts(orderDetails);
        head.setCustom_attributes(syncOrder.getCustom_attributes());
        head.setIs_proforma(syncOrder.isIs_proforma());

        // Ids containing "Dispatch_" are sent with dispatch_id "0" and keep the order's own
        // delivered flag. Any other id is sent as the dispatch_id and always marked delivered.
        if (syncOrder.getId().contains("Dispatch_")) {
            head.setDispatch_id("0");
            head.setIs_delivered(syncOrder.isIs_delivered());
        } else {
            head.setDispatch_id(syncOrder.getId());
            head.setIs_delivered(true);
        }

        DataStoreManager.Companion companion = DataStoreManager.Companion;

        // When delivery is not allowed but delivery confirmation on dispatches is, the dispatch is
        // forced to delivered. Both preferences default to false, so by default the flags set
        // above stand.
        if (!companion.getInstance(appContext, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey, false)) {
            if (companion.getInstance(appContext, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryConfirmationOnDispatchsAllowedKey, false)) {
                head.setIs_delivered(true);
            }
        }

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Loadsheet and normal dispatches post to different endpoints but share the same callback
        // and order id.
        try {
            (fromLoadsheet ? AnalyticsLogger.postLoadsheetDispatch(head) : AnalyticsLogger.postDispatch(head))
                    .enqueue(new DispatchOrderCallback(appContext, syncOrder, ss, orderid));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_dispatch_order", ss, syncOrder, orderid).notifyResult();
        }
    }

    public static void submitDistPhoto(final Context context, Distributor distributor) {
        // For example, user id 42 at 1700000000000 ms gives "42_1700000000000.jpg".
        final String filename = AppController.getBeatRouteTwo() + "_" + System.currentTimeMillis() + ".jpg";
        String imagepath = distributor.getImage_url();
        Bitmap bitmap = null;
        try {
            File f = new File(imagepath.replace("file://", ""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(f.toString(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The binary and generated file name replace the local path only when decoding worked.
        // Otherwise the original path is sent with no image data.
        if (bitmap != null) {
            String imagebinary = change_to_binary(bitmap);
            distributor.setImage_binary(imagebinary);
            distributor.setImage_url(filename);
        }
        try
        {
            // This is the same object that was sent, not a copy. The local row is updated with the
            // binary and generated file name set above.
            final Distributor distributor_backup = distributor;
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postDistributorPhoto(distributor.getId(), distributor);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    // Retrofit delivers onResponse on the Android main thread, so this work,
                    // including the SQLite write, runs on a new thread. The ListItemCallback calls
                    // below therefore also run off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            // A null body reports nothing at all: no status, no error.
                            if (response.body()!=null)
                            {
                                if(response.body().isSuccess())
                                {
                                    DataPostRequest data = response.body().getData();
                                    // The context passed in must implement ListItemCallback.
                                    // Otherwise this cast throws inside the worker thread, and the
                                    // caller gets no status.
                                    ListItemCallback rr = (ListItemCallback) context;
                                    rr.sendStatus(true);
                                    rr.sendMessage(data.getMessage());
                                    // The local database is updated only in storage mode "2", and
                                    // only after the server reports success.
                                    if (AppController.getStorageMode().equalsIgnoreCase("2"))
                                    {
                                        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
                                        dataSource.updateDistributor(distributor_backup);
                                    }
                                }
                                else {
                                    MyErrorResponse data_error = response.body().getData_error();
                                    new ResponseRouter(context, data_error, false, data_error.getMessage()).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    String message;
                    // Only these network exceptions map to the no-network text. Any other failure
                    // gets the generic message.
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        message = context.getString(R.string.toastNoNetwork);
                    } else {
                        message = "Can't uploaded now !!";
                    }
                    new ResponseRouter(context, null, false, message).notifyResult();
                }
            });
        }catch (Exception ex)
        {
            ex.printStackTrace();
            new ResponseRouter(context, null, false, "Can't uploaded now !!").notifyResult();
        }
    }

    public static void submitDistributorStock(Context context, DistributorStock distributorStock) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String dbid = distributorStock.getStockId();
        SubmitStockHeader submitStockHeader = new SubmitStockHeader();
        submitStockHeader.setDistributorId(distributorStock.getDistributorId());
        submitStockHeader.setTakenByUserId(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString());
        submitStockHeader.setCreationDate(distributorStock.getCreationDate());
        submitStockHeader.setLongitude(distributorStock.getLongitude());
        submitStockHeader.setLatitude(distributorStock.getLatitude());
        submitStockHeader.setLocationAccuracy(distributorStock.getLocationAccuracy());
        ServiceState serviceState = new ServiceState();

        ArrayList<SubmitStockDetail> list = new ArrayList<>();
        for (ProductLineItem line_item : distributorStock.getProducts()) {
            SubmitStockDetail subdetail = new SubmitStockDetail();
            subdetail.setSku(line_item.getProduct().getId());
            subdetail.setQuantity(line_item.getQuantity());
            subdetail.setPrice(line_item.getProduct().getPrice());
            subdetail.setMop(line_item.getProduct().getMop());
            list.add(subdetail);
        }

        submitStockHeader.setProducts(list);
        String full_address = getAddress(context, submitStockHeader.getLatitude(), submitStockHeader.getLongitude());
        submitStockHeader.setActivity_address(full_address);
        // Looper.prepare() throws if the thread already has a Looper, so the check lets this run
        // repeatedly on the same thread.
        if(Looper.myLooper() == null )
            Looper.prepare();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postDistributorStock(submitStockHeader);
            // dbid is handed to the callback so the result can be matched to the stored stock
            // record.
            call.enqueue(new DistributerStockSubmitCallback(distributorStock, serviceState, context, dbid));
        } catch (Exception ey) {
            // A failure to build or enqueue the call is reported with the same tag, record and id
            // that the callback uses.
            new ResponseRouter(context, null, "syncdatapasser", "submit_distributer_stock", serviceState, distributorStock, dbid).notifyResult();
        }
    }

    public static void submitFeedback(Context context, Feedback feedback) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String dbid = feedback.getFeedbackId();
        // For example, key value "u1", retailer 9 and 1700000000000 ms give
        // "u1_9_1700000000000.jpg".
        String ImageName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + feedback.getRetailerId() + "_" + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = null;
        ServiceState serviceState = new ServiceState();
        // The original local path is kept here because the feedback's path is overwritten below
        // with the upload name. The callback still needs the local file.
        String imagenPath = feedback.getImagepath();
        try {
            File f = new File(imagenPath.replace("file://", ""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(f.toString(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String full_address = getAddress(context, feedback.getLatitude(), feedback.getLongitude());
        feedback.setActivity_address(full_address);

        if (bitmap != null) {
            String imagebinary = change_to_binary(bitmap);
            feedback.setImage_binary(imagebinary);
            feedback.setImagepath(ImageName);
        }
        if(Looper.myLooper() == null )
            Looper.prepare();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postFeedback(feedback);
            call.enqueue(new FeedbackSubmitCallback(feedback, serviceState, imagenPath, context, dbid));
        } catch (Exception ey) {
            new ResponseRouter(context, null, "syncdatapasser", "submit_feedback", serviceState, feedback, dbid).notifyResult();
        }
    }

    public static void submitFeedbackDistributor(Context context, Feedback_distributor feedback_distributor) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String dbid = feedback_distributor.getFeedbackId();
        String ImageName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + feedback_distributor.getDistributorId() + "_" + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = null;
        ServiceState serviceState = new ServiceState();
        // The local path is kept for the callback, as in submitFeedback, before the upload name
        // overwrites it.
        String imagenPath = feedback_distributor.getImagepath();
        try {
            File f = new File(imagenPath.replace("file://", ""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(f.toString(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String full_address = getAddress(context, feedback_distributor.getLatitude(), feedback_distributor.getLongitude());
        feedback_distributor.setActivity_address(full_address);

        if (bitmap != null) {
            String imagebinary = change_to_binary(bitmap);
            feedback_distributor.setImage_binary(imagebinary);
            feedback_distributor.setImagepath(ImageName);
        }
        if(Looper.myLooper() == null )
            Looper.prepare();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postFeedbackDistributor(feedback_distributor);
            call.enqueue(new FeedbackDistributorSubmitCallback(feedback_distributor, serviceState, imagenPath, context, dbid));
        } catch (Exception ey) {
            new ResponseRouter(context, null, "syncdatapasser", "submit_feedback_distributer", serviceState, feedback_distributor, dbid).notifyResult();
        }
    }

    public static void submitFreshChatToken(Context context, String freshchat_token) {
        Profile profile = new Profile();
        profile.setFreshchat_token(freshchat_token);
        // Nothing catches here, so an exception from building or enqueuing the call reaches the
        // caller.
        Call<MyResponse<BaseApiResponse>> call = AnalyticsLogger.postProfile(profile);
        call.enqueue(new BeatRouteCallback(context));
    }

    public static void submitLeave(Context context, final SelfLeaveRecord leaveRecord_main) {
        SelfLeaveRecord leaveRecord = leaveRecord_main;
        final ServiceState serviceState = new ServiceState();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postLeave(leaveRecord);
            // An exception from enqueue is only printed here. Only one thrown while building the
            // call reaches onSyncResult.
            try {
                call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                    @Override
                    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                        if (response.body().isSuccess()) {
                            Log.d("response_code", String.valueOf(response.code()));
                            DataPostRequest data = response.body().getData();
                            // Running is set true only on success. Every other path reports the
                            // state as constructed, apart from the message.
                            serviceState.setRunning(true);
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        } else {
                            MyErrorResponse error_data = response.body().getData_error();
                            // Status 500 and above is reported without a message. Lower statuses
                            // pass the server's message on.
                            if (error_data.getStatus() >= 500) {
                                //server side error
                                ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                            } else {
                                //server side error message
                                MyErrorResponse myErrorResponse = response.body().getData_error();
                                serviceState.setMessage(myErrorResponse.getMessage());
                                ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                        Log.d("LeaveException", String.valueOf(t));
                        // Every failure type produces the same report with the untouched state.
                        if (t instanceof SocketException) {
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        } else if (t instanceof SSLException) {
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        } else {
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
            e.printStackTrace();
        }
    }

    public static void submitNewRetailer(Context context, Retailer retailerMain, Handler handler) {
        Retailer newretailer = retailerMain;
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String email_id = dataStoreManager.getString(PreferenceKeys.emailIdKey, "");
        ServiceState serviceState = new ServiceState();
        SQLiteDataSource source = AppHelpers.createDataSource(context);
        // Both lookups use the retailer's local id. They must run before the id is cleared below.
        ContactPersonData contact_data = source.getRetailerContactByCreatedId(context, newretailer.getId());
        ArrayList<RetailerTeamResponse> route_mapping_list = source.getRetailerRotes(newretailer.getId(), true);
        // Route mappings are set only when the list has items, so an existing value is otherwise
        // left as is.
        if (ListUtils.hasItems(route_mapping_list)) {
            newretailer.setRetailerTeamMapping(route_mapping_list);
        }
        // When contact data exists, contacts are always set, possibly to an empty list. Each
        // contact object gets the retailer's date as its timestamp.
        if (contact_data != null) {
            ArrayList<ContactPerson> contactPersonList = new ArrayList<>();
            ArrayList<ContactPerson> contact_person = contact_data.getContactPersonArrayList();
            if (ListUtils.hasItems(contact_person)) {
                for (ContactPerson contactPerson : contact_person) {
                    contactPerson.setTimeStamp(newretailer.getDate());
                    contactPersonList.add(contactPerson);
                }
            }
            newretailer.setContacts(contactPersonList);
        }
        // The route id is filled from the route name only when the id is empty and a name is
        // present.
        if (TextUtils.isEmpty(newretailer.getRoute_id())) {
            if (!TextUtils.isEmpty(newretailer.getRoute())) {
                newretailer.setRoute_id(source.fetchRouteFromName(newretailer.getRoute()).getId());

            }
        }
        String image_path = newretailer.getImagePath();
        String contact_person_pic = newretailer.getContact_person_pic();
        // The full local path is kept before the picture field is cut down to its file name.
        newretailer.setContact_person_pic_path(contact_person_pic);
        // For example, "/sdcard/x/shop.jpg" gives "shop.jpg". A path without "/" is kept whole.
        String[] image_split = image_path.split("/");
        String image_name = image_split[image_split.length - 1];
        newretailer.setImage(image_name);
        String[] image_pic_split = contact_person_pic.split("/");
        String image_pic_name = image_pic_split[image_pic_split.length - 1];
        newretailer.setContact_person_pic(image_pic_name);

        newretailer.setIs_cloud_image("1");
        // The id is cleared only after every lookup by local id is done.
        newretailer.setId("");

        String log_time = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.updateTimeKey, "");
        // The activity counts as old when the stored update time is at or after the creation time,
        // since before() is strict. A missing time or a parse failure means not old.
        if (!TextUtils.isEmpty(log_time)) {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String short_cloud_date_time_string = newretailer.getCreated_date();
            try {
                Date parsed_update_time = inFormat.parse(log_time);
                Date parsed_created_time = inFormat.parse(short_cloud_date_time_string);
                if (parsed_update_time.before(parsed_created_time)) {
                    newretailer.setIs_old_version_activity(false);
                } else {
                    newretailer.setIs_old_version_activity(true);
                }
            } catch (Exception ex) {
                newretailer.setIs_old_version_activity(false);
            }
        } else {
            newretailer.setIs_old_version_activity(false);
        }

        if(Looper.myLooper() == null )
            Looper.prepare();


        // The time is captured now and passed to the callback.
        Calendar calendar = Calendar.getInstance();
        // For example, "3,7" gives {3, 7}. Entries must be plain integers: " 7" throws
        // NumberFormatException, which is not caught here. A string of only commas splits to
        // length 0, so no ids are set.
        if (newretailer.getStr_associate_ids() != null && !newretailer.getStr_associate_ids().isEmpty()) {
            String[] split_ids = newretailer.getStr_associate_ids().split(",");
            int[] asso_ids = new int[split_ids.length];
            if (split_ids.length > 0) {
                for (int i = 0; i < split_ids.length; i++) {
                    asso_ids[i] = Integer.parseInt(split_ids[i]);
                }
                newretailer.setAssociate_ids(asso_ids);
            }
        }

        String full_address = getAddress(context, newretailer.getLatitude(), newretailer.getLongitude());
        newretailer.setActivity_address(full_address);

        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postNewRetailer(newretailer);
            call.enqueue(new NewRetailerCallback(context, email_id, calendar, serviceState, newretailer, contact_data, dataStoreManager));
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof SocketTimeoutException) {
                serviceState.setMessage("timeout");
            }
            if (e instanceof ConnectTimeoutException) {
                serviceState.setMessage("timeout");
            }
            if (e instanceof UnknownHostException) {
                serviceState.setMessage("timeout");
            }
            if (e instanceof SocketException) {
                serviceState.setMessage("timeout");
            }
            // SocketTimeoutException, ConnectTimeoutException, UnknownHostException and
            // SocketException are all IOExceptions. So this check alone decides "timeout", and any
            // other exception leaves the message unset.
            if (e instanceof IOException) {
                serviceState.setMessage("timeout");
            }
            // The id is passed as "" to match the cleared retailer id.
            new ResponseRouter(context, null, "syncdatapasser", "submit_new_retailer", serviceState, newretailer, "").notifyResult();
        }
    }

    /**
     * Builds the order header and its lines from obj and posts it. Sold-line prices are sent
     * without tax and, with a convert rate, per base unit. If the confirmed SKU count does not
     * match, nothing is posted and the error is stored on the local row instead.
     */
    public static void submitOrder(Context context, Order obj) {

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

        Utils utils = Utils.getInstance();

        // Read before an "Order_" id is cleared further down, so OrderSyncCallback and the local
        // update still find the stored row by its original id.
        String sync_id = obj.getOrderid();
        SubmitOrderHeader order = new SubmitOrderHeader();


        ServiceState state = new ServiceState();
        // The name combines the stored accessTokenAltKey value, the customer and the current time
        // in milliseconds. Line 52 calls the clock again, so the two names can carry different
        // times.
        String photoWebName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_" + System.currentTimeMillis() + ".jpg";
        Log.d("photoWebName", photoWebName);

        boolean isExternalPriceApplied = dataStoreManager.getBoolean(PreferenceKeys.externalOrderPriceKey, false);
        Bitmap orderBitmap = null;
        String orderPicPath = obj.getOrderpic();
        String signatureWebPhotoName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_signature" + System.currentTimeMillis() + ".jpg";
        Log.d("signatureWebPhoto", signatureWebPhotoName);
        String signaturePathSign = obj.getsignature_image();
        if (orderPicPath != null && orderPicPath.compareTo("") != 0) {

            File file1 = new File(orderPicPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap != null) {
                String imageBinary = change_to_binary(orderBitmap);
                order.setImage_binary(imageBinary);
            }
        }

        Bitmap signatureBitmap = null;
        if (signaturePathSign != null && signaturePathSign.compareTo("") != 0) {

            File file1 = new File(signaturePathSign);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                signatureBitmap = BitmapFactory.decodeFile(file1.toString(), options);

            if (orderBitmap != null) {
                String signatureBinary = null;
                if (signatureBitmap != null)
                    signatureBinary = change_to_binary(signatureBitmap);
                order.setSignature_image_binary(signatureBinary);
            }
            // Whenever the signature decodes, its binary is set here, replacing anything written
            // just above.
            if (signatureBitmap != null) {

                String signatureBinary = change_to_binary(signatureBitmap);
                order.setSignature_image_binary(signatureBinary);

            }
        }

        // A non-numeric customer id throws NumberFormatException out of this method before
        // anything is sent.
        order.setRetailer(Integer.parseInt(obj.getCustomer()));
        int billId;
        try {
            // A null, empty or non-numeric bill-to id is sent as 0.
            billId  = (obj.getBill_tocustomerid() == null || obj.getBill_tocustomerid().isEmpty()) ? 0 : Integer.parseInt(obj.getBill_tocustomerid());
        } catch (NumberFormatException e){
            billId = 0;
        }

        order.setTemp_retailer_id(billId);
        // The sales rep comes from the route, or from the stored accessTokenAltKey value when the
        // route has none.
        if (TextUtils.isEmpty(dataSource.fetchRoute(obj.getRoute_id()).getSales_rep()))
            order.setSalesRep(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, ""));
        else
            order.setSalesRep(dataSource.fetchRoute(obj.getRoute_id()).getSales_rep());
        order.setStatus("New");
        order.setValue(obj.getNetAmount() + "");

        order.setType(obj.getType());
        order.setSource("Mobile");
        order.setDistributor_id(obj.getDistributor_id());
        order.setRoute_id(obj.getRoute_id());
        order.setBeatplanid(obj.getBeatplanid());
        order.setRemarks(obj.getRemarks());
        order.setLocationAcuuracy(obj.getLocationAccuracy());
        order.setIs_proposed_order(obj.isFromProposed());
        order.setProposed_order_value(obj.getProposedOrderValue());
        order.setCustom_attributes(obj.getCustom_attributes());
        order.setTotal_msl(obj.getTotal_msl());
        order.setTotal_fsl(obj.getTotal_fsl());
        order.setTotal_cross_sell(obj.getTotal_cross_sell());
        order.setCross_sell_mtd_percent(obj.getCross_sell_mtd_percent());
        order.setMsl_mtd_percent(obj.getMsl_mtd_percent());
        order.setFsl_mtd_percent(obj.getFsl_mtd_percent());
        order.setProceed_sku_count(obj.getProceed_sku_count());
        order.setConfirmation_sku_count(obj.getConfirmation_sku_count());

        order.setShip_to(obj.getShip_to());
        order.setInfluencer(obj.getInfluencer());
        order.setInvoice_level_scheme_discount(obj.getInvoice_level_discount());
        order.setApproval_required(obj.isApproval_required());
        // Locally generated ids are not sent to the server
        if (obj.getOrderid().contains("Order_"))
            obj.setOrderid("");
        order.setActivity_address(getAddress(context, obj.getLat(), obj.getLon()));
        order.setOrderId(obj.getOrderid());
        System.out.println(obj.getProposedOrderValue());
        System.out.println("" + obj.isFromProposed());

        // Returns are flagged whenever at least one returned line exists.
        if (obj.getRetproducts().size() > 0) {
            order.setHasReturns(true);
        } else {
            order.setHasReturns(false);
        }


        order.setOrdertime(obj.getCreationdate());

        // Each picture name is set only when its file decoded, so a name always goes together with
        // its image binary.
        if (orderBitmap != null)
            order.setPhotoURL(photoWebName);

        if (signatureBitmap != null)
            order.setSignature_image(signatureWebPhotoName);

        order.setLat(obj.getLat());
        order.setLon(obj.getLon());


        ArrayList<SubmitOrderDetail> products = new ArrayList<SubmitOrderDetail>();
        for (ProductLineItem p : obj.getProducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            // A product whose catalogue price is 0 gets a negative discount of the line price
            // times 100; price 12.5 gives -1250.0. This changes the line item itself, not just the
            // payload.
            if (p.getProduct().getPrice() == 0)
                p.setDiscount(0 - (p.getPrice() * 100));
            order_detail.setSku(p.getProduct().getId());
            order_detail.setDiscount(p.getDiscount());
            order_detail.setIs_msl(p.getIs_msl());
            order_detail.setIs_fsl(p.getIs_fsl());
            order_detail.setIs_cross_sell(p.getIs_cross_sell());
            order_detail.setSold_msl(p.getIs_msl());
            order_detail.setSold_fsl(p.getIs_fsl());
            order_detail.setSold_cross_sell(p.getIs_cross_sell());

            Double tax;
            // Price with the line's external tax removed, to 2 places: price 118 at 18 gives
            // 100.0. It is used only as the base price on the external-pricing path without a
            // convert rate.
            Double externalTax = round((p.getPrice() * 100) / (p.getExternalTax() + 100), 2);
            // With external pricing, the line's own tax rate replaces the stored one, the discount
            // is sent as 0 and the tax id is sent empty.
            if (isExternalPriceApplied) {
                tax = p.getExternalTax();
                order_detail.setTax_rate(p.getExternalTax());
                order_detail.setDiscount(0.0);
            } else
                tax = DBManager.fetchTaxFromPref(context, p.getProduct(), true);


            if(!AppHelpers2.hasNoConvertRate(p)){
                order_detail.setSelling_base_price(p.getProduct().getBaseprice());
                order_detail.setSelling_quantity(p.getQuantity());
                // Turns the tax-inclusive price per selling unit into a tax-exclusive price per
                // base unit. For example, price 118 with tax 18 and convert rate 12 gives
                // 118*100/118/12 = 8.3333.
                order_detail.setPrice(round(((p.getPrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setScheme_price(round(((p.getSchemePrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setSelling_price(round(((p.getPrice() * 100) / (tax + 100)), 4));
                order_detail.setBase_price(round((p.getProduct().getBaseprice() / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                // Quantity is sent in base units. For example, 2 selling units at rate 12 become
                // 24.0, rounded to 5 places before roundCompanyValue.
                double netQty = p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate());
                order_detail.setQuantity(utils.roundCompanyValue(round(netQty, 5)));
                order_detail.setSauom(p.getSauom());
            }else{
                order_detail.setQuantity(utils.roundCompanyValue(p.getQuantity()));
                order_detail.setPrice(round((p.getPrice() * 100) / (tax + 100), 4));
                if(isExternalPriceApplied){
                    order_detail.setScheme_price(0.0);
                    order_detail.setBase_price(externalTax);
                }else{
                    order_detail.setScheme_price(round((p.getSchemePrice() * 100) / (tax + 100), 4));
                    order_detail.setBase_price(p.getProduct().getBaseprice());
                }
            }

            order_detail.setDiscountBreakUp(p.getDiscountBreakUp());
            order_detail.setSchemeId(p.getSchemeIds());
            order_detail.setParentSchemeId(p.getParentSchemeIds());
            order_detail.setType(p.getType());
            order_detail.setSkuType(p.getSkuType());
            if (!isExternalPriceApplied) {
                order_detail.setTax_id(p.getProduct().getTax_id());
            } else {
                order_detail.setTax_id("");
            }

            order_detail.setReturn_status_remarks(p.getReasonStatusRemarks());
            order_detail.setReturn_status(p.getReturn_status());
            products.add(order_detail);
        }
        for (ProductLineItem p : obj.getRetproducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            order_detail.setSku(p.getProduct().getId());
            order_detail.setQuantity(utils.roundCompanyValue(p.getQuantity()));
            order_detail.setDiscount(p.getDiscount());

            // Return lines always take the stored tax, even when external pricing is on.
            Double tax = DBManager.fetchTaxFromPref(context, p.getProduct(), true);
            // The convert-rate block below replaces price, scheme price, base price and quantity,
            // so this 0 applies only to lines without a convert rate.
            if(p.getPrice() < 0.0) {
                order_detail.setPrice(0.0);
            } else {
                order_detail.setPrice(round((p.getPrice() * 100) / (tax + 100), 4));
            }

            order_detail.setScheme_price(round((p.getSchemePrice() * 100) / (tax + 100), 4));
            order_detail.setBase_price(p.getProduct().getBaseprice());
            if(!TextUtils.isEmpty(p.getSauom().getConvertRate())){
                order_detail.setPrice(round(((p.getPrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setScheme_price(round(((p.getSchemePrice() * 100) / (tax + 100) / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setBase_price(round((p.getProduct().getBaseprice() / Double.parseDouble(p.getSauom().getConvertRate())), 4));
                order_detail.setQuantity(utils.roundCompanyValue(p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate())));
                order_detail.setSauom(p.getSauom());
            }
            order_detail.setSchemeId(p.getSchemeIds());
            order_detail.setReturn_status_remarks(p.getReasonStatusRemarks());
            order_detail.setReturn_status(p.getReturn_status());

            order_detail.setSchemeId(p.getSchemeIds());
            order_detail.setParentSchemeId(p.getParentSchemeIds());
            order_detail.setType(p.getType());
            order_detail.setTax_id(p.getProduct().getTax_id());
            products.add(order_detail);
        }

        order.setProducts(products);
        // Sold and returned lines are counted together, and the count is compared as a string with
        // the confirmed count below.
        order.setSync_validation_sku_count(String.valueOf(order.getProducts().size()));

        // Looper.prepare throws if the thread already has a Looper, so it is called only on a
        // thread without one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // The order is not sent when the confirmed SKU count differs from the SKUs being submitted
        if (order.getConfirmation_sku_count() != null && !order.getConfirmation_sku_count().equalsIgnoreCase(order.getSync_validation_sku_count())) {
            Utils.getInstance().logAnalyticsRole(context,"order_sku_count_issue");
            obj.setErrorMessage(context.getString(R.string.missing_sku_error_msg));
            obj.setSyncing(false);
            // The stored row, found by the original sync_id, keeps the error message and is no
            // longer marked as syncing.
            dataSource.updateorder(obj, sync_id, "ProductOrder");
        } else {
            try {
                // Sending is asynchronous, and OrderSyncCallback receives the original sync_id and
                // both picture paths. An exception thrown while building or enqueueing the call is
                // reported through ResponseRouter instead.
                AnalyticsLogger.postOrder(order).enqueue(new OrderSubmitCallback(obj,context,sync_id, state, orderPicPath, signaturePathSign));
            } catch (Exception e) {
                ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_order", state, obj, sync_id);
                responseRouter.notifyResult();
            }
        }

    }

    /**
     * Builds and posts a payment header from obj. The picture is attached only if its file exists
     * and decodes.
     */
    public static void submitPayment(Context context, Payment obj) {

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        String sync_id = obj.getPaymentId();
        SubmitPaymentHeader order = new SubmitPaymentHeader();
        ServiceState state = new ServiceState();
        String photoWebName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_Payment_" + System.currentTimeMillis() + ".jpg";

        Bitmap orderBitmap = null;
        String orderPicPath = obj.getPaymentPicturePath();
        if (orderPicPath != null && orderPicPath.compareTo("") != 0) {

            File file1 = new File(orderPicPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap != null) {
                String imageBinary = change_to_binary(orderBitmap);
                order.setImage_binary(imageBinary);
            }
        }

        // Retailer stays unset when the customer is empty. A non-numeric value still throws.
        if (!TextUtils.isEmpty(obj.getCustomer()))
            order.setRetailer(Integer.parseInt(obj.getCustomer()));
        order.setSalesRep(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString());

        order.setDistributor_id(obj.getDistributor_id());

        order.setBeatplanid(obj.getBeatplanid());

        order.setRemarks(obj.getRemarks());
        order.setLocationAccuracy(obj.getLocationAccuracy());

        order.setOrdertime(obj.getCreationdate());
        order.setLat(obj.getLat());
        order.setLon(obj.getLon());
        order.setCash(obj.getPymtAmt());
        order.setDispatch_id(obj.getDispatchId());
        order.setCustom_attributes(obj.getCustom_attributes());

        if (orderBitmap != null) {
            order.setPaymentPic(photoWebName);
        }
        order.setPaymentMode(obj.getPaymentMode());
        // Overwrites the remarks set above, so the payment always goes out with the "Ref: "
        // prefix.
        order.setRemarks("Ref: " + obj.getRemarks());

        order.setActivity_address(getAddress(context, obj.getLat(), obj.getLon()));
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        try {
            // PaymentSyncCallback receives the original payment id, and an exception while
            // building or enqueueing is reported through ResponseRouter.
            AnalyticsLogger.postPayment(order).enqueue(new PaymentSyncCallback(context,state, orderPicPath, obj, sync_id));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_payment", state, obj, sync_id);
            responseRouter.notifyResult();
        }

    }

    /**
     * Builds and posts a primary order with an order picture and a payment picture. Unlike
     * submitOrder, prices are sent as entered, without tax removal or rounding.
     */
    public static void submitPrimaryOrder(Context context, PrimaryOrder obj) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        String sync_id = obj.getOrderid();
        SubmitPrimaryOrderHeader order = new SubmitPrimaryOrderHeader();
        ServiceState state = new ServiceState();
        String photoWebName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_" + System.currentTimeMillis() + ".jpg";

        Bitmap orderBitmap = null;
        String orderPicPath = obj.getOrderpic();
        if (orderPicPath != null && orderPicPath.compareTo("") != 0) {

            File file1 = new File(orderPicPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap != null) {
                String imageBinary = change_to_binary(orderBitmap);
                order.setImage_binary(imageBinary);
            }
        }


        // Payment picture
        String photoWebName1 = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + obj.getCustomer() + "_Payment_" + System.currentTimeMillis() + ".jpg";
        Bitmap orderBitmap1 = null;
        String orderPicPath1 = obj.getPaymentPicturePath();
        if (orderPicPath1 != null && orderPicPath1.compareTo("") != 0) {

            File file1 = new File(orderPicPath1);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file1.exists())
                orderBitmap1 = BitmapFactory.decodeFile(file1.toString(), options);
            if (orderBitmap1 != null) {
                String imageBinary = change_to_binary(orderBitmap1);
                // This uses the same image_binary field as the order picture, so when both decode
                // the payment picture's data is what is sent.
                order.setImage_binary(imageBinary);
            }
        }
        // A non-numeric customer id throws NumberFormatException out of this method.
        order.setDistributor(Integer.parseInt(obj.getCustomer()));
        order.setAdded_by(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, ""));

        order.setStatus("New");
        order.setValue(obj.getNetAmount() + "");
        order.setSource("Mobile");

         // "demand draft" in any letter case is sent as "demand_draft". Every other mode,
         // including null, passes through unchanged.
         if (obj.getPaymentMode() != null)
            if (obj.getPaymentMode().equalsIgnoreCase("demand draft")) {
                order.setMode("demand_draft");
            } else {
                order.setMode(obj.getPaymentMode());
            }

        else

            order.setMode(obj.getPaymentMode());

        order.setRemarks(obj.getRemarks());
        order.setLocationAccuracy(obj.getLocationAccuracy());

        if (obj.getRetproducts().size() > 0) {
            order.setHasReturns(true);
        } else {
            order.setHasReturns(false);
        }
        order.setOrdertime(obj.getCreationdate());

        if (orderBitmap != null)
            order.setPhotoURL(photoWebName);

        if (orderBitmap1 != null)
            order.setPaymentPic(photoWebName1);

        order.setLat(obj.getLat());
        order.setLon(obj.getLon());

        order.setCash(obj.getPymtAmt());

        ArrayList<SubmitOrderDetail> products = new ArrayList<SubmitOrderDetail>();
        for (ProductLineItem p : obj.getProducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            order_detail.setSku(p.getProduct().getId());
            order_detail.setDiscount(p.getDiscount());

            // With a convert rate, price and quantity are moved to base units while the entered
            // values go in the selling fields. For example, price 120 at rate 12 gives 10.0 per
            // unit, and 2 units give 24.0.
            if (!TextUtils.isEmpty(p.getSauom().getConvertRate())) {
                order_detail.setSelling_price(p.getPrice());
                order_detail.setSelling_quantity(p.getQuantity());
                order_detail.setPrice((p.getPrice()/Double.parseDouble(p.getSauom().getConvertRate())));
                order_detail.setQuantity(p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate()));
                order_detail.setSauom(p.getSauom());

            } else {
                order_detail.setPrice(p.getPrice());
                order_detail.setQuantity(p.getQuantity());
            }
            order_detail.setType(p.getType());

            products.add(order_detail);
        }
        for (ProductLineItem p : obj.getRetproducts()) {
            SubmitOrderDetail order_detail = new SubmitOrderDetail();
            order_detail.setSku(p.getProduct().getId());
            if (!TextUtils.isEmpty(p.getSauom().getConvertRate())) {
                order_detail.setSelling_price(p.getPrice());
                order_detail.setSelling_quantity(p.getQuantity());
                order_detail.setPrice((p.getPrice()/Double.parseDouble(p.getSauom().getConvertRate())));
                order_detail.setQuantity(p.getQuantity()*Double.parseDouble(p.getSauom().getConvertRate()));
                order_detail.setSauom(p.getSauom());

            } else {
                order_detail.setPrice(p.getPrice());
                order_detail.setQuantity(p.getQuantity());
            }
            order_detail.setType(p.getType());
            order_detail.setDiscount(p.getDiscount());

            products.add(order_detail);
        }

        order.setProducts(products);
        order.setActivity_address(getAddress(context, obj.getLat(), obj.getLon()));
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        try {
            AnalyticsLogger.postPrimaryOrder(order).enqueue(new PrimaryOrderSyncCallback(obj, state,orderPicPath,orderPicPath1, context, sync_id));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_primary_order", state, obj, sync_id);
            // Unlike the other submit methods, an exception here is reported through handleError.
            responseRouter.handleError();
        }
    }


    /**
     * Sends one tracking record. If the call cannot be built or enqueued, "submit_learn_demo" is
     * reported with an empty time stamp.
     */
    public static void submitTracking(final Context context, final TopicTrack topicTrack) {

        final ServiceState serviceState = new ServiceState();


        // Looper.prepare throws if the thread already has a looper, so it is only called when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        GsonHelper.getInstance().toJson(topicTrack);

        try {

            Call<MyResponse<DataPostRequest>> call3 = AnalyticsLogger.submitTracking(topicTrack);

            call3.enqueue(new LearnDemoSubmitCallback(serviceState, topicTrack, context));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_learn_demo", serviceState, topicTrack, "");
            responseRouter.notifyResult();
        }

    }

    /**
     * Builds a payment header with its product and return lines and sends it. The payment id
     * serves as time_stamp, so any result can be matched back to the stored record.
     */
    public static void submitPrimaryPayment(final Context context, final PrimaryPayment primaryPayment) {

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        final String time_stamp = primaryPayment.getId();

        SubmitPrimaryPaymentHeader requestFromServer = new SubmitPrimaryPaymentHeader();

        final ServiceState serviceState = new ServiceState();

        // The name is the preference value, the customer and the current millis. For example,
        // "42", "105" and 1000 give "42_105_1000.jpg".
        final String image_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + primaryPayment.getCustomer() + "_" + System.currentTimeMillis() + ".jpg";

        String imageFilePath = primaryPayment.getOrderpic();
        Bitmap imagebitmap = null;
        if (imageFilePath != null && imageFilePath.compareTo("") != 0) {
            File imgFile = new File(imageFilePath);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);
                imagebitmap = bitmap;
            }
            if (imagebitmap != null) {
                requestFromServer.setImage_binary(change_to_binary(imagebitmap));
            }
        }

        // The "_Payment_" part keeps this name distinct from the order picture name, even when
        // both are built in the same millisecond.
        final String payment_image_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + primaryPayment.getCustomer() + "_Payment_" + System.currentTimeMillis() + ".jpg";

        String payment_imageFilePath = primaryPayment.getPaymentPicturePath();
        Bitmap payment_imagebitmap = null;
        if (payment_imageFilePath != null && payment_imageFilePath.compareTo("") != 0) {
            File imgFile = new File(payment_imageFilePath);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);
                payment_imagebitmap = bitmap;
            }
            if (payment_imagebitmap != null) {
                requestFromServer.setImage_binary(change_to_binary(payment_imagebitmap));
            }
        }

        // A non-numeric customer throws NumberFormatException here. This happens outside the try
        // below, so it reaches the caller and nothing is routed.
        requestFromServer.setDistributor(Integer.parseInt(primaryPayment.getCustomer()));
        requestFromServer.setAdded_by(prefs.getString(PreferenceKeys.accessTokenAltKey, ""));
        requestFromServer.setStatus("New");
        requestFromServer.setValue("" + primaryPayment.getNetAmount());
        requestFromServer.setActivity_address(getAddress(context, primaryPayment.getLat(), primaryPayment.getLon()));
        requestFromServer.setSource("Mobile");

        if (primaryPayment.getPaymentMode() != null) {
            // "demand draft" in any letter case becomes "demand_draft". Every other mode,
            // including null, is sent unchanged.
            if (primaryPayment.getPaymentMode().equalsIgnoreCase("demand draft")) {
                requestFromServer.setMode("demand_draft");
            } else {
                requestFromServer.setMode(primaryPayment.getPaymentMode());
            }
        } else {
            requestFromServer.setMode(primaryPayment.getPaymentMode());
        }

        requestFromServer.setRemarks(primaryPayment.getRemarks());
        requestFromServer.setLocationAccuracy(primaryPayment.getLocationAccuracy());

        // getRetproducts() must be non-null here and in the loop below. An empty list sends
        // hasReturns false.
        if (primaryPayment.getRetproducts().size() > 0) {
            requestFromServer.setHasReturns(true);
        } else {
            requestFromServer.setHasReturns(false);
        }

        requestFromServer.setOrdertime(primaryPayment.getCreationdate());
        // A picture name is sent only when its file existed and decoded. A missing or unreadable
        // file sends neither name nor binary.
        if (imagebitmap != null)
            requestFromServer.setPhotoURL(image_name);
        if (payment_imagebitmap != null)
            requestFromServer.setPaymentPic(payment_image_name);
        requestFromServer.setLat(primaryPayment.getLat());
        requestFromServer.setLon(primaryPayment.getLon());
        requestFromServer.setCash(primaryPayment.getPymtAmt());

        requestFromServer.setCustom_attributes(primaryPayment.getCustom_attributes());


        ArrayList<SubmitOrderDetail> lstProducts = new ArrayList<SubmitOrderDetail>();

        for (ProductLineItem prod : primaryPayment.getProducts()) {
            SubmitOrderDetail submitOrderModel = new SubmitOrderDetail();

            submitOrderModel.setSku(prod.getProduct().getId());
            submitOrderModel.setQuantity(prod.getQuantity());
            submitOrderModel.setDiscount(prod.getDiscount());
            submitOrderModel.setPrice(prod.getPrice());
            submitOrderModel.setType(prod.getType());
            lstProducts.add(submitOrderModel);
        }

        // Return lines are appended after the ordered lines in the same list. Each line keeps its
        // own type.
        for (ProductLineItem prod : primaryPayment.getRetproducts()) {

            SubmitOrderDetail submitOrderModel = new SubmitOrderDetail();

            submitOrderModel.setSku(prod.getProduct().getId());
            submitOrderModel.setQuantity(prod.getQuantity());
            submitOrderModel.setDiscount(prod.getDiscount());
            submitOrderModel.setPrice(prod.getPrice());
            submitOrderModel.setType(prod.getType());
            lstProducts.add(submitOrderModel);

        }

        requestFromServer.setProducts(lstProducts);

         /*
                if the current looper is null, create a looper for the current thread, just to make
                sure that it could enqueue
             */
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Submit the request to the server and handle the response according to the result type.
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitPrimaryPayment(requestFromServer);
            // The callback receives the local file paths, not the generated upload names.
            call.enqueue(new PrimaryPaymentSyncCallback(primaryPayment, serviceState, imageFilePath, payment_imageFilePath, context, time_stamp));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_primary_payment", serviceState, primaryPayment, time_stamp);
            responseRouter.notifyResult();
        }

    }

    /**
     * Sends a stock count for a retailer. The stock id is the time stamp that ties the result to
     * the stored record.
     */
    public static void submitRetailerStock(final Context context, final Stock stock) {


        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        final String time_stamp = stock.getStockId();

        /*
            if the current looper is null, create a looper for the current thread, just to make
            sure that it could enqueue
         */
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        final ServiceState serviceState = new ServiceState();

        SubmitStockHeader requestFromServer = new SubmitStockHeader();
        requestFromServer.setRetailerId(stock.getRetailerId());
        requestFromServer.setBeatplanID(stock.getBeatplanID());
        requestFromServer.setTakenByUserId(prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString());
        requestFromServer.setCreationDate(stock.getCreationDate());
        requestFromServer.setLongitude(stock.getLongitude());
        requestFromServer.setLatitude(stock.getLatitude());
        requestFromServer.setImagepath(stock.getImagepath());
        requestFromServer.setImageName(stock.getImageName());
        requestFromServer.setLocationAccuracy(stock.getLocationAccuracy());

        requestFromServer.setCustom_attributes(stock.getCustom_attributes());
        requestFromServer.setRemarks(stock.getRemarks());
        requestFromServer.setType(stock.getType());


        // The isEmpty check guards against a null type before equals. do_ignore_quantity is only
        // set for "reset_stock" and defaults to false when the preference is absent.
        if (!TextUtils.isEmpty(stock.getType()) && stock.getType().equals("reset_stock")) {

            requestFromServer.setDo_ignore_quantity(prefs.getBoolean(PreferenceKeys.disableReportOptionInStockUpdateKey, false));
        }


        requestFromServer.setActivity_address(getAddress(context, stock.getLatitude(), stock.getLongitude()));


        ArrayList<SubmitStockDetail> lstProducts = new ArrayList<SubmitStockDetail>();

        for (ProductLineItem prod : stock.getProducts()) {
            SubmitStockDetail submitStockDetail = new SubmitStockDetail();

            submitStockDetail.setSku(prod.getProduct().getId());
            submitStockDetail.setQuantity(prod.getQuantity());
            // Both price and mop come from the product's mop, not from the line item's price.
            submitStockDetail.setPrice(prod.getProduct().getMop());
            submitStockDetail.setMop(prod.getProduct().getMop());

            submitStockDetail.setCustom_attributes(prod.getRequestCustomAttributesList());
            submitStockDetail.setMinimum_stock_quantity(prod.getProduct().getMinimum_stock_quantity());

            lstProducts.add(submitStockDetail);

        }

        requestFromServer.setProducts(lstProducts);

        // Submit the request to the server and handle the response according to the result type.
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitStock(requestFromServer);
            call.enqueue(new StockSubmitCallback(context, stock, serviceState, time_stamp));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_stock", serviceState, stock, time_stamp);
            responseRouter.notifyResult();
        }

    }

    /**
     * Sends a tour visit. The picture binary and the generated picture name are written into the
     * visit object itself before sending.
     */
    public static void submitTourVisit(final Context context, final TourVisit tourvisit) {

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        String imageFilePath = tourvisit.getImagepath();

        Bitmap bitmap = null;

        final String pic_name = prefs.getString(PreferenceKeys.uidKey, "").toString() + "_" + System.currentTimeMillis() + ".jpg";


        final String newFilePath;
        if (imageFilePath.contains("file://")) {
            newFilePath = imageFilePath.replace("file://", "");
        } else {
            newFilePath = "";
        }


        if (!TextUtils.isEmpty(newFilePath)) {
            File imgFile = new File(newFilePath);

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);
            }
            if (bitmap != null) {
                tourvisit.setImage(

                        change_to_binary(bitmap));

            }

        }


        // The generated name replaces any non-empty path, even when decoding failed and no binary
        // was attached.
        if (imageFilePath.isEmpty()) {
            tourvisit.setImagepath("");
        } else {
            tourvisit.setImagepath(pic_name);
        }


        tourvisit.setActivity_address(getAddress(context, tourvisit.getLatitude(), tourvisit.getLongitude()));

        final ServiceState serviceState = new ServiceState();

       /*
            if the current looper is null, create a looper for the current thread, just to make
            sure that it could enqueue
         */
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Submit the request to the server and handle the response according to the result type.
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitTourVisit(tourvisit);
            // imageFilePath still holds the original path, captured before setImagepath overwrote
            // it above.
            call.enqueue(new TourVisitSubmitCallback(tourvisit, serviceState, imageFilePath, context));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_tour_visit", serviceState, tourvisit, "");
            responseRouter.notifyResult();
        }

    }

    /**
     * Sends all contact persons of one retailer in a single call.
     */
    public static void submitRetailerContact(final Context context, final ContactPersonData contactPersonData) {
        final ServiceState serviceState = new ServiceState();
        final ArrayList<ContactPerson> contactPersons = contactPersonData.getContactPersonArrayList();
        final Integer retailer_id = contactPersonData.getRetailer_id();

        dataSource = AppHelpers.createDataSource(context);

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        String useremail = prefs.getString(PreferenceKeys.emailIdKey, "");


        for (ContactPerson contactPerson : contactPersons) {
            // Every contact gets the same time stamp: the data set's last updated date.
            contactPerson.setTimeStamp(contactPersonData.getLast_updated_date());
        }

        // This call sits outside any try block. A failure to build or enqueue propagates to the
        // caller instead of being routed.
        Call call = AnalyticsLogger.submitRetailerContacts(contactPersons, retailer_id);
        call.enqueue(new ContactSubmitCallback(serviceState, context, contactPersonData, contactPersonData, useremail, retailer_id));
    }

    /**
     * Sends a sales log with an optional picture and signature, each encoded as a binary alongside
     * its generated name.
     */
    public static void submitSalesLog(final Context context, final SalesLog salesLog) {

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        final String time_stamp = salesLog.getSalesId();

        final ServiceState serviceState = new ServiceState();

        final String image_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + salesLog.getRetailerId() + "_" + System.currentTimeMillis() + ".jpg";
        // "signature" is joined to the millis without a separator. For example, "42", retailer 7
        // and millis 1000 give "42_7_signature1000.jpg".
        final String signaturepic_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + salesLog.getRetailerId() + "_" + "signature" + System.currentTimeMillis() + ".jpg";


        String imageFilePath = salesLog.getImagepath();

        String signatureFilePath = salesLog.getSignatureImagePath();

        Bitmap bitmap = null;
        Bitmap signaturebitmap = null;
        String pic_binary = "";
        String signaturepic_binary = "";

        // A null path throws on replace and is caught here. The bitmap then stays null and the
        // sale goes out without a picture.
        try {
            File imgFile = new File(imageFilePath.replace("file://", ""));

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (bitmap != null) {
            Log.e("checkpoint", "bitmap!=null");
            pic_binary = change_to_binary(bitmap);

            Log.e("checkpoint", "pic_binary!!" + pic_binary);
            // The generated name replaces the stored path only after a successful decode.
            // imageFilePath keeps the local path for the callback.
            salesLog.setImagepath(image_name);
        }

        try {
            File imgFile = new File(signatureFilePath.replace("file://", ""));

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                signaturebitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (signaturebitmap != null) {
            signaturepic_binary = change_to_binary(signaturebitmap);
            salesLog.setSignatureImagePath(signaturepic_name);
        }

        try {



            SubmitSalesLogHeader requestFromServer = new SubmitSalesLogHeader();
            requestFromServer.setProductpromoter(prefs.getString(PreferenceKeys.accessTokenAltKey, ""));
            requestFromServer.setRetailerId(salesLog.getRetailerId());
            requestFromServer.setBeatplanID(salesLog.getBeatplanID());
            requestFromServer.setValue("" + salesLog.getAmount());

            requestFromServer.setComment1(salesLog.getComment1());
            requestFromServer.setComment2(salesLog.getComment2());
            requestFromServer.setComment3(salesLog.getComment3());
            requestFromServer.setRemarks(salesLog.getRemarks());
            requestFromServer.setLatitude(salesLog.getLatitude());
            requestFromServer.setLongitude(salesLog.getLongitude());
            requestFromServer.setLocationAccuracy(salesLog.getLocationAccuracy());
            // "" + null yields the text "null", so a null path is sent as the name "null". The
            // same applies to the signature name below.
            requestFromServer.setImage_name("" + salesLog.getImagepath());
            requestFromServer.setImage_binary("" + pic_binary);
            requestFromServer.setAssociate_retailer(salesLog.getAssociate_retailer());
            requestFromServer.setActivity_address(getAddress(context, salesLog.getLatitude(), salesLog.getLongitude()));

            requestFromServer.setSignature_image_binary("" + signaturepic_binary);
            requestFromServer.setSignature_image("" + salesLog.getSignatureImagePath());

            requestFromServer.setOrdertime(salesLog.getCreationDate());


            // The effective date is used only when it is non-empty and the flag is exactly "1".
            // Otherwise the creation date is sent. The flag must be non-null.
            if (!TextUtils.isEmpty(salesLog.getEffectiveDate()) && AppController.getEffectiveDateFlag().equals("1")) {
                requestFromServer.setEffectiveDate(salesLog.getEffectiveDate());
            } else {
                requestFromServer.setEffectiveDate(salesLog.getCreationDate());
            }


            requestFromServer.setCustom_attributes(salesLog.getCustom_attributes());


            ArrayList<SubmitSalesLogDetail> lstProducts = new ArrayList<SubmitSalesLogDetail>();

            for (ProductLineItem prod : salesLog.getProducts()) {
                SubmitSalesLogDetail submitSalesLogModel = new SubmitSalesLogDetail();

                submitSalesLogModel.setSku(prod.getProduct().getId());
                submitSalesLogModel.setQuantity(prod.getQuantity());
                submitSalesLogModel.setPrice(prod.getPrice());
                lstProducts.add(submitSalesLogModel);
            }

            requestFromServer.setProductSerials(salesLog.getProductSerials());


            requestFromServer.setProducts(lstProducts);


            // Objectify the request.

            String requestTest = GsonHelper.getInstance().toJson(requestFromServer);

            Log.v("DBManager", "SalesLogRequest : " + requestTest);


            // Submit the request to the server and handle the response according to the result type.
            try {
                // Enqueue failures are caught here. Build failures above, such as a null product
                // list, fall to the outer catch. Both report "submit_sales_log".
                Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitSalesLog(requestFromServer);
                call.enqueue(new SalesLogSubmitCallback(salesLog, serviceState, imageFilePath, signatureFilePath, context, time_stamp));
            } catch (Exception e) {
                ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_sales_log", serviceState, salesLog, time_stamp);
                responseRouter.notifyResult();
            }

        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_sales_log", serviceState, salesLog, time_stamp);
            responseRouter.notifyResult();
        }
    }


    /**
     * Sends a retailer update, or an association update when association or disassociation ids are
     * present. The handler is only used by AddAssociateCustomerActivity on failure.
     */
    public static void submitUpdatedRetailer(final Context context, final Retailer updatedRetailer, final Handler handler) {
        final ServiceState serviceState = new ServiceState();

        // The route id is looked up by name only when the id is missing and a name exists. The
        // lookup result must be non-null.
        if (TextUtils.isEmpty(updatedRetailer.getRoute_id()) && !TextUtils.isEmpty(updatedRetailer.getRoute())) {

            updatedRetailer.setRoute_id(AppHelpers.createDataSource(context).fetchRouteFromName(updatedRetailer.getRoute()).getId());
        }

        // Both paths must be non-null, because contains is called on them below.
        String path = updatedRetailer.getImagePath();
        String path2 = updatedRetailer.getContact_person_pic();
        updatedRetailer.setContact_person_pic_path(path2);
        if (TextUtils.isEmpty(updatedRetailer.getDeal_value())) {
            updatedRetailer.setDeal_value("0");
        }

        if (path.contains("file://")) {
            String newPath = "";
            String columns[] = path.split("/");
            newPath = columns[columns.length - 1];
            updatedRetailer.setImage(newPath);
        } else {
            updatedRetailer.setImage(updatedRetailer.getImagePath());
        }
        if (path2.contains("file://")) {
            String newPath = "";
            String columns[] = path2.split("/");
            newPath = columns[columns.length - 1];
            updatedRetailer.setContact_person_pic(newPath);
        } else {
            updatedRetailer.setContact_person_pic(updatedRetailer.getContact_person_pic());
        }

        // Set to "1" on every update, whatever the path form.
        updatedRetailer.setIs_cloud_image("1");

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        if (updatedRetailer.getStr_associate_ids() != null && !updatedRetailer.getStr_associate_ids().isEmpty()) {
            // The ids are comma-separated: "3,17" gives {3, 17}. Spaces or empty items such as "3,
            // 17" throw NumberFormatException outside the try. A lone "," splits to length 0, so
            // the ids stay unset.
            String associate_ids_array[] = updatedRetailer.getStr_associate_ids().split(",");
            int[] associate_ids = new int[associate_ids_array.length];

            if (associate_ids_array.length > 0) {
                for (int i = 0; i < associate_ids_array.length; i++) {
                    associate_ids[i] = Integer.parseInt(associate_ids_array[i]);
                }
                updatedRetailer.setAssociate_ids(associate_ids);
            }
        }

        if (updatedRetailer.getStr_disassociate_ids() != null && !updatedRetailer.getStr_disassociate_ids().isEmpty()) {
            String disassociate_ids_array[] = updatedRetailer.getStr_disassociate_ids().split(",");
            int[] disassociate_ids = new int[disassociate_ids_array.length];

            if (disassociate_ids_array.length > 0) {
                for (int i = 0; i < disassociate_ids_array.length; i++) {
                    disassociate_ids[i] = Integer.parseInt(disassociate_ids_array[i]);
                }
                updatedRetailer.setDisassociate_ids(disassociate_ids);
            }
        }

        DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // The flag is true when the created date is at or before the stored update time. It is
        // false when the date is later, when either value fails to parse, or when no update time
        // is stored.
        String updateTimeJSON = prefs.getString(PreferenceKeys.updateTimeKey, "");


        // Set the is_Old_version_activity
        if (!TextUtils.isEmpty(updateTimeJSON)) {


            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            final String currentdate = updatedRetailer.getCreated_date();
            boolean combineResult = false;

            try {

                Date updateTime = sdf.parse(updateTimeJSON);
                Date updatedRetailerDate = sdf.parse(currentdate);

                // Equal times count as old, because before() is false for them.
                if (updateTime.before(updatedRetailerDate)) {
                    combineResult = false;
                } else {
                    combineResult = true;
                }
            } catch (Exception e) {
                combineResult = false;
            }
            updatedRetailer.setIs_old_version_activity(combineResult);

        } else {
            updatedRetailer.setIs_old_version_activity(false);
        }



        updatedRetailer.setActivity_address(getAddress(context, updatedRetailer.getLatitude(), updatedRetailer.getLongitude()));


        // Submit the request to the server and handle the response according to the result type.

        try {

            Call<MyResponse<DataPostRequest>> call;

            // Either id list being set is enough to choose the association endpoint.
            if (updatedRetailer.getAssociate_ids() != null || updatedRetailer.getDisassociate_ids() != null) {
                call = AnalyticsLogger.updateRetailerAssociations(updatedRetailer, updatedRetailer.getId());
            } else {
                call = AnalyticsLogger.updateRetailer(updatedRetailer, updatedRetailer.getId());
            }
            call.enqueue(new SubmitUpdatedRetailerCallback(context, updatedRetailer, serviceState, handler));
        } catch (Exception e) {
            e.printStackTrace();
            // This activity gets message what 2, with an empty bundle, on its handler instead of a
            // routed result. The handler must be non-null for this context.
            if (context instanceof AddAssociateCustomerActivity) {
                Message message = handler.obtainMessage();

                Bundle bundle = new Bundle();

                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);
            } else {
                ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_update_retailer", serviceState, updatedRetailer, "");
                responseRouter.notifyResult();
            }

        }

    }


    /**
     * Sends a distributor update. A decoded picture is attached as a binary under a generated
     * name.
     */
    public static void updateDistributor(final Context context, final Distributor updatedDistributor) {

        String image_name = AppController.getBeatRouteTwo() + "_" + System.currentTimeMillis() + ".jpg";
        String imageFilePath = updatedDistributor.getImage_url();


        Bitmap bitmap = null;
        try {

            File imgFile = new File(imageFilePath.replace("file://", ""));
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            updatedDistributor.setImage_binary(change_to_binary(bitmap));
            // image_url is replaced only after a successful decode. Otherwise the original value
            // is sent as it was.
            updatedDistributor.setImage_url(image_name);
        }
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateDistributor(updatedDistributor.getId(), updatedDistributor);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {

                    String message;

                    // Timeouts, unknown hosts and connect or socket errors set the network flag
                    // and show the no-network text. Anything else shows the generic error.
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        message = context.getString(R.string.toastNoNetwork);
                    } else {
                        message = context.getString(R.string.toastError);
                    }
                    ResponseRouter responseRouter = new ResponseRouter(context, null, false, message);
                    responseRouter.notifyResult();


                }

                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> response3) {
                    // The response is handled on a new thread. The context must implement
                    // ListItemCallback or the cast throws there. A null body reports nothing.
                    new Thread() {
                        @Override
                        public void run() {
                            if (response3.body() != null) {
                                if (response3.body().isSuccess()) {

                                    DataPostRequest data = response3.body().getData();
                                    String message = data.getMessage();
                                    ((ListItemCallback) context).sendStatus(true);
                                    ((ListItemCallback) context).sendMessage(message);

                                } else {
                                    // On a failed response, getData_error() must be non-null
                                    // before its message is read.
                                    MyErrorResponse myErrorResponse = response3.body().getData_error();
                                    String message = myErrorResponse.getMessage();
                                    ((ListItemCallback) context).sendStatus(false);
                                    ((ListItemCallback) context).sendMessage(message);
                                    ResponseRouter responseRouter = new ResponseRouter(context, myErrorResponse);
                                    responseRouter.handleError();
                                }
                            }
                        }
                    }.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ResponseRouter responseRouter = new ResponseRouter(context, null, false, "Not updated");
            responseRouter.notifyResult();
        }


    }
    private static void saveLoginData(Response<MyResponse<DataLogin>> response, final Activity instance,
                                      String loginName, String password, final HashMap<String, String> hashMap, final Handler handler) {
    }

    public static void updateFCMTokenToServer(final Context context) {
        final SingleRequest request = new SingleRequest();
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // Without a stored FCM token no request is made at all.
        if (TextUtils.isEmpty(dataStoreManager.getString(PreferenceKeys.fcmTokenKey,""))) {
            return;
        }
        request.setFcm_token_id(dataStoreManager.getString(PreferenceKeys.fcmTokenKey, ""));
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateFcmToken(request);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {

                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    DataPostRequest dataPostRequest = response.body().getData();
                                    dataPostRequest.getMessage();
                                    // This flag is shared with updateGCMTokenToServer. Success of
                                    // either call sets it.
                                    isgcmupdated = true;
                                } else {
                                    new ResponseRouter(context,response.body().getData_error()).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    setExceptionOnNetworkFetching(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void updateGCMTokenToServer(final Context context) {
        final SingleRequest request = new SingleRequest();

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // Unlike the FCM variant, this sends whatever is stored, including an empty string.
        request.setKey_value(dataStoreManager.getString(PreferenceKeys.pushTokenKey,""));
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateGcmToken(request);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {

                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    DataPostRequest dataPostRequest = response.body().getData();
                                    dataPostRequest.getMessage();
                                    isgcmupdated = true;
                                } else {
                                    new ResponseRouter(context, response.body().getData_error()).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    setExceptionOnNetworkFetching(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

public static void updateNotificationSeenStatus(final Context context, String lastSeenID) {
        final NotificationId notifyRequest = new NotificationId();
        ArrayList<String> notifyArray = new ArrayList<String>();
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // An empty set is used when nothing is stored. The stored IDs are copied into a list
        // because the request takes an ArrayList.
        Set<String> notificationIdSet = dataStoreManager.getStringSet(PreferenceKeys.notificationIdKey,new HashSet<String>());
        for (String an : notificationIdSet) {
            notifyArray.add(an);
        }
        notifyRequest.setNotification_ids(notifyArray);
        notifyRequest.setLast_seen_notificationId(lastSeenID);
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateNotificationSeen(notifyRequest);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    Set<String> myset = new HashSet<String>();
                                    // On success the whole stored set is replaced with an empty
                                    // one, so these IDs are not sent again.
                                    dataStoreManager.putStringSet(PreferenceKeys.notificationIdKey, myset);
                                    DataPostRequest dataPostRequest = response.body().getData();
                                } else {
                                    new ResponseRouter(context, response.body().getData_error()).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    setExceptionOnNetworkFetching(true);
                    if (t instanceof SocketTimeoutException) {
                    } else if (t instanceof UnknownHostException) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
/*Profile update*/
public static Call<?> updateProfile(final Profile profile, final MutableLiveData<Pair<Boolean,String>> result) {
    setExceptionOnNetworkFetching(false);

    Context context = AppController.appContext;
    // Upload name is app identifier, profile id and current millis. For example, "app", 42 and
    // 1234 give "app_42_1234.jpg". The millis part keeps repeated uploads from reusing a name.
    String file = AppController.getAppIdentifier() + "_" + profile.getId()
            + "_" + System.currentTimeMillis() + ".jpg";
    String profileImagePath = profile.getProfileImage();
    Bitmap bitmap;
    ImageFileCache fileCache = new ImageFileCache(context,true);

    String rawString = null;
    if (profileImagePath != null && profileImagePath.trim().length() != 0) {
        // Only when the image loads from the cache does the profile point at the server URL and
        // the raw bitmap get sent. Otherwise avatarRaw stays null and just the path is sent.
        if ((bitmap = fileCache.load(profileImagePath)) != null) {
            String url = getBaseUrl();
            url += "images/" + file;
            profile.setProfileImage(url);
            rawString = change_to_binary(bitmap);
        }
    }
    ProfileRequest profilerequest = new ProfileRequest();
    // The avatar is the original local path read before setProfileImage replaced it on the
    // profile.
    profilerequest.setAvatar(profileImagePath);
    profilerequest.setAvatarRaw(rawString);
    // This is reset per request so a timeout from an earlier call is not reported for this one.
    hasTimeoutError = false;
    try {

        Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateProfile(profilerequest);
        call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
            @Override
            public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                // The response is handled off the callback thread. postValue is the LiveData call
                // allowed from a background thread.
                new Thread() {
                    @Override
                    public void run() {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                try {
                                    DataPostRequest dataPostRequest = response.body().getData();
                                    String successMessage = dataPostRequest.getMessage();
                                    result.postValue(new Pair<>(Boolean.TRUE,successMessage));
                                } catch (Exception e) {
                                    result.postValue(new Pair<>(Boolean.FALSE,"Not Valid !!"));
                                }
                            } else {
                                MyErrorResponse myErrorResponse = response.body().getData_error();
                                new ResponseRouter(context,myErrorResponse).handleError();

                                String errorMessage = "";
                                // The observer is notified only when the error carries a non-empty
                                // message. Otherwise result receives nothing for this response.
                                if (myErrorResponse != null && !TextUtils.isEmpty(myErrorResponse.getMessage())) {
                                    errorMessage = myErrorResponse.getMessage();
                                    result.postValue(new Pair<>(false,errorMessage));
                                }
                            }
                        }

                    }
                }.start();
            }

            @Override
            public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                String errorMsg = "";


                // Connection-level failures are reported as "Low network !!" and set
                // hasTimeoutError. Anything else is reported as "Not Valid !!".
                if ((t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException)) {
                    hasTimeoutError = true;
                    errorMsg = "Low network !!";
                } else {
                    setExceptionOnNetworkFetching(false);
                    errorMsg = "Not Valid !!";
                }
                result.postValue(new Pair<>(false,errorMsg));

            }
        });
        return call;
    }
    catch (Exception e) {
        e.printStackTrace();
        result.postValue(new Pair<>(false,"Low network !!"));
    }
    return null;

}


    /*Retailer Route update*/
    public static void updateRetailerRoute(final Context context, RouteUpdateRequest routeRequest) {
        // A fresh ServiceState is created per call and passed to the callback with the original
        // request.
        final ServiceState serviceState = new ServiceState();

        AnalyticsLogger.updateRetailerRoute(routeRequest)
                .enqueue(new RetailerRouteUpdateCallback(serviceState, context, routeRequest));
    }
    public static void updateSchedule(final Context context, final ScheduleRequest request, final Handler handler) {
        try {

            Call<MyResponse<CreateScheduleResponse>> call = AnalyticsLogger.updateSchedule(request);
            call.enqueue(new Callback<MyResponse<CreateScheduleResponse>>() {

                @Override
                public void onResponse(Call<MyResponse<CreateScheduleResponse>> call, Response<MyResponse<CreateScheduleResponse>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            Utils utils = Utils.getInstance();
                            // The context must be an Activity. It is cast here for tracking and
                            // again for runOnUiThread when the body is null.
                            utils.sendTracking("Schedule edit on mobile",(Activity)context);
                            ScheduleMessage message = response.body().getData().getMessage();

                            // The handler receives what = 1 with the ScheduleMessage under
                            // "ScheduleMessage" and action_type "edit". Its receiver must read
                            // these same keys.
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ScheduleMessage", message);
                            bundle.putSerializable("action_type", "edit");
                            msg.what = 1;
                            msg.setData(bundle);
                            handler.sendMessage(msg);

                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            Intent intent = new Intent(context, ScheduleNotification.class);
                            // The request code comes from the schedule id, so the id must be a
                            // numeric string. cancel only matches an alarm scheduled with the same
                            // request code and an Intent for ScheduleNotification. Any other code
                            // leaves the old alarm running.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                                    Integer.parseInt(request.getId()), intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            am.cancel(pendingIntent);

                        } else if (response.body().getData_error() != null) {
                            Log.v("Schedule", "" + response.body().getData_error().getStatus());
                            MyErrorResponse errorResponse = response.body().getData_error();
                            // The error message is handed to ResponseRouter as well. When the
                            // server sends no error object, the generic toastError text is used
                            // instead.
                            new ResponseRouter(context, errorResponse, false, errorResponse.getMessage()).handleError();
                        } else {
                            new ResponseRouter(context,null,false,context.getString(R.string.toastError)).notifyResult();
                        }
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.getInstance().showShortToast(context,context.getResources().getString(R.string.toastError));
                            }
                        });

                    }
                }

                @Override
                public void onFailure(Call<MyResponse<CreateScheduleResponse>> call, Throwable t) {
                    // Only connection-level failures set the network-fetching flag and show
                    // toastNoNetwork. Every other failure shows toastError.
                    if (t instanceof SocketTimeoutException ||
                            t instanceof UnknownHostException ||
                            t instanceof ConnectException ||
                            t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        new ResponseRouter(context,null,false,context.getString(R.string.toastNoNetwork)).notifyResult();
                    } else {
                        new ResponseRouter(context,null,false,context.getString(R.string.toastError)).notifyResult();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context,null,false,context.getResources().getString(R.string.toastError)).notifyResult();
        }
    }

    /* fetch sku list */
    public static void updateSkuList(final Context context, final boolean userClickedButton, final String currentDBTimestamp,
                                     final String categoryGroup, final  TextView headerTextView, final boolean noOrdersWhenNoCategories, final int skuUpdateType) {
        hasTimeoutError = false;
        // Retrofit callbacks and Handlers need a Looper on the calling thread, so one is prepared
        // when this runs on a plain worker thread. Calling Looper.prepare twice on one thread
        // throws, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The context must implement DataNotifier, or this cast throws ClassCastException before
        // any request is made.
        final DataNotifier notifier = (DataNotifier)context;
        Log.v(LOG_TAG, "Update SKU list : method call");

        // The static dataSource is replaced on every SKU update. Other users of
        // DBManager.dataSource see the instance created here.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        Calendar c = Calendar.getInstance();


        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String emailKey = dataStoreManager.getString(PreferenceKeys.emailIdKey,"");
        final String LOGINUSERNAME = emailKey ;
        // Despite its name, this holds the stored SKU timestamp for the user as a numeric string.
        // It is parsed with Long.parseLong below, so any non-numeric value throws.
        String lastLoginUserName = dataSource.getUserTimestamp(LOGINUSERNAME, "SKU");

        /**
         * true if the db holds at least as many SKUs as the server reported
         */
        boolean dbComplete = dataSource.getSKUTotalCountInDB() >= dataSource
                .getPaginationTotalCount("SKU") ? true : false;  /*server total count of sku records */
        // This stays empty unless the same user is logged in and the user clicked the button. Only
        // then is the stored timestamp formatted and sent to fetchSkuList.
        String formattedDate_timestamp = "";

        boolean emailCheck = false;
        if (!TextUtils.isEmpty(lastLoginUserName)
                && dataSource.getUserID("SKU").equals(LOGINUSERNAME)) {
            emailCheck = true;

            if (userClickedButton) {
                formattedDate_timestamp = Utils.getInstance().formatDateTime(Long.parseLong(lastLoginUserName));
                Log.v("check", "check" + formattedDate_timestamp);
            }

        }

        final SkuCache cache = SkuCache.getInstance();

        // A full reload happens when the stored user differs from the current email or the DB
        // holds fewer SKUs than the server total. For example, 80 stored against a server total of
        // 100 reloads everything. The virtual table and SKU list are cleared first so old rows
        // never mix with the fresh download.
        if (emailCheck == false || dbComplete == false) {
            // load the whole list from the network
            dataSource.clearVirtualTable();
            dataSource.clearSKUList();
            DBManagerKotlin.Companion.loadSkuListFromNetwork(context,
                    currentDBTimestamp,categoryGroup,headerTextView,noOrdersWhenNoCategories,skuUpdateType);
        } else {
            Log.v(LOG_TAG, "Update SKU list : cache exists");

            AnalyticsLogger.fetchSkuList(formattedDate_timestamp).enqueue(
                    new SkuListCallback(lastLoginUserName,LOGINUSERNAME,c,cache,notifier,context,currentDBTimestamp,categoryGroup,noOrdersWhenNoCategories,skuUpdateType));
        }
    }



    /**
     * The result carries three kinds of value. A VerifyEmailResponse means success and a String is
     * the server's error message. An Integer is a string resource id for a failed request.
     */
    public static void verifyemail(VerifyEmailRequest request , final MutableLiveData<Object> result) {
        final Context context = getCurrentActivity();

        Call<MyResponse<VerifyEmailResponse>> call = AnalyticsLogger.verifyEmail(request);

        call.enqueue(new Callback<MyResponse<VerifyEmailResponse>>() {

            @Override
            public void onResponse(Call<MyResponse<VerifyEmailResponse>> call, Response<MyResponse<VerifyEmailResponse>> response) {
                try{
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            VerifyEmailResponse verifyEmailResponse = response.body().getData();
                            result.postValue(verifyEmailResponse);
                        }  else if (response.body().getData_error() != null && !TextUtils.isEmpty(response.body().getData_error().getMessage()) && response.body().getStatus() !=403) {
                            result.postValue(response.body().getData_error().getMessage());
                        } else{
                            new ResponseRouter(context,response.body().getData_error()).handleError();
                        }
                    }
                }catch (Exception e){
                    // This repeats the error handling above, so an exception thrown while posting
                    // still reaches either the observer or ResponseRouter.
                    if (response.body().getData_error() != null && !TextUtils.isEmpty(response.body().getData_error().getMessage()) && response.body().getStatus() !=403) {
                        result.postValue(response.body().getData_error().getMessage());
                    } else {
                        new ResponseRouter(context, response.body().getData_error()).handleError();
                    }
                    }
                }

            @Override
            public void onFailure(Call<MyResponse<VerifyEmailResponse>> call, Throwable t) {
                int errorId = R.string.toastError;
                if (t instanceof SocketTimeoutException ||
                        t instanceof UnknownHostException ||
                        t instanceof ConnectException ||
                        t instanceof SocketException) {
                    setExceptionOnNetworkFetching(true);
                    errorId = R.string.toastNoNetwork;
                }

                result.postValue(errorId);
            }
        });
    }
    // view distributor
    public static Call viewDistributor(final Context context, String distributorId) {
        setExceptionOnNetworkFetching(false);
        final Distributor distributor = new Distributor();
        try {

            Call<MyResponse<Distributor>> call = AnalyticsLogger.viewDistributor(distributorId);
            call.enqueue(new Callback<MyResponse<Distributor>>() {
                @Override
                public void onResponse(Call<MyResponse<Distributor>> call, Response<MyResponse<Distributor>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    Distributor distributor = response.body().getData();
                                    // The context must implement ActivityCallbacks. The
                                    // distributor is sent from a background thread, not the UI
                                    // thread.
                                    ActivityCallbacks activityCallbacks = (ActivityCallbacks) context;
                                    activityCallbacks.sendObject(distributor);
                                }  else {
                                    // On error ResponseRouter gets the empty Distributor created
                                    // above, not server data.
                                    new ResponseRouter(context,response.body().getData_error(),"objectpasser","object_passer",distributor,null).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<Distributor>> call, Throwable t) {
                    if (t instanceof SocketTimeoutException ||
                            t instanceof UnknownHostException ||
                            t instanceof ConnectException ||
                            t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                    }
                    // ResponseRouter is notified on every failure. Only connection-level failures
                    // also set the network-fetching flag.
                    new ResponseRouter(context,null,"objectpasser","object_passer",distributor,null).notifyResult();
                }
            });
            return call;
        }
        catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context,null,"objectpasser","object_passer",distributor,null).notifyResult();
        }
        return null;
    }

    public static ArrayList<CustomQuestionModel> getCustomFieldsOffline(Context context,String type, String subtype){
        // A new list is returned, so callers may modify it without touching the list from
        // fetchCustomFieldListbyType.
        ArrayList<CustomQuestionModel> resultarray = new ArrayList<CustomQuestionModel>();
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        ArrayList<CustomQuestionModel> listarray= dataSource.fetchCustomFieldListbyType(type,subtype);

        resultarray.addAll(listarray);
        return resultarray;

    }
    public static void createOrderRequest(String values){
    }
}
