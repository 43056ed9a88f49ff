package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.RetailerSKU;
import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;
import unnamed.GsonHelper;
import unnamed.AppHelpers2;

/**
 * Helper over the database types from org.sqlite.database, not android.database.sqlite, so every
 * method here takes and returns that package's SQLiteDatabase.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * Only removePreferenceData reads this, to reach SharedPreferences; it must be set before that
     * method runs or the call throws a NullPointerException.
     */
    Context context;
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
        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS Pagination_Total_Count",
                "DROP TABLE IF EXISTS VisitedRetailer",
                "DROP TABLE IF EXISTS DispatchOrder",
                "DROP TABLE IF EXISTS DispatchRequest");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS sku_group_list",
                "DROP TABLE IF EXISTS ProductOrder",
                "DROP TABLE IF EXISTS Notification",
                "DROP TABLE IF EXISTS Feedback");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS VM",
                "DROP TABLE IF EXISTS Stock",
                "DROP TABLE IF EXISTS TourVisit",
                "DROP TABLE IF EXISTS DistributorStock");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS Attendance",
                "DROP TABLE IF EXISTS push_notification",
                "DROP TABLE IF EXISTS Product_serial_numbers",
                "DROP TABLE IF EXISTS SalesLog");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS PrimaryOrder",
                "DROP TABLE IF EXISTS PrimaryPayment",
                "DROP TABLE IF EXISTS DistributorSKU",
                "DROP TABLE IF EXISTS RetailerSKU");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS Feedback_Distributor",
                "DROP TABLE IF EXISTS NewRetailers",
                "DROP TABLE IF EXISTS Campaign",
                "DROP TABLE IF EXISTS SKU");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS Distributor",
                "DROP TABLE IF EXISTS Update_Time",
                "DROP TABLE IF EXISTS Route",
                "DROP TABLE IF EXISTS AllSKU");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS return_reson",
                "DROP TABLE IF EXISTS BeatPlanRetailer",
                "DROP TABLE IF EXISTS JumpCallRetailer",
                "DROP TABLE IF EXISTS Scheme");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS SchemeBuyXGetY",
                "DROP TABLE IF EXISTS Timestamp",
                "DROP TABLE IF EXISTS lastsaved_result",
                "DROP TABLE IF EXISTS state_list");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS Distributors",
                "DROP TABLE IF EXISTS Retailer",
                "DROP TABLE IF EXISTS Schedule",
                "DROP TABLE IF EXISTS Topic");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS Content",
                "DROP TABLE IF EXISTS Track",
                "DROP TABLE IF EXISTS FilesToDownload",
                "DROP TABLE IF EXISTS FilesToUpload");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS CustomFields",
                "DROP TABLE IF EXISTS CampaignData",
                "DROP TABLE IF EXISTS chain",
                "DROP TABLE IF EXISTS Stage");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS VisitNote",
                "DROP TABLE IF EXISTS CategoryData",
                "DROP TABLE IF EXISTS ProductPayment",
                "DROP TABLE IF EXISTS retailer_contact_person_unsync");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS contact_person",
                "DROP TABLE IF EXISTS call_logs",
                "DROP TABLE IF EXISTS activity_type",
                "DROP TABLE IF EXISTS OpportunityResponse");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS DraftOrder",
                "DROP TABLE IF EXISTS Configuration",
                "DROP TABLE IF EXISTS campaign_bookmark_responses",
                "DROP TABLE IF EXISTS CopyOrder");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS BRANDS",
                "DROP TABLE IF EXISTS RevisedSkuDistributor",
                "DROP TABLE IF EXISTS SKUCATEGORY",
                "DROP TABLE IF EXISTS SKU_virtual");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS TABLE_CUSTOM_FIELDS",
                "DROP TABLE IF EXISTS campaign_submit_records",
                "DROP TABLE IF EXISTS fetched_locations",
                "DROP TABLE IF EXISTS Compress_Videos");

        AppHelpers2.executeAllStatements(database,
                "DROP TABLE IF EXISTS VAN_SKUS",
                "DROP TABLE IF EXISTS RetailersDistributor",
                "DROP TABLE IF EXISTS RetailerProfileRoute",
                "DROP TABLE IF EXISTS RetailerRoutes");

        AppHelpers2.executeAllStatements(database,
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
        if (mCursor.moveToFirst()) {
            return mCursor.getString(mCursor.getColumnIndex("user_id"));
        }
        return "";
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
}
