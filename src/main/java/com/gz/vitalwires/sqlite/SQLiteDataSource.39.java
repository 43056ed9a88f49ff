package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.text.format.DateUtils;
import android.util.Log;
import com.google.gson.k_2;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerSKU;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.StatutoryFields;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

/**
 * Every method here opens the database itself and closes it before returning, so no call leaves a
 * connection open for the caller to reuse.
 */
public class SQLiteDataSource {
    private SQLiteDatabase database;
    private static MySQLiteHelper dbHelper;


    /**
     * Each of the four tables is touched only if it exists and already holds this retailer, so
     * nothing is ever inserted here. Retailer and lastsaved_result match on retailer_id, while
     * BeatPlanRetailer and JumpCallRetailer match on _id. The retailerUpdated flag is set once any
     * table held the row. Exceptions are printed and swallowed, and closeDatabase still runs.
     */
    public void updateRetailerInAllTables(Retailer retailer) {
        try {
            openDatabase();
            if (dbHelper.isTableExists("Retailer", database)) {
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("Retailer", "retailer_id", retailer.getId());
                if (retailerNameExist) {
                    // updateRetailer writes only by retailer_id, so it serves the two
                    // retailer_id-keyed tables. The _id-keyed tables go through their own update
                    // methods below.
                    updateRetailer(retailer, retailer.getId(), "Retailer");
                    DBManager.retailerUpdated = true;
                }
            }
            if (dbHelper.isTableExists("lastsaved_result", database)) {
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("lastsaved_result", "retailer_id", retailer.getId());
                if (retailerNameExist) {
                    updateRetailer(retailer, retailer.getId(), "lastsaved_result");
                    DBManager.retailerUpdated = true;
                }
            }

            if (dbHelper.isTableExists("BeatPlanRetailer", database)) {
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("BeatPlanRetailer", "_id", retailer.getId());
                if (retailerNameExist) {
                    updateBeatPlanRetailerList(retailer);
                    DBManager.retailerUpdated = true;
                }
            }
            if (dbHelper.isTableExists("JumpCallRetailer", database)) {
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("JumpCallRetailer", "_id", retailer.getId());
                if (retailerNameExist) {
                    updateJumpCallRetailerList(retailer);
                    DBManager.retailerUpdated = true;
                }
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Update the location captured on the list in every table that holds the retailer
     */
    public void updateListLocationInAllTables(Retailer retailer) {
        // Which tables get the list location depends on role. Role "2" writes JumpCallRetailer and
        // BeatPlanRetailer. Roles "4" and "5" write Retailer, lastsaved_result and
        // BeatPlanRetailer. Any other role changes nothing, though the empty transaction is still
        // ended.
        openDatabase();
        database.beginTransactionNonExclusive();
        ContentValues values = new ContentValues();
        try {
            /** Location for ASM **/
            if (AppController.getUserRole().equals("2")) {
                values.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
                values.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
                values.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
                database.update("JumpCallRetailer", values, "_id = ?", new String[]{String.valueOf(retailer.getId())});
                // Cleared after every update so the next table receives only the three location
                // columns put for it.
                values.clear();

                values.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
                values.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
                values.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
                database.update("BeatPlanRetailer", values, "_id = ?", new String[]{String.valueOf(retailer.getId())});
                values.clear();
            }
            /** Location for TSM **/
            if (AppController.getUserRole().equals("4") || AppController.getUserRole().equals("5")) {
                values.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
                values.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
                values.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
                database.update("Retailer", values, "retailer_id = ?", new String[]{String.valueOf(retailer.getId())});
                values.clear();

                values.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
                values.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
                values.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
                database.update("lastsaved_result", values, "retailer_id = ?", new String[]{String.valueOf(retailer.getId())});
                values.clear();

                values.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
                values.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
                values.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
                database.update("BeatPlanRetailer", values, "_id = ?", new String[]{String.valueOf(retailer.getId())});
                values.clear();
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
            closeDatabase();
        }
    }

    public void updateRetailer(Retailer retailer, String retailerId, String table) {
        ContentValues values = new ContentValues();
        values.put("retailer_name", retailer.getName());
        values.put("deal_value", retailer.getDeal_value());
        values.put("retailer_locality", retailer.getLocality());
        values.put("retailer_street", retailer.getStreet());
        values.put("retailer_city", retailer.getCity());
        values.put("retailer_contactno", retailer.getContactNo());
        values.put("retailer_route", retailer.getRoute());
        values.put("route_id", retailer.getRoute_id());

        if (retailer.getImagePath().contains("file://")) {
            String[] paths = retailer.getImagePath().split("/");
            values.put("retailer_image_path", paths[paths.length - 1]);
        } else {
            values.put("retailer_image_path", retailer.getImagePath());
        }
        values.put("retailer_image", retailer.getImage());
        values.put("retailer_type", retailer.getRetailer_type());
        values.put("retailer_sub_type", retailer.getRetailer_subtype());
        values.put("retailer_country", retailer.getCountry());
        values.put("retailer_pincode", retailer.getPincode());
        values.put("retailer_landline", retailer.getLandline());
        values.put("retailer_mobile", retailer.getMobile());
        values.put("retailer_fax", retailer.getFax());
        values.put("retailer_email", retailer.getEmail());
        values.put("retailer_contact_person", retailer.getContact_person());
        values.put("retailer_contact_person_pic", retailer.getContact_person_pic());
        values.put("retailer_sales_rep_name", retailer.getSales_rep_name());
        values.put("retailer_latitude", retailer.getLatitude());
        values.put("retailer_longitude", retailer.getLongitude());
        values.put("retailer_status", retailer.getStatus());

        new ArrayList<>();
        values.put("retailer_custom_fields_array", arrayListToJson(retailer.getCustomFields(false)));

        // Each entry is rebuilt through the StatutoryFields constructor and its local filename set
        // to empty before serialising. The stored JSON therefore carries no local filenames.
        // updateRetailerExtraFields serialises the list as given instead.
        ArrayList<StatutoryFields> statutoryFieldsList = new ArrayList<>();
        for (int i = 0; i < retailer.getStatutoryFields().size(); i++) {
            StatutoryFields statutoryFields = new StatutoryFields(retailer.getStatutoryFields().get(i));
            statutoryFields.setLocal_filename("");
            statutoryFieldsList.add(statutoryFields);
        }
        values.put("retailer_statury_fields_array", staturyListToJson(statutoryFieldsList));

        values.put("retailer_sales_rep_mobile", retailer.getSales_rep_mobile());
        values.put("retailer_tsm_mobile", retailer.getTsm_mobile());
        values.put("retailer_group", retailer.getGroup());
        values.put("retailer_state", retailer.getState());
        values.put("retailer_district", retailer.getDistrict());
        values.put("retailer_stage", retailer.getStage());
        values.put("is_location_locked", retailer.getIs_location_locked());
        values.put("mobile_validated", retailer.getMobile_validated());
        values.put("is_cloud_image", retailer.getIs_cloud_image());
        values.put("s3ImageUrl", retailer.getPreSignedS3URL());
        values.put("profile_per", retailer.getProfile_per());
        values.put("s3ImageUrlContactPerson", retailer.getPreSignedS3URLforContactPerson());
        values.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
        values.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
        values.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
        values.put("status_reason", retailer.getStatus_reason());
        values.put("status_updated_at", retailer.getStatus_updated_at());
        values.put("status_updated_by", retailer.getStatus_updated_by());
        values.put("created_by_user_role", retailer.getCreatedByUserRole());
        values.put("modified_by_user_role", retailer.getModifiedByUserRole());
        openDatabase();
        // Matches on retailer_id in whatever table is passed. A table without that column cannot
        // be updated through this method.
        database.update(table, values, "retailer_id = ?", new String[]{retailerId});
        closeDatabase();
    }

    //region Update Retailer
    public void updateRetailerExtraData(Retailer retailer, String retailerId, String tableName) {
        ContentValues values = new ContentValues();
        values.put("retailer_sales_rep_name", retailer.getSales_rep_name());
        values.put("retailer_tsm", retailer.getTsm());
        values.put("retailer_tsm_name", retailer.getTsm_name());
        values.put("retailer_tsm_mobile", retailer.getTsm_mobile());
        values.put("retailer_sales_rep_mobile", retailer.getSales_rep_mobile());

        openDatabase();
        database.update(tableName, values, "retailer_id = ?", new String[]{retailerId});
        closeDatabase();
    }

    public void updateRetailerExtraFields(Retailer retailer, String retailerId, String tableName) {
        ContentValues values = new ContentValues();
        values.put("retailer_custom_fields_array", arrayListToJson(retailer.getCustomFields(false)));

        // The statutory list is stored as given here, local filenames included.
        values.put("retailer_statury_fields_array", staturyListToJson(retailer.getStatutoryFields()));
        openDatabase();
        database.update(tableName, values, "retailer_id = ?", new String[]{retailerId});
        closeDatabase();
    }
    //endregion


    /************************* Content********************************************/

    public void updateTopic(int is_downloaded, String articleId, String topicfilename) {
        // A null articleId skips the write entirely. topicfilename is passed through without a
        // check.
        if (articleId != null) {
            ContentValues values = new ContentValues();
            values.put("is_downloaded",is_downloaded);
            openDatabase();
            // Both article_id and topic_file_name must match, so only that one topic file's
            // download flag changes.
            database.update("Content", values, "article_id = ? AND topic_file_name = ?", new String[]{articleId,topicfilename});
            closeDatabase();
        }
    }

    public void updateS3URLofContent(String topicId, String s3ImageUrl) {
        openDatabase();
        try {
            /**
             * Content
             */
            if (dbHelper.isTableExists("Content", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("Content", "topic_id", topicId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("feature_image_preURL",s3ImageUrl);

                    database.update("Content", values, "topic_id = ?", new String[]{String.valueOf(topicId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }


    public void updateS3URLofTopicFeatureImage(String articleId, String s3ImageUrl) {
        openDatabase();
        try {
            /**
             * Topic
             */
            if (dbHelper.isTableExists("Topic", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("Topic", "article_id", articleId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("feature_image_preURL",s3ImageUrl);

                    database.update("Topic", values, "article_id = ?", new String[]{String.valueOf(articleId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /***********************************************************************************/


    /**
     * order
     */
    public void updateorder(Order order, String id, String table) {
        ContentValues values = new ContentValues();
        values.put("error_message", order.getErrorMessage());
        // Storing the error also clears is_syncing, so the order is no longer marked as syncing.
        values.put("is_syncing", false);
        openDatabase();
        database.update(table, values, "order_id = ?", new String[]{id});
        closeDatabase();
    }

    public void updateStageForTsmAsm(ArrayList<Retailer> retailers) {
        ContentValues values = new ContentValues();
        openDatabase();
        // One ContentValues is reused, and retailer_stage is overwritten on every pass, so each
        // update writes only that column. There is no transaction, so each row commits on its own.
        for (Retailer r : retailers) {
            values.put("retailer_stage", r.getStage());
            database.update("Retailer", values, "retailer_id = ?", new String[]{r.getId()});
        }
        closeDatabase();

    }

    public void updateStageForJumpCallRetailer(ArrayList<Retailer> retailers) {
        ContentValues values = new ContentValues();
        openDatabase();
        for (Retailer r : retailers) {
            // JumpCallRetailer names the stage column "stage" and keys rows by _id, unlike
            // Retailer.
            values.put("stage", r.getStage());
            database.update("JumpCallRetailer", values, "_id = ?", new String[]{r.getId()});
        }
        closeDatabase();
    }

    /**
     * Update Retailer Stage
     *
     * @param retailerId
     */
    public void updateStageId(int retailerId, String stage) {
        // The stage column is "stage" in JumpCallRetailer and "retailer_stage" in every other
        // table here. Retailer and lastsaved_result match on retailer_id, and BeatPlanRetailer on
        // _id.
        openDatabase();
        database.beginTransactionNonExclusive();
        ContentValues values = new ContentValues();
        try {
            /** Stage for ASM **/
            if (AppController.getUserRole().equals("2")) {
                values.put("stage", stage);
                database.update("JumpCallRetailer", values, "_id = ?", new String[]{String.valueOf(retailerId)});
                values.clear();


                values.put("retailer_stage", stage);
                database.update("BeatPlanRetailer", values, "_id = ?", new String[]{String.valueOf(retailerId)});
                values.clear();
            }
            /** Stage for TSM **/
            if (AppController.getUserRole().equals("4") || AppController.getUserRole().equals("5")) {
                values.put("retailer_stage", stage);
                database.update("Retailer", values, "retailer_id = ?", new String[]{String.valueOf(retailerId)});
                values.clear();

                values.put("retailer_stage", stage);
                database.update("lastsaved_result", values, "retailer_id = ?", new String[]{String.valueOf(retailerId)});
                values.clear();

                values.put("retailer_stage", stage);
                database.update("BeatPlanRetailer", values, "_id = ?", new String[]{String.valueOf(retailerId)});
                values.clear();
            }

            // NewRetailers is updated for every role and is keyed by retailerId.
            values.put("retailer_stage", stage);
            database.update("NewRetailers", values, "retailerId = ?", new String[]{String.valueOf(retailerId)});
            values.clear();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
            closeDatabase();
        }
    }

    /**
     * This acts as an upsert for one schedule in BeatPlanRetailer. If rows with this schedule_id
     * exist and their date is not today, they are deleted. If the date is today, they are
     * overwritten. If no row exists, the schedule is inserted through createBeatPlanList.
     */
    public void updateSchedule(ScheduleData scheduleData) {
        openDatabase();
        database.beginTransactionNonExclusive();
        new k_2();
        ContentValues values = new ContentValues();
        try {
            String countQuery = "SELECT * FROM BeatPlanRetailer WHERE schedule_id = ?";

            if (database.rawQuery(countQuery, new String[]{String.valueOf(scheduleData.getSchedule_id())}).getCount() > 0) {

                // The date must be in yyyy-MM-dd form, e.g. "2020-01-31". A parse failure throws
                // into the catch below, and then nothing is written or deleted.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(scheduleData.getScheduled_date());

                // isToday compares against the device's current date in its default time zone. The
                // parsed date is midnight in that same zone.
                if (!DateUtils.isToday(date.getTime())) {
                    deleteScheduleFromTable(scheduleData.getSchedule_id());
                } else {
                    values.put("start_time", scheduleData.getStart_time());
                    values.put("end_time", scheduleData.getEnd_time());
                    values.put("remarks", scheduleData.getRemarks());
                    values.put("scheduled_date", scheduleData.getScheduled_date());
                    values.put("schedule_id", scheduleData.getSchedule_id());

                    values.put("meeting_type", scheduleData.getMeeting_type());
                    values.put("created_by", scheduleData.getCreated_by());
                    values.put("assigned_to", scheduleData.getAssignedTo());
                    values.put("entity_id", scheduleData.getEntity_id());
                    values.put("remarks", scheduleData.getRemarks());
                    values.put("scheduled_date", scheduleData.getScheduled_date());
                    values.put("created_date", scheduleData.getCreated_date());
                    values.put("beatplan", scheduleData.getBeatplan());
                    values.put("route_order", scheduleData.getRoute_order());
                    values.put("isFlaggedCustomer", scheduleData.getIsFlaggedCustomer());
                    // The update matches every row carrying this schedule_id, not just one.
                    int opeartion = database.update("BeatPlanRetailer", values, "schedule_id = ?", new String[]{scheduleData.getSchedule_id()});
                    // The log fires only when exactly one row matched. Larger counts are updated
                    // without a log line.
                    if (opeartion == 1) {
                        Log.e("result", "successfully updated");
                    }
                }
            } else {
                ArrayList<ScheduleData> scheduleDataList = new ArrayList<ScheduleData>();
                scheduleDataList.add(scheduleData);
                // The single schedule is wrapped in a list because createBeatPlanList takes a
                // list.
                createBeatPlanList(scheduleDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Keeps one row per table_name in Pagination_Total_Count. The row is inserted on first use and
     * its count updated afterwards.
     */
    public void updatePaginationTotalCount(String tableName, int totalCount) {
        openDatabase();
        database.beginTransactionNonExclusive();
        ContentValues values = new ContentValues();
        try {
            if (!checkIfRowExists(tableName)) {
                String sql = "INSERT INTO Pagination_Total_Count (table_name, count) VALUES(?,?)";
                SQLiteStatement stmt = database.compileStatement(sql);
                try {
                    stmt.bindString(1, tableName);
                    // The count is bound through bindDouble, so the int is passed to SQLite as a
                    // floating-point value.
                    stmt.bindDouble(2, totalCount);
                    stmt.execute();
                    stmt.clearBindings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    values.put("count", totalCount);
                    database.update("Pagination_Total_Count", values, "table_name=?", new String[]{tableName});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
            closeDatabase();
        }
    }

    /* Update SKU
     */
    public void updatePriceOfSKU(Product product) {
        Log.v("DBManager", "Update SKU");
        openDatabase();
        database.beginTransactionNonExclusive();
        ContentValues values = new ContentValues();
        try {
            values.put("price", product.getPrice());
            values.put("MOP", product.getMop());
            // Every SKU row with this product_id gets the same price and MOP.
            database.update("SKU", values, "product_id" + " =? ", new String[]{String.valueOf(product.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
        return;
    }

    /* Update Retailer SKU
     */
    public void updateRetailerSKU(RetailerSKU retailerSKU) {
        openDatabase();
        database.beginTransactionNonExclusive();
        try {
            ContentValues values = new ContentValues();
            values.put("price", retailerSKU.getPrice());
            values.put("mop", retailerSKU.getMop());
            // Only the row for this product at this distributor changes. The same product under
            // other distributors keeps its price.
            database.update("RetailerSKU", values,
                    "product_id =? AND distributor_id =?",
                    new String[]{String.valueOf(retailerSKU.getProductId()), retailerSKU.getDistributorId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
        return;
    }

    /**************
     * Update S3 IMAGE URL
     *******************************/


    public void updateS3URLinSKUTable(String productId, String s3ImageUrl) {

        // Each SKU-bearing table is updated only if it exists and already holds the product. One
        // try covers all six tables with no transaction. An exception stops the remaining tables,
        // while the tables already written keep their new URL.
        try {
            openDatabase();
            /**
             * SKU
             */
            if (dbHelper.isTableExists("SKU", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("SKU", "product_id", productId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("sku_image_s3_url", s3ImageUrl);
                    database.update("SKU", values, "product_id = ?", new String[]{String.valueOf(productId)});
                }
            }
            /**
             * All SKU
             */
            if (dbHelper.isTableExists("AllSKU", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("AllSKU", "product_id", productId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("sku_image_s3_url", s3ImageUrl);
                    database.update("AllSKU", values, "product_id = ?", new String[]{String.valueOf(productId)});
                }
            }
            /**
             * Retailer SKU
             */
            if (dbHelper.isTableExists("RetailerSKU", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("RetailerSKU", "product_id", productId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("sku_image_s3_url", s3ImageUrl);
                    database.update("RetailerSKU", values, "product_id = ?", new String[]{String.valueOf(productId)});
                }
            }
            /**
             * Distributor SKU
             */
            if (dbHelper.isTableExists("DistributorSKU", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("DistributorSKU", "product_id", productId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("sku_image_s3_url", s3ImageUrl);
                    database.update("DistributorSKU", values, "product_id = ?", new String[]{String.valueOf(productId)});
                }
            }
            /**
             * Sales Log
             */
            if (dbHelper.isTableExists("SalesLog", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("SalesLog", "product_id", productId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("sku_image_s3_url", s3ImageUrl);
                    database.update("SalesLog", values, "product_id = ?", new String[]{String.valueOf(productId)});
                }
            }
            /**
             * Stock
             */
            if (dbHelper.isTableExists("Stock", database)) {
                boolean indb = CheckIsDataAlreadyInDBorNot("Stock", "product_id", productId);
                if (indb) {
                    ContentValues values = new ContentValues();
                    values.put("sku_image_s3_url", s3ImageUrl);
                    database.update("Stock", values, "product_id = ?", new String[]{String.valueOf(productId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * A type of "contactPersonPic", in any letter case, sets the contact person image URL. Every
     * other type sets the retailer image URL.
     */
    public void updateS3URLOfRetailerInAllTables(String retailerId, String s3ImageUrl, String type) {
        openDatabase();
        try {
            /**
             * Retailer table
             */
            if (dbHelper.isTableExists("Retailer", database)) {
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("Retailer", "retailer_id", retailerId);
                if (retailerNameExist) {
                    ContentValues values = new ContentValues();
                    if (type.equalsIgnoreCase("contactPersonPic"))
                        values.put("s3ImageUrlContactPerson", s3ImageUrl);
                    else
                        values.put("s3ImageUrl", s3ImageUrl);

                    database.update("Retailer", values, "retailer_id = ?", new String[]{String.valueOf(retailerId)});
                }
            }
            /**
             * Last Saved Retailer Table
             */
            if (dbHelper.isTableExists("lastsaved_result", database)) {
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("lastsaved_result", "retailer_id", retailerId);
                if (retailerNameExist) {
                    ContentValues values = new ContentValues();
                    if (type.equalsIgnoreCase("contactPersonPic"))
                        values.put("s3ImageUrlContactPerson", s3ImageUrl);
                    else
                        values.put("s3ImageUrl", s3ImageUrl);

                    database.update("lastsaved_result", values, "retailer_id = ?", new String[]{String.valueOf(retailerId)});
                }
            }
            /**
             * Beatplan Table
             */
            if (dbHelper.isTableExists("BeatPlanRetailer", database)) {
                // BeatPlanRetailer and JumpCallRetailer are keyed by _id rather than retailer_id.
                // Their column is written as "s3imageurl"; SQLite matches column names without
                // regard to case.
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("BeatPlanRetailer", "_id", retailerId);
                if (retailerNameExist) {
                    ContentValues values = new ContentValues();
                    if (type.equalsIgnoreCase("contactPersonPic"))
                        values.put("s3ImageUrlContactPerson", s3ImageUrl);
                    else
                        values.put("s3imageurl", s3ImageUrl);

                    database.update("BeatPlanRetailer", values, "_id = ?", new String[]{String.valueOf(retailerId)});
                }
            }
            /**
             * Jump Call Table
             */
            if (dbHelper.isTableExists("JumpCallRetailer", database)) {
                boolean retailerNameExist = CheckIsDataAlreadyInDBorNot("JumpCallRetailer", "_id", retailerId);
                if (retailerNameExist) {
                    ContentValues values = new ContentValues();
                    if (type.equalsIgnoreCase("contactPersonPic"))
                        values.put("s3ImageUrlContactPerson", s3ImageUrl);
                    else
                        values.put("s3imageurl", s3ImageUrl);

                    database.update("JumpCallRetailer", values,
                            "_id = ?", new String[]{String.valueOf(retailerId)});
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, and the finally block still closes the database.
            System.out.print(e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    public void updateModifiedCampaignDate() {
        openDatabase();
        // Fills a missing modified_date with created_date. Rows that already have a modified_date
        // are left alone, so running this again changes nothing.
        database.execSQL("UPDATE OpportunityResponse  SET modified_date = created_date WHERE modified_date  isnull");
        closeDatabase();

    }

    /**
     * Update Order ID
     */

    public void updateOrderId(String newOrderId, String orderId) {


        // Renames an order id in both DispatchOrder and ProductPayment. There is no transaction,
        // so if the second update throws, the first rename stays.
        ContentValues cv = new ContentValues();
        cv.put("order_id", newOrderId);

        try {
            openDatabase();
            int n = database.update("DispatchOrder", cv, "order_id =?",
                    new String[]{orderId});
            // The logged count is 0 when no row carried the old id, which is not treated as an
            // error.
            Log.v("ActivitySyncService", "Dispatch table column;s updated " + n);

            int m = database.update("ProductPayment", cv, "order_id =?",
                    new String[]{orderId});
            Log.v("ActivitySyncService", "Payment table column;s updated " + m);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }
}
