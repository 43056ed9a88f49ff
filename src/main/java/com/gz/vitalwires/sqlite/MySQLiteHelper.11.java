package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Sauom;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import unnamed.PreferenceKeys;
import unnamed.GsonHelper;
import unnamed.AppHelpers2;

/**
 * Schema upgrade steps and SKU reads on top of SQLiteOpenHelper from org.sqlite.database. Each
 * additiontoNN step takes the old schema version, and its guards use that version to decide which
 * statements apply to that install.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    Context context;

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
        dbInstance.execSQL("ALTER TABLE OpportunityResponse ADD COLUMN total_customer_participants integer;");
        dbInstance.execSQL("ALTER TABLE OpportunityResponse ADD COLUMN total_team_participants integer;");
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
        // only from version 59 onward. OpportunityResponse and NewRetailers get theirs
        // unconditionally.
        if (oldversion >= 59)
        {
            AppHelpers2.executeAllStatements(dbInstance,
                "ALTER TABLE JumpCallRetailer ADD COLUMN retailer_taluka text null;",
                "ALTER TABLE JumpCallRetailer ADD COLUMN retailer_new_tag text null;",
                "ALTER TABLE Retailer ADD COLUMN retailer_new_tag text null;",
                "ALTER TABLE Retailer ADD COLUMN retailer_taluka text null;");
            dbInstance.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN taluka text null;");
        }
        dbInstance.execSQL("ALTER TABLE OpportunityResponse ADD COLUMN retailer_taluka text null;");
        dbInstance.execSQL("ALTER TABLE NewRetailers ADD COLUMN retailer_taluka text null;");
    }
    private void additionto90(SQLiteDatabase dbInstance,int oldversion){
        AppHelpers2
                .executeAllStatements(dbInstance,
                        "CREATE TABLE IF NOT EXISTS VAN_SKUS (sku_id integer, quantity text null, sale_quantity text null, lock_quantity text null );",
                        "CREATE TABLE IF NOT EXISTS RetailersDistributor(id text , team_id text, retailer_id text, distributor text, sales_rep text, _id text , PRIMARY KEY (retailer_id, distributor, _id));",
                        "CREATE TABLE IF NOT EXISTS RetailerProfileRoute(id integer primary key autoincrement, user_id text, date text, retailer_id text not null UNIQUE, retailer_name text, retailer_subtype text, retailer_route_List text, error_message text, is_error INTEGER DEFAULT 0, is_syncing text );",
                        "CREATE TABLE IF NOT EXISTS RetailerRoutes(id integer primary key autoincrement, retailer_id text not null, _id text not null, retailer_is_new text );");

        dbInstance.execSQL("ALTER TABLE DraftOrder ADD COLUMN _id text;");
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
        AppHelpers2
                .executeAllStatements(dbInstance,
                        "ALTER TABLE DraftOrder ADD COLUMN retailer_name TEXT;",
                        "ALTER TABLE DraftOrder ADD COLUMN retailer_subtype TEXT null;",
                        "ALTER TABLE DraftOrder ADD COLUMN timestamp TEXT;",
                        "ALTER TABLE ProductOrder ADD COLUMN externalTaxRate text not null DEFAULT '';");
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
        dbInstance.execSQL("ALTER TABLE ProductPayment ADD COLUMN temp_retailer_id text;");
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
        dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN apply_on TEXT null;");
    }
    private void additionto98(SQLiteDatabase dbInstance, int oldversion){

        // JumpCallRetailer is rebuilt again with the same definition as in additionto90, which
        // empties it. Its Timestamp row is removed after the CREATE.
        dbInstance.execSQL("DROP TABLE IF EXISTS JumpCallRetailer");
        dbInstance.execSQL("CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);");
        dbInstance.delete("Timestamp", "tablename=?", new String[]{"JumpCallRetailer"});


    }

    private void additionto99(SQLiteDatabase dbInstance, int oldversion){
        dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN parent_field_id TEXT null;");
        dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN parent_field_value TEXT null;");
        dbInstance.execSQL("ALTER TABLE CustomFields ADD COLUMN default_value TEXT null;");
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
     * table or a failure on the first row gives an empty list, and a failure on a later row
     * returns the rows read so far.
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
                    ArrayList<Sauom> sauomList = new ArrayList<>();
                    // A stored "[]" skips Gson and keeps the empty list. Any other text is parsed
                    // as a JSON array of Sauom.
                    if (!sauoms.equals("[]")) {
                        Gson gson2 = GsonHelper.getInstance();
                        Type listType2 = new TypeToken<ArrayList<Sauom>>() {
                        }.getType();
                        sauomList = gson2.fromJson(sauoms, listType2);
                    }
                    product.setSauoms(sauomList);

                    // parseDouble and parseInt throw on null or non-numeric text. For example, a
                    // price of "12.5" parses, but "" ends the read at this row.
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
}
