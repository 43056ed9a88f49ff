package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;
import android.content.Context;
import org.sqlite.database.sqlite.SQLiteDatabase;
import unnamed.Helpers;
import unnamed.PreferenceKeys;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import unnamed.AppHelpers2;
import android.util.Log;
import android.content.SharedPreferences;
import androidx.datastore.preferences.core.Preferences;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerSKU;
import com.gz.vitalwires.utils.Utils;
import java.util.ArrayList;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import unnamed.GsonHelper;
import unnamed.SqlExecutor;
import android.content.ContentValues;
import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.Sauom;
import java.lang.reflect.Type;
import java.util.Calendar;
import com.gz.vitalwires.dao.CustomFields;
import unnamed.AppStrategies;

/**
 * Column names shared by the app's SQLite tables. The class builds on the helper from
 * org.sqlite.database.sqlite, not android.database.sqlite, so the databases and cursors it deals
 * with are that library's types. Each value is the exact name used in table definitions and
 * queries. Changing a value changes the name new code asks for, while databases already on disk
 * keep the old column until an upgrade step alters them. Plain names such as "id", "name",
 * "description", "type" and "company_id" recur across groups because each group belongs to a
 * different table. A join over two such tables must qualify the column with its table name, or
 * SQLite rejects it as ambiguous.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

        public static final String COLUMN_CAMPAIGN_DATA_ID = "id";
        public static final String COLUMN_CAMPAIGN_SHORT_NAME = "short_name";
        public static final String COLUMN_CAMPAIGN_ENABLE_STATUS_TRACK = "enable_status_track";
        public static final String COLUMN_CAMPAIGN_COMPANY_ID = "company_id";
        public static final String COLUMN_CAMPAIGN_DATA_NAME = "name";
        public static final String COLUMN_CAMPAIGN_DATA_DESCRIPTION = "description";
        public static final String COLUMN_CAMPAIGN_DATA_STARTDATE = "start_date";
        public static final String COLUMN_CAMPAIGN_DATA_ENDDATE = "end_date";
        public static final String COLUMN_CAMPAIGN_DATA_INSTRUCTION = "instruction";
        public static final String COLUMN_CAMPAIGN_DATA_AVERAGE_RATING = "average_rating";
        public static final String COLUMN_CAMPAIGN_DATA_CONFIG = "config";
        public static final String COLUMN_CAMPAIGN_DATA_RANK = "rank";
        public static final String COLUMN_CAMPAIGN_DATA_STATUS = "status";
        public static final String COLUMN_CAMPAIGN_DATA_ELEMENT = "element";
        /**
         * Stored in camel case as "isAvailable". COLUMN_CATEGORY_IS_AVAILABLE is "is_available", a
         * different column name, so the two cannot be swapped between tables.
         */
        public static final String COLUMN_CAMPAIGN_DATA_IS_AVAILABLE = "isAvailable";
        public static final String COLUMN_CAMPAIGN_DATA_TYPE = "type";
        public static final String COLUMN_CAMPAIGN_DATA_ACTIVATIONS = "activations";
        public static final String COLUMN_CAMPAIGN_PARTICIPATION = "participation_tracking";
        public static final String COLUMN_CAMPAIGN_IS_EDITABLE = "is_editable";

        /**
         * This prefixed set is separate from the plain campaign names above. For example,
         * "campaign_name" and "name" are different columns, so use the set that matches the table
         * being queried.
         */
        public static final String COLUMN_CAMPAIGN_AVAILABLE = "campaign_available";
        public static final String COLUMN_CAMPAIGN_ID = "campaign_id";
        public static final String COLUMN_CAMPAIGN_PROMOTED = "promoted";
        public static final String COLUMN_CAMPAIGN_NAME = "campaign_name";
        public static final String COLUMN_CAMPAIGN_FREQUENCY = "campaign_frequency";
        public static final String COLUMN_CAMPAIGN_TYPE = "campaign_type";
        public static final String COLUMN_CAMPAIGN_IMAGE = "campaign_image";
        public static final String COLUMN_CAMPAIGN_DESCRIPTION = "campaign_description";
        /**
         * The stored name is spelled "campaign_instrunction". Raw SQL and lookups by column name
         * must use this exact spelling, or use the constant.
         */
        public static final String COLUMN_CAMPAIGN_INSTRUNCTION = "campaign_instrunction";
        public static final String COLUMN_CAMPAIGN_START_DATE = "campaign_start_date";
        public static final String COLUMN_CAMPAIGN_END_DATE = "campaign_end_date";
        public static final String COLUMN_CAMPAIGN_ELEMENT_DATA = "campaign_element_data";
        public static final String COLUMN_CAMPAIGN_STATUS = "campaign_status";
        public static final String COLUMN_CAMPAIGN_CREATED_BY = "campaign_created_by";
        public static final String COLUMN_CAMPAIGN_CREATED_DATE = "campaign_created_date";
        public static final String COLUMN_CAMPAIGN_MODIFIED_BY = "campaign_modified_by";
        public static final String COLUMN_CAMPAIGN_MODIFIED_DATE = "campaign_modified_date";
        public static final String COLUMN_CAMPAIGN_SUBMIT_ONCE = "submit_once";

        public static final String COLUMN_CAMPAIGN_ALLOW_EDIT_ROLES = "allow_edit_roles";
        public static final String COLUMN_CAMPAIGN_ALLOW_VIEW_ROLES = "allow_view_roles";
        public static final String COLUMN_CAMPAIGN_ALLOW_SUBMIT_ROLES = "allow_submit_roles";
        public static final String COLUMN_CAMPAIGN_SUBMITTED_FOR_RETAILER_ID = "submitted_retailer_id";

        public static final String COLUMN_CAMPAIGN_RETAILER_ID = "campaign_retailer_id";
        public static final String COLUMN_CAMPAIGN_RETAILER_NAME = "campaign_retailer_name";
        public static final String COLUMN_CAMPAIGN_CONFIG_DATA = "campaign_config_data";
        public static final String COLUMN_CAMPAIGN_ACTIVATION_LIST = "campaign_activation_list";

        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_CATEGORY_ID = "categoryid";
        public static final String COLUMN_CATEGORY_COMPANY_ID = "company_id";
        public static final String COLUMN_CATEGORY_NAME = "name";
        public static final String COLUMN_CATEGORY_DESCRIPTION = "description";
        public static final String COLUMN_CATEGORY_LEVEL = "level";
        public static final String COLUMN_CATEGORY_PARENT = "parent";
        public static final String COLUMN_CATEGORY_UPDATED_BY = "updated_by";
        public static final String COLUMN_CATEGORY_UPDATED_DATE = "updated_date";
        public static final String COLUMN_CATEGORY_IS_AVAILABLE = "is_available";
        /**
         * Same value as COLUMN_CATEGORY, so both name a column called "category" in whatever table
         * they are used with.
         */
        public static final String COLUMN_CATEGORY_LIST_DATA = "category";

        public static final String COLUMN_CALL_LOG_RETAILER_ID = "retailer_id";
        /**
         * The call log keeps the retailer's name under plain "name", not a retailer-prefixed name.
         */
        public static final String COLUMN_CALL_LOG_RETAILER_NAME = "name";
        public static final String COLUMN_CALL_LOG_RETAILER_ADDRESS = "address";
        public static final String COLUMN_CALL_LOG_CONTACT_NUMBER = "contact_number";
        public static final String COLUMN_CALL_LOG_CONTACT_ID = "contact_id";
        public static final String COLUMN_CALL_START_TIME = "call_start_time";
        public static final String COLUMN_CALL_END_TIME = "call_end_time";
        public static final String COLUMN_CALL_DURATION = "call_duration";
        public static final String COLUMN_CALL_TYPE = "call_type";
        public static final String COLUMN_CALL_TIMESTAMP = "call_timestamp";

        /**
         * COLUMN_BEATPLAN_ID and COLUMN_BP_BEATPLAN_ID both hold "beatplan_id". Either reaches
         * that column.
         */
        public static final String COLUMN_BEATPLAN = "beatplan";
        public static final String COLUMN_BEATPLAN_ID = "beatplan_id";

        /**
         * The value "_id" is shared with COLUMN_CHAIN_ID, COLUMN_BPA_ID and COLUMN_CUSTOMFIELD_ID.
         * Android cursor adapters look for a column with exactly this name, so keep it unchanged
         * for any table that feeds one.
         */
        public static final String COLUMN_BP_ID = "_id";
        public static final String COLUMN_BP_NAME = "name";
        public static final String COLUMN_BP_MOBILE = "mobile";
        public static final String COLUMN_BP_LANDLINE = "landline";
        public static final String COLUMN_BP_LATITUDE = "latitude";
        public static final String COLUMN_BP_LONGITUDE = "longitude";
        public static final String COLUMN_BP_CREATED_ON = "created_on";
        public static final String COLUMN_BP_IMAGEPATH = "image_path";
        public static final String COLUMN_BP_CONTACT_PERSON = "contact_person";
        public static final String COLUMN_BP_CONTACT_PERSON_PIC = "contact_person_pic";
        public static final String COLUMN_BP_BEATPLAN_ID = "beatplan_id";
        public static final String COLUMN_BP_ERROR_MESSAGE = "error_message";
        public static final String COLUMN_BP_DISTANCE = "distance";
        public static final String COLUMN_BP_COL_ID = "col_id";
        public static final String COLUMN_BP_SENDSTATUS = "send_status";
        public static final String COLUMN_BP_DISTRIBUTOR = "distributor";
        public static final String COLUMN_BP_DISTRIBUTOR_ID = "distributor_id";
        public static final String COLUMN_BP_LOCALITY = "locality";
        public static final String COLUMN_BP_STATE = "state";
        public static final String COLUMN_BP_CITY = "city";
        public static final String COLUMN_BP_COUNTRY = "country";
        public static final String COLUMN_BP_PINCODE = "pincode";
        public static final String COLUMN_BP_GROUP = "bp_group";
        public static final String COLUMN_BP_TSM_NAME = "tsm_name";
        public static final String COLUMN_BP_DISTRIBUTOR_NAME = "distributor_name";
        /**
         * The stored name is "custom_feilds". Queries must use this spelling, so pass the constant
         * rather than retyping the name.
         */
        public static final String COLUMN_BP_CUSTOM_FEILDS = "custom_feilds";
        public static final String COLUMN_BP_DEAL_VALUE = "deal_value";
        public static final String COLUMN_BP_S3_IMAGE_URL = "s3imageurl";
        /**
         * The stored name is "s3imageurlContactPersom", mixed case as written. Pass the constant
         * rather than retyping it.
         */
        public static final String COLUMN_BP_S3_IMAGE_URL_CONTACT_PERSON = "s3imageurlContactPersom";
        public static final String COLUMN_BP_TSM = "tsm";
        public static final String COLUMN_BP_SALES_REP_NAME = "sales_rep_name";
        public static final String COLUMN_BP_SALES_REP_MOBILE = "sales_rep_mobile";
        public static final String COLUMN_BP_TSM_MOBILE = "tsm_mobile";
        public static final String COLUMN_BP_ROUTE = "route";
        public static final String COLUMN_BP_ROUTE_ID = "route_id";
        public static final String COLUMN_BP_STREET = "retailer_street";
        public static final String COLUMN_BP_FAX = "fax";
        public static final String COLUMN_BP_EMAIL = "email";
        public static final String COLUMN_BP_STAGE = "retailer_stage";
        public static final String COLUMN_BP_RETAILER_TYPE = "retailer_type";
        public static final String COLUMN_BP_RETAILER_SUBTYPE = "retailer_subtype";
        public static final String COLUMN_BP_SAP_ID = "sap_id";
        /**
         * The stored name is the singular "statutory_feild", even though the constant ends in
         * FEILDS.
         */
        public static final String COLUMN_BP_STATUTORY_FEILDS = "statutory_feild";
        public static final String COLUMN_BP_PROMOTOR_NAME = "promotor_name";
        public static final String COLUMN_BP_IS_CLOUD_IMAGE = "is_cloud_image";
        public static final String COLUMN_BP_PROFILE_PER = "profile_per";
        public static final String COLUMN_BP_IS_LOC_LOCKED = "is_location_locked";
        public static final String COLUMN_BP_CONTACT_NO = "contact_no";
        /**
         * The column is "mobile_validated". Its name does not follow from the constant's name.
         */
        public static final String COLUMN_BP_IS_VERIFIED_MOBILE = "mobile_validated";
        public static final String COLUMN_BP_TALUKA = "taluka";
        public static final String COLUMN_BP_DISTRICT = "district";


        public static final String COLUMN_COMPANY = "company";
        /**
         * This maps to "distributor", the same string as COLUMN_BP_DISTRIBUTOR.
         * COLUMN_DISTRIBUTOR_ID1 maps to "distributor_id", like COLUMN_BP_DISTRIBUTOR_ID. Choose
         * the constant by the column the table really has, not by the constant's name.
         */
        public static final String COLUMN_DISTRIBUTOR_ID = "distributor";
        public static final String COLUMN_DISTRIBUTOR_COMPANY = "distributor_company";
        public static final String COLUMN_DISTRIBUTOR_ID1 = "distributor_id";
        public static final String COLUMN_DISTRIBUTOR_IS_AVAILABLE = "distributor_isavailable";
        /**
         * Bucket 1's label column is "distributor_buck_label". It does not follow the numbered
         * pattern of the bucket2 to bucket5 labels.
         */
        public static final String COLUMN_DISTRIBUTOR_BUCKET_LABEL = "distributor_buck_label";
        public static final String COLUMN_DISTRIBUTOR_BUCKET1_VALUE = "distributor_bucket1_value";
        public static final String COLUMN_DISTRIBUTOR_BUCKET2_LABEL = "distributor_bucket2_label";
        public static final String COLUMN_DISTRIBUTOR_BUCKET2_VALUE = "distributor_bucket2_value";
        public static final String COLUMN_DISTRIBUTOR_BUCKET3_LABEL = "distributor_bucket3_label";
        public static final String COLUMN_DISTRIBUTOR_BUCKET3_VALUE = "distributor_bucket3_value";
        public static final String COLUMN_DISTRIBUTOR_BUCKET4_LABEL = "distributor_bucket4_label";
        public static final String COLUMN_DISTRIBUTOR_BUCKET4_VALUE = "distributor_bucket4_value";
        public static final String COLUMN_DISTRIBUTOR_BUCKET5_LABEL = "distributor_bucket5_label";
        public static final String COLUMN_DISTRIBUTOR_AVERAGE_SECONDARY_SALES = "distributor_average_secondary_sales";
        public static final String COLUMN_DISTRIBUTOR_TELEPHONE = "distributor_telephone";
        public static final String COLUMN_DISTRIBUTOR_REGION = "distributor_region";
        public static final String COLUMN_DISTRIBUTOR_NAME = "distributor_name";
        /**
         * Holds the same string as COLUMN_DISTRIBUTOR_NAME, so both constants address one column.
         * Changing only one of them would split code that reads and writes the same data.
         */
        public static final String COLUMN_DISTRIBUTOR_NAME1 = "distributor_name";
        public static final String COLUMN_DISTRIBUTOR_CONTACT_NO = "distributor_contact";
        public static final String COLUMN_DISTRIBUTOR_STREET = "distributor_street";
        public static final String COLUMN_DISTRIBUTOR_CITY = "distributor_city";
        public static final String COLUMN_DISTRIBUTOR_COUNTRY = "distributor_country";
        public static final String COLUMN_DISTRIBUTOR_DISTANCE = "distributor_distance";
        public static final String COLUMN_DISTRIBUTOR_PINCODE = "distributor_pincode";
        public static final String COLUMN_DISTRIBUTOR_EMAIL = "distributor_email";
        public static final String COLUMN_DISTRIBUTOR_CREDIT_LIMIT = "distributor_credit_limit";
        public static final String COLUMN_DISTRIBUTOR_OUTSTANDING_VALUE = "distributor_outstanding_value";
        public static final String COLUMN_DISTRIBUTOR_LATITUDE = "distributor_latitude";
        public static final String COLUMN_DISTRIBUTOR_LONGITUDE = "distributor_longitude";
        public static final String COLUMN_DISTRIBUTOR_MOBILE = "distributor_mobile";
        public static final String COLUMN_DISTRIBUTOR_STOCK = "distributor_stock";
        public static final String COLUMN_DISTRIBUTOR_IMAGE_URL = "distributor_image_url";
        public static final String COLUMN_DISTRIBUTOR_IMAGE_BINARY = "distributor_image_binary";
        public static final String COLUMN_DISTRIBUTOR_SALES_TREND = "distributor_sales_trend";
        public static final String COLUMN_DISTRIBUTOR_COUNT = "distributor_count";

        public static final String COLUMN_COMMENT1 = "comment1";
        public static final String COLUMN_COMMENT2 = "comment2";
        public static final String COLUMN_COMMENT3 = "comment3";

        public static final String COLUMN_BUCKET1_LABEL = "bucket1_label";
        public static final String COLUMN_BUCKET1_VALUE = "bucket1_value";
        public static final String COLUMN_BUCKET2_LABEL = "bucket2_label";
        public static final String COLUMN_BUCKET2_VALUE = "bucket2_value";
        public static final String COLUMN_BUCKET3_LABEL = "bucket3_label";
        public static final String COLUMN_BUCKET3_VALUE = "bucket3_value";
        public static final String COLUMN_BUCKET4_LABEL = "bucket4_label";
        public static final String COLUMN_BUCKET4_VALUE = "bucket4_value";
        public static final String COLUMN_BUCKET5_LABEL = "bucket5_label";
        public static final String COLUMN_BUCKET5_VALUE = "bucket5_value";
        public static final String COLUMN_AVG_SEC_SALES = "average_sec_sales";
        public static final String COLUMN_CREDIT_LIMIT = "credit_limit";

        /**
         * Same strings as COLUMN_BUCKET1_LABEL and the next constant's twin COLUMN_AVG_SEC_SALES,
         * so either pair names the same columns.
         */
        public static final String COLUMN_DIST_BUCKET1_LABEL = "bucket1_label";
        public static final String COLUMN_DIST_AVG_SEC_SALES = "average_sec_sales";

        public static final String COLUMN_CUSTOM_FIELD_PARAMS = "params";

        public static final String COLUMN_CHAIN_ID = "_id";
        public static final String COLUMN_CHAIN_NAME = "name";

        public static final String COLUMN_ATTENDANCE_ID = "attendance_id";
        public static final String COLUMN_BPA_ID = "_id";
        /**
         * Same string as COLUMN_ACTIVITY_NAME, so both constants reach one column.
         */
        public static final String COLUMN_BPA_NAME = "activity_name";

        public static final String COLUMN_AVAILABLE_SALE_QUANTITY = "sale_quantity";
        public static final String COLUMN_CASH = "cash";
        public static final String COLUMN_CASH_REF_NUM = "refnum";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_BPA_SCHEDULE_ID = "schedule_id";
        public static final String COLUMN_BPA_USER_LOG_ID = "user_activity_log_id";
        public static final String COLUMN_ACTION_NEEDED = "action_needed";
        public static final String COLUMN_APPROVAL_REQUIRED = "approval_required";
        public static final String COLUMN_ASSCOIATE_RETAILER_NAME = "associate_name";
        public static final String COLUMN_ASSCOIATE_RETAILER_ADDRESS = "associate_address";
        public static final String COLUMN_ASSCOIATE_RETAILER_ID = "associate_retailer";
        public static final String COLUMN_BPA_RETAILER_ID = "retailer_id";
        public static final String COLUMN_BASE_PRICE = "baseprice";
        public static final String COLUMN_CHECKIN = "checkin";
        public static final String COLUMN_COUNT = "count";
        public static final String COLUMN_COUNTRY = "country";
        public static final String COLUMN_CITY = "city";
        public static final String COLUMN_CREATION_DATE = "creation_date";
        public static final String COLUMN_CREATED_BY = "created_by";
        public static final String COLUMN_CREATED_BY_NAME = "created_by_name";
        public static final String COLUMN_CREATED_BY_ID = "created_by_id";
        public static final String COLUMN_DETAILS = "details";
        public static final String COLUMN_DISCOUNT = "discount";
        public static final String COLUMN_DISCOUNTBREAKUP = "discount_breakup";
        public static final String COLUMN_ASSIGNED_TO = "assigned_to";
        public static final String COLUMN_CONFIG = "config";
        public static final String COLUMN_DISTANCE = "distance";
        public static final String COLUMN_CUSTOMFIELD_REQUIRED = "is_required";
        public static final String COLUMN_CUSTOMFIELD_ID = "_id";
        public static final String COLUMN_CUSTOMFIELD_TYPE = "type";
        public static final String COLUMN_CUSTOMFIELD_OPTION = "options";
        public static final String COLUMN_CUSTOMFIELD_DATE = "date";
        public static final String COLUMN_CUSTOMFIELD_FIELDNAME = "field_name";

        public static final String COLUMN_CUSTOMFIELD_FIELDTYPE = "field_type";
        public static final String COLUMN_CUSTOMFIELD_PARENT_FIELD_ID = "parent_field_id";
        public static final String COLUMN_CUSTOMFIELD_PARENT_FIELD_VALUE = "parent_field_value";

        public static final String COLUMN_DAY_IN_CUSTOM_FIELDS = "dayin_custom_field";
        public static final String COLUMN_DAY_OUT_CUSTOM_FIELDS = "dayout_custom_field";
        public static final String COLUMN_BPA_TYPE_REF_ID = "activity_type_ref_id";

        public static final String COLUMN_BPA_TYPE_ID = "activity_type_id";
        public static final String COLUMN_BPA_LIST_IDS = "activity_list_ids";
        public static final String COLUMN_BPA_LIST = "activity_list";
        public static final String COLUMN_BPA_STOCK_DISABLE = "user_activity_stock_disable";
        public static final String COLUMN_BPA_STOCK_IN_DISABLE = "user_activity_stock_in_disable";
        public static final String COLUMN_ACTIVITY_ID = "activity_id";
        public static final String COLUMN_ACTIVITY_NAME = "activity_name";
        public static final String COLUMN_DISPATCH_ID = "dispatch_id";
        public static final String COLUMN_CONFIRNMATION_COUNT = "confirmation_sku_count";
        public static final String COLUMN_DISPATCH_QTY = "dispatch_quantity";
        public static final String COLUMN_DISPATCH_IS_PROFORMA = "dispatch_is_proforma";
        public static final String COLUMN_DISPATCH_IS_DELIVERED = "dispatch_is_delivered";
        public static final String COLUMN_DISPATCH_TAKEN_BY = "dispatch_taken_by";
        public static final String COLUMN_CUSTOM_ATTRIBUTES = "custom_attributes";
        public static final String COLUMN_DISPATCH_CUSTOM_ATTRIBUTE = "dispatch_custom_attribute";
        /**
         * The value repeats the constant's own name in upper case. SQLite matches column names
         * without regard to case, so lower case in hand-written SQL reaches the same column. The
         * string itself must still match the schemas already created.
         */
        public static final String COLUMN_ACTIVATION_ID = "COLUMN_ACTIVATION_ID";

        public static final String COLUMN_CSL_MTD_PERCENT = "csl_mtd_percent";

        /**
         * Content columns are stored with a "topic_" prefix, so SQL on this data uses names like
         * "topic_id" rather than a "content_" form.
         */
        public static final String COLUMN_CONTENT_ID = "topic_id";
        public static final String COLUMN_CONTENT_NAME = "topic_name";
        public static final String COLUMN_CONTENT_DESCRIPTION = "topic_description";
        public static final String COLUMN_CONTENT_UPDATED_DATE = "topic_updated_date";
        public static final String COLUMN_CONTENT_UPDATED_BY = "topic_updated_by";
        public static final String COLUMN_CONTENT_PREVIEW_IMAGE = "topic_preview_image";
        public static final String COLUMN_CONTENT_FILE_NAME = "topic_file_name";
        public static final String COLUMN_CONTENT_FILE_TYPE = "topic_file_type";
        public static final String COLUMN_CONTENT_SIZE = "topic_size";
        public static final String COLUMN_CONTENT_POSITION = "topic_position";

        /**
         * Stored in mixed case as "feature_image_preURL", without the "topic_" prefix the other
         * content columns carry.
         */
        public static final String COLUMN_CONTENT_FEATURE_IMAGE_S3URL = "feature_image_preURL";
        public static final String COLUMN_CONTENT_EVENT = "topic_event";
        public static final String COLUMN_CONTENT_CREATED_TIME = "topic_createdtime";
        public static final String COLUMN_CONTENT_DOWNLOADED = "is_downloaded";

        /**
         * Same string as COLUMN_CUSTOM_ATTRIBUTES. Either constant reaches a "custom_attributes"
         * column in the table it is used with.
         */
        public static final String COLUMN_CONTACT_PERSON_CUSTOM_ATTRIBUTE = "custom_attributes";

        public static final String COLUMN_DEFAULT_VALUE = "default_value";

        public static final String COLUMN_CONTACT_PERSON_LIST = "contact_person_list";
        /**
         * Plain "id", the same string as COLUMN_CAMPAIGN_DATA_ID. Qualify it by table in any query
         * that also reads campaign data.
         */
        public static final String COLUMN_CONTACT_PERSON_ID = "id";

        public static final String COLUMN_CONTACT_PERSON_RETAILER_ID = "retailer_id";
        public static final String COLUMN_CONTACT_PERSON_NAME = "name";
        public static final String COLUMN_CONTACT_PERSON_MOBILE = "mobile";
        public static final String COLUMN_CONTACT_PERSON_EMAIL = "email";
        public static final String COLUMN_CONTACT_PERSON_DESIGNATION = "designation";
        public static final String COLUMN_CONTACT_PERSON_DEPARTMENT = "department";

    /**
     * Column-name constants for the app's tables. SQL only ever sees the string values, so constants
     * with equal values name the same column wherever they are used. Renaming a constant leaves the
     * database untouched, but editing a value changes which column every query using it reaches. The
     * helper comes from org.sqlite.database.sqlite, so the database and cursor types it hands out are
     * that package's, not android.database.sqlite's. The journey cycle and distributor keys named
     * "_id" keep the exact name Android's CursorAdapter requires, if those rows are ever bound through
     * one.
     */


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
    /**
     * Unlike its neighbours this field is not final. DATABASE_CAMPAIGN reads it once when the
     * class is initialised, so reassigning it later does not change the Campaign table definition.
     */
    /**
     * Used as the column name in the Campaign ALTER in additionTo55. Changing it changes which
     * column upgraded databases get.
     */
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

    /**
     * Column-name constants for the local SQLite tables, with a helper built on org.sqlite.database
     * rather than android.database.sqlite. The string value, not the constant name, is what reaches
     * SQL and what existing databases store. Changing a value makes code look for a new column while
     * tables already on disk keep the old name. Many constants share a value, and within one table
     * they address the same column.
     */


    public static final String COLUMN_RETAILER_NEW_TAG = "retailer_new_tag";
    /**
     * "state" is not "retailer_state" from COLUMN_RETAILER_STATE. The NEW_ group uses short names,
     * so mixing the two groups on one table addresses different columns.
     */
    public static final String COLUMN_RETAILER_NEW_STATE = "state";
    /**
     * Same "street" as COLUMN_STREET, but not "retailer_street" from COLUMN_RETAILER_STREET.
     */
    public static final String COLUMN_RETAILER_NEW_STREET = "street";
    public static final String COLUMN_RETAILER_NEW_VOTERFILE_PATH = "voter_path";
    /**
     * Same value as COLUMN_RETAILER_STATUS, so in a table using both, a write through either key
     * lands in the one "retailer_status" column.
     */
    public static final String COLUMN_RETAILER_NEW_STATUS = "retailer_status";
    public static final String COLUMN_RETAILER_NEW_VOTER = "voter";
    public static final String COLUMN_RETAILER_NEW_STATUORY_FIELDS = "statuoryFields";
    /**
     * "type" is shared with COLUMN_STOCK_TYPE, COLUMN_TYPE, COLUMN_TOPIC_TYPE, COLUMN_SCHEME_TYPE,
     * COLUMN_SKU_TYPE and COLUMN_rTYPE.
     */
    public static final String COLUMN_RETAILER_NEW_TYPE = "type";
    public static final String COLUMN_RETAILER_NEW_SUBTYPE = "subType";

    /**
     * "sap_id" is also the value of COLUMN_SKU_SAP_ID and COLUMN_SAP_ID; only the table being
     * queried separates them.
     */
    public static final String COLUMN_RETAILER_SAP_ID = "sap_id";
    public static final String COLUMN_RETAILER_ROUTE_LIST = "retailer_route_List";
    public static final String COLUMN_RETAILER_STATE = "retailer_state";
    public static final String COLUMN_RETAILER_PINCODE = "retailer_pincode";
    public static final String COLUMN_RETAILER_TALUKA = "retailer_taluka";
    public static final String COLUMN_RETAILER_STREET = "retailer_street";
    public static final String COLUMN_RETAILER_STOCK = "retailer_stock";
    public static final String COLUMN_RETAILER_STAGE = "retailer_stage";
    public static final String COLUMN_RETAILER_SUBTYPE = "retailer_subtype";
    public static final String COLUMN_RETAILER_TOTAL_COUNT = "totalcount";
    public static final String COLUMN_RETAILER_STATUS = "retailer_status";
    /**
     * "retailer_sub_type" has an extra underscore, so it is a different column from
     * "retailer_subtype" in COLUMN_RETAILER_SUBTYPE and COLUMN_SCHEME_RETAILER_SUBTYPE.
     */
    public static final String COLUMN_RETAILER_RETAILER_SUBTYPE = "retailer_sub_type";
    public static final String COLUMN_RETAILER_RETAILER_TYPE = "retailer_type";
    public static final String COLUMN_RETAILER_TEAM_COUNT = "retailer_team_count";

    public static final String COLUMN_RETAILER_TSM = "retailer_tsm";
    public static final String COLUMN_RETAILER_TSM_NAME = "retailer_tsm_name";
    public static final String COLUMN_RETAILER_TSM_MOBILE = "retailer_tsm_mobile";
    public static final String COLUMN_RETAILER_SALES_REP_NAME = "retailer_sales_rep_name";
    public static final String COLUMN_RETAILER_SALES_REP_MOBILE = "retailer_sales_rep_mobile";
    public static final String COLUMN_RETAILER_PROFILE_PER = "profile_per";
    public static final String COLUMN_RETAILER_PIC_S3URL = "s3ImageUrl";
    public static final String COLUMN_RETAILER_PIC_S3URL_CONTACT_PERSON = "s3ImageUrlContactPerson";
    public static final String COLUMN_RETAILER_REMARKS = "remarks";
    public static final String COLUMN_RETAILER_STATURY_FIELDS_ARRAY = "retailer_statury_fields_array";

    public static final String COLUMN_RETURN_REASON = "return_reason";
    public static final String COLUMN_RETURN_STATUS = "return_status";

    public static final String COLUMN_SKU_ID = "sku_id";
    public static final String COLUMN_RETAILER_ROUTE = "retailer_route";
    public static final String COLUMN_RETAILER_ROUTE_ID = "route_id";
    public static final String COLUMN_SALES_TREND = "sales_trend";
    public static final String COLUMN_SCHEDULE_DATE = "scheduled_date";
    public static final String COLUMN_SCHEDULE_END_DATE = "scheduled_end_date";
    public static final String COLUMN_RETAILER_PERSISTENCE = "persistence";

    public static final String COLUMN_SHIP_TO_ID = "ship_to";
    public static final String COLUMN_SHIP_TO_NAME = "ship_to_name";
    public static final String COLUMN_SHIP_TO_ADDRESS = "ship_to_address";
    public static final String COLUMN_TOURVISIT_ID = "tourvisit_id";
    public static final String COLUMN_VISITNOTE_ID = "visitnote_id";
    public static final String COLUMN_VISITNOTE_CREATED_BY = "visitnote_created_by";
    public static final String COLUMN_SALES_LOG_ID = "sales_log_id";
    public static final String COLUMN_SKUTYPE = "skuType";

    /**
     * "uom" is also COLUMN_UOM, COLUMN_dUOM and COLUMN_rUOM. It differs from "base_uom" and from
     * "sku_group_uom".
     */
    public static final String COLUMN_SKU_UOM = "uom";
    public static final String COLUMN_SKU_ALT_UOM = "alt_uom";
    public static final String COLUMN_SKU_ALT_UOM1 = "alt_uom1";
    public static final String COLUMN_SKU_ALT_UOM2 = "alt_uom2";
    public static final String COLUMN_SKU_ALT_UOM3 = "alt_uom3";
    public static final String COLUMN_SKU_ALT_UOM4 = "alt_uom4";
    public static final String COLUMN_SKU_CONVERSION_RATE = "conversion_rate";
    public static final String COLUMN_SKU_CONVERSION_RATE1 = "conversion_rate1";
    public static final String COLUMN_SKU_CONVERSION_RATE2 = "conversion_rate2";
    public static final String COLUMN_SKU_CONVERSION_RATE3 = "conversion_rate3";
    public static final String COLUMN_SKU_CONVERSION_RATE4 = "conversion_rate4";
    /**
     * SQLite matches column names regardless of case, so "MOP" here and "mop" in COLUMN_dMOP and
     * COLUMN_rMOP are the same column. One table cannot declare both.
     */
    public static final String COLUMN_SKU_MOP = "MOP";
    /**
     * Holds "distributor", while COLUMN_dDISTRIBUTOR_ID, COLUMN_rDISTRIBUTOR_ID and
     * COLUMN_ROUTE_DISTRIBUTOR_ID hold "distributor_id". A query built with one will not find a
     * column created with the other.
     */
    public static final String COLUMN_SKU_DISTRIBUTOR_ID = "distributor";

    public static final String COLUMN_SKU_RETAILER_ID = "retailer_id";
    public static final String COLUMN_SKU_CATEGORY = "category";
    public static final String COLUMN_SKU_DESCRIPTION = "description";
    public static final String COLUMN_SKU_NAME = "sku_name";
    public static final String COLUMN_SKU_BASE_PRICE = "baseprice";
    public static final String COLUMN_SKU_RETAILER_PRICE = "retailer_price";
    /**
     * Same value as COLUMN_RETAILER_STOCK.
     */
    public static final String COLUMN_SKU_RETAILER_STOCK = "retailer_stock";
    public static final String COLUMN_SKU_BASE_UOM = "base_uom";

    public static final String COLUMN_SKU_CATEGORY_ID = "sku_category_id";
    public static final String COLUMN_SKU_CATEGORY_NAME = "sku_category_name";
    public static final String COLUMN_SKU_CATEGORY_DESCRIPTION = "sku_category_description";

    public static final String COLUMN_SKU_IMAGE = "sku_image";
    public static final String COLUMN_SKU_IMAGE_S3_URL = "sku_image_s3_url";
    public static final String COLUMN_SKU_CATEGORY_IMAGE = "sku_category_image";
    public static final String COLUMN_SKU_GROUP_IMAGE = "sku_group_image";
    public static final String COLUMN_SKU_GROUP_IMAGE_S3_URL = "sku_group_image_s3_url";

    public static final String COLUMN_SKU_DISTRIBUTOR_STOCK = "distributor_stock";
    /**
     * "scheme" is repeated in COLUMN_SCHEME and COLUMN_rSCHEME. That is a different column from
     * "schemeId" and "schemePrice".
     */
    public static final String COLUMN_SKU_SCHEME = "scheme";

    public static final String COLUMN_SKU_CUSTOM_FEILDS = "sku_custom_feilds";
    public static final String COLUMN_SKU_CUSTOM_FEILDS_VALUES = "sku_custom_feilds_values";

    public static final String COLUMN_SKU_CUSTOM_VALUE = "sku_custom_value";
    public static final String COLUMN_SKU_CUSTOM_LABEL = "sku_custom_label";

    /**
     * Spelled "ptd", while COLUMN_dPDT and COLUMN_rPDT hold "pdt", so these address different
     * columns and cannot stand in for each other.
     */
    public static final String COLUMN_SKU_PTD = "ptd";
    public static final String COLUMN_SKU_SAP_ID = "sap_id";
    public static final String COLUMN_SKU_TAX_ID = "tax_id";


    public static final String COLUMN_SCHEMEID = "schemeId";
    public static final String COLUMN_SCHEMEPRICE = "schemePrice";

    /**
     * Same "suggest_order" as COLUMN_SUGGEST_ORDER.
     */
    public static final String COLUMN_SKU_SUGGEST_ORDER = "suggest_order";

    public static final String COLUMN_SKU_LAST_ORDER = "last_order";
    public static final String COLUMN_SKU_COUNT = "sku_count";

    public static final String COLUMN_STATUS = "status";

    public static final String COLUMN_URL = "url";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_STATE_NAME = "statename";
    public static final String COLUMN_STATE_ID = "stateid";
    public static final String COLUMN_TELEPHONE = "telephone";

    public static final String COLUMN_TEAM_ID = "team_id";
    public static final String COLUMN_USER_ID = "user_id";
    /**
     * "_id" is also the value of COLUMN_STAGE_ID and COLUMN_SCHEME_ID. A join across those tables
     * must qualify it by table name, or SQLite reports an ambiguous column.
     */
    public static final String COLUMN_ROUTE_ID = "_id";
    public static final String COLUMN_ROUTE_NAME= "route_name";
    public static final String COLUMN_ROUTE_SR_NAME= "sr_name";
    public static final String COLUMN_ROUTE_SALES_REP= "sales_rep";
    public static final String COLUMN_ROUTE_ORDER= "route_order";

    public static final String COLUMN_ROUTE_DISTRIBUTOR_ID= "distributor_id";
    public static final String COLUMN_ROUTE_CONFIG= "config";
    public static final String COLUMN_ROUTE_LAST_VISITED_LIST= "last_visited_list";
    public static final String COLUMN_ROUTE_GEO_SEQUENCING= "has_geo_sequencing";

    public static final String COLUMN_SKU_PRODUCT_ID = "product_id";

    public static final String COLUMN_STOCK_IMAGE_NAME = "image_name";
    public static final String COLUMN_STOCK_IMAGE = "image_path";
    public static final String COLUMN_STOCK_TYPE = "type";

    public static final String COLUMN_STOCK_APPLY_ON = "apply_on";
    public static final String COLUMN_STOCK_REMARK = "remark";
    public static final String COLUMN_STOCK_CUSTOM_FIELDS = "stock_custom_field";
    public static final String COLUMN_STOCK_SKU_CUSTOM_FIELDS = "stock_sku_custom_field";
    public static final String COLUMN_STREET = "street";
    public static final String COLUMN_SAP_ID = "sap_id";
    public static final String COLUMN_STOCK_ID= "stock_id";

    public static final String COLUMN_SAUOMS = "sauoms";
    public static final String COLUMN_SAUOM_SUBMIT = "sauoms_submit";

    public static final String COLUMN_TABLE = "tablename";

    public static final String COLUMN_UPLOAD_PATH = "path";
    /**
     * Same "observer_id" as COLUMN_TRANSFER_ID, while the path columns are "path" and
     * "serverPath"; COLUMN_SERVER_PATH repeats "serverPath".
     */
    public static final String COLUMN_UPLOAD_TRANSFER_ID = "observer_id";
    public static final String COLUMN_UPLOAD_SERVER_PATH = "serverPath";
    public static final String COLUMN_UPLOAD_FROM_CLASS = "fromClass";
    public static final String COLUMN_UPLOAD_FILE_STATUS = "fileStatus";
    /**
     * "table_name" differs from COLUMN_TABLE, whose value is "tablename" with no underscore.
     */
    public static final String COLUMN_TABLE_NAME = "table_name";
    public static final String COLUMN_TRANSFER_ID = "observer_id";


    public static final String COLUMN_SCHEME = "scheme";
    public static final String COLUMN_SERVER_PATH = "serverPath";


    public static final String COLUMN_SELLING_UNIT_PRICE = "selling_unit_price";
    public static final String COLUMN_SELLING_UNIT_QUANTITY = "selling_unit_quantity";
    public static final String COLUMN_TOTAL_VALUE = "total_value";

    /**
     * The constant is named TIME but the column is "logintime"; SQL only ever sees "logintime".
     */
    public static final String COLUMN_TIME = "logintime";
    public static final String COLUMN_UPDATE_TIME = "update_time";
    public static final String COLUMN_SYNC_TIME = "sync_time";

    public static final String COLUMN_SUGGEST_ORDER = "suggest_order";
    public static final String COLUMN_SCHEDULE_ID = "schedule_id";
    public static final String COLUMN_SCHEDULE_PRIMARY_ID = "schedule_primary_id";
    public static final String COLUMN_SCHEDULE_ENTITY_ID = "entity_id";
    public static final String COLUMN_SCHEDULE_RETAILER = "retailer";
    public static final String COLUMN_SCHEDULE_CREATED_DATE = "created_date";

    public static final String COLUMN_SCHEDULE_START_TIME = "start_time";
    public static final String COLUMN_SCHEDULE_END_TIME = "end_time";
    public static final String COLUMN_SCHEDULE_REMARKS = "remarks";

    public static final String COLUMN_SIGNATUREIMAGE_URL = "signature_image_url";
    public static final String COLUMN_SECONDARY_SIGNATUREIMAGE_URL = "secondary_signature_image_url";

    public static final String COLUMN_SENDER = "sender";

    public static final String COLUMN_TYPE = "type";

    public static final String COLUMN_TEXT = "text";

    public static final String COLUMN_TYPE_NAME= "type_name";

    public static final String COLUMN_SKU_GROUP_ID = "sku_group_id";
    public static final String COLUMN_SKU_GROUP_NAME = "sku_group_name";
    public static final String COLUMN_SKU_GROUP_DESCRIPTION = "sku_group_description";
    public static final String COLUMN_SKU_GROUP_UOM = "sku_group_uom";


    public static final String COLUMN_STARTING_KM_READING= "starting_km_reading";

    public static final String COLUMN_USER_TOKEN= "user_token";
    public static final String COLUMN_VM_ID= "vm_id";



    public static final String COLUMN_USER_ROLE= "user_role";


    public static final String COLUMN_VIDEO_NAME = "video_name";
    public static final String COLUMN_VIDEO_PATH = "video_path";
    public static final String COLUMN_SHOULD_UPLOAD = "video_should_upload";


    public static final String COLUMN_SERIAL_NUMBERS = "serial_numbers";

    public static final String COLUMN_SOLD_CSL = "sold_csl";
    public static final String COLUMN_SOLD_FSL = "sold_fsl";
    public static final String COLUMN_SOLD_MSL = "sold_msl";

    public static final String COLUMN_STAGE_CANCEL = "is_cancel_stage";
    /**
     * "company_id" is shared with COLUMN_SCHEME_COMPANY_ID.
     */
    public static final String COLUMN_STAGE_COMPANY_ID = "company_id";
    /**
     * "description" is also the value of COLUMN_TOPIC_DESC, COLUMN_SKU_DESCRIPTION,
     * COLUMN_SCHEME_DESCRIPTION, COLUMN_dDESCRIPTION and COLUMN_rDESCRIPTION. It differs from the
     * prefixed "sku_category_description" and "sku_group_description".
     */
    public static final String COLUMN_STAGE_DESCRIPTION = "description";
    public static final String COLUMN_STAGE_ID = "_id";
    /**
     * "name" is also COLUMN_TOPIC_NAME; joins of stage and topic rows must qualify it by table
     * name.
     */
    public static final String COLUMN_STAGE_NAME = "name";
    public static final String COLUMN_STAGE_ORDER = "stage_order";
    public static final String COLUMN_STAGE_REASONS = "stage_reasons";
    public static final String COLUMN_STAGE_REASON_ID = "stage_reason_id";
    public static final String COLUMN_STAGE_SUBTYPE = "subtype";

    public static final String COLUMN_TAX_ID = "tax_id";
    public static final String COLUMN_TAX_VALUE = "tax_value";
    public static final String COLUMN_TEMP_RETAILER_ID = "temp_retailer_id";

    public static final String COLUMN_TOPIC_DESC = "description";
    /**
     * "enddate" and "startdate" have no underscore, unlike "end_date" and "start_date" in the
     * scheme constants, so the two groups are separate columns.
     */
    public static final String COLUMN_TOPIC_END_DATE = "enddate";
    public static final String COLUMN_TOPIC_FEATURE_IMAGE = "feature_image";
    public static final String COLUMN_TOPIC_FEATURE_IMAGE_S3URL = "feature_image_preURL";
    public static final String COLUMN_TOPIC_ID = "article_id";
    public static final String COLUMN_TOPIC_NAME = "name";
    public static final String COLUMN_TOPIC_RETAILER_CONFIG = "retailers_targeted";
    public static final String COLUMN_TOPIC_SHORT_DESC = "shortdescription";
    public static final String COLUMN_TOPIC_START_DATE = "startdate";
    public static final String COLUMN_TOPIC_TYPE = "type";
    public static final String COLUMN_TOPIC_UPDATED_BY = "updatedby";
    public static final String COLUMN_TOPIC_UPDATED_DATE = "updateddate";

    public static final String COLUMN_TOTAL_CUSTOMER_PARTICIPANTS = "total_customer_participants";
    public static final String COLUMN_TOTAL_TEAM_PARTICIPANTS = "total_team_participants";
    public static final String COLUMN_TO_DATE = "to_date";
    public static final String COLUMN_UPTO_DATE = "upto_date";
    public static final String COLUMN_UOM = "uom";
    public static final String COLUMN_VALUE = "value";


    // ----------------- SCHEME START ---------------------//
    public static final String COLUMN_SCHEME_COMPANY_ID = "company_id";
    public static final String COLUMN_SCHEME_RULE = "rule";
    public static final String COLUMN_SCHEME_PUBLISH_DATE = "publish_date";
    public static final String COLUMN_SCHEME_END_DATE = "end_date";
    /**
     * "_id" here matches the route and stage id constants.
     */
    public static final String COLUMN_SCHEME_ID = "_id";
    public static final String COLUMN_SCHEME_IS_AVAILABLE = "is_available";

    public static final String COLUMN_SCHEME_TITLE = "title";
    public static final String COLUMN_SCHEME_TYPE = "type";
    public static final String COLUMN_SCHEME_USES_PER_CUSTOMER = "uses_per_customer";

    /**
     * "price" matches COLUMN_dPRICE and COLUMN_rPRICE but not "baseprice" or "retailer_price".
     */
    public static final String COLUMN_SKU_PRICE = "price";
    public static final String COLUMN_SCHEME_DISCOUNT = "discount";
    public static final String COLUMN_SCHEME_DISCOUNT_DISPLAY = "discount_display";
    public static final String COLUMN_SCHEME_CONDITION_TYPE = "scheme_condition_type";

    public static final String COLUMN_SCHEME_START_DATE = "start_date";
    public static final String COLUMN_SCHEME_CAN_BE_CLUBBED  = "can_be_clubbed";
    public static final String COLUMN_SCHEME_RETAILER_TYPE = "retailer_type";
    public static final String COLUMN_SCHEME_RETAILER_SUBTYPE = "retailer_subtype";
    public static final String COLUMN_SCHEME_RETAILER_CLASS = "retailer_class";
    public static final String COLUMN_SCHEME_RETAILER_CHAIN = "retailer_chain";
    public static final String COLUMN_SCHEME_WEIGHTAGE = "weightage";

    public static final String COLUMN_SCHEME_STATUS = "status";
    public static final String COLUMN_SCHEME_CREATED_DATE = "created_date";
    public static final String COLUMN_SCHEME_DESCRIPTION = "description";
    public static final String COLUMN_SCHEME_NUMBER = "scheme_number";
    public static final String COLUMN_SCHEME_SKU = "scheme_sku";

    public static final String COLUMN_SCHEME_MAX_DISCOUNT = "max_discount_value";
    public static final String COLUMN_SCHEME_DISTRIBUTOR = "distributor";
    public static final String COLUMN_SCHEME_DISCOUNT_APPLICATION = "discount_application";

    // ----------------- SCHEME END ---------------------//


    // ----------------- SKU START -----------------------//
    public static final String COLUMN_SKU_BRAND_ID = "brand_id";
    public static final String COLUMN_SKU_TYPE = "type";
    // ----------------- SKU END -----------------------//

    // Distributor SKU columns
    public static final String COLUMN_dALT_UOM = "alt_uom";
    /**
     * These repeat the SKU alt-unit and conversion-rate names exactly, so one table definition can
     * be read with either set, apart from "mop", "pdt" and "distributor_id".
     */
    public static final String COLUMN_dALT_UOM1 = "alt_uom1";
    public static final String COLUMN_dALT_UOM2 = "alt_uom2";
    public static final String COLUMN_dALT_UOM3 = "alt_uom3";
    public static final String COLUMN_dALT_UOM4 = "alt_uom4";
    public static final String COLUMN_dCATEGORY = "category";
    public static final String COLUMN_dCONVERSIONRATE = "conversion_rate";
    public static final String COLUMN_dCONVERSIONRATE1 = "conversion_rate1";
    public static final String COLUMN_dCONVERSIONRATE2 = "conversion_rate2";
    public static final String COLUMN_dCONVERSIONRATE3 = "conversion_rate3";
    public static final String COLUMN_dCONVERSIONRATE4 = "conversion_rate4";
    public static final String COLUMN_dDESCRIPTION = "description";
    public static final String COLUMN_dDISTRIBUTOR_ID = "distributor_id";
    public static final String COLUMN_dMOP = "mop";
    public static final String COLUMN_dPDT = "pdt";
    public static final String COLUMN_dPRICE = "price";
    public static final String COLUMN_dPRODUCT_ID = "product_id";
    public static final String COLUMN_dSKUIMAGE = "sku_image";
    public static final String COLUMN_dSKUIMAGE_S3_URL = "sku_image_s3_url";
    public static final String COLUMN_dTAX_ID = "tax_id";
    public static final String COLUMN_dUOM = "uom";

    // Retailer SKU columns
    public static final String COLUMN_rALT_UOM = "alt_uom";
    public static final String COLUMN_rALT_UOM1 = "alt_uom1";
    public static final String COLUMN_rALT_UOM2 = "alt_uom2";
    public static final String COLUMN_rALT_UOM3 = "alt_uom3";
    public static final String COLUMN_rALT_UOM4 = "alt_uom4";
    public static final String COLUMN_rBASEPRICE = "baseprice";
    public static final String COLUMN_rBRAND_ID = "brand_id";
    public static final String COLUMN_rCATEGORY = "category";
    public static final String COLUMN_rCONVERSIONRATE = "conversion_rate";
    public static final String COLUMN_rCONVERSIONRATE1 = "conversion_rate1";
    public static final String COLUMN_rCONVERSIONRATE2 = "conversion_rate2";
    public static final String COLUMN_rCONVERSIONRATE3 = "conversion_rate3";
    public static final String COLUMN_rCONVERSIONRATE4 = "conversion_rate4";
    public static final String COLUMN_rDESCRIPTION = "description";
    public static final String COLUMN_rDISTRIBUTOR_ID = "distributor_id";
    public static final String COLUMN_rMOP = "mop";
    public static final String COLUMN_rPDT = "pdt";
    public static final String COLUMN_rPRICE = "price";
    public static final String COLUMN_rPRODUCT_ID = "product_id";
    public static final String COLUMN_rRETAILER_ID = "retailer_id";
    public static final String COLUMN_rSCHEME = "scheme";
    public static final String COLUMN_rSKUIMAGE = "sku_image";
    public static final String COLUMN_rSKUIMAGE_S3_URL = "sku_image_s3_url";
    public static final String COLUMN_rTAX_ID = "tax_id";
    public static final String COLUMN_rTYPE = "type";
    public static final String COLUMN_rUOM = "uom";

    /**
     * IF NOT EXISTS makes this a no-op when activity_type already exists, so editing the column
     * list here never reaches a database that already has the table. Both columns are nullable
     * text with no key, so empty and duplicate rows are accepted and only SQLite's implicit rowid
     * tells them apart.
     */
    private static final String DATABASE_ACTIVITY_TYPE = "CREATE TABLE IF NOT EXISTS activity_type" + " (" +
            "activity_id" + " text null, " +
            "activity_name" + " text null);";

    /**
     * Every table below is created with CREATE TABLE IF NOT EXISTS, so running a statement again on a
     * database that already has the table does nothing. Editing the column list therefore reaches only
     * newly created databases. An existing install keeps its old columns, and SQLite rejects any
     * insert or query that names a column the old table lacks. The class extends SQLiteOpenHelper from
     * org.sqlite.database.sqlite, not android.database.sqlite, so the matching SQLiteDatabase type
     * from that package is used with it.
     */

    private static final String DATABASE_CREATE_RETAILER = "CREATE TABLE IF NOT EXISTS Retailer(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, lock_reason text null, lock_accuracy text null,retailer_new_tag text null, retailer_taluka text null, sap_id text null, persistence text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,remarks text null, created_by_user_role text null,modified_by_user_role text null,retailer_team_count text null);";
    /**
     * The table created is RetailerRoutes. retailer_id is not unique, so one retailer can have
     * several rows, each with its own autoincrement id.
     */
    private static final String DATABASE_CREATE_RETAILER_TEAM = "CREATE TABLE IF NOT EXISTS RetailerRoutes(id integer primary key autoincrement, retailer_id text not null, _id text not null, retailer_is_new text );";
    /**
     * The composite key allows one row per (retailer_id, distributor, _id). None of these columns
     * is declared NOT NULL, and SQLite accepts NULL in non-INTEGER primary key columns of an
     * ordinary rowid table. Two rows with a NULL in a key column never conflict, so they can pile
     * up as duplicates.
     */
    private static final String DATABASE_CREATE_RETAILER_DISTRIBUTORS = "CREATE TABLE IF NOT EXISTS RetailersDistributor(id text , team_id text, retailer_id text, distributor text, sales_rep text, _id text , PRIMARY KEY (retailer_id, distributor, _id));";
    /**
     * lastsaved_result repeats most Retailer columns but not all of them. It adds totalcount and
     * lacks retailer_new_tag, retailer_taluka, persistence, remarks and retailer_team_count.
     * Columns such as is_location_locked also sit at a different position. Copying rows between
     * the two tables must list column names, because INSERT ... SELECT * or positional binding
     * would shift values into the wrong columns or fail on the count.
     */
    private static final String DATABASE_CREATE_RETAILER_FILTER = "CREATE TABLE IF NOT EXISTS lastsaved_result(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, totalcount text, mobile_validated text null, is_cloud_image text null, is_location_locked text null, lock_reason text null, lock_accuracy text null,sap_id text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,created_by_user_role text null,modified_by_user_role text null);";
    /**
     * There is no primary key or unique column, so reinserting the same field definition adds a
     * duplicate row instead of replacing the old one. is_required is 0 unless the insert sets it.
     */
    private static final String DATABASE_CUSTOM_FIELDS = "CREATE TABLE IF NOT EXISTS CustomFields (_id text not null, type text not null, field_type text, options text, field_name text, date text, is_required INTEGER DEFAULT 0, retailer_subtype text not null, chain_id text not null, retailer_stage text not null, retailer_group text not null, apply_on text  null, parent_field_id text  null, parent_field_value text  null, default_value text  null, params text  null );";
    /**
     * With INTEGER PRIMARY KEY AUTOINCREMENT, an id is never handed out again, even after its row
     * is deleted. An id therefore identifies one insert for the whole life of the database file.
     * creation_date is filled only when the insert omits it. SQLite's CURRENT_TIMESTAMP is UTC in
     * the form YYYY-MM-DD HH:MM:SS, not device local time. Each new row starts with is_error 0.
     */
    private static final String DATABASE_CREATE_DISPATCH_REQUEST = "CREATE TABLE IF NOT EXISTS DispatchRequest(id integer primary key autoincrement, user_id text not null, user_token text not null, dispatch_id text not null, order_id text not null,order_amount text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, dispatch_quantity integer, retailer_id text not null, retailer_name text not null,distributor text not null, distributor_name text, status text, payment_status text, invoice_num text, sku_count text, type text, orderpic text, object_id integer null, remarks text, beatplan_id text, order_quantity text, discount text, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, gross_value text, tax_value text, discount_breakup text null, dispatch_taken_by text, latitude text, longitude text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, dispatch_custom_attribute text null, retailer_subtype text null, dispatch_is_delivered text, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity text, selling_unit_price text not null, external_id text null, temp_retailer_id text null, dispatch_is_proforma text );";
    /**
     * Both columns accept NULL and there is no key, so duplicate or empty chain rows are kept as
     * inserted.
     */
    private static final String DATABASE_CHAIN = "CREATE TABLE IF NOT EXISTS chain (_id text null, name text null);";
    /**
     * DispatchOrder has the same columns as DispatchRequest plus sku_group_id. Its last columns
     * come in a different order (dispatch_is_proforma before temp_retailer_id), and
     * temp_retailer_id has no null clause here. Moving rows between the two tables must therefore
     * name columns rather than rely on position.
     */
    private static final String DATABASE_CREATE_DISPATCH_ORDER = "CREATE TABLE IF NOT EXISTS DispatchOrder(id integer primary key autoincrement, user_id text not null, user_token text not null, dispatch_id text not null, order_id text not null,order_amount text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, dispatch_quantity integer, retailer_id text not null, retailer_name text not null,distributor text not null, distributor_name text, status text, payment_status text, invoice_num text, sku_count text, type text, orderpic text, object_id integer null, remarks text, beatplan_id text, order_quantity text, discount text, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, gross_value text, tax_value text, discount_breakup text null, dispatch_taken_by text, latitude text, longitude text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, dispatch_custom_attribute text null, retailer_subtype text null, dispatch_is_delivered text, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity text, selling_unit_price text not null, external_id text null, dispatch_is_proforma text, temp_retailer_id text, sku_group_id text );";
    private static final String DATABASE_COPY_ORDER = "CREATE TABLE IF NOT EXISTS CopyOrder(sku_id text not null, retailer_id text not null, order_quantity text, distributor text );";
    private static final String DATABASE_DRAFT_ORDER = "CREATE TABLE IF NOT EXISTS DraftOrder(sku_id text not null, retailer_id text not null, order_quantity text, _id text, retailer_name text, retailer_subtype text null, timestamp text );";
    /**
     * Prices, discounts and amounts in these tables are declared text. ORDER BY or comparisons on
     * them without a CAST run lexically, so '10' sorts before '9'. externalTaxRate is NOT NULL
     * with a default, so an insert that leaves it out succeeds, but an explicit NULL is rejected.
     */
    private static final String DATABASE_CREATE_ORDER = "CREATE TABLE IF NOT EXISTS ProductOrder(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, quantity integer not null, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, discount text not null, latitude text, longitude text, retailer_id text not null, retailer_name text not null,distributor text not null, cash text null,mode text null,refnum text null,order_type text not null, proposed_order text null, beatplan_id text, object_id integer null, pic text, paymentpicpath text, orderpic text ,remarks text, secondary_signature_image_url text, retailer_street text, retailer_city text, retailer_image text, accuracy text, sku_count text, type text, discount_breakup text null, dispatch_id text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, proposed_order_value text, order_custom_fields text null, total_msl text null, total_fsl text null, total_csl text null, retailer_subtype text null, skuType text null, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity integer not null, selling_unit_price text not null, msl_mtd_percent text null, fsl_mtd_percent text null, csl_mtd_percent text null, is_msl text null, sold_msl text null, sold_fsl text null, is_fsl text null, sold_csl text null, is_csl text null, proceed_sku_count text null, confirmation_sku_count text null, external_id text null, _id text null, return_reason text null, return_status text null, approval_required text null, temp_retailer_id text null, externalTaxRate text not null DEFAULT '' );";
    private static final String DATABASE_CREATE_PAYMENT = "CREATE TABLE IF NOT EXISTS ProductPayment(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text,retailer_id text not null, retailer_subtype text null, temp_retailer_id text not null, payment_id text not null,dispatch_id text, creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, latitude text, longitude text, retailer_name text not null, distributor text not null, cash text null,mode text null,beatplan_id text, paymentpicpath text, remarks text, accuracy text, invoice_num text, sku_count text, type text, is_error INTEGER DEFAULT 0, error_message text null, custom_attributes text null,is_syncing text );";
    private static final String DATABASE_CREATE_SALESLOG = "CREATE TABLE IF NOT EXISTS SalesLog(id integer primary key autoincrement, user_id text not null, user_token text not null, sales_log_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, retailer_id text, retailer_name text, beatplan_id text, image_url text null, product_id text not null, product text not null,sku_image text null, sku_image_s3_url text null, price text not null, quantity integer not null, uom text not null, comment1 text, comment2 text, comment3 text, remarks text,longitude text, latitude text ,accuracy text ,is_error INTEGER DEFAULT 0, error_message text null, signature_image_url text null, custom_attributes text null, effective_date text null, retailer_subtype text null, associate_retailer text, associate_name text, associate_address text, is_syncing text );";
    private static final String DATABASE_DISTRIBUTORSTOCK = "CREATE TABLE IF NOT EXISTS DistributorStock(id integer primary key autoincrement, user_id text not null, user_token text not null, stock_id text not null,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, product text not null,quantity integer not null, uom text not null, mop text, distributor text not null, distributor_name text not null, longitude text, latitude text, price text ,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
    private static final String DATABASE_CREATE_PRIMARYORDER = "CREATE TABLE IF NOT EXISTS PrimaryOrder(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, quantity integer not null, price text not null, discount text not null, latitude text, longitude text, distributor text not null, distributor_name text not null, cash text null,mode text null,refnum text null,object_id integer null, paymentpicpath text, orderpic text ,remarks text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, sauoms_submit text null, selling_unit_quantity integer not null, selling_unit_price text not null, is_syncing text );";
    private static final String DATABASE_CREATE_PRIMARY_PAYMENT = "CREATE TABLE IF NOT EXISTS PrimaryPayment(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text not null,payment_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, quantity integer not null, price text not null, discount text not null, latitude text, longitude text, distributor text not null, distributor_name text not null, cash text null,mode text null,refnum text null,object_id integer null, paymentpicpath text, orderpic text ,remarks text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, custom_attributes text null,is_syncing text );";
    /**
     * retailer_id is UNIQUE, so a second row for the same retailer violates the constraint.
     * Whether that aborts, is ignored or replaces the older row depends on the conflict algorithm
     * the insert uses.
     */
    private static final String DATABASE_CREATE_RETAILER_PROFILE_ROUTE = "CREATE TABLE IF NOT EXISTS RetailerProfileRoute(id integer primary key autoincrement, user_id text, date text, retailer_id text not null UNIQUE, retailer_name text, retailer_subtype text, retailer_route_List text, error_message text, is_error INTEGER DEFAULT 0, is_syncing text );";
    private static final String DATABASE_DISTRIBUTOR = "CREATE TABLE IF NOT EXISTS Distributor (_id text not null, distributor text not null, image_url text, name text, email text, mobile text, telephone text, country text, city text, street text, pincode text, company text, latitude text, longitude text, average_sec_sales text, credit_limit text, distance text, is_available text, is_long_pressed text, outstanding_value text, overdue_value text, region text, sales_trend integer, sap_id text, upto_date text, bucket1_label text, bucket1_value text, bucket2_label text, bucket2_value text, bucket3_label text, bucket3_value text, bucket4_label text, bucket4_value text, bucket5_label text, bucket5_value text,customFields text,gstin text null);";
    /**
     * The key (product_id, distributor_id), with both columns NOT NULL, allows one row per product
     * per distributor. The same product may appear once under each distributor. Inserting a
     * repeated pair conflicts.
     */
    private static final String DATABASE_DISTRIBUTOR_SKU = "CREATE TABLE IF NOT EXISTS DistributorSKU (product_id text not null, description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, price text not null , tax_id text not null , distributor_id text not null, mop text not null,pdt text not null,sku_image text null,base_uom text null, sku_image_s3_url text null,category text not null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id));";
    private static final String DATABASE_BRANDS_LIST = "CREATE TABLE IF NOT EXISTS BRANDS (id integer, name text null );";
    private static final String DATABASE_DISTRIBUTORS_ASM_TSM = "CREATE TABLE IF NOT EXISTS Distributors(distributor_id text primary key, id text not null, stateid text , distributor_name text , distributor_street text , distributor_contact text , distributor_pincode text , distributor_telephone text ,distributor_email text , distributor_city text , distributor_image_binary text , distributor_country text , distributor_region text , distributor_company text , distributor_isavailable text , distributor_mobile text , distributor_latitude text , distributor_longitude text , distributor_image_url text , distributor_sales_trend text , distributor_average_secondary_sales text , distributor_credit_limit text , distributor_buck_label text , distributor_bucket2_label text , distributor_bucket3_label text , distributor_bucket4_label text , distributor_bucket5_label text , distributor_bucket1_value text , distributor_bucket2_value text , distributor_bucket3_value text , distributor_bucket4_value text , distributor_outstanding_value text );";
    /**
     * Here prices, MOP and ptd are real, and product_id is integer with no key. So unlike
     * DistributorSKU, nothing stops duplicate product rows, and price values are compared
     * numerically rather than as text.
     */
    private static final String DATABASE_ALL_SKU = "CREATE TABLE IF NOT EXISTS AllSKU (product_id integer, description text not null, type text not null, baseprice real, price real, category text not null, sku_image text null, sku_image_s3_url text null, distributor text not null, distributor_stock text not null, retailer_id text not null, retailer_stock text not null, last_order text not null, suggest_order text not null, MOP real, ptd real, scheme text not null, uom text not null);";
    /**
     * timestamp and checkin both default to CURRENT_TIMESTAMP. An insert that omits both gets the
     * same UTC time in each.
     */
    private static final String DATABASE_ATTENDANCE = "CREATE TABLE IF NOT EXISTS Attendance(attendance_id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, checkin DATETIME DEFAULT CURRENT_TIMESTAMP, image_url text null, longitude text null, latitude text null,image text null ,accuracy text, retailer_id text null, type_name text null, is_error INTEGER DEFAULT 0, error_message text null, retailer_subtype text null, retailer_name text null, is_syncing text );";
    private static final String DATABASE_DAY_IN = "CREATE TABLE IF NOT EXISTS DayIn(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayin_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
    private static final String DATABASE_DAY_OUT = "CREATE TABLE IF NOT EXISTS DayOut(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayout_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
    /**
     * topic_id is UNIQUE, so each topic can be stored once. is_downloaded and is_error start at 0
     * when the insert leaves them out.
     */
    private static final String DATABASE_CONTENT = "CREATE TABLE IF NOT EXISTS Content (topic_id text not null UNIQUE, article_id text, topic_name text , topic_description text, topic_preview_image text, feature_image_preURL text null, topic_position text, topic_file_name text, topic_file_type text, is_sharable text, topic_size text, topic_updated_by text, topic_updated_date text, is_downloaded INTEGER DEFAULT 0, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
    /**
     * retailer_id is declared integer here and in call_logs, but text in Retailer and the other
     * tables. Under SQLite type affinity, a value like '123' is stored here as the integer 123,
     * while a non-numeric id stays text. Comparing or joining against the text columns then
     * depends on those affinity conversions.
     */
    private static final String DATABASE_CONTACT_PERSON = "CREATE TABLE IF NOT EXISTS contact_person (id  integer primary key, retailer_id integer null, name text, email text, mobile text, designation text, department text, custom_attributes text );";
    /**
     * There is no primary key or autoincrement id. Rows are told apart only by their contents and
     * SQLite's implicit rowid, so inserting the same call twice stores two rows.
     */
    private static final String DATABASE_CALL_LOG = "CREATE TABLE IF NOT EXISTS call_logs(user_id text not null, user_token text not null, retailer_id integer null, name text null, address text null, contact_id integer null, contact_number text, call_duration text, call_end_time text, call_start_time text, call_type text, call_timestamp text, beatplan_id text, _id text, latitude text, longitude text, retailer_subtype text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
    private static final String DATABASE_BEATPLAN_ACTIVITY = "CREATE TABLE IF NOT EXISTS BeatPlanRetailerActivity (_id text, retailer_id text, schedule_id text, activity_type_id text, activity_type_ref_id text null, activity_name text,user_activity_log_id text null, user_activity_stock_disable text, user_activity_stock_in_disable text);";
    private static final String DATABASE_BEATPLAN_RETAILER = "CREATE TABLE IF NOT EXISTS BeatPlanRetailer (_id text not null, image text, s3imageurl text null,s3imageurlContactPersom text null,name text, deal_value text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, bp_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, retailer_stage text, retailer_street text,  is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, lock_reason text null, lock_accuracy text null,chain_id text null,schedule_id text, meeting_type text, created_by text, assigned_to text, entity_id text, remarks text, scheduled_date text, start_time text, end_time text, created_date text, image_path text, beatplan text,lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, route_order text, isFlaggedCustomer text, activity_list_ids text,activity_list text,schedule_primary_id text,created_by_id text,taluka text,scheduled_end_date text);";
    private static final String DATABASE_CAMPAIGN_DATA = "CREATE TABLE IF NOT EXISTS CampaignData (is_editable text not null, id text not null, type text null, status text, name text, instruction text, description text, start_date text, end_date text, average_rating text, activations text, element text, isAvailable text, config text ,enable_status_track text ,submit_once text ,allow_view_roles text ,allow_submit_roles text ,allow_edit_roles text ,promoted text , rank text ,short_name text ,participation_tracking text );";
    /**
     * campaign_id is integer here but text in campaign_submit_records, and CampaignData.id is
     * text. Matching across these tables relies on SQLite affinity turning numeric strings into
     * integers on insert here.
     */
    private static final String DATABASE_CAMPAIGN_BOOKMARK_RESPONSES = "CREATE TABLE IF NOT EXISTS campaign_bookmark_responses(user_id text not null, campaign_id integer not null, modified_date text, created_date text );";
    private static final String DATABASE_CAMPAIGN_SUBMIT_ONCE_RECORD = "CREATE TABLE IF NOT EXISTS campaign_submit_records (campaign_id text not null, user_id text not null, retailer_id text );";
    /**
     * No key or uniqueness exists on feature_id, so several rows can share one feature. A lookup
     * must decide which row wins.
     */
    private static final String DATABASE_CONFIGURATION = "CREATE TABLE IF NOT EXISTS Configuration(feature_id text ,value text ,config text );";
    private static final String DATABASE_CONTACT_PERSON_UNSYNC = "CREATE TABLE IF NOT EXISTS retailer_contact_person_unsync(user_id text not null, user_token text not null, id integer null, retailer_id integer null, name text, retailer_contact_date DATETIME DEFAULT CURRENT_TIMESTAMP null,contact_person_list text, is_error INTEGER DEFAULT 0, retailer_subtype text null, error_message text null, is_syncing text );";

    // SQL table definitions and the table and column name constants used by the database helper.


    // TABLE ALL SKU
    public static final String TABLE_ALL_SKU = "AllSKU";

    // TABLE DISTRIBUTOR
    public static final String TABLE_DISTRIBUTOR = "Distributor";

    // TABLE BEATPLAN RETAILER PROFILE
    public static final String TABLE_RETAILER_PROFILE_ROUTE = "RetailerProfileRoute";
    public static final String TABLE_RETAILER_DISTRIBUTORS = "RetailersDistributor";
    public static final String TABLE_RETAILER_ROUTES = "RetailerRoutes";


    // TABLE ACTIVITY TYPE
    public static final String TABLE_ACTIVITY_TYPE = "activity_type";

    // TABLE DISPATCH ORDER
    public static final String TABLE_DISPATCH_ORDER = "DispatchOrder";

    // TABLE ORDER
    public static final String TABLE_ORDER = "ProductOrder";

    // TABLE DISTRIBUTOR SKU
    public static final String TABLE_DISTRIBUTOR_SKU = "DistributorSKU";
    public static final String TABLE_DISTRIBUTORSTOCK="DistributorStock";

    // TABLE PRIMARY ORDER
    public static final String TABLE_PRIMARYORDER="PrimaryOrder";

    // TABLE DISPATCH REQUEST
    public static final String TABLE_DISPATCH_REQUEST = "DispatchRequest";

    // TABLE LOGIN_TIME
    public static final String LOGIN_TIME = "Logintime";

    // TABLE DRAFT ORDER
    public static final String TABLE_DRAFT_ORDER = "DraftOrder";

    // TABLE_COPYORDER
    public static final String TABLE_COPY_ORDER = "CopyOrder";

    // TABLE BEAT PLAN
    public static final String TABLE_BEATPLAN_RETAILER = "BeatPlanRetailer";
    public static final String TABLE_BEATPLAN_RETAILER_ACTIVITY = "BeatPlanRetailerActivity";

    // TABLE PRIMARY PAYMENT
    public static final String TABLE_PRIMARY_PAYMENT = "PrimaryPayment";

    /**
     * Every create statement here uses IF NOT EXISTS, so it does nothing on a table that is
     * already there. Editing a column list changes only fresh installs; an existing table keeps
     * its old columns until an upgrade alters or drops it. VisitedRetailer has no key, so the same
     * id can be stored more than once.
     */
    private static final String DATABASE_VISITED_RETAILER = "CREATE TABLE IF NOT EXISTS VisitedRetailer (" +
            "id text not null, retailer_name text not null, is_visited text not null);";

    // TABLE ATTENDENCE
    public static final String TABLE_ATTENDANCE = "Attendance";

    // TABLE PAYMENT
    public static final String TABLE_PAYMENT = "ProductPayment";


    // TABLE NOTIFICATION
    public static final String TABLE_NOTIFICATION = "Notification";

    // NOTIFICATION COLUMNS
    public static final String IMAGE = "image";
    public static final String IMAGEPATH = "imagepath";
    /**
     * placename, image and purpose match columns in DATABASE_NOTIFICATION, so a rename must change
     * both places.
     */
    public static final String PLACENAME = "placename";
    public static final String PURPOSE = "purpose";

    // TABLE CONFIG
    public static final String TABLE_CONFIGURATION = "Configuration";

    // TABLE SCHEDULE
    public static final String TABLE_SCHEDULE = "Schedule";

    // TABLE REVISED SKU DISTRIBUTOR
    public static final String TABLE_REVISED_SKU_DISTRIBUTOR = "RevisedSkuDistributor";

    /**
     * There is no key, so the same sku and retailer pair can appear in several rows. retailer_id
     * may be null, and price is stored as text.
     */
    private static final String DATABASE_REVISED_SKU_DISTRIBUTOR = "CREATE TABLE IF NOT EXISTS RevisedSkuDistributor (sku_id text not null, retailer_id text null,price text);";

    // TABLE CAMPAIGN MASTER DATA
    public static final String TABLE_CAMPAIGN_MASTER_DATA = "CampaignData";

    // TABLE CATEGORY DATA
    public static final String TABLE_CATEGORY_DATA = "CategoryData";

    // TABLE CAMPAIGN
    public static final String TABLE_CAMPAIGN = "Campaign";

    // TABLE CONTENT
    public static final String TABLE_CONTENT = "Content";

    // TABLE ATTRIBUTES
    public static final String TABLE_ATTRIBUTES = "Attributes";

    // TABLE CALL LOGS
    public static final String TABLE_CALL_LOGS = "call_logs";

    // TABLE PRODUCT SERIAL NUMBER
    public static final String TABLE_PRODUCT_SERIAL_NUMBSER = "Product_serial_numbers";

    // TABLE CONTENT TRACK
    public static final String TABLE_CONTENT_TRACK = "Track";
    /**
     * This value must stay equal to the table name in DATABASE_VIDEO_COMPRESSION.
     */
    public static final String TABLE_COMPRESS_VIDEOS = "Compress_Videos";
    public static final String TABLE_DOWNLOAD_FILES= "FilesToDownload";

    // TABLE SCHEME
    public static final String TABLE_SCHEME = "Scheme";

    // TABLE PAGINATION TOTAL COUNT
    public static final String TABLE_PAGINATION_TOTAL_COUNT = "Pagination_Total_Count";

    /**
     * table_name has no unique constraint, so each insert adds a row rather than replacing the
     * count stored for that table. count is 0 when an insert omits it.
     */
    private static final String DATABASE_PAGINATION_TOTAL_COUNT = "CREATE TABLE IF NOT EXISTS Pagination_Total_Count (table_name text not null, count INTEGER DEFAULT 0);";

    // TABLE CHAIN
    public static final String TABLE_CHAIN = "chain";
    // TABLE FEEDBACK
    public static final String TABLE_FEEDBACK = "Feedback";

    /**
     * This value must stay equal to the table name in DATABASE_FEEDBACK_DISTRIBUTOR.
     */
    public static final String TABLE_FEEDBACK_DISTRIBUTOR = "Feedback_Distributor";

    public static final String TABLE_CUSTOM_FIELDS = "CustomFields";

    public static final String TABLE_RESPONSE = "Response";
    /**
     * This value must stay equal to the table name in DATABASE_OPPORTUNITY_RESPONSE.
     */
    public static final String TABLE_OPPORTUNITY_RESPONSE = "OpportunityResponse";

    // TABLE SALES LOG
    public static final String TABLE_SALES_LOG= "SalesLog";

    // TABLE RETAILER NEW
    public static final String TABLE_RETAILER_NEW = "NewRetailers";

    // TABLE RETAILER TABLE
    public static final String TABLE_RETAILER_TSM_ASM = "Retailer";

    // TABLE DAY OUT
    public static final String TABLE_DAY_OUT = "DayOut";

    // TABLE DAY IN
    public static final String TABLE_DAY_IN= "DayIn";

    // TABLE RETAILER SKU
    public static final String TABLE_RETAILER_SKU = "RetailerSKU";

    // TABLE SALES REP
    public static final String TABLE_SALES_REP = "sales_rep";

    // TABLE RETAILER DISTRIBUTORS AND TSM ASM
    public static final String TABLE_DISTRIBUTOR_TSM_ASM = "Distributors";

    // TABLE ROUTE
    public static final String TABLE_ROUTE = "Route";

    //TABLE CONTACT PERSON
    public static final String TABLE_CONTACT_PERSON = "contact_person";
    //TABLE CONTACT PERSON UNSYNC
    public static final String TABLE_CONTACT_PERSON_UNSYNC = "retailer_contact_person_unsync";


    //TABLE NEW LOCATION FETCHED
    public static final String TABLE_LOCATIONS_FETCHED = "fetched_locations";

    //TABLE JUMPCALL RETAILER
    public static final String TABLE_JUMPCALL_RETAILER = "JumpCallRetailer";

    public static final String TABLE_LAST_SAVED_RESULT = "lastsaved_result";

    // TABLE BRANDS
    public static final String TABLE_BRANDS = "BRANDS";

    //TABLE CAMPAIGN RESPONSE
    private static final String DATABASE_OPPORTUNITY_RESPONSE = "CREATE TABLE IF NOT EXISTS OpportunityResponse ("+
            "status integer, " +
            "created_by text, " +
            "modified_by text, " +
            "modified_date text, " +
            "created_by_name text, " +
            "modified_by_name text, " +
            "id integer primary key, campaign_id integer not null, COLUMN_ACTIVATION_ID text, user_id text, " +
            "rating text, rating_comment text, created_date text, details text, retailer_id integer, " +
            "retailer_name text, retailer_email text, retailer_mobile text, retailer_street text, " +
            "retailer_taluka text, retailer_district text, retailer_state text, retailer_country text, " +
            "retailer_pincode text, retailer_image text, is_cloud_image text, retailer_type text, retailer_subtype text, retailer_stage text ,retailer_distributor_id text ,retailer_locality text ,total_customer_participants integer ,total_team_participants integer );";

    // TABLE PUSH NOTIFICATION
    public static final String TABLE_PUSH_NOTIFICATION = "push_notification";

    // BOOKMARK CAMPAIGN STORAGE
    public static final String TABLE_CAMPAIGN_BOOKMARK_RESPONSES = "campaign_bookmark_responses";

    // TABLE SUBMIT ONCE RECORDS
    public static final String TABLE_CAMPAIGN_SUBMIT_ONCE_RECORD = "campaign_submit_records";



    private static final String DATABASE_NAME = "vitalwires1.db";

    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file. Raising
     * it runs the upgrade path on existing installs. A value below the stored one makes opening
     * fail with a downgrade error unless a downgrade handler is provided.
     */
    private static final int DATABASE_VERSION = 102;

    /**
     * Columns after id match Retailer_Virtual name for name and in the same order, with
     * custom_feilds spelled as it stands. id is a local autoincrement key, separate from the text
     * _id, which is required.
     */
    private static final String DATABASE_JUMPCALL_RETAILER = "CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null," +
            "name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, " +
            "contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null," +
            " sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null," +
            " retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null," +
            "status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);";

    private static final String DATABASE_SR = "CREATE TABLE IF NOT EXISTS sales_rep (sales_rep text, sr_name text);";

    /**
     * _id is a plain integer column, not a primary key, so it is not the rowid. Duplicate or null
     * ids are accepted.
     */
    private static final String DATABASE_ROUTE = "CREATE TABLE IF NOT EXISTS Route (_id integer, route_name text not null, distributor_id text, sales_rep text, sr_name text,config text null,has_geo_sequencing integer null,last_visited_list text null);";

    /**
     * The composite primary key is (product_id, distributor_id, retailer_id). SQLite lets
     * non-integer primary key columns hold NULL and treats each NULL as distinct. Rows with a NULL
     * distributor_id or retailer_id therefore never conflict with each other, and INSERT OR
     * REPLACE will not merge them.
     */
    private static final String DATABASE_RETAILER_SKU = "CREATE TABLE IF NOT EXISTS RetailerSKU (product_id text not null, tax_id text not null, description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, " +
            "alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, price text not null , baseprice text not null , distributor_id text null," +
            "retailer_id text null,mop text not null,pdt text not null,category text not null,brand_id text null, sku_image text null,sku_image_s3_url text null,scheme text not null,base_uom text null, type text null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id, retailer_id));";

    /**
     * name is declared integer, so SQLite's integer affinity stores digit-only text as a number
     * and leaves any other text unchanged. When an insert omits date, SQLite fills it with the
     * current UTC time as "YYYY-MM-DD HH:MM:SS". is_error starts at 0.
     */
    private static final String DATABASE_RETAILERNEW = "CREATE TABLE IF NOT EXISTS NewRetailers(id integer primary key autoincrement, user_id text not null, user_token text not null, " +
            "city text not null, profile_per text not null, district text null, state text null, contactNo text null, contactPerson text null,contactPersonPIC text null,custFields text null, " +
            "statuoryFields text null, latitude text null, longitude text null,name integer not null, route text not null, route_id text null, street text not null, locality text null, " +
            "retailer_taluka text null, pincode text null, email text null, fax text null, landline text null, " +
            "type text ,subType text null,date DATETIME DEFAULT CURRENT_TIMESTAMP ,imagePath text ,s3imageurl text null,s3imageurlContactPerson text null,isNew text ,retailerId text null," +
            "beatplanid text null,is_error INTEGER DEFAULT 0, error_message text null, retailer_stage text, is_syncing text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, " +
            "lock_reason text null, lock_accuracy text null, retailer_group text null, retailer_status text null, sap_id text null, chain_id text null, deal_value text, status_reason text null," +
            "created_by_user_role text null,modified_by_user_role text null,retailer_country text null,associate_id text null,disassociate_id text null);";

    /**
     * The is_error, error_message and is_syncing trio is repeated in VisitNote, Track, Feedback,
     * Feedback_Distributor and Stock. is_error defaults to 0 and the other two default to null.
     * starting_km_reading and ending_km_reading are not null with no default, so every insert must
     * supply both.
     */
    private static final String DATABASE_TOURVISIT = "CREATE TABLE IF NOT EXISTS TourVisit(tourvisit_id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, remark text null, " +
            "image_url text null, longitude text null, latitude text null,placename text null,image text null,purpose text null ,accuracy text null, is_error INTEGER DEFAULT 0, error_message text null, " +
            "starting_km_reading text not null, ending_km_reading text not null, is_syncing text );";

    /**
     * No key, so repeated fixes at the same point are all kept. timestamp is integer while
     * latitude and longitude are stored as text.
     */
    private static final String DATABASE_LOCATIONS_FETCHED = "CREATE TABLE IF NOT EXISTS fetched_locations (latitude  text, longitude text, accuracy text null, distance text null, entity_id text null, timestamp INTEGER );";

    private static final String DATABASE_VISITNOTE = "CREATE TABLE IF NOT EXISTS VisitNote(visitnote_id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, remark text null, " +
            "longitude text null, latitude text null,retailer_id text null, retailer_name text null, accuracy text null, visitnote_created_by text null, user_role text null, beatplan_id text null, retailer_subtype text null, " +
            "_id text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text , stage_reason_id text );";

    /**
     * The key column is named tourvisit_id, as in TourVisit. placename, image and purpose are the
     * columns named by the notification constants above.
     */
    private static final String DATABASE_NOTIFICATION = "CREATE TABLE IF NOT EXISTS Notification(tourvisit_id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, remark text null, " +
            "image_url text null, longitude text null, latitude text null,placename text null,image text null,purpose text null);";

    /**
     * There is no unique constraint on user_id and table_name, so repeated inserts for the same
     * table keep separate rows. The autoincrement id keeps their insertion order.
     */
    private static final String DATABASE_UPDATE_TIME = "CREATE TABLE IF NOT EXISTS Update_Time (id integer primary key autoincrement, user_id text not null, table_name text not null, update_time text not null);";

    /**
     * The primary key (product_id, sku_custom_label) allows one value per label per product. A
     * second insert with the same pair conflicts.
     */
    private static final String DATABASE_SKU_CUSTOM_FIELDS = " CREATE TABLE IF NOT EXISTS TABLE_CUSTOM_FIELDS (product_id integer, sku_custom_value text, sku_custom_label text, PRIMARY KEY (product_id, sku_custom_label));";

    /**
     * There is no key, so nothing stops two rows for the same sku_id and sales_log_id. Each row
     * holds all of its serial numbers in the single serial_numbers text column.
     */
    private static final String DATABASE_PRODUCT_SERIAL_NUMBERS = "CREATE TABLE IF NOT EXISTS Product_serial_numbers(sku_id integer not null, sales_log_id text not null, serial_numbers text not null );";


    private static final String DATABASE_TOPIC_TRACK = "CREATE TABLE IF NOT EXISTS Track (id integer primary key autoincrement, beatplan_id text, article_id text, name text, user_id text, topic_id text not null, topic_name text, topic_event text, topic_createdtime text, latitude text,longitude text,DURATION text,retailer_name text, retailer_id text, entity_name text, type_name text, topic_updated_by text, retailer_subtype text null, topic_updated_date text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text null);";

    /**
     * Scheme and SchemeBuyXGetY declare the same columns in the same order. Only Scheme has
     * discount_application and discount_display, and status is last in both.
     */
    private static final String DATABASE_SCHEME = "CREATE TABLE IF NOT EXISTS Scheme (_id text not null, type text, scheme_number text, title text, description text, rule text, scheme_sku text, created_date text, publish_date text, start_date text," +
            " end_date text, can_be_clubbed text, is_available text, company_id text, discount text, max_discount_value text, scheme_condition_type text, uses_per_customer text, " +
            "weightage text, distributor text, retailer_class text null, retailer_type text null, retailer_subtype text null, retailer_chain text null, discount_application text null," +
            " discount_display text null, status text);";

    private static final String DATABASE_SCHEME_BUYX_GETY = "CREATE TABLE IF NOT EXISTS SchemeBuyXGetY (_id text not null, type text, scheme_number text, title text, description text, rule text, scheme_sku text, created_date text, publish_date text, start_date text," +
            " end_date text, can_be_clubbed text, is_available text, company_id text, discount text, max_discount_value text, scheme_condition_type text, uses_per_customer text, " +
            "weightage text, distributor text, retailer_class text null, retailer_type text null, retailer_subtype text null, retailer_chain text null, status text);";


    /**
     * serverPath is the key, so a path already present cannot be inserted again without a conflict
     * clause. fromClass is the only column that FilesToDownload does not have.
     */
    private static final String DATABASE_FILESTOUPLOAD = "CREATE TABLE IF NOT EXISTS FilesToUpload (serverPath text primary key, fileStatus text , observer_id text null, fromClass text null, path text );";

    /**
     * This table name must stay equal to TABLE_DOWNLOAD_FILES.
     */
    private static final String DATABASE_FILESTODOWNLOAD = "CREATE TABLE IF NOT EXISTS FilesToDownload (serverPath text primary key, fileStatus text , observer_id text null, path text );";


    //campaign
    private static final String DATABASE_TOPIC = "CREATE TABLE IF NOT EXISTS Topic (article_id text not null UNIQUE, name text not null , shortdescription text not null, description text not null, feature_image text not null, " +
            "feature_image_preURL text null, categoryid text not null, type text not null, updatedby text not null, startdate text not null, enddate text not null, updateddate text not null, retailers_targeted text not null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";


    //Feedback
    private static final String DATABASE_FEEDBACK = "CREATE TABLE IF NOT EXISTS Feedback(user_id text not null, user_token text not null, feedback_id integer primary key autoincrement, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, " +
            "retailer_id text not null, retailer_name text null, beatplan_id text, category text not null, rating text null, sku_id text null, sku_name text null, retailer_subtype text null, " +
            "remark text null, image_url text null, longitude text null, latitude text null ,accuracy text null ,is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";

    //Table DISTRIBUTOR Feedback
    private static final String DATABASE_FEEDBACK_DISTRIBUTOR = "CREATE TABLE IF NOT EXISTS Feedback_Distributor(user_id text not null, user_token text not null, feedback_id integer primary key autoincrement, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, " +
            "distributor text not null, distributor_name text null, category text not null, rating text null, sku_id text null, sku_name text null, remark text null, image_url text null, longitude text null, latitude text null ,accuracy text null ,is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";

    // TABLE LEARN AND DEMO
    private static final String DATABASE_LEARN_AND_DEMO_CATEGORY = "CREATE TABLE IF NOT EXISTS CategoryData (categoryid text not null, company_id text null, name text, description text, parent text," +
            " level text, is_available text, updated_by text, updated_date text, category text );";

    // TABLE STATE LIST
    private static final String DATABASE_STATE_LIST= "CREATE TABLE IF NOT EXISTS state_list(stateid text not null, statename text UNIQUE, id integer primary key autoincrement, distributor_count text null );";

    // TABLE RETURN REASON
    public static final String TABLE_RETURN_REASON = "return_reson";

    /**
     * There is no key, so the same reason can be stored twice. is_usable is text, not an integer
     * flag.
     */
    private static final String DATABASE_RETURN_REASON = "CREATE TABLE IF NOT EXISTS return_reson (return_reason text , is_usable text  );";

    //TABLE SKU_VIRTUAL
    private static final String DATABASE_SKU_virtual = "CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5" +
            "( " +
            "product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url ," +
            " distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme ," +
            " tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 " +
            ", conversion_rate4 , base_uom , sauoms , uom," +
            " sku_group_id , sku_custom_feilds_values , " +
            "tokenize='trigram'" +
            ");";

    //Table SKU
    private static final String DATABASE_SKU = "CREATE TABLE IF NOT EXISTS SKU " +
            "( product_id integer, description text not null, type text not null, baseprice real, price real, category text not null, brand_id text, " +
            "sku_image text null, sku_image_s3_url text null, distributor text not null, distributor_stock text not null, retailer_id text not null, retailer_stock text not null, " +
            "last_order text not null, suggest_order text not null, MOP real, ptd real, scheme text not null, tax_id text not null," +
            " alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, alt_uom4 text null, conversion_rate text null, " +
            "conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, " +
            "base_uom text null, sauoms text null, uom text not null, sku_group_id text null,sap_id text null  , PRIMARY KEY (product_id, distributor, retailer_id));";

    // TABLE VIRTUAL RETAILER
    private static final String DATABASE_VIRTUAL_RETAILER = "CREATE VIRTUAL TABLE IF NOT EXISTS Retailer_Virtual USING FTS5 " +
            "( " +
            "_id , image_path , s3imageurl ,s3imageurlContactPerson ,name , landline , email , fax , mobile , state , district , city , pincode , locality , latitude , longitude , retailer_subtype , retailer_type , beatplan_id , col_id , contact_no , contact_person , contact_person_pic ," +
            " country , created_on , custom_feilds , statutory_feild , distance , distributor , distributor_id , distributor_name , jc_group , tsm_name , tsm_mobile , tsm , " +
            "profile_per , promotor_name , route , route_id , sales_rep_mobile , sales_rep_name , error_message , send_status , stage , street , is_location_locked , mobile_validated , is_cloud_image ," +
            " sap_id , remarks , retailer_taluka , retailer_new_tag , lock_reason , lock_accuracy ,chain_id , deal_value ," +
            " lat_captured_onList ,long_captured_onList ,accuracy_captured_onList ," +
            "status_updated_by , status_updated_at , status_reason , created_by_user_role , modified_by_user_role , retailer_team_count ," +
            " tokenize='porter'" +
            ");";

    //Table SKU CATEGORY
    private static final String DATABASE_SKU_CATEGORY = "CREATE TABLE IF NOT EXISTS SKUCATEGORY " +
            "(sku_category_id integer, sku_category_name text null,sku_category_description text null, sku_category_image text null" +
            " );";

    /**
     * sku_id has no key, so a sku can appear in several rows. quantity, sale_quantity and
     * lock_quantity are stored as text.
     */
    private static final String DATABASE_VAN_SKUS_LIST = "CREATE TABLE IF NOT EXISTS VAN_SKUS" +
            " (sku_id integer, quantity text null, sale_quantity text null, lock_quantity text null" +
            " );";

    /**
     * sku_group_id and sku_group_name are each UNIQUE. A group whose name matches an existing row
     * is rejected even if its id is new. Several rows may still have a null name, because UNIQUE
     * does not compare NULLs.
     */
    private static final String DATABASE_SKU_GROUP_LIST = "CREATE TABLE IF NOT EXISTS sku_group_list" +
            "(sku_group_id text  not null UNIQUE, sku_group_name text UNIQUE, sku_group_description text null, sku_group_uom text null, id integer primary key autoincrement, sku_group_image text null, sku_group_image_s3_url text null" +
            " );";

    /**
     * video_path is the key, so each file has at most one row. video_should_upload is 0 unless the
     * insert sets it.
     */
    private static final String DATABASE_VIDEO_COMPRESSION = " CREATE TABLE IF NOT EXISTS Compress_Videos (" +
            "video_path text primary key, video_name text, video_compressed integer, serverPath text, video_should_upload integer default 0 " +
            ");";

    //Table STOCK
    private static final String DATABASE_STOCK ="CREATE TABLE IF NOT EXISTS Stock(id integer primary key autoincrement, user_id text not null, user_token text not null, stock_id text not null," +
            "image_path text null, image_name text null, stock_custom_field text null, remark text null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, sku_image text null," +
            " sku_image_s3_url text null, product text not null," +
            "quantity integer not null, uom text not null, mop text, retailer_id text not null, retailer_name text not null, beatplan_id text, " +
            "longitude text, latitude text, price text ,type text ,accuracy text ,is_error INTEGER DEFAULT 0, error_message text null, is_syncing text ," +
            "retailer_subtype text null, minimum_stock_quantity text, stock_sku_custom_field text null );";

    // TABLE STAGE
    private static final String DATABASE_STAGE= "CREATE TABLE IF NOT EXISTS Stage (_id text not null, name text not null, is_cancel_stage text null, description text not null, stage_order text not null, company_id text not null, stage_reasons text null,subtype text null);";

    /**
     * notification_id is the key, so a second notification with the same id conflicts. isRead and
     * is_syn are not null with no default, so every insert must set them; isSeen may be left null.
     */
    private static final String DATABASE_PUSH_NOTIFICATION = "CREATE TABLE IF NOT EXISTS push_notification(user_id text not null, notification_title text null, notification_description text null, notification_id text primary key, " +
            "notification_datetime text not null, notification_type text not null, notification_sender_name text null, notification_sender_avatar text null, notification_filter_type text not null, " +
            "notification_label text, notification_feedback_id text not null , isRead integer not null ,isSeen integer null ,is_syn integer not null, notification_CUE_ID text, " +
            "notification_activity_datetime text null ,type text null ,campaign_id text null ,campaign_name text null ,to_date text null ,notification_start_date text null ,url text null ," +
            "notification_target_updated_for text null ,notification_target_updated_for_name text null );";

	// Database helper. The upgrade steps below add, drop and create tables and
	// columns for each later schema version.

	/**
	 * Kept for additionTo33, which needs a Context to reach the preference store.
	 */
	/**
	 * Needed to open the DataStoreManager preferences in additionTo52, 54 and 55. It must be
	 * non-null before those methods run.
	 */
	/**
	 * Used for every DataStoreManager write below, so it must be set before any additionTo method
	 * runs.
	 */
	/**
	 * Only removePreferenceData reads this, to reach SharedPreferences; it must be set before that
	 * method runs or the call throws a NullPointerException.
	 */
	/**
	 * onCreate hands this to DataStoreManager without a null check, so it must be set before the
	 * database is first opened.
	 */
	Context context;
	public static final String TABLE_SKU = "SKU";
	public static final String TABLE_TIME_DETAIL ="Timestamp";
	public static final String TABLE_STATELIST ="state_list";

	public static final String TABLE_SKU_GROUP_LIST = "sku_group_list";
	public static final String TABLE_SKU_CATEGORY = "SKUCATEGORY";
	public static final String TABLE_VM = "VM";
	public static final String TABLE_STOCK = "Stock";
	public static final String TABLE_SCHEME_BUYXGETY= "SchemeBuyXGetY";
	public static final String TABLE_UPDATE_TIME = "Update_Time";
	public static final String TABLE_STAGE = "Stage";

	public static final String TABLE_VIRTUAL_RETAILER = "Retailer_Virtual";
	public static final String TABLE_VISITNOTE = "VisitNote";
	public static final String TABLE_UPLOAD_FILES= "FilesToUpload";

	public static final String TABLE_VAN_SKUS = "VAN_SKUS";

	public static final String TABLE_TOPIC = "Topic";

	public static final String TABLE_VISITED_RETAILER = "VisitedRetailer";

	public static final String TABLE_SKU_CUSTOM_FIELDS = "TABLE_CUSTOM_FIELDS";
	public static final String TABLE_SKU_virtual = "SKU_virtual";

	public static final String TABLE_TOURVISIT = "TourVisit";

	private String DATABASE_TIME_DETAIL = "CREATE TABLE "
			+ TABLE_TIME_DETAIL
			+ "(tablename TEXT primary key,"
			+ "user_id TEXT,"
			+ "logintime TEXT);";

	/**
	 * user_id and user_token are NOT NULL, so inserts must supply both. is_error defaults to 0
	 * when omitted. Because of IF NOT EXISTS, an existing Campaign table is kept as it is, even if
	 * its columns differ from these.
	 */
	private static final String DATABASE_CAMPAIGN = "CREATE TABLE IF NOT EXISTS Campaign" + "("
			+ COLUMN_RESPONSE_ID + " text , "
			+ "id" + " text , "
			+ "is_editable" + " text , "
			+ "user_id" + " text not null, "
			+ "user_token" + " text not null, "
			+ "campaign_id" + " integer null, "
			+ "company_id" + " integer null, "
			+ "campaign_type" + " integer null, "
			+ "campaign_name" + " text null, "
			+ "campaign_description" + " text null, "
			+ "campaign_instrunction" + " text null, "
			+ "campaign_image" + " text null, "
			+ "campaign_start_date" + " text null, "
			+ "campaign_end_date" + " text null, "
			+ "campaign_status" + " integer null, "
			+ "campaign_created_by" + " integer null, "
			+ "campaign_created_date" + " text null, "
			+ "campaign_modified_by" + " integer null, "
			+ "campaign_modified_date" + " text null, "
			+ "campaign_available" + " integer null, "
			+ "campaign_frequency" + " text null, "
			+ "campaign_retailer_id" + " text null, "
			+ "campaign_retailer_name" + " text null, "
			+ "campaign_activation_list" + " text null, "
			+ "campaign_element_data" + " text null, "
			+ "campaign_config_data" + " text null, "
			+ "latitude" + " text, "
			+ "longitude" + " text, "
			+ "accuracy" + " text null, "
			+ "is_error" + " INTEGER DEFAULT 0, "
			+ "error_message" + " text null, "
			+ "is_syncing" + " text ,"
			+ "retailer_id" + " integer, "
			+ "retailer_name" + " text, "
			+ "retailer_email" + " text, "
			+ "retailer_mobile" + " text, "
			+ "retailer_street" + " text, "
			+ "retailer_district" + " text, "
			+ "retailer_state" + " text, "
			+ "retailer_country" + " text, "
			+ "retailer_pincode" + " text, "
			+ "retailer_image" + " text, "
			+ "is_cloud_image" + " text, "
			+ "retailer_type" + " text, "
			+ "retailer_subtype" + " text, "
			+ "retailer_stage" + " text, "
			+ "submit_once" + " text, "
			+ "retailer_participants" + " text, "
			+ "team_participants" + " text );";

	public MySQLiteHelper(Context context) {
		// The helper compares this version with the one stored in the file to decide whether to
		// create or upgrade. Raising it makes existing files go through the upgrade path.
		super(context, "vitalwires1.db", null, 102);
		this.context = context;
	}

	/** The connection last opened through a helper (the one SQLiteDataSource works on). */
	public static SQLiteDatabase database;

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		database = super.getWritableDatabase();
		return database;
	}

	/**
	 * Upgrade step for schema version 27. It adds columns to NewRetailers, DistributorSKU and
	 * RetailerSKU.
	 */
	private void additionTo27(SQLiteDatabase db) {
		// SQLite lets ADD COLUMN add a NOT NULL column only when it has a non-null default, which
		// is why pdt and mop carry DEFAULT 0. Existing rows read back 0 for both columns. Each ADD
		// COLUMN here and below fails if the column already exists, so a step must not run twice
		// on the same file.
		AppHelpers2.execAll(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "locality"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "subType"
						+ " TEXT null;",
				"ALTER TABLE " + "DistributorSKU" + " ADD COLUMN " + "pdt"
						+ " TEXT not null DEFAULT 0;",
				"ALTER TABLE " + "DistributorSKU" + " ADD COLUMN " + "mop"
						+ " TEXT not null DEFAULT 0;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "pdt"
				+ " TEXT not null DEFAULT 0;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "mop"
				+ " TEXT not null DEFAULT 0;");

	}

	/**
	 * Upgrade step for version 28. The columns are nullable, so existing NewRetailers rows read
	 * NULL for district and state.
	 */
	private void additionTo28(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "district"
				+ " TEXT null;");
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "state"
				+ " TEXT null;");
	}

	/**
	 * Upgrade step for version 29. Every column is nullable TEXT, so existing rows read NULL for
	 * each of them.
	 */
	private void additionTo29(SQLiteDatabase db) {
		AppHelpers2.execAll(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "fssai"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "driving"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "ration"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "fssai_path"
						+ " TEXT null;");
		AppHelpers2.execAll(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "driving_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "ration_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_fssai_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_driving_path" + " TEXT null;");
		AppHelpers2.execAll(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_ration_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "voter"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "voter_path"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_voter_path" + " TEXT null;");
		db.execSQL("ALTER TABLE " + "DistributorSKU" + " ADD COLUMN "
				+ "category" + " TEXT null;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "category"
				+ " TEXT null;");

		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
				+ "statuoryFields" + " TEXT null;");
	}

	/**
	 * Upgrade step for version 31. additionTo33 later drops and recreates RetailerSKU with scheme
	 * and tax_id in its own definition.
	 */
	private void additionTo31(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "scheme"
				+ " TEXT null;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "tax_id"
				+ " TEXT null;");
	}

	/**
	 * Upgrade step for version 32.
	 */
	private void additionTo32(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
				+ "profile_per" + " TEXT null;");
		db.execSQL("ALTER TABLE " + "SalesLog" + " ADD COLUMN " + "image_url"
				+ " TEXT null;");
	}

	private void additionTo33(SQLiteDatabase db) {
		// The preference is reset before any SQL runs. If a later statement throws, the preference
		// stays reset even though the tables are unchanged.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute")
				.putString(PreferenceKeys.skuListDate1Key, "");
		// Dropping RetailerSKU discards all its rows and every column added in additionTo27,
		// additionTo29 and additionTo31. The new layout lists those columns itself. mop, pdt,
		// category, scheme and tax_id are NOT NULL with no default, so every insert must supply
		// them. The key is (product_id, distributor_id, retailer_id). Because distributor_id and
		// retailer_id allow NULL, SQLite does not treat two rows with NULL in those columns as
		// duplicates. For example, ('p1', NULL, NULL) inserted twice gives two rows.
		AppHelpers2.execAll(db,
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "schemePrice text null;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "schemeId text null;",
				"DROP TABLE IF EXISTS RetailerSKU",
				"CREATE TABLE IF NOT EXISTS RetailerSKU (" + "product_id"
						+ " text not null, " + "tax_id" + " text not null, "
						+ "description" + " text not null, " + "alt_uom"
						+ " text null, " + "alt_uom1" + " text null, "
						+ "alt_uom2" + " text null, " + "alt_uom3"
						+ " text null, " + "alt_uom4" + " text null, "
						+ "conversion_rate1" + " text null, "
						+ "conversion_rate2" + " text null, "
						+ "conversion_rate3" + " text null, "
						+ "conversion_rate4" + " text null, "
						+ "conversion_rate" + " text null, " + "sauoms"
						+ " text null, " + "uom" + " text null, " + "price"
						+ " text not null , " + "baseprice"
						+ " text not null , " + "distributor_id"
						+ " text null," + "retailer_id" + " text null,"
						+ "mop" + " text not null," + "pdt"
						+ " text not null," + "category"
						+ " text not null,"
						+ "brand_id" + " text null, " + "sku_image"
						+ " text null,"
						+ "sku_image_s3_url" + " text null,"
						+ "scheme" + " text not null,"
						+ "base_uom" + " text null, " + "type"
						+ " text null, "+ "sku_group_id" + " text null, " + "sap_id" + " text null " +" , PRIMARY KEY ("
						+ "product_id" + ", " + "distributor_id" + ", "
						+ "retailer_id" + "));");

	}

	/**
	 * Upgrade step for version 34. Existing orders read NULL for parentSchemeId.
	 */
	private void additionTo34(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
				+ "parentSchemeId text null;");
	}

	/**
	 * Upgrade step for version 35.
	 */
	private void additionTo35(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "SalesLog" + " ADD COLUMN "
				+ "signature_image_url TEXT null;");
	}

	/**
	 * Upgrade step for version 36.
	 */
	private void additionTo36(SQLiteDatabase db) {
		db.execSQL(DATABASE_CAMPAIGN);
	}

	/**
	 * Upgrade step for version 37. It drops and rebuilds the SKU, distributor, route, retailer,
	 * scheme and bookkeeping tables.
	 */
	private void additionTo37(SQLiteDatabase db) {
		removePreferenceData();
		// Every table is dropped before any is recreated, so the CREATE TABLE IF NOT EXISTS
		// statements below build the new column layouts instead of keeping the old ones. All rows
		// in these tables are lost by this step.
		AppHelpers2.execAll(db,
				"DROP TABLE IF EXISTS " + "AllSKU",
				"DROP TABLE IF EXISTS " + "SKU",
				"DROP TABLE IF EXISTS " + "Distributor",
				"DROP TABLE IF EXISTS " + "Route");

		AppHelpers2.execAll(db,
				"DROP TABLE IF EXISTS " + "BeatPlanRetailer",
				"DROP TABLE IF EXISTS " + "JumpCallRetailer",
				"DROP TABLE IF EXISTS " + "Scheme",
				"DROP TABLE IF EXISTS " + TABLE_SCHEME_BUYXGETY);

		AppHelpers2.execAll(db,
				"DROP TABLE IF EXISTS " + TABLE_TIME_DETAIL,
				"DROP TABLE IF EXISTS " + TABLE_STATELIST,
				"DROP TABLE IF EXISTS Distributors",
				"DROP TABLE IF EXISTS lastsaved_result");

		// AllSKU has no primary key, so identical rows can be inserted repeatedly. SKU is keyed on
		// (product_id, distributor, retailer_id), all three columns together. Its product_id is
		// part of a composite key, so it is an ordinary column and not an alias for the rowid.
		AppHelpers2.execAll(db,
				"DROP TABLE IF EXISTS " + "Retailer",
				"DROP TABLE IF EXISTS " + TABLE_UPDATE_TIME,
				"CREATE TABLE IF NOT EXISTS " + "AllSKU"
						+ " (" + "product_id"
						+ " integer, " + "description" + " text not null, "
						+ "type" + " text not null, " + "baseprice"
						+ " real, " + "price" + " real, " + "category"
						+ " text not null, " + "sku_image" + " text null, "
						+ "sku_image_s3_url" + " text null, "
						+ "distributor" + " text not null, "
						+ "distributor_stock" + " text not null, "
						+ "retailer_id" + " text not null, "
						+ "retailer_stock" + " text not null, "
						+ "last_order" + " text not null, "
						+ "suggest_order" + " text not null, " + "MOP"
						+ " real, " + "ptd" + " real, " + "scheme"
						+ " text not null, " + "uom" + " text not null);",
				"CREATE TABLE IF NOT EXISTS " + TABLE_SKU + " ( "
						+ "product_id" + " integer, " + "description"
						+ " text not null, " + "type" + " text not null, "
						+ "baseprice" + " real, " + "price" + " real, "
						+ "category" + " text not null, " + "brand_id"
						+ " text, " + "sku_image" + " text null, "
						+ "sku_image_s3_url" + " text null, "
						+ "distributor" + " text not null, "
						+ "distributor_stock" + " text not null, "
						+ "retailer_id" + " text not null, "
						+ "retailer_stock" + " text not null, "
						+ "last_order" + " text not null, "
						+ "suggest_order" + " text not null, " + "MOP"
						+ " real, " + "ptd" + " real, " + "scheme"
						+ " text not null, " + "tax_id" + " text not null, "
						+ "alt_uom" + " text null, " + "alt_uom1"
						+ " text null, " + "alt_uom2" + " text null, "
						+ "alt_uom3" + " text null, " + "alt_uom4"
						+ " text null, " + "conversion_rate" + " text null, "
						+ "conversion_rate1" + " text null, "
						+ "conversion_rate2" + " text null, "
						+ "conversion_rate3" + " text null, "
						+ "conversion_rate4" + " text null, " + "base_uom"
						+ " text null, " + "sauoms" + " text null, " + "uom"
						+ " text not null, " + "sku_group_id"+ " text null," 
						+ "sap_id" + " text null " + " , PRIMARY KEY ("
						+ "product_id" + ", " + "distributor" + ", "
						+ "retailer_id" + "));");

		// In JumpCallRetailer, id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses
		// an id, even after rows are deleted. _id carries no uniqueness constraint, so the same
		// _id can appear in several rows. BeatPlanRetailer has no key at all.
		AppHelpers2.execAll(db,
				"CREATE TABLE IF NOT EXISTS " + "Distributor"
						+ " (" + "_id" + " text not null, "
						+ "distributor" + " text not null, " + "image_url"
						+ " text, " + "name" + " text, " + "email" + " text, "
						+ "mobile" + " text, " + "telephone" + " text, "
						+ "country" + " text, " + "city" + " text, "
						+ "street" + " text, " + "pincode" + " text, "
						+ "company" + " text, " + "latitude" + " text, "
						+ "longitude" + " text, " + "average_sec_sales"
						+ " text, " + "credit_limit" + " text, "
						+ "distance" + " text, " + "is_available" + " text, "
						+ "is_long_pressed" + " text, " + "outstanding_value"
						+ " text, " + "overdue_value" + " text, " + "region"
						+ " text, " + "sales_trend" + " integer, "
						+ "sap_id" + " text, " + "upto_date" + " text, "
						+ "bucket1_label" + " text, " + "bucket1_value"
						+ " text, " + "bucket2_label" + " text, "
						+ "bucket2_value" + " text, " + "bucket3_label"
						+ " text, " + "bucket3_value" + " text, "
						+ "bucket4_label" + " text, " + "bucket4_value"
						+ " text, " + "bucket5_label" + " text, "
						+ "bucket5_value" + " text,"+"customFields"+" text,"
						+"gstin"+ " text null);",

				"CREATE TABLE IF NOT EXISTS " + "Route" + " ("
						+ "_id" + " integer, " + "route_name"
						+ " text not null, " + "distributor_id" + " text, "
						+ "sales_rep" + " text, " + "sr_name" + " text,"
						+"config"+ " text null,"+"has_geo_sequencing"+" integer null,"+"last_visited_list"+" text null);",
				"CREATE TABLE IF NOT EXISTS "
						+ "JumpCallRetailer" + " ("
						+ "id" + " integer primary key autoincrement, "
						+ "_id" + " text not null, " + "image_path"
						+ " text, " + "s3imageurl" + " text null,"
						+"s3imageurlContactPerson"+" text null," + "name" + " text, "
						+ "landline" + " text, " + "email" + " text, "
						+ "fax" + " text, " + "mobile" + " text, "
						+ "state" + " text, " + "district" + " text, "
						+ "city" + " text, " + "pincode" + " text, "
						+ "locality" + " text, " + "latitude" + " text, "
						+ "longitude" + " text, " + "retailer_subtype"
						+ " text, " + "retailer_type" + " text, "
						+ "beatplan_id" + " text, " + "col_id" + " text, "
						+ "contact_no" + " text, " + "contact_person"
						+ " text, " + "contact_person_pic" + " text, "
						+ "country" + " text, " + "created_on" + " text, "
						+ "custom_feilds" + " text, " + "statutory_feild"
						+ " text, " + "distance" + " text, "
						+ "distributor" + " text, " + "distributor_id"
						+ " text, " + "distributor_name" + " text, "
						+ "jc_group" + " text, " + "tsm_name" + " text, "
						+ "tsm_mobile" + " text, " + "tsm" + " text, "
						+ "profile_per" + " text, " + "promotor_name"
						+ " text, " + "route" + " text, "
						+ "route_id" + " text null, "
						+ "sales_rep_mobile" + " text, "
						+ "sales_rep_name" + " text, " + "error_message"
						+ " text, " + "send_status" + " text, "
						+ "stage" + " text, "
						+ "street" + " text, "
						+ "is_location_locked" + " text null, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "sap_id" + " text null, "
						+ "remarks" + " text null, "
						+ "retailer_taluka" + " text null, "
						+ "retailer_new_tag" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "chain_id" + " text null, "
						+"deal_value" +" text, "
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null, "
						+ "created_by_user_role" + " text null, "
						+ "modified_by_user_role" + " text null, "
						+ "retailer_team_count" + " text null);",
				"CREATE TABLE IF NOT EXISTS "
						+ "BeatPlanRetailer" + " ("
						+ "_id" + " text not null, "
						+ "image" + " text, "
						+ "s3imageurl" + " text null,"
						+"s3imageurlContactPersom"+" text null,"
						+ "name" + " text, "
						+ "deal_value" + " text, "
						+ "landline" + " text, "
						+ "email" + " text, "
						+ "fax" + " text, "
						+ "mobile" + " text, "
						+ "state" + " text, "
						+ "district" + " text, "
						+ "city" + " text, "
						+ "pincode" + " text, "
						+ "locality" + " text, "
						+ "latitude" + " text, "
						+ "longitude" + " text, "
						+ "retailer_subtype" + " text, "
						+ "retailer_type" + " text, "
						+ "beatplan_id" + " text, "
						+ "col_id" + " text, "
						+ "contact_no" + " text, "
						+ "contact_person" + " text, "
						+ "contact_person_pic" + " text, "
						+ "country" + " text, "
						+ "created_on" + " text, "
						+ "custom_feilds" + " text, "
						+ "statutory_feild" + " text, "
						+ "distance" + " text, "
						+ "distributor" + " text, "
						+ "distributor_id" + " text, "
						+ "distributor_name" + " text, "
						+ "bp_group" + " text, "
						+ "tsm_name" + " text, "
						+ "tsm_mobile" + " text, "
						+ "tsm" + " text, "
						+ "profile_per" + " text, "
						+ "promotor_name" + " text, "
						+ "route" + " text, "
						+ "route_id" + " text null, "
						+ "sales_rep_mobile" + " text, "
						+ "sales_rep_name" + " text, "
						+ "error_message" + " text, "
						+ "send_status" + " text, "
						+ "retailer_stage" + " text, "
						+ "retailer_street" + " text,  "
						+ "is_location_locked" + " text null, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "sap_id" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "chain_id" + " text null,"
						+ "schedule_id" + " text, "
						+ "meeting_type" + " text, "
						+ "created_by" + " text, "
						+ "assigned_to" + " text, "
						+ "entity_id" + " text, "
						+ "remarks" + " text, "
						+ "scheduled_date" + " text, "
						+ "start_time" + " text, "
						+ "end_time" + " text, "
						+ "created_date" + " text, "
						+ "image_path" + " text, "
						+ "beatplan" + " text,"
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null, "
						+ "created_by_user_role" + " text null, "
						+ "modified_by_user_role" + " text null, "
						+ "route_order" + " text, "
						+ "isFlaggedCustomer" + " text, "
						+ "activity_list_ids" + " text,"
						+ "activity_list" + " text,"
						+ "schedule_primary_id" + " text,"
						+ "created_by_id" + " text,"
						+ "taluka" + " text,"
						+ "scheduled_end_date" + " text);");

		// Scheme has no primary key, so loading the same _id twice leaves two rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "Scheme"
				+ " (" + "_id" + " text not null, " + "type" + " text, "
				+ "scheme_number" + " text, " + "title" + " text, "
				+ "description" + " text, " + "rule" + " text, "
				+ "scheme_sku" + " text, " + "created_date" + " text, "
				+ "publish_date" + " text, " + "start_date" + " text, "
				+ "end_date" + " text, " + "can_be_clubbed" + " text, "
				+ "is_available" + " text, " + "company_id" + " text, "
				+ "discount" + " text, " + "max_discount_value" + " text, "
				+ "scheme_condition_type" + " text, "
				+ "uses_per_customer" + " text, " + "weightage" + " text, "
				+ "distributor" + " text, " + "retailer_class"
				+ " text null, " + "retailer_type" + " text null, "
				+ "retailer_subtype" + " text null, " + "retailer_chain"
				+ " text null, " + "discount_application" + " text null, "
				+ "discount_display" + " text null, " + "status"
				+ " text);");

		// This table repeats the Scheme columns except discount_application and discount_display.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_SCHEME_BUYXGETY + " (" + "_id" + " text not null, "
				+ "type" + " text, " + "scheme_number" + " text, "
				+ "title" + " text, " + "description" + " text, " + "rule"
				+ " text, " + "scheme_sku" + " text, " + "created_date"
				+ " text, " + "publish_date" + " text, " + "start_date"
				+ " text, " + "end_date" + " text, " + "can_be_clubbed"
				+ " text, " + "is_available" + " text, " + "company_id"
				+ " text, " + "discount" + " text, " + "max_discount_value"
				+ " text, " + "scheme_condition_type" + " text, "
				+ "uses_per_customer" + " text, " + "weightage" + " text, "
				+ "distributor" + " text, " + "retailer_class"
				+ " text null, " + "retailer_type" + " text null, "
				+ "retailer_subtype" + " text null, " + "retailer_chain"
				+ " text null, " + "status" + " text);");

		// DATABASE_TIME_DETAIL has no IF NOT EXISTS, so it succeeds only because Timestamp is
		// dropped earlier in this method. Moving it ahead of that drop, or running it on a file
		// that still has the table, throws "table already exists".
		AppHelpers2.execAll(db,
				DATABASE_TIME_DETAIL,
				"CREATE TABLE IF NOT EXISTS "
						+ TABLE_STATELIST + "("
						+ "stateid" + " text not null, "
						+ "statename" + " text UNIQUE, "
						+ "id" + " integer primary key autoincrement, "
						+ "distributor_count" + " text null );",
				"CREATE TABLE IF NOT EXISTS "
						+ TABLE_UPDATE_TIME + " (" + "id"
						+ " integer primary key autoincrement, "
						+ "user_id" + " text not null, " + "table_name"
						+ " text not null, " + "update_time"
						+ " text not null);",

				"CREATE TABLE IF NOT EXISTS " + "Distributors"
						+ "(" + "distributor_id" + " text primary key, "
						+ "id" + " text not null, " + "stateid" + " text , "
						+ "distributor_name" + " text , " + "distributor_street"
						+ " text , " + "distributor_contact" + " text , "
						+ "distributor_pincode" + " text , " + "distributor_telephone"
						+ " text ," + "distributor_email" + " text , "
						+ "distributor_city" + " text , "
						+ "distributor_image_binary" + " text , "
						+ "distributor_country" + " text , "
						+ "distributor_region" + " text , "
						+ "distributor_company" + " text , "
						+ "distributor_isavailable" + " text , "
						+ "distributor_mobile" + " text , "
						+ "distributor_latitude" + " text , "
						+ "distributor_longitude" + " text , "
						+ "distributor_image_url" + " text , "
						+ "distributor_sales_trend" + " text , "
						+ "distributor_average_secondary_sales" + " text , "
						+ "distributor_credit_limit" + " text , "
						+ "distributor_buck_label" + " text , "
						+ "distributor_bucket2_label" + " text , "
						+ "distributor_bucket3_label" + " text , "
						+ "distributor_bucket4_label" + " text , "
						+ "distributor_bucket5_label" + " text , "
						+ "distributor_bucket1_value" + " text , "
						+ "distributor_bucket2_value" + " text , "
						+ "distributor_bucket3_value" + " text , "
						+ "distributor_bucket4_value" + " text , "
						+ "distributor_outstanding_value" + " text );");

		// retailer_id is the primary key, so inserting an existing retailer_id conflicts rather
		// than adding a row.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "lastsaved_result" + "("
						+ "retailer_id" + " text primary key, "
						+ "retailer_name" + " text, "
						+ "deal_value"+" text, "
						+ "retailer_locality" + " text, "
						+ "retailer_street" + " text," + "retailer_city"
						+ " text, " + "retailer_contactno" + " text, "
						+ "retailer_distributor_name" + " text, "
						+ "retailer_distributor_id" + " text, "
						+ "retailer_route" + " text, "
						+ "route_id" + " text null, "
						+ "retailer_image_path" + " text,"
						+ "s3ImageUrl" + " text null,"
						+ "s3ImageUrlContactPerson" + " text null,"
						+ "retailer_image" + " text, " + "retailer_type"
						+ " text, " + "retailer_sub_type" + " text, "
						+ "retailer_country" + " text, " + "retailer_pincode"
						+ " text, " + "retailer_landline" + " text,"
						+ "retailer_mobile" + " text, " + "retailer_fax"
						+ " text,"

						+ "retailer_email" + " text,"
						+ "retailer_contact_person" + " text,"
						+ "retailer_contact_person_pic" + " text,"
						+ "retailer_sales_rep_name" + " text, "
						+ "retailer_tsm" + " text, " + "retailer_tsm_name"
						+ " text, " + "retailer_latitude" + " text, "
						+ "retailer_longitude" + " text, " + "retailer_status"
						+ " text ," + "retailer_created_date" + " text, "
						+ "retailer_custom_fields_array" + " text, "
						+ "retailer_statury_fields_array" + " text, "
						+ "retailer_is_new" + " text, "
						+ "retailer_sales_rep_mobile" + " text, "
						+ "retailer_tsm_mobile" + " text, " + "retailer_group"
						+ " text, " + "retailer_state" + " text, "
						+ "retailer_district" + " text, " + "retailer_stage"
						+ " text, " + "totalcount" + " text, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "is_location_locked" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "sap_id" + " text null, "
						+ "profile_per" + " text null, "
						+ "chain_id" + " text null, "
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null,"
						+ "created_by_user_role" + " text null,"
						+ "modified_by_user_role" + " text null);");
		// Keyed on retailer_id like lastsaved_result, with a few extra columns: retailer_new_tag,
		// retailer_taluka, persistence, remarks and retailer_team_count.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "Retailer"
						+ "(" + "retailer_id" + " text primary key, "
						+ "retailer_name" + " text, "
						+ "deal_value"+" text, "
						+ "retailer_locality" + " text, "
						+ "retailer_street" + " text," + "retailer_city"
						+ " text, " + "retailer_contactno" + " text, "
						+ "retailer_distributor_name" + " text, "
						+ "retailer_distributor_id" + " text, "
						+ "retailer_route" + " text, "
						+ "route_id" + " text null, "
						+ "retailer_image_path" + " text,"
						+ "s3ImageUrl" + " text null,"
						+ "s3ImageUrlContactPerson" + " text null,"
						+ "retailer_image" + " text, " + "retailer_type"
						+ " text, " + "retailer_sub_type" + " text, "
						+ "retailer_country" + " text, " + "retailer_pincode"
						+ " text, " + "retailer_landline" + " text,"
						+ "retailer_mobile" + " text, " + "retailer_fax"
						+ " text,"

						+ "retailer_email" + " text,"
						+ "retailer_contact_person" + " text,"
						+ "retailer_contact_person_pic" + " text,"
						+ "retailer_sales_rep_name" + " text, "
						+ "retailer_tsm" + " text, " + "retailer_tsm_name"
						+ " text, " + "retailer_latitude" + " text, "
						+ "retailer_longitude" + " text, " + "retailer_status"
						+ " text ," + "retailer_created_date" + " text, "
						+ "retailer_custom_fields_array" + " text, "
						+ "retailer_statury_fields_array" + " text, "
						+ "retailer_is_new" + " text, "
						+ "retailer_sales_rep_mobile" + " text, "
						+ "retailer_tsm_mobile" + " text, " + "retailer_group"
						+ " text, " + "retailer_state" + " text, "
						+ "retailer_district" + " text, " + "retailer_stage"
						+ " text, " + "is_location_locked" + " text null, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "retailer_new_tag" + " text null, "
						+ "retailer_taluka" + " text null, "
						+ "sap_id" + " text null, "
						+ "persistence" + " text null, "
						+ "profile_per" + " text null, "
						+ "chain_id" + " text null, "
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null,"
						+ "remarks" + " text null, "
						+ "created_by_user_role" + " text null,"
						+ "modified_by_user_role" + " text null,"
						+ "retailer_team_count" + " text null);");

	}

	/**
	 * Upgrade step for version 38. oldVersion decides which of the ALTER statements below are run.
	 */
	private void additionTo38(SQLiteDatabase db, int oldVersion) {
		// Stage is created for every old version and has no primary key, so the same _id can be
		// stored more than once.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STAGE
				+ " (" + "_id" + " text not null, " + "name"
				+ " text not null, " + "is_cancel_stage" + " text null, "
				+ "description" + " text not null, " + "stage_order"
				+ " text not null, " + "company_id" + " text not null, "
				+ "stage_reasons" + " text null,"
				+"subtype" + " text null);");
		// Only a file whose old version is exactly 37 gets these columns added. The tables created
		// by additionTo37 already have retailer_stage, totalcount, stage, street and
		// retailer_street, so adding them again would fail with a duplicate column error if
		// additionTo37 ran earlier in the same upgrade.
		if (oldVersion == 37) {
			AppHelpers2.execAll(db,
					"ALTER TABLE " + "Retailer" + " ADD COLUMN "
							+ "retailer_stage" + " text;",
					"ALTER TABLE " + "lastsaved_result" + " ADD COLUMN "
							+ "retailer_stage" + " text;",
					"ALTER TABLE " + "lastsaved_result" + " ADD COLUMN "
							+ "totalcount" + " text;",
					"ALTER TABLE " + "JumpCallRetailer"
							+ " ADD COLUMN " + "stage" + " text;");
			db.execSQL("ALTER TABLE " + "JumpCallRetailer"
					+ " ADD COLUMN " + "street" + " text;");
			db.execSQL("ALTER TABLE " + "BeatPlanRetailer"
					+ " ADD COLUMN " + "retailer_stage" + " text; ");
			db.execSQL("ALTER TABLE " + "BeatPlanRetailer"
					+ " ADD COLUMN " + "retailer_street" + " text;");
		}
		// This runs for every old version, so NewRetailers must not already have retailer_stage.
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
				+ "retailer_stage" + " text;");

	}

	/**
	 * Upgrade step for version 39. The ProductOrder columns are added for every old version, while
	 * the Route columns depend on oldVersion.
	 */
	private void additionTo39(SQLiteDatabase db, int oldVersion) {
		// The Route table created by additionTo37 already has distributor_id, sales_rep and
		// sr_name, and SQLite rejects ADD COLUMN for a column that exists. This guard is ">= 37",
		// which also covers 38, unlike the "== 37" test in additionTo38.
		if (oldVersion >= 37) {
			db.execSQL("ALTER TABLE " + "Route"
					+ " ADD COLUMN " + "distributor_id" + " text;");
			db.execSQL("ALTER TABLE " + "Route" + " ADD COLUMN "
					+ "sales_rep" + " text;");
			db.execSQL("ALTER TABLE " + "Route"
					+ " ADD COLUMN " + "sr_name" + " text;");
		}
		AppHelpers2.execAll(db,
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "secondary_signature_image_url text;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "retailer_street text;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "retailer_city text;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "retailer_image text;");
	}

    /**
     * Holds the per-version schema steps. Each statement goes through execSQL, which throws on any SQL
     * error, so one failing statement stops the rest of that step.
     */

    // Each additionToNN step upgrades the schema from the previous version; oldVersion gates tables that may not exist yet.
    private void additionTo40(SQLiteDatabase db, int oldVersion) {
        // SQLite throws on ALTER TABLE for a table that does not exist. This gate assumes Campaign
        // is present only from version 36, so older databases skip it.
        if (oldVersion >= 36)
            db.execSQL("ALTER TABLE Campaign ADD COLUMN is_syncing text;");

        // These ALTERs have no gate, so every table named here must already exist. The is_syncing
        // column must also be absent, because adding a column that exists throws a
        // duplicate-column error.
        db.execSQL("ALTER TABLE ProductOrder ADD COLUMN is_syncing text;");
        db.execSQL("ALTER TABLE DispatchOrder ADD COLUMN is_syncing text;");
        db.execSQL("ALTER TABLE SalesLog ADD COLUMN is_syncing text;");
        db.execSQL("ALTER TABLE Feedback ADD COLUMN is_syncing text;");

        db.execSQL("ALTER TABLE Feedback_Distributor ADD COLUMN is_syncing text;");
        db.execSQL("ALTER TABLE Stock ADD COLUMN is_syncing text;");
        db.execSQL("ALTER TABLE DistributorStock ADD COLUMN is_syncing text;");

        db.execSQL("ALTER TABLE TourVisit ADD COLUMN is_syncing text;");
        db.execSQL("ALTER TABLE Attendance ADD COLUMN is_syncing text;");
        db.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN is_syncing text;");

        // The gate assumes VM exists only from version 29.
        if (oldVersion >= 29)
            db.execSQL("ALTER TABLE VM ADD COLUMN is_syncing text;");

        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN is_syncing text;");
    }

    private void additionTo41(SQLiteDatabase db, int oldVersion) {
        // CREATE TABLE IF NOT EXISTS leaves an existing Topic untouched, even if its columns
        // differ. The UNIQUE article_id makes a second insert with the same id fail unless a
        // conflict clause is used.
        db.execSQL("CREATE TABLE IF NOT EXISTS Topic (article_id text not null UNIQUE, name text not null , shortdescription text not null, description text not null, feature_image text not null, feature_image_preURL text null, categoryid text not null, type text not null, updatedby text not null, startdate text not null, enddate text not null, updateddate text not null, retailers_targeted text not null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
        db.execSQL("CREATE TABLE IF NOT EXISTS Content (topic_id text not null UNIQUE, article_id text, topic_name text , topic_description text, topic_preview_image text, feature_image_preURL text null, topic_position text, topic_file_name text, topic_file_type text, is_sharable text, topic_size text, topic_updated_by text, topic_updated_date text, is_downloaded INTEGER DEFAULT 0, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
        // With AUTOINCREMENT, Track ids are never reused after rows are deleted. For example, if
        // the highest id was 7 and it was deleted, the next row still gets 8.
        db.execSQL("CREATE TABLE IF NOT EXISTS Track (id integer primary key autoincrement, beatplan_id text, article_id text, name text, user_id text, topic_id text not null, topic_name text, topic_event text, topic_createdtime text, latitude text,longitude text,DURATION text,retailer_name text, retailer_id text, entity_name text, type_name text, topic_updated_by text, retailer_subtype text null, topic_updated_date text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text null);");
        // observer_id is declared here at creation. The separate ALTER in additionTo42 is
        // therefore limited to databases already at 41.
        db.execSQL("CREATE TABLE IF NOT EXISTS FilesToDownload (serverPath text primary key, fileStatus text , observer_id text null, path text );");
        db.execSQL("CREATE TABLE IF NOT EXISTS FilesToUpload (serverPath text primary key, fileStatus text , observer_id text null, fromClass text null, path text );");

        db.execSQL("ALTER TABLE Stock ADD COLUMN mop text;");
        db.execSQL("ALTER TABLE DistributorStock ADD COLUMN mop text;");
        db.execSQL("ALTER TABLE SalesLog ADD COLUMN effective_date text null;");
    }

    private void additionTo42(SQLiteDatabase db, int oldVersion) {
        // Dropping first is what lets the CREATEs below apply the new column lists; IF NOT EXISTS
        // alone would keep the old tables. All rows in Topic, Content and Track are discarded.
        db.execSQL("DROP TABLE IF EXISTS Topic");
        db.execSQL("DROP TABLE IF EXISTS Content");
        db.execSQL("DROP TABLE IF EXISTS Track");
        db.execSQL("CREATE TABLE IF NOT EXISTS Topic (article_id text not null UNIQUE, name text not null , shortdescription text not null, description text not null, feature_image text not null, feature_image_preURL text null, categoryid text not null, type text not null, updatedby text not null, startdate text not null, enddate text not null, updateddate text not null, retailers_targeted text not null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
        db.execSQL("CREATE TABLE IF NOT EXISTS Content (topic_id text not null UNIQUE, article_id text, topic_name text , topic_description text, topic_preview_image text, feature_image_preURL text null, topic_position text, topic_file_name text, topic_file_type text, is_sharable text, topic_size text, topic_updated_by text, topic_updated_date text, is_downloaded INTEGER DEFAULT 0, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
        // Dropping Track also removes its AUTOINCREMENT counter, so ids start again at 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS Track (id integer primary key autoincrement, beatplan_id text, article_id text, name text, user_id text, topic_id text not null, topic_name text, topic_event text, topic_createdtime text, latitude text,longitude text,DURATION text,retailer_name text, retailer_id text, entity_name text, type_name text, topic_updated_by text, retailer_subtype text null, topic_updated_date text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text null);");

        // Only a database already at 41 gets these ALTERs. The FilesToDownload and FilesToUpload
        // CREATEs in additionTo41 already declare observer_id, so adding it to tables made there
        // would throw a duplicate-column error.
        if (oldVersion == 41) {
            db.execSQL("ALTER TABLE FilesToDownload ADD COLUMN observer_id text null;");
            db.execSQL("ALTER TABLE FilesToUpload ADD COLUMN observer_id text null;");
        }
    }

    private void additionTo44(SQLiteDatabase db, int oldVersion) {
        // timestamp defaults to SQLite CURRENT_TIMESTAMP, which is UTC text such as "2020-01-01
        // 13:05:00", not epoch millis.
        db.execSQL("CREATE TABLE IF NOT EXISTS VisitNote(visitnote_id integer primary key autoincrement, user_id text not null, user_token text not null, " +
                "timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, remark text null, longitude text null, latitude text null," +
                "retailer_id text null, retailer_name text null, accuracy text null, visitnote_created_by text null, " +
                "user_role text null, beatplan_id text null, retailer_subtype text null, _id text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text , stage_reason_id text );");
    }

    private void additionTo45(SQLiteDatabase db, int oldVersion) {
        // CustomFields has no key or unique constraint, so inserting the same _id twice stores two
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS CustomFields (_id text not null, type text not null, field_type text, options text, field_name text, date text, is_required INTEGER DEFAULT 0, retailer_subtype text not null, chain_id text not null, retailer_stage text not null, retailer_group text not null, apply_on text  null, parent_field_id text  null, parent_field_value text  null, default_value text  null, params text  null );");
        // chain has no key either. Duplicate rows are kept, and both columns accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS chain (_id text null, name text null);");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN is_location_locked text null;");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN lock_reason text null;");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN sap_id text null;");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN chain_id text null;");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN lock_accuracy text null;");

        // All tables below are assumed to exist only from version 37. On older databases they are
        // skipped here.
        if (oldVersion >= 37) {
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN is_location_locked text null;");
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN lock_reason text null;");
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN chain_id text null;");
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN lock_accuracy text null;");
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN sap_id text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN is_location_locked text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN lock_reason text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN chain_id text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN lock_accuracy text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN sap_id text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN is_location_locked text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN lock_reason text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN sap_id text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN chain_id text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN lock_accuracy text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN is_location_locked text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN lock_reason text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN sap_id text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN chain_id text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN lock_accuracy text null;");
        }

        //Adding Stock custom field properties
        db.execSQL("ALTER TABLE Stock ADD COLUMN image_path text null;");
        db.execSQL("ALTER TABLE Stock ADD COLUMN image_name text null;");
        db.execSQL("ALTER TABLE Stock ADD COLUMN stock_custom_field text null;");
        db.execSQL("ALTER TABLE Stock ADD COLUMN remark text null;");

        //Adding Sales Log custom attributes property
        db.execSQL("ALTER TABLE SalesLog ADD COLUMN custom_attributes text null;");

        //Accuracy tracking
        db.execSQL("ALTER TABLE Feedback ADD COLUMN accuracy text null;");
        db.execSQL("ALTER TABLE ProductOrder ADD COLUMN accuracy text null;");
        db.execSQL("ALTER TABLE ProductOrder ADD COLUMN proposed_order text null;");

        db.execSQL("ALTER TABLE Attendance ADD COLUMN accuracy text null;");
        db.execSQL("ALTER TABLE SalesLog ADD COLUMN accuracy text null;");
        db.execSQL("ALTER TABLE Feedback_Distributor ADD COLUMN accuracy text null;");
        db.execSQL("ALTER TABLE Stock ADD COLUMN accuracy text null;");

        if (oldVersion >= 29)
            db.execSQL("ALTER TABLE VM ADD COLUMN accuracy text null;");

        if (oldVersion >= 36)
            db.execSQL("ALTER TABLE Campaign ADD COLUMN accuracy text null;");

        db.execSQL("ALTER TABLE DistributorStock ADD COLUMN accuracy text null;");
        db.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN accuracy text null;");
        db.execSQL("ALTER TABLE TourVisit ADD COLUMN accuracy text null;");

        // Below 41 this ALTER is skipped. The FilesToUpload CREATE in additionTo41 already
        // declares fromClass, and adding it again would throw a duplicate-column error.
        if (oldVersion >= 41)
            db.execSQL("ALTER TABLE FilesToUpload ADD COLUMN fromClass text null;");

    }

    private void additionTo46(SQLiteDatabase db, int oldVersion) {
        // Scheme and SchemeBuyXGetY are assumed present only from version 37.
        if (oldVersion >= 37) {
            db.execSQL("ALTER TABLE Scheme ADD COLUMN retailer_class text null;");
            db.execSQL("ALTER TABLE Scheme ADD COLUMN retailer_type text null;");
            db.execSQL("ALTER TABLE SchemeBuyXGetY ADD COLUMN retailer_class text null;");
            db.execSQL("ALTER TABLE SchemeBuyXGetY ADD COLUMN retailer_type text null;");
        }
    }

    private void additionTo47(SQLiteDatabase db, int oldVersion) {
        // CampaignData has no key, and IF NOT EXISTS keeps any existing table with its current
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS CampaignData " +
                "(is_editable text not null, id text not null, " +
                "type text null, status text, name text, instruction text, " +
                "description text, start_date text, end_date text, " +
                "average_rating text, activations text, element text, isAvailable text, config text ," +
                "enable_status_track text ," +
                "submit_once text ," +
                "allow_view_roles text ," +
                "allow_submit_roles text ," +
                "allow_edit_roles text ," +
                "promoted text , " +
                "rank text ," +
                "short_name text ," +
                "participation_tracking text " +
                ");");

        // This block touches Distributor too. The customFields and persistence ALTERs below use
        // the same gate, since the version-37 step already creates those columns.
        if (oldVersion >= 37) {
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN mobile_validated text null;");
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN is_cloud_image text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN mobile_validated text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN is_cloud_image text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN is_cloud_image text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN mobile_validated text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN mobile_validated text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN is_cloud_image text null;");
            db.execSQL("ALTER TABLE Distributor ADD COLUMN gstin text null;");
        }
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN mobile_validated text null;");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN is_cloud_image text null;");
        if (oldVersion >= 37) {
            db.execSQL("ALTER TABLE Distributor ADD COLUMN customFields text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN persistence text null;");
        }

        // All VisitNote rows are discarded here. The table is then rebuilt with the full column
        // list, including beatplan_id and stage_reason_id.
        if(isTableExists("VisitNote",db))
        db.execSQL("DROP TABLE IF EXISTS VisitNote");
        db.execSQL("CREATE TABLE IF NOT EXISTS VisitNote(visitnote_id integer primary key autoincrement, user_id text not null, user_token text not null, " +
                "timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, remark text null, longitude text null, latitude text null," +
                "retailer_id text null, retailer_name text null, accuracy text null, visitnote_created_by text null, " +
                "user_role text null, beatplan_id text null, retailer_subtype text null, _id text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text , stage_reason_id text );");
    }


    private void additionTo48(SQLiteDatabase db, int oldVersion) {
        if (oldVersion == 47) {
            db.execSQL("ALTER TABLE VisitNote ADD COLUMN beatplan_id text null;");
        }
    }

    private void additionTo49(SQLiteDatabase db, int oldVersion) {
        //Category Table
        db.execSQL("CREATE TABLE IF NOT EXISTS CategoryData (categoryid text not null, company_id text null, " +
                "name text, description text, parent text, level text, is_available text, updated_by text," +
                " updated_date text, category text );");

        // These ALTERs only run on databases at version 37 or later. SQLite column names are
        // case-insensitive, so a later query on s3ImageUrl and one on s3imageurl refer to the same
        // column.
        if (oldVersion >= 37) {
            db.execSQL("ALTER TABLE Route ADD COLUMN config text;");

            db.execSQL("ALTER TABLE Retailer ADD COLUMN s3ImageUrl text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN s3ImageUrlContactPerson text null;");
            db.execSQL("ALTER TABLE Retailer ADD COLUMN retailer_contact_person_pic text null;");

            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN s3ImageUrl text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN s3ImageUrlContactPerson text null;");
            db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN retailer_contact_person_pic text null;");

            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN s3imageurl text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN s3imageurlContactPersom text null;");
            db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN contact_person_pic text null;");

            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN s3imageurl text null;");
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN s3imageurlContactPerson text null;");
            db.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN contact_person_pic text null;");

            db.execSQL("ALTER TABLE Scheme ADD COLUMN retailer_subtype text null;");
            db.execSQL("ALTER TABLE SchemeBuyXGetY ADD COLUMN retailer_subtype text null;");
        }

        if(oldVersion >= 43){
            // Below 43 this step is skipped. The Topic and Content CREATEs in additionTo41 and
            // additionTo42 already declare feature_image_preURL, so repeating it would throw a
            // duplicate-column error.
            db.execSQL("ALTER TABLE Topic ADD COLUMN feature_image_preURL text null;");
            db.execSQL("ALTER TABLE Content ADD COLUMN feature_image_preURL text null;");
        }

        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN s3imageurl text null;");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN s3imageurlContactPerson text null;");
        db.execSQL("ALTER TABLE NewRetailers ADD COLUMN contactPersonPIC text null;");

        // All cached SKU rows are discarded. They must be fetched again before SKU queries return
        // anything.
        db.execSQL("DROP TABLE IF EXISTS SKU");

        // The composite key allows one row per product, distributor and retailer. For example,
        // product 5 under distributor "D1" can appear once for retailer "R1" and once for "R2",
        // but not twice for "R1".
        db.execSQL("CREATE TABLE IF NOT EXISTS SKU ( product_id integer, description text not null, type text not null, " +
                "baseprice real, price real, category text not null, brand_id text, sku_image text null, sku_image_s3_url text null, " +
                "distributor text not null, distributor_stock text not null, retailer_id text not null, retailer_stock text not null, " +
                "last_order text not null, suggest_order text not null, MOP real, ptd real, scheme text not null, tax_id text not null, " +
                "alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, " +
                "alt_uom4 text null, conversion_rate text null, conversion_rate1 text null, conversion_rate2 text null, " +
                "conversion_rate3 text null, conversion_rate4 text null, base_uom text null, sauoms text null, uom text not null, sku_group_id text null,sap_id text null  , PRIMARY KEY (product_id, distributor, retailer_id));");

        // DistributorSKU is rebuilt empty. Its key (product_id, distributor_id) allows one row per
        // product per distributor.
        db.execSQL("DROP TABLE IF EXISTS DistributorSKU");
        db.execSQL("CREATE TABLE IF NOT EXISTS DistributorSKU (product_id text not null, description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, " +
                "alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, " +
                "price text not null , tax_id text not null , distributor_id text not null, mop text not null,pdt text not null,sku_image text null,base_uom text null, sku_image_s3_url text null,category text not null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id));");

        // RetailerSKU is rebuilt empty. Its key spans product, distributor and retailer, and two
        // of those key columns are nullable.
        db.execSQL("DROP TABLE IF EXISTS RetailerSKU");
        db.execSQL("CREATE TABLE IF NOT EXISTS RetailerSKU (product_id text not null, tax_id text not null, description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, " +
                "alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, " +
                "price text not null , baseprice text not null , distributor_id text null,retailer_id text null,mop text not null,pdt text not null,category text not null,brand_id text null, sku_image text null,sku_image_s3_url text null,scheme text not null,base_uom text null, type text null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id, retailer_id));");

        // Dropping Timestamp clears every stored login time per table, so each table starts again
        // with no recorded entry. The table is then recreated from the same statement held in
        // DATABASE_TIME_DETAIL.
        db.execSQL("DROP TABLE IF EXISTS Timestamp");
        db.execSQL(DATABASE_TIME_DETAIL);
    }

    /**
     * Schema helper on the SQLite Android bindings. Each additionToN method applies the changes for
     * schema version N. Its oldVersion argument picks which statements run, because an ALTER TABLE ...
     * ADD COLUMN throws if the table is missing or the column already exists.
     */

    /**
     * Creates the payment and SKU category tables and rebuilds DispatchOrder. It then adds image
     * and order columns to tables that older versions already had.
     */
    private void additionTo50(SQLiteDatabase database, int oldVersion) {
        String productPayment = "CREATE TABLE IF NOT EXISTS ProductPayment(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text,retailer_id text not null, retailer_subtype text null, temp_retailer_id text not null, payment_id text not null,dispatch_id text, creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, latitude text, longitude text, retailer_name text not null, distributor text not null, cash text null,mode text null,beatplan_id text, paymentpicpath text, remarks text, accuracy text, invoice_num text, sku_count text, type text, is_error INTEGER DEFAULT 0, error_message text null, custom_attributes text null,is_syncing text );";

        String DispatchTable = "CREATE TABLE IF NOT EXISTS DispatchOrder(id integer primary key autoincrement, user_id text not null, user_token text not null, dispatch_id text not null, order_id text not null,order_amount text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, dispatch_quantity integer, retailer_id text not null, retailer_name text not null,distributor text not null, distributor_name text, status text, payment_status text, invoice_num text, sku_count text, type text, orderpic text, object_id integer null, remarks text, beatplan_id text, order_quantity text, discount text, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, gross_value text, tax_value text, discount_breakup text null, dispatch_taken_by text, latitude text, longitude text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, dispatch_custom_attribute text null, retailer_subtype text null, dispatch_is_delivered text, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity text, selling_unit_price text not null, external_id text null, dispatch_is_proforma text, temp_retailer_id text, sku_group_id text );";

        String skuCategory = "CREATE TABLE IF NOT EXISTS SKUCATEGORY (sku_category_id integer, sku_category_name text null,sku_category_description text null, sku_category_image text null );";
        // The DispatchOrder drop comes before DispatchTable in this list. Otherwise the IF NOT
        // EXISTS create would keep the old table and its old columns, and every existing dispatch
        // row is discarded.
        AppHelpers2.execAll(database, productPayment, "DROP TABLE IF EXISTS DispatchOrder", DispatchTable, skuCategory);

        String primaryPayment = "CREATE TABLE IF NOT EXISTS PrimaryPayment(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text not null,payment_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, quantity integer not null, price text not null, discount text not null, latitude text, longitude text, distributor text not null, distributor_name text not null, cash text null,mode text null,refnum text null,object_id integer null, paymentpicpath text, orderpic text ,remarks text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, custom_attributes text null,is_syncing text );";
        database.execSQL(primaryPayment);
        // IF EXISTS makes this a no-op when VM was never created.
        database.execSQL("DROP TABLE IF EXISTS VM");
        // Only databases from version 37 on are expected to have AllSKU without these columns.
        // Running this on a younger file would throw "no such table".
        if (oldVersion >= 37) {
            database.execSQL("ALTER TABLE AllSKU ADD COLUMN sku_image text null;");
            database.execSQL("ALTER TABLE AllSKU ADD COLUMN sku_image_s3_url text null;");
        }

        // Only upgrades starting exactly at 49 add the SKU image columns here. Other starting
        // versions skip this block entirely.
        if (oldVersion == 49) {
            String r0 = "ALTER TABLE SKU ADD COLUMN sku_image text null;";
            String r1 = "ALTER TABLE SKU ADD COLUMN sku_image_s3_url text null;";
            String r2 = "ALTER TABLE DistributorSKU ADD COLUMN sku_image text null;";

            String r3 = "ALTER TABLE RetailerSKU ADD COLUMN sku_image text null;";
            AppHelpers2.execAll(database, r0, r1, r2, r3);

            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sku_image_s3_url text null;");
        }
        // Runs unconditionally, so ProductOrder must exist and lack all four columns. Any one
        // duplicate throws and aborts the rest of this method.
        String r0 = "ALTER TABLE ProductOrder ADD COLUMN discount_breakup text null;";
        String r1 = "ALTER TABLE ProductOrder ADD COLUMN dispatch_id text null;";
        String r2 = "ALTER TABLE ProductOrder ADD COLUMN sku_count text;";
        String r3 = "ALTER TABLE ProductOrder ADD COLUMN type text;";
        AppHelpers2.execAll(database, r0, r1, r2, r3);
        String r00 = "ALTER TABLE SalesLog ADD COLUMN sku_image text null;";
        String r11 = "ALTER TABLE SalesLog ADD COLUMN sku_image_s3_url text null;";
        String r22 = "ALTER TABLE Stock ADD COLUMN sku_image text null;";
        String r33 = "ALTER TABLE Stock ADD COLUMN sku_image_s3_url text null;";

        AppHelpers2.execAll(database, r00, r11, r22, r33);
    }

    /**
     * Adds payment custom attributes, resets and widens BeatPlanRetailer, and extends
     * DistributorSKU.
     */
    private void additionTo51(SQLiteDatabase database, int oldVersion) {


        // Only for a start at exactly 50. The CREATE statements in additionTo50 already declare
        // custom_attributes, so adding it to tables built by them would fail as a duplicate
        // column.
        if (oldVersion == 50) {
            database.execSQL("ALTER TABLE ProductPayment ADD COLUMN custom_attributes text null;");
            database.execSQL("ALTER TABLE PrimaryPayment ADD COLUMN custom_attributes text null;");
        }

        if (oldVersion >= 37) {
            // All BeatPlanRetailer rows are cleared before the new columns are added. No existing
            // row is left with nulls in those columns.
            database.delete("BeatPlanRetailer", null, null);
            String r0 = "ALTER TABLE lastsaved_result ADD COLUMN profile_per text null;";
            String r1 = "ALTER TABLE Retailer ADD COLUMN profile_per text null;";
            String r2 = "ALTER TABLE BeatPlanRetailer ADD COLUMN image text null;";
            String r3 = "ALTER TABLE BeatPlanRetailer ADD COLUMN status text null;";
            AppHelpers2.execAll(database, r0, r1, r2, r3);
            r0 = "ALTER TABLE BeatPlanRetailer ADD COLUMN schedule_id text null;";
            r1 = "ALTER TABLE BeatPlanRetailer ADD COLUMN meeting_type text null;";
            r2 = "ALTER TABLE BeatPlanRetailer ADD COLUMN created_by text null;";
            r3 = "ALTER TABLE BeatPlanRetailer ADD COLUMN assigned_to text null;";
            AppHelpers2.execAll(database, r0, r1, r2, r3);
            r0 = "ALTER TABLE BeatPlanRetailer ADD COLUMN entity_id text null;";
            r1 = "ALTER TABLE BeatPlanRetailer ADD COLUMN remarks text null;";
            r2 = "ALTER TABLE BeatPlanRetailer ADD COLUMN scheduled_date text null;";
            r3 = "ALTER TABLE BeatPlanRetailer ADD COLUMN start_time text null;";
            AppHelpers2.execAll(database, r0, r1, r2, r3);
            database.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN end_time text null;");
            database.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN created_date text null;");
            database.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN beatplan text null;");

        }
        // DistributorSKU gets these two columns only from 49 on. The 49-only block in additionTo50
        // added just sku_image to it.
        if (oldVersion >= 49) {
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sku_image_s3_url text null;");
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN tax_id text null;");
        }

        // IF EXISTS keeps this harmless when Schedule is absent.
        database.execSQL("DROP TABLE IF EXISTS Schedule");

    }

    /**
     * Adds Stock.type, blanks the stored access token and empties CampaignData.
     */
    private void additionTo52(SQLiteDatabase database, int oldVersion) {

        database.execSQL("ALTER TABLE Stock ADD COLUMN type text;");
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
        database.delete("CampaignData", null, null);
        // Removes CampaignData's own Timestamp row as well, so its entry goes together with the
        // deleted rows. Other tables' Timestamp rows are kept.
        database.delete("Timestamp", "tablename=?", new String[]{"CampaignData"});

    }

    /**
     * Creates the contact, call log and pagination tables, then rebuilds SKU and push_notification
     * for databases that already had them.
     */
    private void additionTo53(SQLiteDatabase database, int oldVersion) {

        String sql = "CREATE TABLE IF NOT EXISTS contact_person (id  integer primary key, retailer_id integer null, name text, email text, mobile text, designation text, department text, custom_attributes text );";

        String retailerContactPerson = "CREATE TABLE IF NOT EXISTS retailer_contact_person_unsync(user_id text not null, user_token text not null, id integer null, retailer_id integer null, name text, retailer_contact_date DATETIME DEFAULT CURRENT_TIMESTAMP null,contact_person_list text, is_error INTEGER DEFAULT 0, retailer_subtype text null, error_message text null, is_syncing text );";

        String CallLogSql = "CREATE TABLE IF NOT EXISTS call_logs(user_id text not null, user_token text not null, retailer_id integer null, name text null, address text null, contact_id integer null, contact_number text, call_duration text, call_end_time text, call_start_time text, call_type text, call_timestamp text, beatplan_id text, _id text, latitude text, longitude text, retailer_subtype text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
        database.execSQL(sql);
        database.execSQL(retailerContactPerson);
        database.execSQL(CallLogSql);

        // Stage is only altered for starts at 38 or later. VisitNote below is only altered for
        // starts at 47 or later.
        if (oldVersion >= 38) {
            String stage = "ALTER TABLE Stage ADD COLUMN stage_reasons TEXT null;";
            database.execSQL(stage);
        }
        if (oldVersion >= 47) {
            String stage = "ALTER TABLE VisitNote ADD COLUMN stage_reason_id TEXT null;";
            database.execSQL(stage);
        }
        String pagination_total_count = "CREATE TABLE IF NOT EXISTS Pagination_Total_Count (table_name text not null, count INTEGER DEFAULT 0);";
        database.execSQL(pagination_total_count);
        // Unconditional, so ProductOrder must not already have proposed_order_value.
        String order_proposed_value = "ALTER TABLE ProductOrder ADD COLUMN proposed_order_value text null;";
        database.execSQL(order_proposed_value);

        // SKU is dropped and recreated, so all SKU rows are lost. The new composite key
        // (product_id, distributor, retailer_id) allows one row per product, distributor and
        // retailer; a second insert with the same triple conflicts.
        if (oldVersion >= 49) {
            database.execSQL("DROP TABLE IF EXISTS SKU");
            String s = "CREATE TABLE IF NOT EXISTS SKU ( product_id integer, description text not null, type text not null, baseprice real, price real, category text not null, brand_id text, sku_image text null, sku_image_s3_url text null, distributor text not null, distributor_stock text not null, retailer_id text not null, retailer_stock text not null, last_order text not null, suggest_order text not null, MOP real, ptd real, scheme text not null, tax_id text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, alt_uom4 text null, conversion_rate text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, base_uom text null, sauoms text null, uom text not null, sku_group_id text null,sap_id text null  , PRIMARY KEY (product_id, distributor, retailer_id));";
            database.execSQL(s);
        }

        // Dropped first so the create below replaces the old layout instead of being skipped by IF
        // NOT EXISTS. Stored notifications are discarded.
        database.execSQL("DROP TABLE IF EXISTS push_notification");
        String sql2 = "CREATE TABLE IF NOT EXISTS push_notification(user_id text not null, notification_title text null, notification_description text null, notification_id text primary key, notification_datetime text not null, notification_type text not null, notification_sender_name text null, notification_sender_avatar text null, notification_filter_type text not null, notification_label text, notification_feedback_id text not null , isRead integer not null ,isSeen integer null ,is_syn integer not null, notification_CUE_ID text, notification_activity_datetime text null ,type text null ,campaign_id text null ,campaign_name text null ,to_date text null ,notification_start_date text null ,url text null ,notification_target_updated_for text null ,notification_target_updated_for_name text null );";
        database.execSQL(sql2);

    }

    /**
     * Adds the fetched_locations table and blanks the access token. It then calls createTimeStamp
     * for SKU with the email stored in preferences; when that key is unset, getString returns the
     * given default.
     */
    private void additionTo54(SQLiteDatabase database, int oldVersion) {
        String fetchedLocations = "CREATE TABLE IF NOT EXISTS fetched_locations (latitude  text, longitude text, accuracy text null, distance text null, entity_id text null, timestamp INTEGER );";
        database.execSQL(fetchedLocations);
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
        String email = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdKey, "");
        createTimeStamp(database, email, "SKU", "");
    }

    /**
     * The largest rebuild. It replaces several retailer tables, Timestamp and CampaignData,
     * extends Campaign, and finally resets all preferences.
     */
    private void additionTo55(SQLiteDatabase database, int oldVersion) {
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");

        if (oldVersion >= 53) {
            database.execSQL("ALTER TABLE push_notification ADD COLUMN isSeen text null;");
        }

        String createActivities = "CREATE TABLE IF NOT EXISTS activity_type (activity_id text null, activity_name text null);";

        database.execSQL(createActivities);

        // BeatPlanRetailer, JumpCallRetailer, lastsaved_result and Retailer are each dropped
        // before their create. This replaces the column-by-column ALTERs of additionTo51 with full
        // layouts and discards all their rows.
        if (oldVersion >= 37) {

            AppHelpers2.execAll(database, "DROP TABLE IF EXISTS BeatPlanRetailer",
                    "CREATE TABLE IF NOT EXISTS BeatPlanRetailer (_id text not null, image text, s3imageurl text null,s3imageurlContactPersom text null,name text, deal_value text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, bp_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, retailer_stage text, retailer_street text,  is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, lock_reason text null, lock_accuracy text null,chain_id text null,schedule_id text, meeting_type text, created_by text, assigned_to text, entity_id text, remarks text, scheduled_date text, start_time text, end_time text, created_date text, image_path text, beatplan text,lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, route_order text, isFlaggedCustomer text, activity_list_ids text,activity_list text,schedule_primary_id text,created_by_id text,taluka text,scheduled_end_date text);",
                    "DROP TABLE IF EXISTS JumpCallRetailer",
                    "CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);"
            );

            String lastSaved = "DROP TABLE IF EXISTS lastsaved_result";
            String lastSaved1 = "CREATE TABLE IF NOT EXISTS lastsaved_result(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, totalcount text, mobile_validated text null, is_cloud_image text null, is_location_locked text null, lock_reason text null, lock_accuracy text null,sap_id text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,created_by_user_role text null,modified_by_user_role text null);";

            AppHelpers2.execAll(database, lastSaved, lastSaved1,
                    "DROP TABLE IF EXISTS Retailer",

                    "CREATE TABLE IF NOT EXISTS Retailer(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, lock_reason text null, lock_accuracy text null,retailer_new_tag text null, retailer_taluka text null, sap_id text null, persistence text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,remarks text null, created_by_user_role text null,modified_by_user_role text null,retailer_team_count text null);"
            );

            // Update_Time is rebuilt empty. Its rows need user_id, table_name and update_time,
            // none of which may be null.
            String updateTime = "DROP TABLE IF EXISTS Update_Time";
            String updateTime2 = "CREATE TABLE IF NOT EXISTS Update_Time (id integer primary key autoincrement, user_id text not null, table_name text not null, update_time text not null);";
            database.execSQL(updateTime);
            database.execSQL(updateTime2);

        }

        if (oldVersion >= 49) {
            // The drop is required because DATABASE_TIME_DETAIL has no IF NOT EXISTS and would
            // throw on an existing Timestamp table. All stored Timestamp rows are lost.
            database.execSQL("DROP TABLE IF EXISTS Timestamp");
            database.execSQL(DATABASE_TIME_DETAIL);
        }

        if (oldVersion >= 47) {
            // CampaignData is rebuilt only for starts at 47 or later. Its rows are discarded.
            database.execSQL("DROP TABLE IF EXISTS CampaignData");
            database.execSQL("CREATE TABLE IF NOT EXISTS CampaignData (is_editable text not null, id text not null, type text null, status text, name text, instruction text, description text, start_date text, end_date text, average_rating text, activations text, element text, isAvailable text, config text ,enable_status_track text ,submit_once text ,allow_view_roles text ,allow_submit_roles text ,allow_edit_roles text ,promoted text , rank text ,short_name text ,participation_tracking text );");
        }

        // Unconditional, so NewRetailers must exist and lack route_id.
        database.execSQL("ALTER TABLE NewRetailers ADD COLUMN route_id text null;");

        // Campaign only gets these columns from 36 on. A repeated run over a database that already
        // has them would fail on the first duplicate.
        if (oldVersion >= 36) {
            // Column name comes from COLUMN_RESPONSE_ID, giving "ALTER TABLE Campaign ADD COLUMN
            // response_id text null;".
            String response_id = AppHelpers2.newBuilderFrom("ALTER TABLE Campaign ADD COLUMN ").append(COLUMN_RESPONSE_ID).append(" text null;").toString();
            String campaignIsEditable = "ALTER TABLE Campaign ADD COLUMN is_editable text ;";
            database.execSQL(response_id);
            database.execSQL(campaignIsEditable);
            AppHelpers2.execAll(database,
                    "ALTER TABLE Campaign ADD COLUMN retailer_id integer;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_name text;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_email text;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_mobile text ;");
            AppHelpers2.execAll(database,
                    "ALTER TABLE Campaign ADD COLUMN retailer_street text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_district text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_state text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_country text ;");
            AppHelpers2.execAll(database,
                    "ALTER TABLE Campaign ADD COLUMN retailer_pincode text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_image text ;",
                    "ALTER TABLE Campaign ADD COLUMN is_cloud_image text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_type text ;");
            database.execSQL("ALTER TABLE Campaign ADD COLUMN retailer_subtype text ;");
            database.execSQL("ALTER TABLE Campaign ADD COLUMN retailer_stage text ;");
        }

        // IF NOT EXISTS keeps any existing OpportunityResponse table and its rows unchanged.
        database.execSQL("CREATE TABLE IF NOT EXISTS OpportunityResponse (status integer, created_by text, modified_by text, modified_date text, created_by_name text, modified_by_name text, id integer primary key, campaign_id integer not null, COLUMN_ACTIVATION_ID text, user_id text, rating text, rating_comment text, created_date text, details text, retailer_id integer, retailer_name text, retailer_email text, retailer_mobile text, retailer_street text, retailer_taluka text, retailer_district text, retailer_state text, retailer_country text, retailer_pincode text, retailer_image text, is_cloud_image text, retailer_type text, retailer_subtype text, retailer_stage text ,retailer_distributor_id text ,retailer_locality text ,total_customer_participants integer ,total_team_participants integer );");

        DataStoreManager manager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // clearAll wipes every key in this store, including the access token blanked at the start
        // of this method. It must come before the put below, or the fresh update time would be
        // erased too.
        manager.clearAll();
        // Locale.US keeps ASCII digits whatever the device locale is. The pattern gives a
        // four-digit year, a 24-hour clock and second precision in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date dateobj = new Date();
        manager.putString(PreferenceKeys.updateTimeKey, df.format(dateobj));

    }

    /**
     * Adds deal_value to NewRetailers and, depending on the starting version, to the retailer
     * tables and Stage.
     */
    private void additionTo56(SQLiteDatabase database, int oldVersion) {
        // Unconditional, so NewRetailers must not already have deal_value.
        database.execSQL("ALTER TABLE NewRetailers ADD COLUMN deal_value text;");
        if (oldVersion >= 55) {
            AppHelpers2.execAll(database,
                    "ALTER TABLE JumpCallRetailer ADD COLUMN deal_value text;",
                    "ALTER TABLE Retailer ADD COLUMN deal_value text;",
                    "ALTER TABLE lastsaved_result ADD COLUMN deal_value text;",
                    "ALTER TABLE BeatPlanRetailer ADD COLUMN deal_value text;");

        }
        // Stage is only altered for starts at 38 or later. A younger database may not have it in
        // the expected form.
        if (oldVersion >= 38) {
            database.execSQL("ALTER TABLE Stage ADD COLUMN is_cancel_stage text null;");
        }
    }

	/**
	 * Schema migration steps for this SQLite database. Each additionToNN applies one batch of table
	 * and preference changes, and its version argument decides which guarded steps run. SQLite's ADD
	 * COLUMN throws if the table is missing or already has the column, so every version guard must
	 * match exactly the versions where the table exists without that column.
	 */


	/**
	 * For version 37 and up, Scheme and SchemeBuyXGetY gain retailer_chain and are then emptied.
	 * For 53 and up, push_notification also gains notification_activity_datetime.
	 */
	private void additionTo57(SQLiteDatabase db, int version){

		// Clears the stored access token before any schema change, so the token is already cleared
		// even if a later statement throws.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 53) {
			db.execSQL("ALTER TABLE push_notification ADD COLUMN notification_activity_datetime text null;");
		}
		
		// Both ALTERs run before the existence checks below. If either table is missing, the ALTER
		// throws first.
		if (version>=37) {
			db.execSQL("ALTER TABLE Scheme ADD COLUMN retailer_chain text null;");
			
			db.execSQL("ALTER TABLE SchemeBuyXGetY ADD COLUMN retailer_chain text null;");
						
			
			// Table rows and their Timestamp row are deleted together. Keep these two deletes
			// paired.
			if(isTableExists("Scheme",db)){
				db.delete("Scheme", null, null);
				db.delete("Timestamp", "tablename=?", new String[]{"Scheme"});
			}
				
			if(isTableExists("SchemeBuyXGetY",db)){
				db.delete("SchemeBuyXGetY", null, null);
				db.delete("Timestamp", "tablename=?", new String[]{"SchemeBuyXGetY"});
			}
		}
	}

	/**
	 * Adds alt_uom and conversion_rate to SKU (version 53 and up) and to RetailerSKU (49 and up).
	 */
	private void additionTo58(SQLiteDatabase db, int version){
		
		if (version >= 53) {
			db.execSQL("ALTER TABLE SKU ADD COLUMN alt_uom text null;");
			db.execSQL("ALTER TABLE SKU ADD COLUMN conversion_rate text null;");
		}
		
		if (version >= 49) {
			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN alt_uom text null;");
			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN conversion_rate text null;");
		}

		// Different threshold from the ALTERs above. For a version from 49 to 54, RetailerSKU gets
		// the new columns but its Timestamp row is kept.
		if (version >= 55) {
			db.delete("Timestamp", "tablename=?", new String[]{"SKU"});
			db.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
		}
		
	}

	/**
	 * Clears the access token, then, for version 55 and up, rebuilds the three retailer tables
	 * from scratch. Every existing row in them is lost.
	 */
	private void additionTo59(SQLiteDatabase db, int version){
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 55) {
			db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN lat_captured_onList text null;");

			db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN long_captured_onList text null;");

			db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN accuracy_captured_onList text null;");
			
			// The Timestamp rows are removed before the tables are dropped, so the rebuilt, empty
			// tables have no Timestamp entries.
			db.delete("Timestamp", "tablename=?",
					new String[] { "JumpCallRetailer" });

			db.delete("Timestamp", "tablename=?",
					new String[] { "Retailer" });
	
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "BeatPlanRetailer" });

			// The new definitions already contain lat_captured_onList, long_captured_onList and
			// accuracy_captured_onList, the same columns added to lastsaved_result above.
			AppHelpers2.execAll(db,
					"DROP TABLE IF EXISTS JumpCallRetailer",
					"DROP TABLE IF EXISTS Retailer",
					"DROP TABLE IF EXISTS BeatPlanRetailer",
					"CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);");
			db.execSQL("CREATE TABLE IF NOT EXISTS Retailer(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, lock_reason text null, lock_accuracy text null,retailer_new_tag text null, retailer_taluka text null, sap_id text null, persistence text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,remarks text null, created_by_user_role text null,modified_by_user_role text null,retailer_team_count text null);");
			db.execSQL("CREATE TABLE IF NOT EXISTS BeatPlanRetailer (_id text not null, image text, s3imageurl text null,s3imageurlContactPersom text null,name text, deal_value text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, bp_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, retailer_stage text, retailer_street text,  is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, lock_reason text null, lock_accuracy text null,chain_id text null,schedule_id text, meeting_type text, created_by text, assigned_to text, entity_id text, remarks text, scheduled_date text, start_time text, end_time text, created_date text, image_path text, beatplan text,lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, route_order text, isFlaggedCustomer text, activity_list_ids text,activity_list text,schedule_primary_id text,created_by_id text,taluka text,scheduled_end_date text);");
			
		}
		
		if (version >= 53) {
			/* Push Notification */
			db.execSQL("ALTER TABLE push_notification ADD COLUMN type text null;");
		}
		
			// Not inside any version guard. This runs for every version, so NewRetailers must
			// exist and must lack these four columns.
			AppHelpers2.execAll(db,
					"ALTER TABLE NewRetailers ADD COLUMN status_reason text null;",
					/* Created and Modified by user role */
					"ALTER TABLE NewRetailers ADD COLUMN created_by_user_role text null;",
					"ALTER TABLE NewRetailers ADD COLUMN modified_by_user_role text null;",
					/* Country */
					"ALTER TABLE NewRetailers ADD COLUMN retailer_country text null;");
	}
		
	/**
	 * The four ALTERs and the BRANDS table are applied for every version. The other steps are
	 * gated at 49, 53 and 55.
	 */
	private void additionTo60(SQLiteDatabase db, int version){

		AppHelpers2.execAll(db,
				"ALTER TABLE ProductOrder ADD COLUMN order_custom_fields text null;",
				"ALTER TABLE Stock ADD COLUMN minimum_stock_quantity text;",
				"ALTER TABLE DispatchOrder ADD COLUMN dispatch_custom_attribute text null;",
				"ALTER TABLE DispatchOrder ADD COLUMN dispatch_is_delivered text null;");
		
		// IF NOT EXISTS keeps this statement from failing when BRANDS is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS BRANDS (id integer, name text null );");

		if (version >= 49) {
			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN brand_id text null;");
		}
		
		if (version >= 53) {
			/* Push Notifications */
			AppHelpers2.execAll(db,
					
			"ALTER TABLE push_notification ADD COLUMN campaign_id text null;",

			"ALTER TABLE push_notification ADD COLUMN campaign_name text null;",

			"ALTER TABLE push_notification ADD COLUMN to_date text null;",
				
					"ALTER TABLE SKU ADD COLUMN brand_id text null;");	
		}
		
		// SKU's Timestamp row is cleared here only for version 55 and up, even though SKU gains
		// brand_id from 53.
		if (version >= 55) {

			db.delete("Timestamp", "tablename=?",
					new String[] { "SKU" });
			
			// Dropping discards all rows. The recreated definition keeps the three
			// *_captured_onList columns that additionTo59 adds by ALTER.
			db.execSQL("DROP TABLE IF EXISTS lastsaved_result");
			
			db.execSQL("CREATE TABLE IF NOT EXISTS lastsaved_result(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, totalcount text, mobile_validated text null, is_cloud_image text null, is_location_locked text null, lock_reason text null, lock_accuracy text null,sap_id text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,created_by_user_role text null,modified_by_user_role text null);");
			
		}
	}

	/**
	 * No version guards. DraftOrder uses IF NOT EXISTS, but the ProductOrder ALTERs throw if the
	 * columns already exist.
	 */
	private void additionTo61(SQLiteDatabase db, int version){

		AppHelpers2.execAll(db,
			"CREATE TABLE IF NOT EXISTS DraftOrder(sku_id text not null, retailer_id text not null, order_quantity text, _id text, retailer_name text, retailer_subtype text null, timestamp text );",
			"ALTER TABLE ProductOrder ADD COLUMN total_msl text null;",
			"ALTER TABLE ProductOrder ADD COLUMN total_fsl text null;",
			"ALTER TABLE ProductOrder ADD COLUMN skuType text;");

	}

	/**
	 * Clears the access token, rebuilds Stage and adds Configuration and the NewRetailers
	 * associate columns.
	 */
	private void additionTo62(SQLiteDatabase db, int version){

		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 55) {
			db.delete("Timestamp", "tablename=?",
					new String[] { "Stage" });
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "JumpCallRetailer" });
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "Retailer" });
		}

		// Stage is rebuilt from 38, but its Timestamp row is deleted only from 55. For a version
		// from 38 to 54, the table is emptied and its Timestamp row stays.
		if (version >= 38) {
			db.execSQL("DROP TABLE IF EXISTS Stage");
			db.execSQL("CREATE TABLE IF NOT EXISTS Stage (_id text not null, name text not null, is_cancel_stage text null, description text not null, stage_order text not null, company_id text not null, stage_reasons text null,subtype text null);");
		}

		// IF NOT EXISTS lets this run for every version without failing on an existing table.
		db.execSQL("CREATE TABLE IF NOT EXISTS Configuration(feature_id text ,value text ,config text );");
		
		/* For Associate */
		db.execSQL("ALTER TABLE NewRetailers ADD COLUMN associate_id TEXT null;");
		db.execSQL("ALTER TABLE NewRetailers ADD COLUMN disassociate_id TEXT null;");
	
	}

	/**
	 * For version 55 and up, removes the Timestamp rows for BeatPlanRetailer and Route. Route's
	 * new columns are added from 37, BeatPlanRetailer's route_order from 59.
	 */
	private void additionTo63(SQLiteDatabase db, int version){

		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 55) {
			db.delete("Timestamp", "tablename=?",
					new String[] { "BeatPlanRetailer" });
			db.delete("Timestamp", "tablename=?",
					new String[] { "Route" });
		}

		if(version >= 59){
			db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN route_order text null;");
		}

		if (version >= 37) {
			db.execSQL("ALTER TABLE Route ADD COLUMN has_geo_sequencing integer null;");
			db.execSQL("ALTER TABLE Route ADD COLUMN last_visited_list integer null;");
		}
	}

	/**
	 * Adds the campaign bookmark and submit tables, then adds retailer_subtype across many tables.
	 * The ungated ALTERs below require Feedback, ProductOrder, Stock and SalesLog to exist for
	 * every version; ProductPayment gets its column only from version 50, whose step creates it.
	 */
	private void additionTo64(SQLiteDatabase db, int version){

		db.execSQL("CREATE TABLE IF NOT EXISTS campaign_submit_records (campaign_id text not null, user_id text not null, retailer_id text );");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS campaign_bookmark_responses(user_id text not null, campaign_id integer not null, modified_date text, created_date text );");
		
		if (version >= 55) {
			AppHelpers2.execAll(db,
					"ALTER TABLE CampaignData ADD COLUMN submit_once TEXT null;",

					"ALTER TABLE CampaignData ADD COLUMN enable_status_track TEXT null;",
					"ALTER TABLE CampaignData ADD COLUMN allow_view_roles TEXT null;",
					"ALTER TABLE CampaignData ADD COLUMN allow_submit_roles TEXT null;");
			
			db.execSQL(
					"ALTER TABLE CampaignData ADD COLUMN allow_edit_roles TEXT null;");
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "CampaignData" });
		}
	
		if (version >= 36) {
			db.execSQL(
					"ALTER TABLE Campaign ADD COLUMN submit_once TEXT null;");
			
		}
	
		db.execSQL(
				"ALTER TABLE Feedback ADD COLUMN retailer_subtype TEXT null;");


		if (version >= 50) {
			db.execSQL(
					"ALTER TABLE ProductPayment ADD COLUMN retailer_subtype TEXT null;");
		}


		if (version >= 53) {
			db.execSQL(
					"ALTER TABLE retailer_contact_person_unsync ADD COLUMN retailer_subtype TEXT null;");
		}

			AppHelpers2.execAll(db,

					"ALTER TABLE ProductOrder ADD COLUMN retailer_subtype TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN ship_to TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN ship_to_name TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN ship_to_address TEXT null;");

			AppHelpers2.execAll(db,

					"ALTER TABLE ProductOrder ADD COLUMN influencer TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN influencer_name TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN influencer_address TEXT null;",

					//Invoice Level Discount
					"ALTER TABLE ProductOrder ADD COLUMN invoice_level_discount text null;");

			// DispatchOrder columns are added only for version 50 and up, while the matching
			// ProductOrder columns above are added for every version.
			if (version>=50)
			{
				AppHelpers2.execAll(db,

						"ALTER TABLE DispatchOrder ADD COLUMN retailer_subtype TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN influencer TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN influencer_name TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN influencer_address TEXT null;");

				AppHelpers2.execAll(db,

						"ALTER TABLE DispatchOrder ADD COLUMN ship_to TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN ship_to_name TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN ship_to_address TEXT null;",
						//InvoiceLevelDiscount
						"ALTER TABLE DispatchOrder ADD COLUMN invoice_level_discount TEXT null;");
			}

		

		db.execSQL("ALTER TABLE Stock ADD COLUMN retailer_subtype TEXT null;");

		db.execSQL("ALTER TABLE SalesLog ADD COLUMN retailer_subtype TEXT null;");

		if (version >= 42) {
			db.execSQL("ALTER TABLE Track ADD COLUMN retailer_subtype TEXT null;");
		}

		if (version >= 53) {
			db.execSQL("ALTER TABLE call_logs ADD COLUMN retailer_subtype TEXT null;");
		}

		
		if (version >= 47) {
			db.execSQL("ALTER TABLE VisitNote ADD COLUMN retailer_subtype TEXT null;");
		}
		
		// Stores the current time in the pattern "yyyy-MM-dd HH:mm:ss", using 24-hour, zero-padded
		// fields in the device's default time zone. Locale.US keeps the digits ASCII whatever the
		// device language.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(
				PreferenceKeys.updateTimeCampaignBookmarkKey,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
						.format(new Date()));
		
		
		if (version >= 37) {
			/* Scheme */
			db.execSQL("ALTER TABLE Scheme ADD COLUMN discount_application text null;");
			db.execSQL("ALTER TABLE Scheme ADD COLUMN discount_display text null;");
		}

	}

	/**
	 * Clears the access token and the Configuration Timestamp row. There are no schema changes
	 * here.
	 */
	private void additionTo65(SQLiteDatabase db, int version){
		Log.e("error", "v"+db);
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");

		db.delete("Timestamp", "tablename=?", new String[]{"Configuration"});


	}

	/**
	 * Adds external_id to orders, then the numbered alt_uom1..4 and conversion_rate1..4 columns to
	 * the SKU tables. SKU uses a threshold of 53, RetailerSKU and DistributorSKU use 49.
	 */
	private void additionTo66(SQLiteDatabase db, int version){


		db.execSQL(
				"ALTER TABLE ProductOrder ADD COLUMN external_id TEXT null;");

		if (version>=50) {
			db.execSQL("ALTER TABLE DispatchOrder ADD COLUMN external_id text null;");
		}



		if (version >= 53) {
			AppHelpers2.execAll(db,
					"ALTER TABLE SKU ADD COLUMN alt_uom1 text null;",
					"ALTER TABLE SKU ADD COLUMN alt_uom2 text null;",
					"ALTER TABLE SKU ADD COLUMN alt_uom3 text null;",
					"ALTER TABLE SKU ADD COLUMN alt_uom4 text null;");
			AppHelpers2.execAll(db,
					"ALTER TABLE SKU ADD COLUMN conversion_rate1 text null;",
					"ALTER TABLE SKU ADD COLUMN conversion_rate2 text null;",
					"ALTER TABLE SKU ADD COLUMN conversion_rate3 text null;",
					"ALTER TABLE SKU ADD COLUMN conversion_rate4 text null;");

		}


		if (version >= 49) {


			AppHelpers2.execAll(db,
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom1 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom2 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom3 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom4 text null;");

			AppHelpers2.execAll(db,
					/* Alt UOM Feature Addition */
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate1 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate2 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate3 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate4 text null;");
					
					
			// DistributorSKU is emptied before its columns are added. Its Timestamp row is removed
			// further down only for version 55 and up.
			if(isTableExists("DistributorSKU",db))
			{
				db.delete("DistributorSKU", null, null);
			}

			AppHelpers2.execAll(db,
					/* Alt UOM Feature Addition */
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom1 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom2 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom3 text null;");

			AppHelpers2.execAll(db,
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom4 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN conversion_rate text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN conversion_rate1 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN conversion_rate2 text null;");


			db.execSQL("ALTER TABLE DistributorSKU ADD COLUMN conversion_rate3 text null;");
			db.execSQL("ALTER TABLE DistributorSKU ADD COLUMN conversion_rate4 text null;");

		}

		if (version >= 55) {
			db.delete("Timestamp", "tablename=?",
					new String[] { "SKU" });
			db.delete("Timestamp", "tablename=?",
					new String[] { "RetailerSKU" });
			db.delete("Timestamp", "tablename=?",
					new String[] { "DistributorSKU" });
		}


	}

	/**
	 * Adds sauoms to the SKU tables and sauoms_submit to the order tables. The ProductOrder and
	 * PrimaryOrder ALTERs run for every version.
	 */
	private void additionTo67(SQLiteDatabase db, int version){

		if (version >= 53) {
			db.execSQL("ALTER TABLE SKU ADD COLUMN sauoms text null;");
		}

		if (version >= 49) {

			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sauoms text null;");
			db.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sauoms text null;");

		}

		/* SA UOM */
		db.execSQL("ALTER TABLE ProductOrder ADD COLUMN sauoms_submit text null;");

		db.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN sauoms_submit text null;");

		if (version >= 50){
		db.execSQL("ALTER TABLE DispatchOrder ADD COLUMN sauoms_submit text null;");
		}
    
    
	}

	/**
	 * Adds the retailer columns to Attendance, then clears the access token.
	 */
	private void additionTo68(SQLiteDatabase db, int version){

		AppHelpers2.execAll(db,

				/* Add column for retailer id/other id */
				"ALTER TABLE Attendance ADD COLUMN retailer_id text null;",

				"ALTER TABLE Attendance ADD COLUMN type_name text null;",

				/* Add column for retailer name */
				"ALTER TABLE Attendance ADD COLUMN retailer_name text null;",

				/* Add column for retailer subtype */
				"ALTER TABLE Attendance ADD COLUMN retailer_subtype text null;");
		
		// Unlike the other steps, the token is cleared last here, so it is left unchanged if any
		// Attendance ALTER above throws.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
	}

    /**
     * Schema steps, one per target version. Each additionTo/additionto method takes the database and
     * an int i, and runs some statements only when i reaches a threshold. SQLite's ADD COLUMN throws
     * if the table is missing or already has the column, so a guard must match when that table and
     * column can exist.
     */

    /**
     * Adds base_uom to the SKU tables. Each ALTER runs only when i passes its table's threshold.
     */
    private void additionTo69(SQLiteDatabase database, int i) {
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN base_uom text null;");
        }
        if (i >= 49) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN base_uom text null;");
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN base_uom text null;");
        }
    }

    private void additionTo70(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN selling_unit_price text null;");
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN selling_unit_quantity text null;");
        if (i >= 50) {
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN selling_unit_price text null;");
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN selling_unit_quantity text null;");
        }
        database.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN selling_unit_price text null;");
        database.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN selling_unit_quantity text null;");
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN sap_id text null;");
        }
        if (i >= 49) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sap_id text null;");
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sap_id text null;");
        }
        SqlExecutor.execAll(database, "ALTER TABLE ProductOrder ADD COLUMN msl_mtd_percent text null;",
                "ALTER TABLE ProductOrder ADD COLUMN fsl_mtd_percent text null;",
                "ALTER TABLE ProductOrder ADD COLUMN is_fsl text null;",
                "ALTER TABLE ProductOrder ADD COLUMN is_msl text null;");
        // Deletes the Timestamp rows for the three SKU tables, so a later lookup by these table
        // names finds nothing.
        if (i >= 55) {
            database.delete("Timestamp", "tablename=?", new String[]{"SKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"DistributorSKU"});
        }
        // Carry a pending check-in over from the old shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefsProfile", Context.MODE_PRIVATE);
        Long checkInTime = sharedPreferences.getLong("check_in_time", 0L);
        String customerJson = sharedPreferences.getString("check_in_customer", null);
        if (customerJson != null) {
            Retailer retailer = GsonHelper.getInstance().fromJson(customerJson, Retailer.class);
            Utils.getInstance().checkInRetailer(context, retailer, checkInTime);
        }
    }

    private void additionTo71(SQLiteDatabase database, int i) {
        // Sets the beat route entry to an empty string. Later steps repeat this same reset.
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
    }

    private void additionTo72(SQLiteDatabase database, int i) {
        // IF NOT EXISTS keeps this from failing if CopyOrder is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS CopyOrder(sku_id text not null, retailer_id text not null, order_quantity text, distributor text );");
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
        if (i >= 55) {
            database.delete("Timestamp", "tablename=?", new String[]{"Configuration"});
        }
    }

    private void additionTo73(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN confirmation_sku_count TEXT null;");
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN proceed_sku_count TEXT null;");
    }

    private void additionTo74(SQLiteDatabase database, int i) {
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN sku_custom_feilds text null;");
        }
        if (i >= 49) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sku_custom_feilds text null;");
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sku_custom_feilds text null;");
        }
        if (i >= 37) {
            database.execSQL("ALTER TABLE AllSKU ADD COLUMN sku_custom_feilds text null;");
        }
        if (i >= 55) {
            database.delete("Timestamp", "tablename=?", new String[]{"SKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"DistributorSKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"AllSKU"});
        }
        // The trigram tokenizer indexes every three-character run, so substring searches of three
        // or more characters can match. It needs an FTS5 build with trigram support, which is why
        // this helper runs on the org.sqlite bindings rather than the platform database.
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5( product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url , distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme , tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 , conversion_rate4 , base_uom , sauoms , uom, sku_group_id , sku_custom_feilds_values , tokenize='trigram');");
    }

    private void additionTo75(SQLiteDatabase database, int i) {
        try {
            // The drop comes first because CREATE IF NOT EXISTS leaves an existing virtual table
            // and its contents untouched. Dropping forces an empty rebuild.
            database.execSQL("DROP TABLE IF EXISTS SKU_virtual");
            // The composite key allows one value per label for each product. A second insert of
            // the same (product_id, sku_custom_label) conflicts.
            database.execSQL(" CREATE TABLE IF NOT EXISTS TABLE_CUSTOM_FIELDS (product_id integer, sku_custom_value text, sku_custom_label text, PRIMARY KEY (product_id, sku_custom_label));");
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5( product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url , distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme , tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 , conversion_rate4 , base_uom , sauoms , uom, sku_group_id , sku_custom_feilds_values , tokenize='trigram');");
            // Lazily create the shared PreferencesStore instance
            PreferencesStore.Companion companion = PreferencesStore.Companion;
            Context appContext = AppController.appContext;
            // Double-checked creation. The second null test inside the lock stops two threads that
            // both saw null from each building an instance.
            if (PreferencesStore.Companion.getInstance() == null) {
                synchronized (companion) {
                    if (PreferencesStore.Companion.getInstance() == null) {
                        PreferencesStore.Companion.setInstance(new PreferencesStore(appContext));
                    }
                }
            }
            PreferencesStore dataStoreRemove = PreferencesStore.Companion.getInstance();
            // Carry a pending check-in over from the old data store, then clear it
            Preferences.Key<Long> checkInTimeKey = PreferenceKeys.checkInTimeKey;
            // The time defaults to 0 and the customer to "". Both are read before the store is
            // cleared below, so this order must hold or the check-in is lost.
            Long checkInTime = ((Number) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DataStoreRemoveKt.getLongData(dataStoreRemove, checkInTimeKey, 0L, cont))).longValue();
            Preferences.Key<String> checkInCustomerKey = PreferenceKeys.checkInCustomerKey;
            String customerJson = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DataStoreRemoveKt.getStringData(dataStoreRemove, checkInCustomerKey, "", cont));
            // Both an empty string and null mean there is no pending check-in.
            if (customerJson != null && !customerJson.isEmpty()) {
                Retailer retailer = GsonHelper.getInstance().fromJson(customerJson, Retailer.class);
                Utils.getInstance().checkInRetailer(context, retailer, checkInTime);
            }
            // The clear is issued only after both values have been read. It runs on IO: blocking this
            // thread, it could not run on Main when the database is opened there.
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> DataStoreRemoveKt.clearDataStore(dataStoreRemove, cont));
            // DROP COLUMN needs SQLite support for it. It also fails if the column is indexed or
            // part of a key, so sku_custom_feilds must stay free of both.
            if (i >= 53) {
                database.execSQL("ALTER TABLE SKU DROP COLUMN sku_custom_feilds;");
            }
            if (i >= 49) {
                database.execSQL("ALTER TABLE DistributorSKU DROP COLUMN sku_custom_feilds;");
                database.execSQL("ALTER TABLE RetailerSKU DROP COLUMN sku_custom_feilds;");
            }
            if (i >= 55) {
                database.delete("Timestamp", "tablename=?", new String[]{"Configuration"});
                database.delete("Timestamp", "tablename=?", new String[]{"SKU"});
                database.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
                database.delete("Timestamp", "tablename=?", new String[]{"DistributorSKU"});
                database.delete("Timestamp", "tablename=?", new String[]{"AllSKU"});
                // CampaignData gains three columns and then loses its Timestamp row, all within
                // the same i >= 55 guard.
                database.execSQL("ALTER TABLE CampaignData ADD COLUMN promoted text;");
                database.execSQL("ALTER TABLE CampaignData ADD COLUMN short_name text;");
                database.execSQL("ALTER TABLE CampaignData ADD COLUMN rank text;");
                database.delete("Timestamp", "tablename=?", new String[]{"CampaignData"});
            }
            if (i >= 37) {
                database.execSQL("ALTER TABLE AllSKU DROP COLUMN sku_custom_feilds;");
            }
            if (i >= 59) {
                database.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN isFlaggedCustomer text;");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void additionTo76(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN sold_msl TEXT null;");
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN sold_fsl TEXT null;");
    }

    private void additionTo77(SQLiteDatabase database, int i) {
        // The SKU list is fetched before RetailerSKU is dropped. The loop below rebuilds the new
        // table's rows from it.
        ArrayList<Product> list = fetchSKUList(database);
        ArrayList<RetailerSKU> skuList = new ArrayList<>();
        database.execSQL("DROP TABLE IF EXISTS RetailerSKU");
        // The new primary key is (product_id, distributor_id, retailer_id). SQLite lets
        // non-integer key columns hold NULL, and NULLs never collide, so rows with null ids do not
        // conflict.
        database.execSQL("CREATE TABLE IF NOT EXISTS RetailerSKU (product_id text not null, tax_id text not null, description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, price text not null , baseprice text not null , distributor_id text null,retailer_id text null,mop text not null,pdt text not null,category text not null,brand_id text null, sku_image text null,sku_image_s3_url text null,scheme text not null,base_uom text null, type text null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id, retailer_id));");
        // Re-insert the SKUs into the recreated RetailerSKU table
        for (int index = 0; index < list.size(); index++) {
            RetailerSKU sku = new RetailerSKU();
            sku.setProductId(String.valueOf(list.get(index).getId()));
            // String concatenation turns a null object into the text "null", not an empty value.
            // The same holds for ptd and mop.
            sku.setPrice("" + list.get(index).getPrice());
            sku.setDistributorId(list.get(index).getDistributor_id());
            sku.setDescription(list.get(index).getDescription());
            sku.setAlt_uom(list.get(index).getAlt_uom());
            sku.setConversion_rate(list.get(index).getConversion_rate());
            sku.setAlt_uom1(list.get(index).getAlt_uom1());
            sku.setAlt_uom2(list.get(index).getAlt_uom2());
            sku.setAlt_uom3(list.get(index).getAlt_uom3());
            sku.setAlt_uom4(list.get(index).getAlt_uom4());
            sku.setConversion_rate1(list.get(index).getConversion_rate1());
            sku.setConversion_rate2(list.get(index).getConversion_rate2());
            sku.setConversion_rate3(list.get(index).getConversion_rate3());
            sku.setConversion_rate4(list.get(index).getConversion_rate4());
            sku.setUom(list.get(index).getUom());
            // base_uom gets the same uom value as uom.
            sku.setBaseUom(list.get(index).getUom());
            sku.setPtd("" + list.get(index).getPtd());
            sku.setMop("" + list.get(index).getMop());
            sku.setCategory(list.get(index).getCategory());
            sku.setActualCategory(list.get(index).getType());
            sku.setTax_id(list.get(index).getTax_id());
            sku.setImage(list.get(index).getImage());
            sku.setScheme(list.get(index).getScheme());
            sku.setBrand_id(list.get(index).getBrand_id());
            sku.setSauoms(list.get(index).getSauoms());
            sku.setSap_ID(list.get(index).getSap_id());
            sku.setCustomFields(list.get(index).getCustomFields());
            skuList.add(sku);
        }
        // Rows go in only after the CREATE above. Inserting into the dropped table would fail.
        insertdbSKU(skuList, database);
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
        database.delete("Timestamp", "tablename=?", new String[]{"Configuration"});
        // The Configuration timestamp is removed, and a fresh SKU timestamp is written for the
        // current user.
        createTSMSKUTimeStamp(database, getUserID(database));
        // A null where clause deletes every Retailer row.
        database.delete("Retailer", null, null);
    }

    private void additionTo78(SQLiteDatabase database, int i) {
        // Deletes all push notifications.
        database.delete("push_notification", null, null);
    }

    private void additionTo79(SQLiteDatabase database, int i) {
        database.execSQL("CREATE TABLE IF NOT EXISTS BeatPlanRetailerActivity (_id text, retailer_id text, schedule_id text, activity_type_id text, activity_type_ref_id text null, activity_name text,user_activity_log_id text null, user_activity_stock_disable text, user_activity_stock_in_disable text);");
        if (i >= 53) {
            // The new column is added and every notification is then deleted, so no existing row
            // is left without notification_start_date.
            database.execSQL("ALTER TABLE push_notification ADD COLUMN notification_start_date text null;");
            database.delete("push_notification", null, null);
        }
        if (i >= 59) {
            SqlExecutor.execAll(database, "ALTER TABLE BeatPlanRetailer ADD COLUMN activity_list_ids text;",
                    "ALTER TABLE BeatPlanRetailer ADD COLUMN activity_list text;",
                    "ALTER TABLE BeatPlanRetailer ADD COLUMN schedule_primary_id text;",
                    "ALTER TABLE BeatPlanRetailer ADD COLUMN created_by_id text;");
            database.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN scheduled_end_date text;");
        }
        // Removes BeatPlanRetailer's Timestamp row, whatever the value of i.
        database.delete("Timestamp", "tablename=?", new String[]{"BeatPlanRetailer"});
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
    }

    private void additionTo80(SQLiteDatabase database, int i) {
        // The Timestamp row is removed before the columns are added. The CustomFields timestamp is
        // gone either way.
        database.delete("Timestamp", "tablename=?", new String[]{"CustomFields"});
        // SQLite refuses to add a NOT NULL column without a non-null default. The empty-string
        // default fills existing rows.
        if (i >= 45) {
            SqlExecutor.execAll(database, "ALTER TABLE CustomFields ADD COLUMN retailer_subtype text not null DEFAULT '';",
                    "ALTER TABLE CustomFields ADD COLUMN chain_id text not null DEFAULT '';",
                    "ALTER TABLE CustomFields ADD COLUMN retailer_stage text not null DEFAULT '';",
                    "ALTER TABLE CustomFields ADD COLUMN retailer_group text not null DEFAULT '';");
        }
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
    }

    private void additionTo81(SQLiteDatabase database, int i) {
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
    }

    private void additionTo82(SQLiteDatabase database, int i) {
        SqlExecutor.execAll(database, "ALTER TABLE ProductOrder ADD COLUMN total_csl text null;",
                "ALTER TABLE ProductOrder ADD COLUMN csl_mtd_percent text null;",
                "ALTER TABLE ProductOrder ADD COLUMN is_csl text null;",
                "ALTER TABLE ProductOrder ADD COLUMN sold_csl text null;");
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
    }

    private void additionTo83(SQLiteDatabase database, int i) {
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
    }

    private void additionTo84(SQLiteDatabase database, int i) {
        if (i >= 50) {
            // Existing dispatch rows read '0' in the new column.
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN dispatch_is_proforma TEXT DEFAULT '0';");
        }
        // IF NOT EXISTS makes this step harmless to repeat. creation_date fills itself from
        // CURRENT_TIMESTAMP when no value is given.
        database.execSQL("CREATE TABLE IF NOT EXISTS DispatchRequest(id integer primary key autoincrement, user_id text not null, user_token text not null, dispatch_id text not null, order_id text not null,order_amount text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, dispatch_quantity integer, retailer_id text not null, retailer_name text not null,distributor text not null, distributor_name text, status text, payment_status text, invoice_num text, sku_count text, type text, orderpic text, object_id integer null, remarks text, beatplan_id text, order_quantity text, discount text, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, gross_value text, tax_value text, discount_breakup text null, dispatch_taken_by text, latitude text, longitude text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, dispatch_custom_attribute text null, retailer_subtype text null, dispatch_is_delivered text, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity text, selling_unit_price text not null, external_id text null, temp_retailer_id text null, dispatch_is_proforma text );");
    }

    private void additionTo85(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE Attendance ADD COLUMN checkin text null;");
    }

    private void additionto100(SQLiteDatabase database, int i) {
        if (i >= 45) {
            database.execSQL("ALTER TABLE CustomFields ADD COLUMN params TEXT null;");
        }
    }

    private void additionto101(SQLiteDatabase database, int i) {
        if (i >= 53) {
            database.execSQL("ALTER TABLE push_notification ADD COLUMN notification_target_updated_for TEXT null;");
            database.execSQL("ALTER TABLE push_notification ADD COLUMN notification_target_updated_for_name TEXT null;");
        }
    }

    private void additionto102(SQLiteDatabase database, int i) {
        // DayIn and DayOut share one layout. Only the custom field column name differs. timestamp
        // defaults to the insert time.
        database.execSQL("CREATE TABLE IF NOT EXISTS DayIn(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayin_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
        database.execSQL("CREATE TABLE IF NOT EXISTS DayOut(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayout_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
    }

    private void additionto86(SQLiteDatabase database, int i) {
        // Clears CampaignData and its Timestamp row together.
        database.delete("CampaignData", null, null);
        database.delete("Timestamp", "tablename=?", new String[]{"CampaignData"});
    }

    private void additionto87(SQLiteDatabase database, int i) {
        if (i >= 49) {
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sku_group_id TEXT;");
        }
        if (i >= 77) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sku_group_id TEXT;");
        }
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN sku_group_id TEXT;");
        }
        if (i >= 50) {
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN sku_group_id TEXT;");
        }
        // The virtual table is dropped and rebuilt so it comes back empty with the listed columns.
        database.execSQL("DROP TABLE IF EXISTS SKU_virtual");
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5( product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url , distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme , tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 , conversion_rate4 , base_uom , sauoms , uom, sku_group_id , sku_custom_feilds_values , tokenize='trigram');");
        // Both sku_group_id and sku_group_name are UNIQUE, so a repeated id or name conflicts on
        // insert. sku_group_id is also not null.
        database.execSQL("CREATE TABLE IF NOT EXISTS sku_group_list(sku_group_id text  not null UNIQUE, sku_group_name text UNIQUE, sku_group_description text null, sku_group_uom text null, id integer primary key autoincrement, sku_group_image text null, sku_group_image_s3_url text null );");
    }

    /**
     * Schema upgrade steps and SKU reads on top of SQLiteOpenHelper from org.sqlite.database. Each
     * additiontoNN step takes the old schema version, and its guards use that version to decide which
     * statements apply to that install.
     */

    private void additionto88(SQLiteDatabase dbInstance,int oldversion){
        // ALTER TABLE ADD COLUMN fails if the table is missing or the column already exists. These
        // two statements run only when upgrading from version 59 or later.
        if (oldversion >= 59) {
            dbInstance.execSQL("ALTER TABLE JumpCallRetailer ADD COLUMN remarks text null;");
            dbInstance.execSQL("ALTER TABLE Retailer ADD COLUMN remarks text null;");
        }

        //For In-App Compression
        dbInstance.execSQL(" CREATE TABLE IF NOT EXISTS Compress_Videos (" +
                "video_path text primary key, video_name text, video_compressed integer, " +
                "serverPath text, video_should_upload integer default 0 );");

        // The participation_tracking column is added only when the old version is 55 or later.
        if (oldversion >= 55) {
            dbInstance.execSQL("ALTER TABLE CampaignData ADD COLUMN participation_tracking text;");
        }
        if (oldversion >= 55) {
            dbInstance.execSQL("ALTER TABLE OpportunityResponse ADD COLUMN total_customer_participants integer;");
            dbInstance.execSQL("ALTER TABLE OpportunityResponse ADD COLUMN total_team_participants integer;");
        }
        // The Campaign participant columns are added only when the old version is 36 or later.
        if (oldversion >= 36) {
            dbInstance.execSQL("ALTER TABLE Campaign ADD COLUMN retailer_participants text;");
            dbInstance.execSQL("ALTER TABLE Campaign ADD COLUMN team_participants text;");
        }
        // These deletes remove the stored Timestamp rows for the three tables whose columns
        // changed above, so no earlier logintime for them survives the upgrade.
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"CampaignData"});
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"OpportunityResponse"});
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"Campaign"});

    }
    private void additionto89(SQLiteDatabase dbInstance,int oldversion){
        // The taluka and tag columns for JumpCallRetailer, Retailer and BeatPlanRetailer are added
        // only from version 59 onward. OpportunityResponse gets its column from version 55
        // onward, and NewRetailers unconditionally.
        if (oldversion >= 59)
        {
            AppHelpers2.execAll(dbInstance,
                "ALTER TABLE JumpCallRetailer ADD COLUMN retailer_taluka text null;",
                "ALTER TABLE JumpCallRetailer ADD COLUMN retailer_new_tag text null;",
                "ALTER TABLE Retailer ADD COLUMN retailer_new_tag text null;",
                "ALTER TABLE Retailer ADD COLUMN retailer_taluka text null;");
            dbInstance.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN taluka text null;");
        }
        if (oldversion >= 55) {
            dbInstance.execSQL("ALTER TABLE OpportunityResponse ADD COLUMN retailer_taluka text null;");
        }
        dbInstance.execSQL("ALTER TABLE NewRetailers ADD COLUMN retailer_taluka text null;");
    }
    private void additionto90(SQLiteDatabase dbInstance,int oldversion){
        AppHelpers2
                .execAll(dbInstance,
                        "CREATE TABLE IF NOT EXISTS VAN_SKUS (sku_id integer, quantity text null, sale_quantity text null, lock_quantity text null );",
                        "CREATE TABLE IF NOT EXISTS RetailersDistributor(id text , team_id text, retailer_id text, distributor text, sales_rep text, _id text , PRIMARY KEY (retailer_id, distributor, _id));",
                        "CREATE TABLE IF NOT EXISTS RetailerProfileRoute(id integer primary key autoincrement, user_id text, date text, retailer_id text not null UNIQUE, retailer_name text, retailer_subtype text, retailer_route_List text, error_message text, is_error INTEGER DEFAULT 0, is_syncing text );",
                        "CREATE TABLE IF NOT EXISTS RetailerRoutes(id integer primary key autoincrement, retailer_id text not null, _id text not null, retailer_is_new text );");

        if (oldversion >= 61) {
            dbInstance.execSQL("ALTER TABLE DraftOrder ADD COLUMN _id text;");
        }
        // The CopyOrder column is added only when the old version is 72 or later.
        if (oldversion >= 72) {
            dbInstance.execSQL("ALTER TABLE CopyOrder ADD COLUMN distributor text;");
        }
        dbInstance.execSQL("ALTER TABLE ProductOrder ADD COLUMN _id text null;");


        dbInstance.execSQL("DROP TABLE IF EXISTS JumpCallRetailer");
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"JumpCallRetailer"});
        // JumpCallRetailer is dropped and rebuilt, so all its rows are lost, and its Timestamp row
        // is cleared in the same step. The new definition already has remarks, retailer_taluka and
        // retailer_new_tag, so those columns exist whatever the version guards in additionto88 and
        // additionto89 skipped.
        dbInstance.execSQL("CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);");
        // Retailer is dropped and rebuilt in the same way as JumpCallRetailer. The old rows are
        // gone and its Timestamp row is cleared.
        dbInstance.execSQL("DROP TABLE IF EXISTS Retailer");
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"Retailer"});
        dbInstance.execSQL("CREATE TABLE IF NOT EXISTS Retailer(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, lock_reason text null, lock_accuracy text null,retailer_new_tag text null, retailer_taluka text null, sap_id text null, persistence text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,remarks text null, created_by_user_role text null,modified_by_user_role text null,retailer_team_count text null);");
        // BeatPlanRetailer is rebuilt with taluka already in the definition. Its data and its
        // Timestamp row are discarded.
        dbInstance.execSQL("DROP TABLE IF EXISTS BeatPlanRetailer");
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"BeatPlanRetailer"});
        dbInstance.execSQL("CREATE TABLE IF NOT EXISTS BeatPlanRetailer (_id text not null, image text, s3imageurl text null,s3imageurlContactPersom text null,name text, deal_value text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, bp_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, retailer_stage text, retailer_street text,  is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, lock_reason text null, lock_accuracy text null,chain_id text null,schedule_id text, meeting_type text, created_by text, assigned_to text, entity_id text, remarks text, scheduled_date text, start_time text, end_time text, created_date text, image_path text, beatplan text,lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, route_order text, isFlaggedCustomer text, activity_list_ids text,activity_list text,schedule_primary_id text,created_by_id text,taluka text,scheduled_end_date text);");
    }
    private void additionto91(SQLiteDatabase dbInstance,int oldversion){
        dbInstance.execSQL("CREATE TABLE IF NOT EXISTS return_reson (return_reason text , is_usable text  );");

        //order return
        dbInstance.execSQL("ALTER TABLE ProductOrder ADD COLUMN return_status text null;");
        dbInstance.execSQL("ALTER TABLE ProductOrder ADD COLUMN return_reason text null;");
    }
    private void additionto92(SQLiteDatabase dbInstance,int oldversion){
        // The url column is added only when the old version is 53 or later.
        if (oldversion >= 53){
            dbInstance.execSQL("ALTER TABLE push_notification ADD COLUMN url text null;");
        }
        dbInstance.execSQL("ALTER TABLE SalesLog ADD COLUMN associate_retailer TEXT null;");
        dbInstance.execSQL("ALTER TABLE SalesLog ADD COLUMN associate_name TEXT null;");
        dbInstance.execSQL("ALTER TABLE SalesLog ADD COLUMN associate_address TEXT null;");
    }

    private void additionto93(SQLiteDatabase dbInstance, int oldversion){
        // Every draft is deleted before the new columns are added, so no remaining DraftOrder row
        // has retailer_name or timestamp left null.
        dbInstance.delete("DraftOrder",null,null);
        if (oldversion >= 61) {
            dbInstance.execSQL("ALTER TABLE DraftOrder ADD COLUMN retailer_name TEXT;");
            dbInstance.execSQL("ALTER TABLE DraftOrder ADD COLUMN retailer_subtype TEXT null;");
            dbInstance.execSQL("ALTER TABLE DraftOrder ADD COLUMN timestamp TEXT;");
        }
        dbInstance.execSQL("ALTER TABLE ProductOrder ADD COLUMN externalTaxRate text not null DEFAULT '';");
    }

    private void additionto94(SQLiteDatabase dbInstance, int oldversion){
        // NOT NULL needs the DEFAULT '' here as well. Without it SQLite rejects the ALTER on a
        // table that already holds rows.
        dbInstance.execSQL("ALTER TABLE ProductOrder ADD COLUMN approval_required text not null DEFAULT '';");
    }

    private void additionto95(SQLiteDatabase dbInstance, int oldversion) {
        // The image URL column on sku_group_list is added only from version 87 onward.
        if (oldversion >= 87) {
            dbInstance.execSQL("ALTER TABLE sku_group_list ADD COLUMN sku_group_image_s3_url TEXT null;");
        }
        // This CREATE fails unless the SQLite library behind org.sqlite.database has FTS5 compiled
        // in. The columns are untyped, and tokenize='porter' is an FTS5 option written inside the
        // column list. The names and order match JumpCallRetailer without its id, so a column
        // change there needs the same change here.
        dbInstance.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS Retailer_Virtual USING FTS5 " +
                "( _id , " +
                "image_path , " +
                "s3imageurl ," +
                "s3imageurlContactPerson ," +
                "name , " +
                "landline , " +
                "email , " +
                "fax , " +
                "mobile , " +
                "state , " +
                "district , " +
                "city , " +
                "pincode , " +
                "locality , " +
                "latitude , " +
                "longitude , " +
                "retailer_subtype , " +
                "retailer_type , " +
                "beatplan_id , " +
                "col_id , " +
                "contact_no , " +
                "contact_person , " +
                "contact_person_pic , " +
                "country , " +
                "created_on , " +
                "custom_feilds , " +
                "statutory_feild , " +
                "distance , " +
                "distributor , " +
                "distributor_id , " +
                "distributor_name , " +
                "jc_group , " +
                "tsm_name , " +
                "tsm_mobile , " +
                "tsm , " +
                "profile_per , " +
                "promotor_name , " +
                "route , " +
                "route_id , " +
                "sales_rep_mobile , " +
                "sales_rep_name , " +
                "error_message , " +
                "send_status , " +
                "stage , " +
                "street , " +
                "is_location_locked , " +
                "mobile_validated , " +
                "is_cloud_image , " +
                "sap_id , " +
                "remarks , " +
                "retailer_taluka , " +
                "retailer_new_tag , " +
                "lock_reason , " +
                "lock_accuracy ," +
                "chain_id , " +
                "deal_value , " +
                "lat_captured_onList ," +
                "long_captured_onList ," +
                "accuracy_captured_onList ," +
                "status_updated_by , " +
                "status_updated_at , " +
                "status_reason , " +
                "created_by_user_role , " +
                "modified_by_user_role , " +
                "retailer_team_count , " +
                "tokenize='porter');");
        dbInstance.execSQL("CREATE TABLE IF NOT EXISTS sales_rep (sales_rep text, sr_name text);");
        if (oldversion >= 90) {
            dbInstance.execSQL("ALTER TABLE RetailersDistributor ADD COLUMN sales_rep TEXT DEFAULT '';");
            dbInstance.execSQL("ALTER TABLE VAN_SKUS ADD COLUMN sale_quantity TEXT null;");
            dbInstance.execSQL("ALTER TABLE VAN_SKUS ADD COLUMN lock_quantity TEXT null;");
        }

    }
    private void additionto96(SQLiteDatabase dbInstance, int oldversion){
        dbInstance.execSQL("ALTER TABLE ProductOrder ADD COLUMN temp_retailer_id text;");
        if (oldversion >= 50) {
            dbInstance.execSQL("ALTER TABLE ProductPayment ADD COLUMN temp_retailer_id text;");
        }
        // Each temp_retailer_id column is added only when its version guard holds: 50 for
        // DispatchOrder and 84 for DispatchRequest.
        if (oldversion >= 50) {
            dbInstance.execSQL("ALTER TABLE DispatchOrder ADD COLUMN temp_retailer_id text;");
        }
        if (oldversion >= 84) {
            dbInstance.execSQL("ALTER TABLE DispatchRequest ADD COLUMN temp_retailer_id text;");
        }
        dbInstance.execSQL("ALTER TABLE TourVisit ADD COLUMN starting_km_reading text;");
        dbInstance.execSQL("ALTER TABLE TourVisit ADD COLUMN ending_km_reading text;");
    }
    private void additionto97(SQLiteDatabase dbInstance, int oldversion){
        dbInstance.execSQL("ALTER TABLE Stock ADD COLUMN stock_sku_custom_field TEXT null;");
        if (oldversion >= 45) {
            dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN apply_on TEXT null;");
        }
    }
    private void additionto98(SQLiteDatabase dbInstance, int oldversion){

        // JumpCallRetailer is rebuilt again with the same definition as in additionto90, which
        // empties it. Its Timestamp row is removed after the CREATE.
        dbInstance.execSQL("DROP TABLE IF EXISTS JumpCallRetailer");
        dbInstance.execSQL("CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);");
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"JumpCallRetailer"});


    }

    private void additionto99(SQLiteDatabase dbInstance, int oldversion){
        if (oldversion >= 45) {
            dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN parent_field_id TEXT null;");
            dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN parent_field_value TEXT null;");
            dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN default_value TEXT null;");
        }
    }
    /**
     * Writes one Timestamp row for RetailerSKU tagged with the given user. logintime is the
     * current time in epoch milliseconds as a string, for example "1700000000000".
     */
    private void createTSMSKUTimeStamp(SQLiteDatabase dbInstance,String user){

        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        // The transaction starts in IMMEDIATE mode, so other connections can still read while it
        // is open.
        dbInstance.beginTransactionNonExclusive();
        try {
            ContentValues values = new ContentValues();
            values.put("tablename", "RetailerSKU");
            values.put("user_id", user);
            values.put("logintime", timestamp);

            // CONFLICT_REPLACE overwrites an existing row that clashes on a unique constraint of
            // Timestamp instead of failing.
            dbInstance.insertWithOnConflict("Timestamp", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two calls run even when the insert threw, because the catch above does not
        // rethrow.
        dbInstance.setTransactionSuccessful();
        dbInstance.endTransaction();
    }
/**
 * Wipes the "PreferencesBeatRoute" store but keeps one entry.
 */
private void deletePreferenceData() {
        DataStoreManager preferences = DataStoreManager.Companion.getManager(context,
                "PreferencesBeatRoute");
        // keep this one value across the wipe
        String deviceID = preferences.getString(PreferenceKeys.emailIdAltKey,"");
        preferences.clearAll();
        preferences.putString(PreferenceKeys.emailIdAltKey,deviceID);
    }
    /**
     * Reads every RetailerSKU row into a Product. Exceptions never reach the caller. An empty
     * table gives an empty list. A row whose sauoms, mop, price, baseprice or product_id cannot
     * be read is skipped, and any other failure returns the rows read so far.
     */
    private ArrayList<Product> fetchSKUList(SQLiteDatabase dbInstance) {
        ArrayList<Product> products = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM RetailerSKU";
            cursor = dbInstance.rawQuery(query, null);

            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    // getColumnIndex returns -1 for a missing column, and getString(-1) then
                    // throws. That ends the loop through the catch below.
                    String product_id = cursor.getString(cursor.getColumnIndex("product_id"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String uom = cursor.getString(cursor.getColumnIndex("uom"));
                    String base_uom = cursor.getString(cursor.getColumnIndex("base_uom"));
                    String alt_uom = cursor.getString(cursor.getColumnIndex("alt_uom"));
                    String conversion_rate = cursor.getString(cursor.getColumnIndex("conversion_rate"));
                    String alt_uom1 = cursor.getString(cursor.getColumnIndex("alt_uom1"));
                    String alt_uom2 = cursor.getString(cursor.getColumnIndex("alt_uom2"));
                    String alt_uom3 = cursor.getString(cursor.getColumnIndex("alt_uom3"));
                    String alt_uom4 = cursor.getString(cursor.getColumnIndex("alt_uom4"));
                    String conversion_rate1 = cursor.getString(cursor.getColumnIndex("conversion_rate1"));
                    String conversion_rate2 = cursor.getString(cursor.getColumnIndex("conversion_rate2"));
                    String conversion_rate3 = cursor.getString(cursor.getColumnIndex("conversion_rate3"));
                    String conversion_rate4 = cursor.getString(cursor.getColumnIndex("conversion_rate4"));
                    String sauoms = cursor.getString(cursor.getColumnIndex("sauoms"));
                    String price = cursor.getString(cursor.getColumnIndex("price"));
                    String tax_id = cursor.getString(cursor.getColumnIndex("tax_id"));
                    String baseprice = cursor.getString(cursor.getColumnIndex("baseprice"));
                    String distributor_id = cursor.getString(cursor.getColumnIndex("distributor_id"));
                    String mop = cursor.getString(cursor.getColumnIndex("mop"));
                    String pdt = cursor.getString(cursor.getColumnIndex("pdt"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String scheme = cursor.getString(cursor.getColumnIndex("scheme"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    String sku_image = cursor.getString(cursor.getColumnIndex("sku_image"));
                    String sku_image_s3_url = cursor.getString(cursor.getColumnIndex("sku_image_s3_url"));
                    String brand_id = cursor.getString(cursor.getColumnIndex("brand_id"));
                    String sap_id = cursor.getString(cursor.getColumnIndex("sap_id"));

                    Product product = new Product();
                    product.setDistributor_id(distributor_id);
                    product.setUom(uom);

                    product.setAlt_uom(alt_uom);
                    product.setConversion_rate(conversion_rate);

                    product.setAlt_uom1(alt_uom1);
                    product.setAlt_uom2(alt_uom2);
                    product.setAlt_uom3(alt_uom3);
                    product.setAlt_uom4(alt_uom4);

                    product.setConversion_rate1(conversion_rate1);
                    product.setConversion_rate2(conversion_rate2);
                    product.setConversion_rate3(conversion_rate3);
                    product.setConversion_rate4(conversion_rate4);

                    product.setBaseUom(base_uom);

                    //saleable UOM list.
                    try {
                    ArrayList<Sauom> sauomList = new ArrayList<>();
                    // A null or stored "[]" skips Gson and keeps the empty list. Any other text is
                    // parsed as a JSON array of Sauom.
                    if (sauoms != null && !sauoms.equals("[]")) {
                        Gson gson2 = GsonHelper.getInstance();
                        Type listType2 = new TypeToken<ArrayList<Sauom>>() {
                        }.getType();
                        sauomList = gson2.fromJson(sauoms, listType2);
                    }
                    product.setSauoms(sauomList);

                    // parseDouble and parseInt throw on null or non-numeric text. For example, a
                    // price of "12.5" parses, but "" skips this row.
                    product.setMop(Double.parseDouble(mop));
                    product.setScheme(scheme);
                    product.setTax_id(tax_id);
                    product.setPrice(Double.parseDouble(price));
                    product.setBaseprice(Double.parseDouble(baseprice));
                    product.setId(Integer.parseInt(product_id));
                    product.setDescription(description);
                    product.setCategory(category);
                    // type is copied into both the actual category and the type, while category
                    // goes to setCategory.
                    product.setActualCategory(type);
                    product.setType(type);
                    product.setImage(sku_image);

                    product.setPreSignedS3Url(sku_image_s3_url);

                    product.setBrand_id(brand_id);
                    product.setSap_id(sap_id);

                    products.add(product);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return products;
    }

    /**
     * Helper over the database types from org.sqlite.database, not android.database.sqlite, so every
     * method here takes and returns that package's SQLiteDatabase.
     */
    /**
     * Empties the rows of each listed table but keeps the schema, unlike clearDb. Each table is
     * checked first so a table absent from an older schema is skipped instead of making delete
     * throw. The deletes are not wrapped in one transaction, so each commits on its own and a
     * failure partway leaves the earlier tables already empty.
     */
    public void deleteDb(SQLiteDatabase database) {

        if (isTableExists("OpportunityResponse", database)) {
            database.delete("OpportunityResponse", null, null);
        }
        if (isTableExists("Pagination_Total_Count", database)) {
            database.delete("Pagination_Total_Count", null, null);
        }
        if (isTableExists("VisitedRetailer", database)) {
            database.delete("VisitedRetailer", null, null);
        }
        if (isTableExists("DispatchOrder", database)) {
            database.delete("DispatchOrder", null, null);
        }
        if (isTableExists("DispatchRequest", database)) {
            database.delete("DispatchRequest", null, null);
        }
        if (isTableExists("sku_group_list", database)) {
            database.delete("sku_group_list", null, null);
        }
        if (isTableExists("ProductOrder", database)) {
            database.delete("ProductOrder", null, null);
        }
        if (isTableExists("Notification", database)) {
            database.delete("Notification", null, null);
        }
        if (isTableExists("Feedback", database)) {
            database.delete("Feedback", null, null);
        }
        if (isTableExists("Stock", database)) {
            database.delete("Stock", null, null);
        }
        if (isTableExists("TourVisit", database)) {
            database.delete("TourVisit", null, null);
        }
        if (isTableExists("DistributorStock", database)) {
            database.delete("DistributorStock", null, null);
        }
        if (isTableExists("Attendance", database)) {
            database.delete("Attendance", null, null);
        }
        if (isTableExists("push_notification", database)) {
            database.delete("push_notification", null, null);
        }
        if (isTableExists("Product_serial_numbers", database)) {
            database.delete("Product_serial_numbers", null, null);
        }
        if (isTableExists("SalesLog", database)) {
            database.delete("SalesLog", null, null);
        }
        if (isTableExists("PrimaryOrder", database)) {
            database.delete("PrimaryOrder", null, null);
        }
        if (isTableExists("PrimaryPayment", database)) {
            database.delete("PrimaryPayment", null, null);
        }
        if (isTableExists("DistributorSKU", database)) {
            database.delete("DistributorSKU", null, null);
        }
        if (isTableExists("RetailerSKU", database)) {
            database.delete("RetailerSKU", null, null);
        }
        if (isTableExists("Feedback_Distributor", database)) {
            database.delete("Feedback_Distributor", null, null);
        }
        if (isTableExists("NewRetailers", database)) {
            database.delete("NewRetailers", null, null);
        }
        if (isTableExists("Campaign", database)) {
            database.delete("Campaign", null, null);
        }
        if (isTableExists("SKU", database)) {
            database.delete("SKU", null, null);
        }
        if (isTableExists("Distributor", database)) {
            database.delete("Distributor", null, null);
        }
        if (isTableExists("Route", database)) {
            database.delete("Route", null, null);
        }
        if (isTableExists("AllSKU", database)) {
            database.delete("AllSKU", null, null);
        }
        if (isTableExists("return_reson", database)) {
            database.delete("return_reson", null, null);
        }
        if (isTableExists("BeatPlanRetailer", database)) {
            database.delete("BeatPlanRetailer", null, null);
        }
        if (isTableExists("JumpCallRetailer", database)) {
            database.delete("JumpCallRetailer", null, null);
        }
        if (isTableExists("Scheme", database)) {
            database.delete("Scheme", null, null);
        }
        if (isTableExists("SchemeBuyXGetY", database)) {
            database.delete("SchemeBuyXGetY", null, null);
        }
        if (isTableExists("Timestamp", database)) {
            database.delete("Timestamp", null, null);
        }
        if (isTableExists("lastsaved_result", database)) {
            database.delete("lastsaved_result", null, null);
        }
        if (isTableExists("state_list", database)) {
            database.delete("state_list", null, null);
        }
        if (isTableExists("Distributors", database)) {
            database.delete("Distributors", null, null);
        }
        if (isTableExists("Retailer", database)) {
            database.delete("Retailer", null, null);
        }
        if (isTableExists("Update_Time", database)) {
            database.delete("Update_Time", null, null);
        }
        if (isTableExists("Schedule", database)) {
            database.delete("Schedule", null, null);
        }
        if (isTableExists("Topic", database)) {
            database.delete("Topic", null, null);
        }
        if (isTableExists("Content", database)) {
            database.delete("Content", null, null);
        }
        if (isTableExists("Track", database)) {
            database.delete("Track", null, null);
        }
        if (isTableExists("FilesToDownload", database)) {
            database.delete("FilesToDownload", null, null);
        }
        if (isTableExists("FilesToUpload", database)) {
            database.delete("FilesToUpload", null, null);
        }
        if (isTableExists("CampaignData", database)) {
            database.delete("CampaignData", null, null);
        }
        if (isTableExists("chain", database)) {
            database.delete("chain", null, null);
        }
        if (isTableExists("activity_type", database)) {
            database.delete("activity_type", null, null);
        }
        if (isTableExists("CustomFields", database)) {
            database.delete("CustomFields", null, null);
        }
        if (isTableExists("Stage", database)) {
            database.delete("Stage", null, null);
        }
        if (isTableExists("VisitNote", database)) {
            database.delete("VisitNote", null, null);
        }
        if (isTableExists("CategoryData", database)) {
            database.delete("CategoryData", null, null);
        }
        if (isTableExists("ProductPayment", database)) {
            database.delete("ProductPayment", null, null);
        }
        if (isTableExists("SKUCATEGORY", database)) {
            database.delete("SKUCATEGORY", null, null);
        }
        if (isTableExists("contact_person", database)) {
            database.delete("contact_person", null, null);
        }
        if (isTableExists("retailer_contact_person_unsync", database)) {
            database.delete("retailer_contact_person_unsync", null, null);
        }
        if (isTableExists("call_logs", database)) {
            database.delete("call_logs", null, null);
        }
        if (isTableExists("DraftOrder", database)) {
            database.delete("DraftOrder", null, null);
        }
        if (isTableExists("Configuration", database)) {
            database.delete("Configuration", null, null);
        }
        // The preference cleanup is tied to this table: it runs only when
        // campaign_bookmark_responses exists.
        if (isTableExists("campaign_bookmark_responses", database)) {
            database.delete("campaign_bookmark_responses", null, null);
            deletePreferenceData();
        }
        if (isTableExists("CopyOrder", database)) {
            database.delete("CopyOrder", null, null);
        }
        if (isTableExists("BRANDS", database)) {
            database.delete("BRANDS", null, null);
        }
        if (isTableExists("RevisedSkuDistributor", database)) {
            database.delete("RevisedSkuDistributor", null, null);
        }
        if (isTableExists("SKU_virtual", database)) {
            database.delete("SKU_virtual", null, null);
        }
        if (isTableExists("TABLE_CUSTOM_FIELDS", database)) {
            database.delete("TABLE_CUSTOM_FIELDS", null, null);
        }
        if (isTableExists("campaign_submit_records", database)) {
            database.delete("campaign_submit_records", null, null);
        }
        if (isTableExists("fetched_locations", database)) {
            database.delete("fetched_locations", null, null);
        }
        if (isTableExists("Compress_Videos", database)) {
            database.delete("Compress_Videos", null, null);
        }
        if (isTableExists("VAN_SKUS", database)) {
            database.delete("VAN_SKUS", null, null);
        }
        if (isTableExists("RetailersDistributor", database)) {
            database.delete("RetailersDistributor", null, null);
        }
        if (isTableExists("RetailerProfileRoute", database)) {
            database.delete("RetailerProfileRoute", null, null);
        }
        if (isTableExists("RetailerRoutes", database)) {
            database.delete("RetailerRoutes", null, null);
        }
        if (isTableExists("sales_rep", database)) {
            database.delete("sales_rep", null, null);
        }
        if (isTableExists("Retailer_Virtual", database)) {
            database.delete("Retailer_Virtual", null, null);
        }
        if (isTableExists("DayIn", database)) {
            database.delete("DayIn", null, null);
        }
        if (isTableExists("DayOut", database)) {
            database.delete("DayOut", null, null);
        }
    }

    /**
     * Drops all application tables.
     */
    public void clearDb(SQLiteDatabase database) {
        // IF EXISTS lets each DROP succeed on a database that never had that table. Nothing here
        // recreates the tables, so any later read or write on them fails until they are created
        // again.
        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS Pagination_Total_Count",
                "DROP TABLE IF EXISTS VisitedRetailer",
                "DROP TABLE IF EXISTS DispatchOrder",
                "DROP TABLE IF EXISTS DispatchRequest");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS sku_group_list",
                "DROP TABLE IF EXISTS ProductOrder",
                "DROP TABLE IF EXISTS Notification",
                "DROP TABLE IF EXISTS Feedback");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS VM",
                "DROP TABLE IF EXISTS Stock",
                "DROP TABLE IF EXISTS TourVisit",
                "DROP TABLE IF EXISTS DistributorStock");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS Attendance",
                "DROP TABLE IF EXISTS push_notification",
                "DROP TABLE IF EXISTS Product_serial_numbers",
                "DROP TABLE IF EXISTS SalesLog");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS PrimaryOrder",
                "DROP TABLE IF EXISTS PrimaryPayment",
                "DROP TABLE IF EXISTS DistributorSKU",
                "DROP TABLE IF EXISTS RetailerSKU");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS Feedback_Distributor",
                "DROP TABLE IF EXISTS NewRetailers",
                "DROP TABLE IF EXISTS Campaign",
                "DROP TABLE IF EXISTS SKU");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS Distributor",
                "DROP TABLE IF EXISTS Update_Time",
                "DROP TABLE IF EXISTS Route",
                "DROP TABLE IF EXISTS AllSKU");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS return_reson",
                "DROP TABLE IF EXISTS BeatPlanRetailer",
                "DROP TABLE IF EXISTS JumpCallRetailer",
                "DROP TABLE IF EXISTS Scheme");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS SchemeBuyXGetY",
                "DROP TABLE IF EXISTS Timestamp",
                "DROP TABLE IF EXISTS lastsaved_result",
                "DROP TABLE IF EXISTS state_list");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS Distributors",
                "DROP TABLE IF EXISTS Retailer",
                "DROP TABLE IF EXISTS Schedule",
                "DROP TABLE IF EXISTS Topic");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS Content",
                "DROP TABLE IF EXISTS Track",
                "DROP TABLE IF EXISTS FilesToDownload",
                "DROP TABLE IF EXISTS FilesToUpload");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS CustomFields",
                "DROP TABLE IF EXISTS CampaignData",
                "DROP TABLE IF EXISTS chain",
                "DROP TABLE IF EXISTS Stage");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS VisitNote",
                "DROP TABLE IF EXISTS CategoryData",
                "DROP TABLE IF EXISTS ProductPayment",
                "DROP TABLE IF EXISTS retailer_contact_person_unsync");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS contact_person",
                "DROP TABLE IF EXISTS call_logs",
                "DROP TABLE IF EXISTS activity_type",
                "DROP TABLE IF EXISTS OpportunityResponse");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS DraftOrder",
                "DROP TABLE IF EXISTS Configuration",
                "DROP TABLE IF EXISTS campaign_bookmark_responses",
                "DROP TABLE IF EXISTS CopyOrder");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS BRANDS",
                "DROP TABLE IF EXISTS RevisedSkuDistributor",
                "DROP TABLE IF EXISTS SKUCATEGORY",
                "DROP TABLE IF EXISTS SKU_virtual");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS TABLE_CUSTOM_FIELDS",
                "DROP TABLE IF EXISTS campaign_submit_records",
                "DROP TABLE IF EXISTS fetched_locations",
                "DROP TABLE IF EXISTS Compress_Videos");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS VAN_SKUS",
                "DROP TABLE IF EXISTS RetailersDistributor",
                "DROP TABLE IF EXISTS RetailerProfileRoute",
                "DROP TABLE IF EXISTS RetailerRoutes");

        AppHelpers2.execAll(database,
                "DROP TABLE IF EXISTS sales_rep",
                "DROP TABLE IF EXISTS Retailer_Virtual",
                "DROP TABLE IF EXISTS DayIn",
                "DROP TABLE IF EXISTS DayOut");
    }

    /**
     * Adds the retailer status and group columns to NewRetailers.
     */
    public void additionTo43( SQLiteDatabase database, int oldVersion) {
        // SQLite rejects ADD COLUMN for a column that already exists, so this must run only on a
        // table lacking both columns. The two statements are separate, so if the second fails the
        // first column stays added.
        database.execSQL("ALTER TABLE NewRetailers ADD COLUMN retailer_status TEXT null;");
        database.execSQL("ALTER TABLE NewRetailers ADD COLUMN retailer_group TEXT null;");
    }
    /**
     * Drops the content tables: Topic, Content and Track.
     */
    public void clearAdditionTo42(SQLiteDatabase database) {
        // These three tables are also dropped by clearDb; IF EXISTS makes running both harmless.
        database.execSQL("DROP TABLE IF EXISTS Topic");
        database.execSQL("DROP TABLE IF EXISTS Content");
        database.execSQL("DROP TABLE IF EXISTS Track");

    }

    /**
     * Stores one login time per table name and user. With CONFLICT_REPLACE, a row that breaks a
     * uniqueness constraint on Timestamp deletes the conflicting row and is inserted in its place
     * rather than failing.
     */
    public void createTimeStamp(SQLiteDatabase database, String userId, String tableName,
                                String loginTime) {
        // Starts the transaction in IMMEDIATE mode, taking the write lock up front.
        database.beginTransactionNonExclusive();
        try {
            ContentValues val = null;
            val = new ContentValues();
            val.put("tablename", tableName);
            val.put("user_id", userId);
            val.put("logintime", loginTime);

            database.insertWithOnConflict("Timestamp", null, val, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            // The exception is only printed; the transaction below is still marked successful, so
            // the caller gets no sign that the insert did not happen.
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Reads only the row whose rowid is 1. Returns an empty string when no such row exists,
     * including on an empty table.
     */
    private String getUserID(SQLiteDatabase database) {
        Cursor mCursor = database.rawQuery("SELECT user_id FROM Timestamp WHERE ROWID = 1", null);
        try {
            if (mCursor.moveToFirst()) {
                return mCursor.getString(mCursor.getColumnIndex("user_id"));
            }
            return "";
        } finally {
            mCursor.close();
        }
    }

    /**
     * Writes the whole list in one transaction. A failure on one SKU is caught per item, so only
     * that SKU's remaining writes are skipped and the loop moves on to the next.
     */
    private void insertdbSKU(ArrayList<RetailerSKU> skuList, SQLiteDatabase database) {
        database.beginTransactionNonExclusive();
        for (RetailerSKU sku : skuList) {
            try {
                ContentValues val = new ContentValues();
                val.put("product_id", sku.getProductId());
                val.put("description", sku.getDescription());
                val.put("alt_uom", sku.getAlt_uom());
                val.put("conversion_rate", sku.getConversion_rate());
                val.put("alt_uom1", sku.getAlt_uom1());
                val.put("alt_uom2", sku.getAlt_uom2());
                val.put("alt_uom3", sku.getAlt_uom3());
                val.put("alt_uom4", sku.getAlt_uom4());
                val.put("conversion_rate1", sku.getConversion_rate1());
                val.put("conversion_rate2", sku.getConversion_rate2());
                val.put("conversion_rate3", sku.getConversion_rate3());
                val.put("conversion_rate4", sku.getConversion_rate4());
                // The sauoms list is kept as a single JSON text column, serialised through the
                // shared Gson instance.
                val.put("sauoms", GsonHelper.getInstance().toJson(sku.getSauoms()));
                val.put("uom", sku.getUom());
                val.put("price", sku.getPrice());
                // Both price and baseprice start from the same value, as uom and base_uom do
                // below.
                val.put("baseprice", sku.getPrice());
                val.put("tax_id", sku.getTax_id());
                val.put("scheme", sku.getScheme());
                val.put("distributor_id", sku.getDistributorId());
                val.put("mop", sku.getMop());
                val.put("pdt", sku.getPtd());
                val.put("category", sku.getCategory());
                val.put("type", sku.getActualCategory());
                val.put("sku_image", sku.getImage());
                val.put("brand_id", sku.getBrand_id());
                val.put("base_uom", sku.getUom());
                val.put("sap_id", sku.getSap_ID());

                // Custom field values are stored comma-wrapped, one row per label
                for (CustomFields customField : sku.getCustomFields()) {
                    // Labels with an empty value get no row at all. A null value throws here,
                    // which skips the rest of this SKU, including its RetailerSKU row.
                    if (customField.getValue().isEmpty()) {
                        continue;
                    }
                    ContentValues customVal = new ContentValues();
                    // The product id is parsed to an int here, while the RetailerSKU row keeps it
                    // as given. A non-numeric id throws NumberFormatException, caught below.
                    // Because custom fields are written first, that SKU then gets no RetailerSKU
                    // row, but only when it has at least one non-empty custom field.
                    customVal.put("product_id", Integer.valueOf(Integer.parseInt(sku.getProductId())));
                    customVal.put("sku_custom_label", customField.getLabelID());
                    // For example, the value 10 is stored as ",10,". A substring search for ",10,"
                    // then cannot match ",110,".
                    customVal.put("sku_custom_value", "," + customField.getValue() + ",");
                    database.insertWithOnConflict("TABLE_CUSTOM_FIELDS", null, customVal, SQLiteDatabase.CONFLICT_REPLACE);
                }
                // This row is inserted after its custom field rows. If it fails, the custom field
                // rows already written stay in the committed transaction.
                database.insertWithOnConflict("RetailerSKU", null, val, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        // Always committed, even when every SKU in the list failed.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Removes cached lists from the PreferencesBeatRoute file. Each group is cleared only when its
     * marker key is present, so list keys left without their marker are not removed.
     */
    private void removePreferenceData() {
        SharedPreferences pref = context.getSharedPreferences(
                "PreferencesBeatRoute", Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = pref.edit();
        if (pref.contains("RetailerListDate")) {
            pref_editor.remove("RetailerList");
            pref_editor.remove("RetailerListId");
            pref_editor.remove("RetailerListDate");
        }

        if (pref.contains("SchemeListDate")) {
            pref_editor.remove("SchemeListId");
            pref_editor.remove("SchemeList");
            pref_editor.remove("SchemeListDate");
        }
        if (pref.contains("SchemeListDateBuyXGetY")) {
            pref_editor.remove("SchemeListBuyXGetY");
            pref_editor.remove("SchemeListDateBuyXGetY");
            pref_editor.remove("SchemeListIdBuyXGetY");
        }
        if (pref.contains("RouteListDate")) {
            pref_editor.remove("RouteListId");
            pref_editor.remove("RouteListDate");
            pref_editor.remove("RouteList");
        }
        if (pref.contains("RouteListDate")) {
            pref_editor.remove("RouteListId");
            pref_editor.remove("RouteListDate");
            pref_editor.remove("RouteList");
        }
        // ProdPromoterSKUList acts as its own marker; this group has no date key.
        if (pref.contains("ProdPromoterSKUList")) {
            pref_editor.remove("ProdPromoterSKUList");
            pref_editor.remove("ProdPromoterSKUId");
        }
        if (pref.contains("BeatPlanRetailerList")) {
            pref_editor.remove("BeatPlanRetailerList");
            pref_editor.remove("BeatPlanOwnerId");
        }
        if (pref.contains("SkuListDate")) {
            pref_editor.remove("SkuListDate");
            pref_editor.remove("SkunewList");
            pref_editor.remove("SkunewListId");
        }
        // Only the date and id keys exist in this group; no list key is removed here.
        if (pref.contains("DistributorListDate")) {
            pref_editor.remove("DistributorListDate");
            pref_editor.remove("DistributorListId");
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so there is no result to check.
        pref_editor.apply();
    }

    /**
     * Comparing tbl_name with = uses SQLite's default case-sensitive collation, while table names
     * themselves are case-insensitive. A name passed in a different case from the one the table
     * was created with returns false. Indexes and triggers share their table's tbl_name, and
     * DISTINCT folds those rows together. A view with the given name also counts as existing.
     */
    public boolean isTableExists(String TableName, SQLiteDatabase database) {
        boolean isExist = false;
        Cursor mCursor = null;
        mCursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{TableName});
        if (mCursor != null) {
            // The cursor is closed on both branches, since only its row count is needed.
            if (mCursor.getCount() > 0) {
                mCursor.close();
                isExist = true;
            } else {
                mCursor.close();
            }
        }
        return isExist;

    }

    /**
     * Builds the local schema on top of the SQLite Android bindings in org.sqlite.database instead of
     * android.database. onCreate runs only when the database file has no schema yet.
     */

    // Creates the database schema, then stores the current time under the campaign bookmark update key.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Attributes is written by SQLiteDataSource.createRetailerAttributes.
        db.execSQL("CREATE TABLE IF NOT EXISTS Attributes (feature_id text, value text, config text);");

        // There is no key, so the same retailer id can be stored more than once. Every column must
        // be given.
        String query = "CREATE TABLE IF NOT EXISTS VisitedRetailer (id text not null, retailer_name text not null, is_visited text not null);";
        // One row is stored per product line, so several rows can share one order_id.
        // creation_date falls back to SQLite's UTC CURRENT_TIMESTAMP, and is_error falls back to
        // 0. externalTaxRate becomes an empty string when an insert omits it.
        // selling_unit_quantity and selling_unit_price are NOT NULL with no default, so every
        // insert must supply both.
        String ProductOrderTable = "CREATE TABLE IF NOT EXISTS ProductOrder(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, quantity integer not null, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, discount text not null, latitude text, longitude text, retailer_id text not null, retailer_name text not null,distributor text not null, cash text null,mode text null,refnum text null,order_type text not null, proposed_order text null, beatplan_id text, object_id integer null, pic text, paymentpicpath text, orderpic text ,remarks text, secondary_signature_image_url text, retailer_street text, retailer_city text, retailer_image text, accuracy text, sku_count text, type text, discount_breakup text null, dispatch_id text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, proposed_order_value text, order_custom_fields text null, total_msl text null, total_fsl text null, total_csl text null, retailer_subtype text null, skuType text null, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity integer not null, selling_unit_price text not null, msl_mtd_percent text null, fsl_mtd_percent text null, csl_mtd_percent text null, is_msl text null, sold_msl text null, sold_fsl text null, is_fsl text null, sold_csl text null, is_csl text null, proceed_sku_count text null, confirmation_sku_count text null, external_id text null, _id text null, return_reason text null, return_status text null, approval_required text null, temp_retailer_id text null, externalTaxRate text not null DEFAULT '' );";
        // This shares nearly all of its columns with DispatchRequest but also carries
        // sku_group_id, and its last columns come in a different order. Code that copies rows
        // between the two must name the columns.
        String DispatchOrderTable = "CREATE TABLE IF NOT EXISTS DispatchOrder(id integer primary key autoincrement, user_id text not null, user_token text not null, dispatch_id text not null, order_id text not null,order_amount text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, dispatch_quantity integer, retailer_id text not null, retailer_name text not null,distributor text not null, distributor_name text, status text, payment_status text, invoice_num text, sku_count text, type text, orderpic text, object_id integer null, remarks text, beatplan_id text, order_quantity text, discount text, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, gross_value text, tax_value text, discount_breakup text null, dispatch_taken_by text, latitude text, longitude text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, dispatch_custom_attribute text null, retailer_subtype text null, dispatch_is_delivered text, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity text, selling_unit_price text not null, external_id text null, dispatch_is_proforma text, temp_retailer_id text, sku_group_id text );";
        // This matches DispatchOrder except that it has no sku_group_id, and temp_retailer_id and
        // dispatch_is_proforma come in a different order.
        String DispatchRequestTable = "CREATE TABLE IF NOT EXISTS DispatchRequest(id integer primary key autoincrement, user_id text not null, user_token text not null, dispatch_id text not null, order_id text not null,order_amount text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, dispatch_quantity integer, retailer_id text not null, retailer_name text not null,distributor text not null, distributor_name text, status text, payment_status text, invoice_num text, sku_count text, type text, orderpic text, object_id integer null, remarks text, beatplan_id text, order_quantity text, discount text, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, gross_value text, tax_value text, discount_breakup text null, dispatch_taken_by text, latitude text, longitude text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, dispatch_custom_attribute text null, retailer_subtype text null, dispatch_is_delivered text, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity text, selling_unit_price text not null, external_id text null, temp_retailer_id text null, dispatch_is_proforma text );";

        String SalesLogTable = "CREATE TABLE IF NOT EXISTS SalesLog(id integer primary key autoincrement, user_id text not null, user_token text not null, sales_log_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, retailer_id text, retailer_name text, beatplan_id text, image_url text null, product_id text not null, product text not null,sku_image text null, sku_image_s3_url text null, price text not null, quantity integer not null, uom text not null, comment1 text, comment2 text, comment3 text, remarks text,longitude text, latitude text ,accuracy text ,is_error INTEGER DEFAULT 0, error_message text null, signature_image_url text null, custom_attributes text null, effective_date text null, retailer_subtype text null, associate_retailer text, associate_name text, associate_address text, is_syncing text );";
        // feedback_id is the autoincrement key even though it is not the first column. retailer_id
        // and category must always be given.
        String FeedBackTable = "CREATE TABLE IF NOT EXISTS Feedback(user_id text not null, user_token text not null, feedback_id integer primary key autoincrement, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, retailer_id text not null, retailer_name text null, beatplan_id text, category text not null, rating text null, sku_id text null, sku_name text null, retailer_subtype text null, remark text null, image_url text null, longitude text null, latitude text null ,accuracy text null ,is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
        // This mirrors Feedback but is keyed to a distributor rather than a retailer, and it has
        // no beatplan_id or retailer_subtype.
        String FeedBackTableDistributor = "CREATE TABLE IF NOT EXISTS Feedback_Distributor(user_id text not null, user_token text not null, feedback_id integer primary key autoincrement, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, distributor text not null, distributor_name text null, category text not null, rating text null, sku_id text null, sku_name text null, remark text null, image_url text null, longitude text null, latitude text null ,accuracy text null ,is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
        // Each fragment ends with a comma or a space, so the joined text stays valid SQL. Keep
        // that rule when splitting further.
        String StockTable = "CREATE TABLE IF NOT EXISTS Stock(id integer primary key autoincrement, user_id text not null, user_token text not null, stock_id text not null,"+
                "image_path text null, image_name text null, stock_custom_field text null, remark text null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, sku_image text null, "+
                "sku_image_s3_url text null, product text not null,quantity integer not null, uom text not null, mop text, retailer_id text not null, retailer_name text not null, beatplan_id text, "+
                "longitude text, latitude text, price text ,type text ,accuracy text ,is_error INTEGER DEFAULT 0, error_message text null, is_syncing text ,retailer_subtype text null, "+
                "minimum_stock_quantity text, stock_sku_custom_field text null );";
        String DistributorPDTTable = "CREATE TABLE IF NOT EXISTS DistributorStock(id integer primary key autoincrement, user_id text not null, user_token text not null, "+
                "stock_id text not null,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, product text not null,"+
                "quantity integer not null, uom text not null, mop text, distributor text not null, distributor_name text not null, longitude text, latitude text, price text ,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";
        // starting_km_reading and ending_km_reading are NOT NULL with no default, so a visit row
        // needs both readings when it is inserted.
        String TourVisitTable = "CREATE TABLE IF NOT EXISTS TourVisit(tourvisit_id integer primary key autoincrement, user_id text not null, user_token text not null," +
                " timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, remark text null, image_url text null," +
                " longitude text null, latitude text null,placename text null,image text null,purpose text null ,accuracy text null, is_error INTEGER DEFAULT 0, error_message text null, starting_km_reading text not null, ending_km_reading text not null, is_syncing text );";
        // timestamp and checkin both default to the insert time in UTC, so they are equal unless
        // checkin is given explicitly.
        String AttendanceTable = "CREATE TABLE IF NOT EXISTS Attendance(attendance_id integer primary key autoincrement, user_id text not null, user_token text not null,"+
                " timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, checkin DATETIME DEFAULT CURRENT_TIMESTAMP, image_url text null,"+
                " longitude text null, latitude text null,image text null ,accuracy text, retailer_id text null, type_name text null, is_error INTEGER DEFAULT 0, error_message text null, retailer_subtype text null, retailer_name text null, is_syncing text );";
        // notification_id is the text primary key, so receiving the same notification twice fails
        // unless the insert replaces the row. isRead and is_syn are NOT NULL with no default and
        // must always be given.
        String PushNotificationTable = "CREATE TABLE IF NOT EXISTS push_notification("+
                "user_id text not null, notification_title text null, notification_description text null, notification_id text primary key, notification_datetime text not null,"+
                " notification_type text not null, notification_sender_name text null, notification_sender_avatar text null, notification_filter_type text not null, notification_label text,"+
                " notification_feedback_id text not null , isRead integer not null ,isSeen integer null ,is_syn integer not null, notification_CUE_ID text, notification_activity_datetime text null ,"+
                "type text null ,campaign_id text null ,campaign_name text null ,to_date text null ,notification_start_date text null ,url text null ,notification_target_updated_for text null ,"+
                "notification_target_updated_for_name text null );";
        // There is no key, so the same sku and sales log pair can repeat.
        String Product_Serial_Number_Table = "CREATE TABLE IF NOT EXISTS Product_serial_numbers(sku_id integer not null, sales_log_id text not null, serial_numbers text not null );";


        // The composite key allows one row per product per distributor. A second price for the
        // same pair needs an update or a replace.
        String DISTRIBUTORSKUQuery = "CREATE TABLE IF NOT EXISTS DistributorSKU (product_id text not null, " +
                "description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, " +
                "alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null," +
                " conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, " +
                "price text not null , tax_id text not null , distributor_id text not null, mop text not null,pdt text not null,"+
                "sku_image text null,base_uom text null, sku_image_s3_url text null,"+
                "category text not null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id));";

        // SQLite permits NULL in the columns of a non-INTEGER primary key and treats each NULL as
        // distinct. Rows with a null distributor_id or retailer_id are therefore never seen as
        // duplicates of one another, and several can share the same product_id.
        String RETAILERSKUQuery = "CREATE TABLE IF NOT EXISTS RetailerSKU (product_id text not null, tax_id text not null, " +
                "description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, " +
                "alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null," +
                " conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, " +
                "price text not null , baseprice text not null , distributor_id text null,retailer_id text null,mop text not null,pdt text not null,"+
                "category text not null,brand_id text null, sku_image text null,sku_image_s3_url text null,scheme text not null,base_uom text null, type text null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id, retailer_id));";


        // There is no key, and prices here are REAL while SKU tables elsewhere store them as text.
        String create_all_sku_table = "CREATE TABLE IF NOT EXISTS AllSKU (product_id integer, description text not null, type text not null, baseprice real, price real, category text not null, sku_image text null, sku_image_s3_url text null, distributor text not null, distributor_stock text not null, retailer_id text not null, retailer_stock text not null, last_order text not null, suggest_order text not null, MOP real, ptd real, scheme text not null, uom text not null);";
        // The key is product_id per distributor per retailer. Because product_id is a nullable
        // integer inside that key, rows with a null product_id are never treated as duplicates.
        String create_sku_table = "CREATE TABLE IF NOT EXISTS SKU ( product_id integer, description text not null, type text not null, baseprice real, price real, category text not null, brand_id text, sku_image text null, sku_image_s3_url text null, distributor text not null, distributor_stock text not null, retailer_id text not null, retailer_stock text not null, last_order text not null, suggest_order text not null, MOP real, ptd real, scheme text not null, tax_id text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, alt_uom4 text null, conversion_rate text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, base_uom text null, sauoms text null, uom text not null, sku_group_id text null,sap_id text null  , PRIMARY KEY (product_id, distributor, retailer_id));";

        // _id is not declared unique, so reloading distributors adds rows unless the table is
        // cleared first.
        String create_distributor_table = "CREATE TABLE IF NOT EXISTS Distributor (_id text not null, distributor text not null, image_url text, name text, "
                + "email text, mobile text, telephone text, country text, city text, street text, pincode text, company text, latitude text, "
                + "longitude text, average_sec_sales text, credit_limit text, distance text, is_available text, is_long_pressed text, "
                + "outstanding_value text, overdue_value text, region text, sales_trend integer, "+

                "sap_id text, upto_date text, bucket1_label text, bucket1_value text, bucket2_label text, bucket2_value text, "
                + "bucket3_label text, bucket3_value text, bucket4_label text, bucket4_value text, bucket5_label text, "
                + "bucket5_value text,customFields text,gstin text null);";
        // _id is a plain integer, not a key, so duplicate routes are possible.
        String create_route_table = "CREATE TABLE IF NOT EXISTS Route (_id integer, route_name "
                + "text "
                + "not null, "
                + "distributor_id text, sales_rep text, sr_name text,config text null,has_geo_sequencing integer null,last_visited_list text null);";

        // The autoincrement id is the key, and _id is not unique, so the same retailer can appear
        // more than once.
        String create_jumpcall_retailer_table = "CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,"+
                "name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text,"+
                " retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text,"+
                " custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text,"+
                " tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text,"+
                " stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);";

        // There is no key, so the same retailer can appear once per schedule or more.
        String create_beatplan_retailer_table = "CREATE TABLE IF NOT EXISTS BeatPlanRetailer (_id text not null, image text, s3imageurl text null,s3imageurlContactPersom text null,name text, deal_value text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text,"+
                " retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text,"+
                " custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, bp_group text, tsm_name text,"+
                " tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text,"+
                " retailer_stage text, retailer_street text,  is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, lock_reason text null, lock_accuracy text null,chain_id text null,schedule_id text, meeting_type text, created_by text, assigned_to text, entity_id text, remarks text, scheduled_date text, start_time text, "+
                "end_time text, created_date text, image_path text, beatplan text,lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, route_order text, isFlaggedCustomer text, activity_list_ids text,activity_list text,schedule_primary_id text,created_by_id text,taluka text,scheduled_end_date text);";
        // This shares its columns with SchemeBuyXGetY, plus discount_application and
        // discount_display. Neither table has a key, so reloading schemes adds duplicate rows
        // unless the old ones are deleted first.
        String create_scheme_table = "CREATE TABLE IF NOT EXISTS Scheme (_id text not null, type text, scheme_number text, title text, description text, rule text, scheme_sku text, created_date text, publish_date text, start_date text, end_date text, can_be_clubbed text, is_available text, company_id text, discount text, max_discount_value text, scheme_condition_type text, uses_per_customer text, weightage text, distributor text, retailer_class text null, retailer_type text null, retailer_subtype text null, retailer_chain text null, discount_application text null, discount_display text null, status text);";

        // This has the same columns as Scheme minus discount_application and discount_display.
        String create_scheme_buyxgety_table = "CREATE TABLE IF NOT EXISTS SchemeBuyXGetY (_id text not null, type text, scheme_number text, title text, description text, rule text, scheme_sku text, created_date text, publish_date text, start_date text, end_date text, can_be_clubbed text, is_available text, company_id text, discount text, max_discount_value text, scheme_condition_type text, uses_per_customer text, weightage text, distributor text, retailer_class text null, retailer_type text null, retailer_subtype text null, retailer_chain text null, status text);";

        // statename is UNIQUE, but SQLite allows several rows with a null statename.
        String STATE_LIST = "CREATE TABLE IF NOT EXISTS state_list(stateid text not null, statename text UNIQUE, id integer primary key autoincrement, distributor_count text null );";

        String STAGE_TABLE = "CREATE TABLE IF NOT EXISTS Stage (_id text not null, name text not null, is_cancel_stage text null, description text not null,"+
                " stage_order text not null, company_id text not null, stage_reasons text null,subtype text null);";

        String CHAIN_TABLE = "CREATE TABLE IF NOT EXISTS chain (_id text null, name text null);";

        String ACTIVITY_TABLE = "CREATE TABLE IF NOT EXISTS activity_type (activity_id text null, activity_name text null);";

        String create_distributors_master_table = "CREATE TABLE IF NOT EXISTS Distributors(distributor_id text primary key, id text not null, stateid text , "+
                "distributor_name text , distributor_street text , distributor_contact text , distributor_pincode text , distributor_telephone text ,"+
                "distributor_email text , distributor_city text , distributor_image_binary text , distributor_country text , distributor_region text , "+
                "distributor_company text , distributor_isavailable text , distributor_mobile text , distributor_latitude text , distributor_longitude text , "+
                "distributor_image_url text , distributor_sales_trend text , distributor_average_secondary_sales text , distributor_credit_limit text , "+
                "distributor_buck_label text , distributor_bucket2_label text , distributor_bucket3_label text , distributor_bucket4_label text ,"+
                " distributor_bucket5_label text , distributor_bucket1_value text , distributor_bucket2_value text , distributor_bucket3_value text , "+
                "distributor_bucket4_value text , distributor_outstanding_value text );";

        // retailer_id is the primary key, so saving a retailer that already exists fails unless
        // the insert replaces the row.
        String create_retailer_master_table = "CREATE TABLE IF NOT EXISTS Retailer(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,"
                + "retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,"
                +"s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,"
                + "retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, "
                + "retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, "
                + "retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text,"+ " retailer_district text, retailer_stage text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, "+
                "lock_reason text null, lock_accuracy text null,retailer_new_tag text null, retailer_taluka text null, sap_id text null, persistence text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, "
                + "status_reason text null,remarks text null, created_by_user_role text null,modified_by_user_role text null,retailer_team_count text null);";

        String create_primary_order = "CREATE TABLE IF NOT EXISTS PrimaryOrder(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, quantity integer not null, price text not null, discount text not null, latitude text, longitude text, distributor text not null, distributor_name text not null, cash text null,mode text null,refnum text null,object_id integer null, paymentpicpath text, orderpic text ,remarks text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, sauoms_submit text null, selling_unit_quantity integer not null, selling_unit_price text not null, is_syncing text );";
        String create_primary_payment = "CREATE TABLE IF NOT EXISTS PrimaryPayment(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text not null,payment_id text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, quantity integer not null, price text not null, discount text not null, latitude text, longitude text, distributor text not null, distributor_name text not null, cash text null,mode text null,refnum text null,object_id integer null, paymentpicpath text, orderpic text ,remarks text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, custom_attributes text null,is_syncing text );";

        // This shares most of Retailer's columns and adds totalcount. It lacks retailer_new_tag,
        // retailer_taluka, persistence, remarks and retailer_team_count, so a row cannot be copied
        // from Retailer with SELECT *.
        String create_lastsaved_result = "CREATE TABLE IF NOT EXISTS lastsaved_result(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,"
                + "retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,"
                +"s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,"
                + "retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, "
                + "retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, "
                + "retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text,"+ " retailer_district text, retailer_stage text, totalcount text, mobile_validated text null, is_cloud_image text null, is_location_locked text null, lock_reason text null, lock_accuracy text null,"+
                "sap_id text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,created_by_user_role text null,modified_by_user_role text null);";

        String create_new_retailers = "CREATE TABLE IF NOT EXISTS NewRetailers(id integer primary key autoincrement, user_id text not null, user_token text not null, city text not null, profile_per text not null,"+
                " district text null, state text null, contactNo text null, contactPerson text null,contactPersonPIC text null,custFields text null, statuoryFields text null, latitude text null, longitude text null,"+
                "name integer not null, route text not null, route_id text null, street text not null, locality text null, retailer_taluka text null, pincode text null, email text null, fax text null, landline text null,"+
                " type text ,subType text null,date DATETIME DEFAULT CURRENT_TIMESTAMP ,imagePath text ,s3imageurl text null,s3imageurlContactPerson text null,isNew text ,retailerId text null,beatplanid text null,is_error INTEGER DEFAULT 0, error_message text null, retailer_stage text, is_syncing text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, lock_reason text null, lock_accuracy text null, retailer_group text null, retailer_status text null, sap_id text null, chain_id text null, deal_value text, status_reason text null,created_by_user_role text null,modified_by_user_role text null,retailer_country text null,"
                + "associate_id text null,disassociate_id text null);";
        // article_id is UNIQUE. Most columns are NOT NULL with no default, so a topic insert must
        // supply each of them.
        String create_topic_table = "CREATE TABLE IF NOT EXISTS Topic (article_id text not null UNIQUE, name text not null , "+
                "shortdescription text not null, description text not null, feature_image text not null, feature_image_preURL text null, "+
                "categoryid text not null, type text not null, updatedby text not null, "+
                "startdate text not null, enddate text not null, updateddate text not null, "+
                "retailers_targeted text not null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";

        // topic_id is UNIQUE, and is_downloaded starts at 0 until it is set.
        String create_content_table = "CREATE TABLE IF NOT EXISTS Content (topic_id text not null UNIQUE, "+
                "article_id text, topic_name text , topic_description text, topic_preview_image text, feature_image_preURL text null, "+
                "topic_position text, topic_file_name text, "+
                "topic_file_type text, is_sharable text, "+
                "topic_size text, topic_updated_by text, topic_updated_date text, "+
                "is_downloaded INTEGER DEFAULT 0, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";

        String create_track_table = "CREATE TABLE IF NOT EXISTS Track (id integer primary key autoincrement, beatplan_id text, "+
                "article_id text, name text, "+
                "user_id text, topic_id text not null, "+
                "topic_name text, topic_event text, "+
                "topic_createdtime text, latitude text,longitude text,DURATION text,retailer_name text, "+
                "retailer_id text, entity_name text, "+
                "type_name text, topic_updated_by text, retailer_subtype text null, "+
                "topic_updated_date text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text null);";

        // serverPath is the key, so each remote file has exactly one download status row.
        String create_file_download_status_table = "CREATE TABLE IF NOT EXISTS FilesToDownload (serverPath text primary key, fileStatus text , observer_id text null, path text );";
        // This has the same key rule as FilesToDownload. fromClass is the only extra column.
        String create_file_upload_status_table = "CREATE TABLE IF NOT EXISTS FilesToUpload (serverPath text primary key, fileStatus text , observer_id text null, fromClass text null, path text );";

        // retailer_subtype, chain_id, retailer_stage and retailer_group are NOT NULL with no
        // default, so every field definition must give all four.
        String CUSTOM_FIELDS = "CREATE TABLE IF NOT EXISTS CustomFields (_id text not null, type text not null, field_type text, options text, field_name text, date text, "+
                "is_required INTEGER DEFAULT 0, retailer_subtype text not null, chain_id text not null, retailer_stage text not null, retailer_group text not null, apply_on text  null, parent_field_id text  null, parent_field_value text  null, default_value text  null, params text  null );";

        String CAMPAIGN_TABLE = "CREATE TABLE IF NOT EXISTS CampaignData (is_editable text not null, id text not null, type text null, status text, name text, instruction text, "+
                "description text, start_date text, end_date text, average_rating text, activations text, element text, isAvailable text, config text ,enable_status_track text ,"+
                "submit_once text ,allow_view_roles text ,allow_submit_roles text ,allow_edit_roles text ,promoted text , rank text ,short_name text ,"+
                "participation_tracking text );";

        String create_visit_note_table = "CREATE TABLE IF NOT EXISTS VisitNote(visitnote_id integer primary key autoincrement, user_id text not null, user_token text not null," +
                " timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, remark text null," +
                " longitude text null, latitude text null,retailer_id text null, retailer_name text null, accuracy text null, visitnote_created_by text null, user_role text null, beatplan_id text null, retailer_subtype text null, _id text null,"+
                " is_error INTEGER DEFAULT 0, error_message text null, is_syncing text , stage_reason_id text );";

        // temp_retailer_id, payment_id, retailer_id, retailer_name and distributor must always be
        // supplied. order_id and dispatch_id may stay null.
        String create_product_payment_table = "CREATE TABLE IF NOT EXISTS ProductPayment(id integer primary key autoincrement, user_id text not null, user_token text not null, order_id text,retailer_id text not null, retailer_subtype text null, temp_retailer_id text not null, payment_id text not null,dispatch_id text, creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, latitude text, longitude text, retailer_name text not null, distributor text not null, cash text null,mode text null,beatplan_id text, paymentpicpath text, remarks text, accuracy text, invoice_num text, sku_count text, type text, is_error INTEGER DEFAULT 0, error_message text null, custom_attributes text null,is_syncing text );";

        //SKU CATEGORY TABLE
        String create_sku_category_table = "CREATE TABLE IF NOT EXISTS SKUCATEGORY (sku_category_id integer, sku_category_name text null,"+
                "sku_category_description text null, sku_category_image text null );";

        String create_revised_sku_distributor_table = "CREATE TABLE IF NOT EXISTS RevisedSkuDistributor (sku_id text not null, retailer_id text null,price text);";
        String create_category_data_table = "CREATE TABLE IF NOT EXISTS CategoryData (categoryid text not null, company_id text null, name text, description text, parent text, level text, is_available text, updated_by text, updated_date text, category text );";

        // id is INTEGER PRIMARY KEY, which makes it the rowid. An insert without an id gets the
        // next rowid, and an insert that reuses an existing id fails.
        String CREATE_CONTACT_PERSONS = "CREATE TABLE IF NOT EXISTS contact_person (id  integer primary key, retailer_id integer null, name text, email text, mobile text, designation text, department text, custom_attributes text );";

        // retailer_contact_date defaults to the insert time in UTC. contact_person_list holds the
        // whole list for one row.
        String retailer_contact_person_unsync = "CREATE TABLE IF NOT EXISTS retailer_contact_person_unsync(user_id text not null, user_token text not null, id integer null, retailer_id integer null, name text, retailer_contact_date DATETIME DEFAULT CURRENT_TIMESTAMP null," +
                "contact_person_list text, is_error INTEGER DEFAULT 0, retailer_subtype text null, error_message text null, is_syncing text );";

        String call_logs = "CREATE TABLE IF NOT EXISTS call_logs(user_id text not null, user_token text not null, retailer_id integer null, name text null, address text null, contact_id integer null," +
                " contact_number text, call_duration text, call_end_time text, call_start_time text, call_type text, call_timestamp text, beatplan_id text, _id text, latitude text, longitude text, retailer_subtype text null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";

        // There is no key on table_name, so writing a count twice for one table leaves two rows
        // unless the old one is removed first.
        String pagination_count = "CREATE TABLE IF NOT EXISTS Pagination_Total_Count (table_name text not null, count INTEGER DEFAULT 0);";
        String fetched_locations = "CREATE TABLE IF NOT EXISTS fetched_locations (latitude  text, longitude text, accuracy text null, distance text null, entity_id text null, timestamp INTEGER );";

        // id is the rowid alias, as in contact_person. campaign_id is NOT NULL, so every response
        // must belong to a campaign.
        String CREATE_OPPORTUNITY_RESPONSES = "CREATE TABLE IF NOT EXISTS OpportunityResponse ("
                +"status integer, created_by text, modified_by text, modified_date text, created_by_name text, modified_by_name text, id integer primary key, campaign_id integer not null, "
                +"COLUMN_ACTIVATION_ID text, user_id text, rating text, rating_comment text, created_date text, details text, retailer_id integer, retailer_name text, retailer_email text, retailer_mobile text,"
                + " retailer_street text, retailer_taluka text, retailer_district text, retailer_state text, retailer_country text, retailer_pincode text, retailer_image text, is_cloud_image text, retailer_type text, retailer_subtype text,"
                + " retailer_stage text ,retailer_distributor_id text ,retailer_locality text ,total_customer_participants integer ,total_team_participants integer );";

        String create_brand_table = "CREATE TABLE IF NOT EXISTS BRANDS (id integer, name text null );";

        // There is no key, so several draft lines for the same sku and retailer can coexist.
        String CREATE_DRAFT_ORDER = "CREATE TABLE IF NOT EXISTS DraftOrder(sku_id text not null, retailer_id text not null, order_quantity text, _id text, retailer_name text, retailer_subtype text null, timestamp text );";

        String CREATE_CONFIGURATION = "CREATE TABLE IF NOT EXISTS Configuration(feature_id text ,value text ,config text );";

        String CREATE_CAMPAIGN_BOOKMARK_RESPONSES = "CREATE TABLE IF NOT EXISTS campaign_bookmark_responses(user_id text not null, campaign_id integer not null, modified_date text, created_date text );";

        String CREATE_CAMPAIGN_SUBMITS = "CREATE TABLE IF NOT EXISTS campaign_submit_records (campaign_id text not null, user_id text not null, retailer_id text );";

        // There is no key, so each copy adds rows rather than replacing them.
        String CREATE_COPY_TABLE = "CREATE TABLE IF NOT EXISTS CopyOrder(sku_id text not null, retailer_id text not null, order_quantity text, distributor text );";

        // FTS5 columns carry no type or constraint, so the types and the composite key declared on
        // SKU do not apply to this copy. The trigram tokenizer lets MATCH find any substring of
        // three or more characters, such as "ola" inside "cola"; a search term shorter than three
        // characters matches nothing through MATCH. The SQLite build loaded through
        // org.sqlite.database must include FTS5 and the trigram tokenizer, or this statement
        // throws and onCreate fails.
        String CREATE_VIRTUAL_TABLE = "CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5( product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url , distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme , tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 , conversion_rate4 , base_uom , sauoms , uom, sku_group_id , sku_custom_feilds_values , tokenize='trigram');";

        // The key allows one value per label per product. Writing the same label again needs a
        // replace.
        String TABLE_CUSTOM_FIELDS = " CREATE TABLE IF NOT EXISTS TABLE_CUSTOM_FIELDS (product_id integer, sku_custom_value text, sku_custom_label text, PRIMARY KEY (product_id, sku_custom_label));";

        String BeatPlanRetailerActivity = "CREATE TABLE IF NOT EXISTS BeatPlanRetailerActivity (_id text, retailer_id text, schedule_id text, activity_type_id text, activity_type_ref_id text null, activity_name text,user_activity_log_id text null, user_activity_stock_disable text, user_activity_stock_in_disable text);";

        // video_path is the key, so each source video has one compression row. video_should_upload
        // starts at 0.
        String TABLE_COMPRESS_VIDEOS = " CREATE TABLE IF NOT EXISTS Compress_Videos (video_path text primary key, video_name text, video_compressed integer, serverPath text, video_should_upload integer default 0 );";

        String CREATE_VAN_SKU_TABLE = "CREATE TABLE IF NOT EXISTS VAN_SKUS (sku_id integer, quantity text null, sale_quantity text null, lock_quantity text null );";

        //TABLE_RETAILER_DISTRIBUTOR
        String CREATE_RETAILER_DISTRIBUTOR = "CREATE TABLE IF NOT EXISTS RetailersDistributor(id text , team_id text, retailer_id text, distributor text, sales_rep text, _id text , PRIMARY KEY (retailer_id, distributor, _id));";

        // retailer_id is UNIQUE, so each retailer has at most one pending route-list row. Saving
        // again for the same retailer needs a replace.
        String CREATE_RETAILER_PROFILE_ROUTE = "CREATE TABLE IF NOT EXISTS RetailerProfileRoute(id integer primary key autoincrement, user_id text, date text, retailer_id text not null UNIQUE, retailer_name text, retailer_subtype text, retailer_route_List text, error_message text, is_error INTEGER DEFAULT 0, is_syncing text );";

        // There is no unique pairing, so the same retailer and route pair can repeat.
        String CREATE_RETAILER_ROUTES = "CREATE TABLE IF NOT EXISTS RetailerRoutes(id integer primary key autoincrement, retailer_id text not null, _id text not null, retailer_is_new text );";
        String CREATE_RETAILER_RETURN_REASON = "CREATE TABLE IF NOT EXISTS return_reson (return_reason text , is_usable text  );";

        // The porter tokenizer stems English words, so a search for "stores" also matches "store".
        // The column list mirrors JumpCallRetailer without its autoincrement id, so rows copied
        // from that table must supply the same column order.
        String CREATE_RETAILER_VIRTUAL_TABLE = "CREATE VIRTUAL TABLE IF NOT EXISTS Retailer_Virtual USING FTS5 ( _id , image_path , s3imageurl ,s3imageurlContactPerson ,name , landline , email , fax , mobile , state , district , city , pincode , locality , latitude , longitude , retailer_subtype , retailer_type , beatplan_id , col_id , contact_no , contact_person , contact_person_pic , country , created_on , custom_feilds , statutory_feild , distance , distributor , distributor_id , distributor_name , jc_group , tsm_name , tsm_mobile , tsm , profile_per , promotor_name , route , route_id , sales_rep_mobile , sales_rep_name , error_message , send_status , stage , street , is_location_locked , mobile_validated , is_cloud_image , sap_id , remarks , retailer_taluka , retailer_new_tag , lock_reason , lock_accuracy ,chain_id , deal_value , lat_captured_onList ,long_captured_onList ,accuracy_captured_onList ,status_updated_by , status_updated_at , status_reason , created_by_user_role , modified_by_user_role , retailer_team_count , tokenize='porter');";
        String CREATE_DAY_SALES_REP_TABLE = "CREATE TABLE IF NOT EXISTS sales_rep (sales_rep text, sr_name text);";
        String create_day_in_table = "CREATE TABLE IF NOT EXISTS DayIn(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayin_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";

        String create_day_out_table = "CREATE TABLE IF NOT EXISTS DayOut(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayout_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );";

        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement throws, every
        // table created so far is rolled back and onCreate runs again on the next open. No table
        // declares a foreign key, so how the statements are grouped into calls carries no
        // dependency between them.
        SqlExecutor.execAll(db, query, ProductOrderTable, DispatchOrderTable, DispatchRequestTable);
        SqlExecutor.execAll(db, SalesLogTable, FeedBackTable, FeedBackTableDistributor, StockTable);
        SqlExecutor.execAll(db, DistributorPDTTable, TourVisitTable, AttendanceTable, PushNotificationTable);
        // Update_Time is created inline. It has no uniqueness on table_name, so each write adds a
        // row.
        SqlExecutor.execAll(db, Product_Serial_Number_Table, DISTRIBUTORSKUQuery,
                "CREATE TABLE IF NOT EXISTS Update_Time (id integer primary key autoincrement, user_id text not null, table_name text not null, update_time text not null);",
                RETAILERSKUQuery);
        SqlExecutor.execAll(db, create_all_sku_table, create_sku_table, create_distributor_table, create_route_table);
        SqlExecutor.execAll(db, create_jumpcall_retailer_table, create_beatplan_retailer_table, create_scheme_table, create_scheme_buyxgety_table);
        // Both sku_group_id and sku_group_name are UNIQUE, so reusing either one in a new group
        // fails. SQLite still allows several rows with a null sku_group_name.
        SqlExecutor.execAll(db, DATABASE_TIME_DETAIL, STATE_LIST,
                "CREATE TABLE IF NOT EXISTS sku_group_list(sku_group_id text  not null UNIQUE, sku_group_name text UNIQUE, sku_group_description text null, sku_group_uom text null, id integer primary key autoincrement, sku_group_image text null, sku_group_image_s3_url text null );",
                STAGE_TABLE);
        // These two run as single statements outside SqlExecutor.
        db.execSQL(CHAIN_TABLE);
        db.execSQL(ACTIVITY_TABLE);
        // DATABASE_CAMPAIGN runs in the same call as the master tables.
        SqlExecutor.execAll(db, DATABASE_CAMPAIGN, create_distributors_master_table, create_retailer_master_table, create_primary_order);
        SqlExecutor.execAll(db, create_primary_payment, create_lastsaved_result, create_new_retailers, create_topic_table);
        SqlExecutor.execAll(db, create_content_table, create_track_table, create_file_download_status_table, create_file_upload_status_table);
        SqlExecutor.execAll(db, CUSTOM_FIELDS, CAMPAIGN_TABLE, create_visit_note_table, create_product_payment_table);
        SqlExecutor.execAll(db, create_sku_category_table, create_revised_sku_distributor_table, create_category_data_table, CREATE_CONTACT_PERSONS);
        SqlExecutor.execAll(db, retailer_contact_person_unsync, call_logs, pagination_count, fetched_locations);
        SqlExecutor.execAll(db, CREATE_OPPORTUNITY_RESPONSES, create_brand_table, CREATE_DRAFT_ORDER, CREATE_CONFIGURATION);
        SqlExecutor.execAll(db, CREATE_CAMPAIGN_BOOKMARK_RESPONSES, CREATE_CAMPAIGN_SUBMITS, CREATE_COPY_TABLE, CREATE_VIRTUAL_TABLE);
        SqlExecutor.execAll(db, TABLE_CUSTOM_FIELDS, BeatPlanRetailerActivity, TABLE_COMPRESS_VIDEOS, CREATE_VAN_SKU_TABLE);
        SqlExecutor.execAll(db, CREATE_RETAILER_DISTRIBUTOR, CREATE_RETAILER_PROFILE_ROUTE, CREATE_RETAILER_ROUTES, CREATE_RETAILER_RETURN_REASON);
        SqlExecutor.execAll(db, CREATE_RETAILER_VIRTUAL_TABLE, CREATE_DAY_SALES_REP_TABLE, create_day_in_table, create_day_out_table);

        // The store name must match the name used by every reader of
        // updateTimeCampaignBookmarkKey, or they will look in a different store.
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // Locale.US keeps the digits ASCII whatever the device locale is. The pattern has the same
        // shape as SQLite CURRENT_TIMESTAMP, but SimpleDateFormat uses the device's default time
        // zone while CURRENT_TIMESTAMP is UTC. Values of the same shape from the two sources can
        // therefore differ by the zone offset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // The time is captured once, when the database is first created.
        Date today = new Date();

        // The value is written only when the schema is first created, so it records when this
        // database was built rather than when bookmarks last arrived. It is written after every
        // table exists; if a statement above throws, nothing is stored.
        dataStoreManager.putString(PreferenceKeys.updateTimeCampaignBookmarkKey, simpleDateFormat.format(today));

    }

    /**
     * Opens the app database and migrates older schemas step by step to the current version.
     */


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(), AppStrategies.joinWithNumbers(
                "Upgrading database from version "
                , oldVersion
                , " to "
                , newVersion
                , ", which will destroy all old data"));
        /*declared this switch to perform and modify DB as per the version release*/
        switch (oldVersion) {
            // Cases deliberately fall through, so starting at oldVersion every later step runs in
            // ascending order up to additionto102. Each step builds on the schema left by the one
            // before, so steps must never be reordered.
            case 26:
                additionTo27(db);
            case 27:
                additionTo28(db);
            case 28:
                additionTo29(db);
            // Version 29 has no step of its own and continues straight into the step for 31,
            // together with 30.
            case 29:
            case 30:
                additionTo31(db);
            case 31:
                additionTo32(db);
            case 32:
                additionTo33(db);
            case 33:
                additionTo34(db);
            case 34:
                additionTo35(db);
            case 35:
                additionTo36(db);
            case 36:
                additionTo37(db);
            case 37:
                // From here on each step also receives the original starting version, not the
                // version just reached, so a step can tell which earlier steps ran in this same
                // upgrade.
                additionTo38(db, oldVersion);
            case 38:
                additionTo39(db, oldVersion);
            case 39:
                additionTo40(db, oldVersion);
            case 40:
                additionTo41(db, oldVersion);
            case 41:
                additionTo42(db, oldVersion);
            case 42:
                additionTo43(db, oldVersion);
            case 43:
                additionTo44(db, oldVersion);
            case 44:
                additionTo45(db, oldVersion);
            case 45:
                additionTo46(db, oldVersion);
            case 46:
                additionTo47(db, oldVersion);
            case 47:
                additionTo48(db, oldVersion);
            case 48:
                additionTo49(db, oldVersion);
            case 49:
                additionTo50(db, oldVersion);
            case 50:
                additionTo51(db, oldVersion);
            case 51:
                additionTo52(db, oldVersion);
            case 52:
                additionTo53(db, oldVersion);
            case 53:
                additionTo54(db, oldVersion);
            case 54:
                additionTo55(db, oldVersion);
            case 55:
                additionTo56(db, oldVersion);
            case 56:
                additionTo57(db, oldVersion);
            case 57:
                additionTo58(db, oldVersion);
            case 58:
                additionTo59(db, oldVersion);
            case 59:
                additionTo60(db, oldVersion);
            case 60:
                additionTo61(db, oldVersion);
            case 61:
                additionTo62(db, oldVersion);
            case 62:
                additionTo63(db, oldVersion);
            case 63:
                additionTo64(db, oldVersion);
            case 64:
                additionTo65(db, oldVersion);
            case 65:
                additionTo66(db, oldVersion);
            case 66:
                additionTo67(db, oldVersion);
            case 67:
                additionTo68(db, oldVersion);
            case 68:
                additionTo69(db, oldVersion);
            case 69:
                additionTo70(db, oldVersion);
            case 70:
                additionTo71(db, oldVersion);
            case 71:
                additionTo72(db, oldVersion);
            case 72:
                additionTo73(db, oldVersion);
            case 73:
                additionTo74(db, oldVersion);
            case 74:
                additionTo75(db, oldVersion);
            case 75:
                additionTo76(db, oldVersion);
            case 76:
                additionTo77(db, oldVersion);
            case 77:
                additionTo78(db, oldVersion);
            case 78:
                additionTo79(db, oldVersion);
            case 79:
                additionTo80(db, oldVersion);
            case 80:
                additionTo81(db, oldVersion);
            case 81:
                additionTo82(db, oldVersion);
            case 82:
                additionTo83(db, oldVersion);
            case 83:
                additionTo84(db, oldVersion);
            case 84:
                additionTo85(db, oldVersion);
            case 85:
                additionto86(db, oldVersion);
            case 86:
                additionto87(db, oldVersion);
            case 87:
                additionto88(db, oldVersion);
            case 88:
                additionto89(db, oldVersion);
            case 89:
                additionto90(db, oldVersion);
            case 90:
                additionto91(db, oldVersion);
            case 91:
                additionto92(db, oldVersion);
            case 92:
                additionto93(db, oldVersion);
            case 93:
                additionto94(db, oldVersion);
            case 94:
                additionto95(db, oldVersion);
            case 95:
                additionto96(db, oldVersion);
            case 96:
                additionto97(db, oldVersion);
            case 97:
                additionto98(db, oldVersion);
            case 98:
                additionto99(db, oldVersion);
            case 99:
                additionto100(db, oldVersion);
            case 100:
                additionto101(db, oldVersion);
            case 101:
                additionto102(db, oldVersion);
                break;
            // Any oldVersion outside 26 to 101, whether older than 26 or 102 and above, drops
            // everything and rebuilds from onCreate. When the version is raised, add a case for
            // 102 above this break and move the break after the new step, otherwise upgrades from
            // 102 land here and lose all data.
            default:
                /*apply this if version not declared in switch cases*/
                clearDb(db);
                onCreate(db);
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so calling this again leaves existing tables untouched,
     * including any that lack these columns.
     */
    public void reCreateAdditionTo42(SQLiteDatabase db) {

        // article_id is UNIQUE, so inserting a second row with the same article_id fails unless
        // the insert resolves the conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS Topic (article_id text not null UNIQUE, name text not null , shortdescription text not null, " +
                "description text not null, feature_image text not null, feature_image_preURL text null, categoryid text not null, " +
                "type text not null, updatedby text not null, startdate text not null, enddate text not null, updateddate text not null, " +
                "retailers_targeted text not null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");

        // topic_id is UNIQUE here, but in Track it is not, so many Track rows may refer to one
        // topic.
        db.execSQL("CREATE TABLE IF NOT EXISTS Content (topic_id text not null UNIQUE, article_id text, topic_name text , topic_description text, " +
                "topic_preview_image text, feature_image_preURL text null, topic_position text, topic_file_name text, topic_file_type text, is_sharable text, " +
                "topic_size text, topic_updated_by text, topic_updated_date text, is_downloaded INTEGER DEFAULT 0, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");

        // AUTOINCREMENT ids are never reused, even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS Track (id integer primary key autoincrement, beatplan_id text, article_id text, " +
                "name text, user_id text, topic_id text not null, topic_name text, topic_event text, topic_createdtime text, " +
                "latitude text,longitude text,DURATION text,retailer_name text, retailer_id text, entity_name text, " +
                "type_name text, topic_updated_by text, retailer_subtype text null, topic_updated_date text, " +
                "is_error INTEGER DEFAULT 0, error_message text null, is_syncing text null);");

    }

    /**
     * Only builds the SQL. The caller must execute it, and the SQLite build must include FTS5.
     */
    public static String retailerVirtualTable() {
        // FTS5 columns carry no types or constraints, so every value is stored as text for
        // full-text search. Column names here, spellings included, must match the names used by
        // inserts and MATCH queries.
        String createRetailerVirtualTableQuery = "CREATE VIRTUAL TABLE IF NOT EXISTS Retailer_Virtual USING FTS5 ( " +
                "_id " +
                ", image_path " +
                ", s3imageurl " +
                ",s3imageurlContactPerson " +
                ",name " +
                ", landline " +
                ", email " +
                ", fax " +
                ", mobile " +
                ", state " +
                ", district " +
                ", city " +
                ", pincode " +
                ", locality " +
                ", latitude " +
                ", longitude " +
                ", retailer_subtype " +
                ", retailer_type " +
                ", beatplan_id " +
                ", col_id " +
                ", contact_no " +
                ", contact_person " +
                ", contact_person_pic " +
                ", country " +
                ", created_on " +
                ", custom_feilds " +
                ", statutory_feild " +
                ", distance " +
                ", distributor " +
                ", distributor_id " +
                ", distributor_name " +
                ", jc_group " +
                ", tsm_name " +
                ", tsm_mobile " +
                ", tsm " +
                ", profile_per " +
                ", promotor_name " +
                ", route " +
                ", route_id " +
                ", sales_rep_mobile " +
                ", sales_rep_name " +
                ", error_message " +
                ", send_status " +
                ", stage " +
                ", street " +
                ", is_location_locked " +
                ", mobile_validated " +
                ", is_cloud_image " +
                ", sap_id " +
                ", remarks " +
                ", retailer_taluka " +
                ", retailer_new_tag " +
                ", lock_reason " +
                ", lock_accuracy " +
                ",chain_id " +
                ", deal_value " +
                ", lat_captured_onList " +
                ",long_captured_onList " +
                ",accuracy_captured_onList " +
                ",status_updated_by " +
                ", status_updated_at " +
                ", status_reason " +
                ", created_by_user_role " +
                ", modified_by_user_role " +
                ", retailer_team_count " +
                ", tokenize='porter'" +
                ");";

        return createRetailerVirtualTableQuery;
    }

    /**
     * Because of type erasure the cast to T is not checked at runtime. Any Throwable, checked ones
     * included, therefore leaves through a method that declares no checked exception. This method
     * never returns normally. The RuntimeException return type only lets callers write "throw
     * rethrow$(e)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
