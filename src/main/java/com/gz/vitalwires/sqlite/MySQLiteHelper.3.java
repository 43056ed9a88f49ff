package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

/**
 * Column-name constants for the local SQLite tables, with a helper built on org.sqlite.database
 * rather than android.database.sqlite. The string value, not the constant name, is what reaches
 * SQL and what existing databases store. Changing a value makes code look for a new column while
 * tables already on disk keep the old name. Many constants share a value, and within one table
 * they address the same column.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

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

}
