package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

/**
 * Column-name constants for the app's tables. SQL only ever sees the string values, so constants
 * with equal values name the same column wherever they are used. Renaming a constant leaves the
 * database untouched, but editing a value changes which column every query using it reaches. The
 * helper comes from org.sqlite.database.sqlite, so the database and cursor types it hands out are
 * that package's, not android.database.sqlite's. The journey cycle and distributor keys named
 * "_id" keep the exact name Android's CursorAdapter requires, if those rows are ever bound through
 * one.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    //Journey cycle column keys
    public static final String COLUMN_JC_ID = "_id";
    public static final String COLUMN_JC_COL_ID = "col_id";
    public static final String COLUMN_JC_NAME = "name";
    public static final String COLUMN_JC_CREATED_ON = "created_on";
    public static final String COLUMN_JC_IMAGEPATH = "image_path";
    public static final String COLUMN_JC_LATITUDE = "latitude";
    public static final String COLUMN_JC_LONGITUDE = "longitude";
    public static final String COLUMN_JC_ROUTE = "route";
    public static final String COLUMN_JC_DISTRIBUTOR = "distributor";
    public static final String COLUMN_JC_CITY = "city";
    public static final String COLUMN_JC_STREET = "street";
    public static final String COLUMN_JC_STATE = "state";
    public static final String COLUMN_JC_COUNTRY = "country";
    public static final String COLUMN_JC_PINCODE = "pincode";
    public static final String COLUMN_JC_MOBILE = "mobile";
    public static final String COLUMN_JC_PROFILE_PER = "profile_per";
    public static final String COLUMN_JC_STAGE = "stage";
    public static final String COLUMN_JC_LANDLINE = "landline";
    public static final String COLUMN_JC_TSM_NAME = "tsm_name";
    public static final String COLUMN_JC_TSM_MOBILE = "tsm_mobile";
    public static final String COLUMN_JC_PROMOTOR_NAME = "promotor_name";
    public static final String COLUMN_JC_DISTRIBUTOR_ID = "distributor_id";
    public static final String COLUMN_JC_DISTRIBUTOR_NAME = "distributor_name";
    public static final String COLUMN_JC_LOCALITY = "locality";
    public static final String COLUMN_JC_ROUTE_ID = "route_id";
    public static final String COLUMN_JC_SENDSTATUS = "send_status";
    public static final String COLUMN_JC_TSM = "tsm";
    public static final String COLUMN_JC_EMAIL = "email";
    public static final String COLUMN_JC_CONTACT_PERSON = "contact_person";
    public static final String COLUMN_JC_FAX = "fax";
    public static final String COLUMN_JC_DISTRICT = "district";
    public static final String COLUMN_JC_BEATPLAN_ID = "beatplan_id";
    public static final String COLUMN_JC_RETAILER_TYPE = "retailer_type";
    public static final String COLUMN_JC_RETAILER_SUBTYPE = "retailer_subtype";
    public static final String COLUMN_JC_SAP_ID = "sap_id";
    public static final String COLUMN_JC_DEAL_VALUE = "deal_value";
    public static final String COLUMN_JC_CONTACT_NO = "contact_no";
    public static final String COLUMN_JC_CONTACT_PERSON_PIC = "contact_person_pic";
    /**
     * Queries match this exact string. SQLiteOpenHelper keeps the database file between app
     * versions, so a changed value no longer matches tables created earlier unless an upgrade
     * renames the column. Custom fields go by three names across tables: this one, "custFields"
     * for new retailers, and "customFields" for distributors.
     */
    public static final String COLUMN_JC_CUSTOM_FEILDS = "custom_feilds";
    /**
     * The constant name is plural but the value is "statutory_feild", and only the value reaches
     * SQL.
     */
    public static final String COLUMN_JC_STATUTORY_FEILDS = "statutory_feild";
    /**
     * "mobile_validated", "is_cloud_image" and "is_location_locked" are shared with the matching
     * COLUMN_RETAILER_ keys.
     */
    public static final String COLUMN_JC_IS_VERIFIED_MOBILE = "mobile_validated";
    public static final String COLUMN_JC_IS_CLOUD_IMAGE = "is_cloud_image";
    public static final String COLUMN_JC_IS_LOC_LOCKED = "is_location_locked";
    public static final String COLUMN_JC_ERROR_MESSAGE = "error_message";
    /**
     * These two S3 keys have the same values as COLUMN_RETAILER_NEW_PIC_S3URL_CONTACT_PERSON and
     * COLUMN_RETAILER_NEW_PIC_S3URL.
     */
    public static final String COLUMN_JC_S3_IMAGE_URL_CONTACT_PERSON = "s3imageurlContactPerson";
    public static final String COLUMN_JC_S3_IMAGE_URL = "s3imageurl";
    /**
     * With the jc_ prefix the name is not the SQL keyword GROUP, so statements need no quoting
     * around it.
     */
    public static final String COLUMN_JC_GROUP = "jc_group";
    public static final String COLUMN_JC_DISTANCE = "distance";
    public static final String COLUMN_JC_STATUS_UPDATED_BY = "status_updated_by";
    public static final String COLUMN_JC_STATUS_UPDATED_AT = "status_updated_at";
    public static final String COLUMN_JC_STATUS_REASON = "status_reason";
    public static final String COLUMN_JC_SALES_REP_NAME = "sales_rep_name";
    public static final String COLUMN_JC_SALES_REP_MOBILE = "sales_rep_mobile";
    public static final String COLUMN_JC_CREATED_BY_USER_ROLE="created_by_user_role";
    public static final String COLUMN_JC_MODIFIED_BY_USER_ROLE="modified_by_user_role";

    //Primary Key
    public static final String COLUMN_ID = "id";
    /**
     * Same value "id" as COLUMN_ID. Both reach one column until one value is edited, and then they
     * split silently.
     */
    public static final String COLUMN_ID1 = "id";
    public static final String COLUMN_NAME = "name";

    // Retailer Columns Keys
    public static final String COLUMN_RETAILER_ID1 = "retailer_id";
    /**
     * COLUMN_RETAILER_NAME1 and COLUMN_RETAILER_NAME are both "retailer_name". COLUMN_RETAILER_ID1
     * and COLUMN_RETAILER_ID are both "retailer_id".
     */
    public static final String COLUMN_RETAILER_NAME1 = "retailer_name";
    public static final String COLUMN_RETAILER_ID = "retailer_id";
    public static final String COLUMN_RETAILER_CHAIN_ID = "chain_id";
    public static final String COLUMN_RETAILER_NEW_ID = "retailerId";
    public static final String COLUMN_PRODUCT = "product";
    public static final String COLUMN_RETAILER_NEW_FAX = "fax";
    public static final String COLUMN_RETAILER_FAX = "retailer_fax";
    /**
     * Same value as COLUMN_NOTIFICATION_ID, so both address one column.
     */
    public static final String COLUMN_PUSH_NOTIFICATION_ID = "notification_id";
    public  static final String COLUMN_RETAILER_NAME = "retailer_name";
    public static final String COLUMN_RETAILER_NEW_NAME = "name";
    public static final String COLUMN_RETAILER_CUSTOM_FIELDS_ARRAY = "retailer_custom_fields_array";
    /**
     * Most NEW retailer keys use bare names ("latitude", "city", "email") that the journey cycle,
     * location and distributor tables also use. The older retailer keys add a "retailer_" prefix.
     * In a join of two tables that both have "latitude", an unqualified reference fails with an
     * ambiguous column name, so qualify it with the table name.
     */
    public static final String COLUMN_RETAILER_NEW_LATITUDE = "latitude";
    public static final String COLUMN_RETAILER_LATITUDE = "retailer_latitude";
    public static final String COLUMN_RETAILER_NEW_LONGITUDE = "longitude";
    public static final String COLUMN_RETAILER_LONGITUDE = "retailer_longitude";
    public static final String COLUMN_RETAILER_NEW_PIC = "imagePath";
    public static final String COLUMN_RETAILER_IMAGE = "retailer_image";
    public static final String COLUMN_RETAILER_NEW_PIC_S3URL = "s3imageurl";
    public static final String COLUMN_RETAILER_NEW_PIC_S3URL_CONTACT_PERSON = "s3imageurlContactPerson";
    public static final String COLUMN_RETAILER_NEW_CONTACT_PERSON_PIC = "contactPersonPIC";
    public static final String COLUMN_RETAILER_IMAGE_PATH = "retailer_image_path";
    public static final String COLUMN_IS_ASSIGNED = "is_assigned";
    public static final String COLUMN_IS_AVAILABLE = "is_available";
    public static final String COLUMN_IS_COMPRESSED = "video_compressed";
    public static final String COLUMN_IS_ERROR = "is_error";
    public static final String COLUMN_IS_SYN = "is_syn";
    public static final String COLUMN_RETAILER_NEW_ROUTE_ID = "route_id";
    public static final String COLUMN_RETAILER_NEW_ROUTE = "route";
    public static final String COLUMN_RETAILER_NEW_BEATID = "beatplanid";
    public static final String COLUMN_RETAILER_NEW_CUSTOM_FIELDS = "custFields";
    public static final String COLUMN_RETAILER_NEW_DATE = "date";
    public static final String COLUMN_RETAILER_NEW_LOCALITY = "locality";
    public static final String COLUMN_RETAILER_LOCALITY = "retailer_locality";
    public static final String COLUMN_RETAILER_NEW_CITY = "city";
    public static final String COLUMN_RETAILER_CITY = "retailer_city";
    public static final String COLUMN_RETAILER_NEW_DISTRICT = "district";
    public static final String COLUMN_RETAILER_DISTRICT = "retailer_district";
    public static final String COLUMN_RETAILER_NEW_PIN = "pincode";
    public static final String COLUMN_RETAILER_NEW_CONTACT_NO = "contactNo";
    public static final String COLUMN_RETAILER_CONTACT_NO = "retailer_contactno";
    public static final String COLUMN_RETAILER_MOBILE = "retailer_mobile";
    public static final String COLUMN_RETAILER_LANDLINE = "retailer_landline";
    public static final String COLUMN_RETAILER_NEW_LANDLINE = "landline";
    public static final String COLUMN_RETAILER_NEW_EMAIL = "email";
    public static final String COLUMN_RETAILER_EMAIL = "retailer_email";
    public static final String COLUMN_RETAILER_COUNTRY = "retailer_country";
    /**
     * The prefix is no guide to which set a key belongs to. This NEW key is "retailer_stage", and
     * NEW_GROUP below has the same value as COLUMN_RETAILER_GROUP.
     */
    public static final String COLUMN_RETAILER_NEW_STAGE = "retailer_stage";
    public static final String COLUMN_RETAILER_NEW_GROUP = "retailer_group";
    public static final String COLUMN_RETAILER_GROUP = "retailer_group";
    public static final String COLUMN_RETAILER_NEW_CONTACT_PERSON = "contactPerson";
    public static final String COLUMN_RETAILER_CONTACT_PERSON = "retailer_contact_person";
    public static final String COLUMN_RETAILER_NEW_DISASSOCIATE_ID = "disassociate_id";
    public static final String COLUMN_RETAILER_NEW_ASSOCIATE_ID = "associate_id";
    public static final String COLUMN_RETAILER_NEW_SERVERDRIVINGFILE_PATH = "server_driving_path";
    public static final String COLUMN_RETAILER_NEW_SERVERVOTERFILE_PATH = "server_voter_path";
    public static final String COLUMN_RETAILER_NEW_SERVERFSSAIFILE_PATH = "server_fssai_path";
    public static final String COLUMN_RETAILER_NEW_SERVERRATIONFILE_PATH = "server_ration_path";
    public static final String COLUMN_RETAILER_NEW_DRIVINGFILE_PATH = "driving_path";
    public static final String COLUMN_RETAILER_NEW_FSSAIFILE_PATH = "fssai_path";
    public static final String COLUMN_RETAILER_NEW_RATIONFILE_PATH = "ration_path";
    public static final String COLUMN_RETAILER_NEW_FSSAI = "fssai";
    public static final String COLUMN_RETAILER_NEW_RATION = "ration";
    public static final String COLUMN_RETAILER_NEW_DRIVING = "driving";
    /**
     * "deal_value" is also the value of COLUMN_RETAILER_DEAL_VALUE in the order keys and of
     * COLUMN_JC_DEAL_VALUE.
     */
    public static final String COLUMN_RETAILER_NEW_DEAL_VALUE = "deal_value";
    public static final String COLUMN_RETAILER_CREATED_DATE = "retailer_created_date";
    public static final String COLUMN_RETAILER_IS_VERIFIED_MOBILE = "mobile_validated";
    public static final String COLUMN_RETAILER_IS_CLOUD_IMAGE = "is_cloud_image";
    /**
     * "retailer_is_new" and "isNew" on the next line are two separate columns. Writing one does
     * not update the other.
     */
    public static final String COLUMN_RETAILER_IS_NEW = "retailer_is_new";
    public static final String COLUMN_RETAILER_ISNEW = "isNew";
    public static final String COLUMN_RETAILER_CONTACT_DATE = "retailer_contact_date";
    public static final String COLUMN_RETAILER_CONTACT_PERSON_PIC = "retailer_contact_person_pic";
    public static final String COLUMN_RETAILER_IS_LOC_LOCKED = "is_location_locked";
    public static final String COLUMN_IS_READ="isRead";
    public static final String COLUMN_IS_SEEN="isSeen";
    public static final String COLUMN_IS_USABLE="is_usable";
    public static final String COLUMN_RETAILER_DISTRIBUTOR_ID = "retailer_distributor_id";
    public static final String COLUMN_RETAILER_DISTRIBUTOR_NAME = "retailer_distributor_name";
    public static final String COLUMN_RETAILER_LAT_CAPTURED_ON_LIST = "lat_captured_onList";
    public static final String COLUMN_RETAILER_LONG_CAPTURED_ON_LIST = "long_captured_onList";
    public static final String COLUMN_RETAILER_ACCURACY_CAPTURED_ON_LIST = "accuracy_captured_onList";
    public static final String COLUMN_RETAILER_LOCK_REASON = "lock_reason";
    public static final String COLUMN_RETAILER_LOCK_ACCURACY = "lock_accuracy";


    //Order Column Keys

    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_PAYMENT_ID="payment_id";
    public static final String COLUMN_RETAILER_DEAL_VALUE="deal_value";
    public static final String COLUMN_PRODUCT_ID = "product_id";
    public static final String COLUMN_ORDER_QUANTITY = "order_quantity";
    public static final String COLUMN_EXTERNAL_ID = "external_id";
    public static final String COLUMN_LOCK_QUANTITY = "lock_quantity";
    public static final String COLUMN_ORDERPIC = "orderpic";
    public static final String COLUMN_QUANTITY = "quantity";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_IS_LONG_PRESSED = "is_long_pressed";
    public static final String COLUMN_ORDER_AMOUNT = "order_amount";
    public static final String COLUMN_ORDER_TYPE = "order_type";
    public static final String COLUMN_EFFECTIVE_DATE="effective_date";
    /**
     * Same value as COLUMN_LOCATION_ENTITY_ID.
     */
    public static final String COLUMN_ENTITY_ID = "entity_id";
    public static final String COLUMN_ENTITY_NAME = "entity_name";
    public static final String COLUMN_IS_SYNCING="is_syncing";
    public static final String COLUMN_ORDER_CUSTOM_FIELDS="order_custom_fields";
    public static final String COLUMN_INFLUENCER_ID="influencer";
    public static final String COLUMN_INFLUENCER_NAME="influencer_name";
    public static final String COLUMN_INFLUENCER_ADDRESS="influencer_address";
    public static final String COLUMN_LAST_ORDER = "last_order";
    /**
     * Same value as COLUMN_JC_ERROR_MESSAGE.
     */
    public static final String COLUMN_ERROR_MESSAGE = "error_message";
    public static final String COLUMN_FILE_STATUS="fileStatus";
    public static final String COLUMN_ORDER_TOTAL_FSL ="total_fsl";
    public static final String COLUMN_ORDER_TOTAL_CSL="total_csl";
    public static final String COLUMN_ORDER_TOTAl_MSL="total_msl";
    public static final String COLUMN_GROSS_VALUE = "gross_value";
    public static final String COLUMN_INVOICE_LEVEL_DISCOUNT = "invoice_level_discount";
    public static final String COLUMN_EXTERNAL_TAX_RATE = "externalTaxRate";
    public static final String COLUMN_IS_PROPOSED_ORDER = "proposed_order";
    public static final String COLUMN_PROPOSED_ORDER_VALUE = "proposed_order_value";
    public static final String COLUMN_MINIMUM_STOCK_QUANTITY = "minimum_stock_quantity";
    public static final String COLUMN_IS_CSL = "is_csl";
    public static final String COLUMN_IS_FSL = "is_fsl";
    public static final String COLUMN_IS_MSL = "is_msl";
    public static final String COLUMN_FSL_MTD_PERCENT = "fsl_mtd_percent";
    public static final String COLUMN_MSL_MTD_PERCENT = "msl_mtd_percent";
    public static final String COLUMN_PARENTSCHEMEID = "parentSchemeId";
    public static final String COLUMN_PROCEED_COUNT = "proceed_sku_count";
    public static final String COLUMN_PTD = "ptd";
    public static final String COLUMN_MOP = "mop";



    // Payment Column Keys
    public static final String COLUMN_PAYMENT_STATUS="payment_status";
    public static final String COLUMN_PAYMENT_MODE="mode";
    public static final String COLUMN_PAYMENTPIC="pic";
    public static final String COLUMN_INVOICE_NUM="invoice_num";
    public static final String COLUMN_REMARKS="remarks";
    /**
     * "remark" and "remarks" on the line above differ by one letter and are different columns.
     */
    public static final String COLUMN_REMARK = "remark";
    public static final String COLUMN_PAYMENTPICPATH="paymentpicpath";

    // Notification keys
    public static final String COLUMN_NOTIFICATION_ID = "notification_id";
    public static final String COLUMN_NOTIFICATION_FEEDBACK_ID = "notification_feedback_id";
    /**
     * SQLite matches column names without regard to case, so "notification_CUE_ID" here, like
     * COLUMN_DURATION's "DURATION", is matched in SQL whatever case a statement writes it in.
     */
    public static final String COLUMN_NOTIFICATION_CUE_ID = "notification_CUE_ID";
    public static final String COLUMN_NOTIFICATION_LABEL = "notification_label";
    public static final String COLUMN_NOTIFICATION_DESCRIPTION = "notification_description";
    public static final String COLUMN_NOTIFICATION_DATE_TIME = "notification_datetime";
    public static final String COLUMN_NOTIFICATION_ACTIVITY_DATE_TIME = "notification_activity_datetime";
    public static final String COLUMN_NOTIFICATION_SENDER_NAME = "notification_sender_name";
    public static final String COLUMN_NOTIFICATION_SENDER_AVATAR = "notification_sender_avatar";
    public static final String COLUMN_NOTIFICATION_START_DATE="notification_start_date";
    public static final String COLUMN_NOTIFICATION_TYPE = "notification_type";
    public static final String COLUMN_NOTIFICATION_FILTER_TYPE= "notification_filter_type";
    public static final String COLUMN_NOTIFICATION_TITLE = "notification_title";
    public static final String COLUMN_NOTIFICATION_TARGET_UPDATED_FOR= "notification_target_updated_for";
    public static final String COLUMN_NOTIFICATION_TARGET_UPDATED_FOR_NAME = "notification_target_updated_for_name";


    //location Column Keys
    public static final String COLUMN_LOCATION_ENTITY_ID = "entity_id";
    public static final String COLUMN_LOCATION_TIMESTAMP = "timestamp";
    public static final String COLUMN_LOCATION_LAT = "latitude";
    public static final String COLUMN_LOCATION_LONG = "longitude";
    public static final String COLUMN_LOCATION_ACCURACY = "accuracy";
    public static final String COLUMN_LOCATION_DISTANCE = "distance";

    // Other Column Keys
    public static final String COLUMN_DURATION = "DURATION";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_ENDING_KM_READING = "ending_km_reading";
    public static final String COLUMN_FEATURE_ID = "feature_id";
    public static final String COLUMN_FEEDBACK_ID = "feedback_id";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_ISFLAGGEDCUSTOMER = "isFlaggedCustomer";
    public static final String COLUMN_IS_SHARABLE = "is_sharable";
    public static final String COLUMN_IS_VISITED = "is_visited";
    /**
     * "latitude" and "longitude" here repeat the journey cycle, new retailer, location and
     * distributor keys.
     */
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_MEETING_TYPE = "meeting_type";
    public static final String COLUMN_MODIFIED_BY = "modified_by";
    public static final String COLUMN_MODIFIED_BY_NAME = "modified_by_name";
    public static final String COLUMN_MODIFIED_DATE = "modified_date";
    public static final String COLUMN_OBJECT_ID = "object_id";
    /**
     * Creation time has several column names: "created_date" here, "created_on" for journey
     * cycles, and "retailer_created_date" for retailers.
     */
    public static final String COLUMN_OPPORTUNITY_CREATED_DATE = "created_date";
    public static final String COLUMN_OUTSTANDING_VALUE = "outstanding_value";
    public static final String COLUMN_OVERDUE_VALUE = "overdue_value";
    public static final String COLUMN_PARTICIPANT_RETAILER = "retailer_participants";
    public static final String COLUMN_PARTICIPANT_TEAM = "team_participants";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_PINCODE = "pincode";
    public static final String COLUMN_PLACEMENT_RATING = "placement_rating";
    public static final String COLUMN_RATING = "rating";
    public static final String COLUMN_RATING_COMMENT = "rating_comment";
    public static final String COLUMN_REGION = "region";
    public static String COLUMN_RESPONSE_ID = "response_id";

    //Distributor Column Keys
    public static final String COLUMN_DIST_ID = "_id";
    /**
     * The value is "distributor", the same as COLUMN_JC_DISTRIBUTOR. It is not
     * COLUMN_JC_DISTRIBUTOR_ID's "distributor_id".
     */
    public static final String COLUMN_DIST_DISTRIBUTOR_ID = "distributor";
    public static final String COLUMN_DIST_SAP_ID = "sap_id";
    public static final String COLUMN_DIST_GSTIN = "gstin";
    public static final String COLUMN_DIST_LATITUDE = "latitude";
    public static final String COLUMN_DIST_LONGITUDE = "longitude";
    public static final String COLUMN_DIST_DISTANCE = "distance";
    public static final String COLUMN_DIST_IMAGE_URL = "image_url";
    public static final String COLUMN_DIST_NAME = "name";
    public static final String COLUMN_DIST_CITY = "city";
    public static final String COLUMN_DIST_STREET = "street";
    public static final String COLUMN_DIST_PINCODE = "pincode";
    public static final String COLUMN_DIST_TELEPHONE = "telephone";
    public static final String COLUMN_DIST_MOBILE = "mobile";
    public static final String COLUMN_DIST_EMAIL = "email";
    public static final String COLUMN_DIST_COUNTRY = "country";
    public static final String COLUMN_DIST_CREDIT_LIMIT = "credit_limit";
    /**
     * Bucket 1 has only a value column. Buckets 2 to 5 each pair a label with a value, so code
     * looping over buckets 1 to 5 for labels finds no bucket1_label key.
     */
    public static final String COLUMN_DIST_BUCKET1_VALUE = "bucket1_value";
    public static final String COLUMN_DIST_BUCKET2_LABEL = "bucket2_label";
    public static final String COLUMN_DIST_BUCKET2_VALUE = "bucket2_value";
    public static final String COLUMN_DIST_BUCKET3_LABEL = "bucket3_label";
    public static final String COLUMN_DIST_BUCKET3_VALUE = "bucket3_value";
    public static final String COLUMN_DIST_BUCKET4_LABEL = "bucket4_label";
    public static final String COLUMN_DIST_BUCKET4_VALUE = "bucket4_value";
    public static final String COLUMN_DIST_BUCKET5_LABEL = "bucket5_label";
    public static final String COLUMN_DIST_BUCKET5_VALUE = "bucket5_value";
    public static final String COLUMN_DIST_OUTSTANDING_VALUE = "outstanding_value";
    public static final String COLUMN_DIST_OVERDUE_VALUE = "overdue_value";
    public static final String COLUMN_DIST_COMPANY = "company";
    public static final String COLUMN_DIST_REGION = "region";
    public static final String COLUMN_DIST_CUSTOM_FIELDS = "customFields";
    public static final String COLUMN_DIST_IS_AVAILABLE = "is_available";
    public static final String COLUMN_DIST_UPTO_DATE = "upto_date";
    public static final String COLUMN_DIST_SALES_TREND= "sales_trend";
    /**
     * "is_long_pressed" and "is_available" in the distributor keys repeat COLUMN_IS_LONG_PRESSED
     * and COLUMN_IS_AVAILABLE.
     */
    public static final String COLUMN_DIST_IS_LONG_PRESSED= "is_long_pressed";

}
