package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the per-version schema steps. Each statement goes through execSQL, which throws on any SQL
 * error, so one failing statement stops the rest of that step.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * Timestamp keeps one row per tablename because that column is the primary key. Inserting the
     * same tablename twice conflicts instead of adding a second row.
     */
    private String DATABASE_TIME_DETAIL = "CREATE TABLE Timestamp" + "(tablename TEXT primary key,user_id TEXT,logintime TEXT);";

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

        // This block touches Distributor too. However, line 173 alters Distributor without a gate,
        // so that table must exist at every version this step upgrades from.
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
        db.execSQL("ALTER TABLE Distributor ADD COLUMN customFields text null;");
        db.execSQL("ALTER TABLE Retailer ADD COLUMN persistence text null;");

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

}
