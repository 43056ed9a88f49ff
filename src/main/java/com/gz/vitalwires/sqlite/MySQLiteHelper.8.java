package com.gz.vitalwires.sqlite;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import unnamed.PreferenceKeys;
import unnamed.AppHelpers2;

/**
 * Schema helper on the SQLite Android bindings. Each additionToN method applies the changes for
 * schema version N. Its oldVersion argument picks which statements run, because an ALTER TABLE ...
 * ADD COLUMN throws if the table is missing or the column already exists.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * Used as the column name in the Campaign ALTER in additionTo55. Changing it changes which
     * column upgraded databases get.
     */
    public static String COLUMN_RESPONSE_ID = "response_id";
    /**
     * Needed to open the DataStoreManager preferences in additionTo52, 54 and 55. It must be
     * non-null before those methods run.
     */
    Context context;
    /**
     * tablename is the primary key, so there is at most one row per table name. This statement has
     * no IF NOT EXISTS, so it only succeeds after the Timestamp table has been dropped.
     */
    private String DATABASE_TIME_DETAIL = "CREATE TABLE Timestamp(tablename TEXT primary key,user_id TEXT,logintime TEXT);";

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
        AppHelpers2.executeAllStatements(database, productPayment, "DROP TABLE IF EXISTS DispatchOrder", DispatchTable, skuCategory);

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
            AppHelpers2.executeAllStatements(database, r0, r1, r2, r3);

            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sku_image_s3_url text null;");
        }
        // Runs unconditionally, so ProductOrder must exist and lack all four columns. Any one
        // duplicate throws and aborts the rest of this method.
        String r0 = "ALTER TABLE ProductOrder ADD COLUMN discount_breakup text null;";
        String r1 = "ALTER TABLE ProductOrder ADD COLUMN dispatch_id text null;";
        String r2 = "ALTER TABLE ProductOrder ADD COLUMN sku_count text;";
        String r3 = "ALTER TABLE ProductOrder ADD COLUMN type text;";
        AppHelpers2.executeAllStatements(database, r0, r1, r2, r3);
        String r00 = "ALTER TABLE SalesLog ADD COLUMN sku_image text null;";
        String r11 = "ALTER TABLE SalesLog ADD COLUMN sku_image_s3_url text null;";
        String r22 = "ALTER TABLE Stock ADD COLUMN sku_image text null;";
        String r33 = "ALTER TABLE Stock ADD COLUMN sku_image_s3_url text null;";

        AppHelpers2.executeAllStatements(database, r00, r11, r22, r33);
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
            AppHelpers2.executeAllStatements(database, r0, r1, r2, r3);
            r0 = "ALTER TABLE BeatPlanRetailer ADD COLUMN schedule_id text null;";
            r1 = "ALTER TABLE BeatPlanRetailer ADD COLUMN meeting_type text null;";
            r2 = "ALTER TABLE BeatPlanRetailer ADD COLUMN created_by text null;";
            r3 = "ALTER TABLE BeatPlanRetailer ADD COLUMN assigned_to text null;";
            AppHelpers2.executeAllStatements(database, r0, r1, r2, r3);
            r0 = "ALTER TABLE BeatPlanRetailer ADD COLUMN entity_id text null;";
            r1 = "ALTER TABLE BeatPlanRetailer ADD COLUMN remarks text null;";
            r2 = "ALTER TABLE BeatPlanRetailer ADD COLUMN scheduled_date text null;";
            r3 = "ALTER TABLE BeatPlanRetailer ADD COLUMN start_time text null;";
            AppHelpers2.executeAllStatements(database, r0, r1, r2, r3);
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

            AppHelpers2.executeAllStatements(database, "DROP TABLE IF EXISTS BeatPlanRetailer",
                    "CREATE TABLE IF NOT EXISTS BeatPlanRetailer (_id text not null, image text, s3imageurl text null,s3imageurlContactPersom text null,name text, deal_value text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, bp_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, retailer_stage text, retailer_street text,  is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, lock_reason text null, lock_accuracy text null,chain_id text null,schedule_id text, meeting_type text, created_by text, assigned_to text, entity_id text, remarks text, scheduled_date text, start_time text, end_time text, created_date text, image_path text, beatplan text,lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, route_order text, isFlaggedCustomer text, activity_list_ids text,activity_list text,schedule_primary_id text,created_by_id text,taluka text,scheduled_end_date text);",
                    "DROP TABLE IF EXISTS JumpCallRetailer",
                    "CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);"
            );

            String lastSaved = "DROP TABLE IF EXISTS lastsaved_result";
            String lastSaved1 = "CREATE TABLE IF NOT EXISTS lastsaved_result(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, totalcount text, mobile_validated text null, is_cloud_image text null, is_location_locked text null, lock_reason text null, lock_accuracy text null,sap_id text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,created_by_user_role text null,modified_by_user_role text null);";

            AppHelpers2.executeAllStatements(database, lastSaved, lastSaved1,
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
            AppHelpers2.executeAllStatements(database,
                    "ALTER TABLE Campaign ADD COLUMN retailer_id integer;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_name text;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_email text;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_mobile text ;");
            AppHelpers2.executeAllStatements(database,
                    "ALTER TABLE Campaign ADD COLUMN retailer_street text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_district text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_state text ;",
                    "ALTER TABLE Campaign ADD COLUMN retailer_country text ;");
            AppHelpers2.executeAllStatements(database,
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
            AppHelpers2.executeAllStatements(database,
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

}
