package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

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

}
