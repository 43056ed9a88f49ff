package com.gz.vitalwires.sqlite;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import unnamed.PreferenceKeys;
import unnamed.SqlExecutor;

/**
 * Builds the local schema on top of the SQLite Android bindings in org.sqlite.database instead of
 * android.database. onCreate runs only when the database file has no schema yet.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_CAMPAIGN;
    /**
     * Unlike the other statements this has no IF NOT EXISTS, so it relies on running only against
     * a database with no Timestamp table, which holds for onCreate. tablename is the primary key,
     * so each table name gets at most one row; inserting a second row for the same name fails
     * unless the insert replaces it.
     */
    private String DATABASE_TIME_DETAIL = "CREATE TABLE Timestamp(tablename TEXT primary key,user_id TEXT,logintime TEXT);";

    /**
     * onCreate hands this to DataStoreManager without a null check, so it must be set before the
     * database is first opened.
     */
    Context context;

    // Creates the database schema, then stores the current time under the campaign bookmark update key.
    @Override
    public void onCreate(SQLiteDatabase db) {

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

}
