package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

// SQL table definitions and the table and column name constants used by the database helper.
public class MySQLiteHelper extends SQLiteOpenHelper {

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
}
