package com.gz.vitalwires.db;

import android.app.Activity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

/**
 * Holds app-wide shared state and string identifiers. Every member is static, so values are shared
 * across all callers in the process.
 */
public class DBManager {

    /**
     * One shared data source for the whole process. It is null until assigned, so callers must not
     * use it before setup.
     */
    public static SQLiteDataSource dataSource;

    private static String userName, retailerName, retailerId;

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
    public static boolean isLoginError = false;
    public static boolean isgcmupdated = false;
    public static boolean hasTimeoutError = false;
    public static boolean isVersionError = false;
    public static String VersionErrorMsg = null;
    public static String loginStatusAlert = null;
    public static boolean hasnewVersion = false;
    public static boolean hasnewVersionMandatory = false;
    public static String newVersionUrl = null;
    private static Activity mCurrentActivity = null;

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
}
