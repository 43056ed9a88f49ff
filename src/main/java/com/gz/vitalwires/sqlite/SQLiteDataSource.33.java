package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.comparator.SalesLogComparator;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.service.ActivitySyncService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Each read opens the database and, in finally, closes the cursor and the database. No method
 * leaves either open. Failures are printed and turned into a default result: null, 0 or an empty
 * or partial list.
 */
public class SQLiteDataSource {

    /**
     * This handle is set by openDatabase and is only used between openDatabase and closeDatabase
     * within a single call.
     */
    private SQLiteDatabase database;

    /**
     * The method <code>getRetailerfromTsmTable</code> will return the
     * saved Retailer from the Retailer table in Local sqlite Database for the respective retailerId.
     *
     * @param retailerId The retailer ID to look up
     * @return Retailer - The Retailer
     */
    public Retailer getRetailerfromTsmTable(String retailerId) {
        Retailer retailer = null;
        String query = "SELECT * FROM Retailer WHERE retailer_id = ?";
        List<Retailer> retailerList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(query, new String[]{String.valueOf(retailerId)});

            if (cursor.moveToFirst()) {
                retailer = new Retailer();
                // Only the first matching row is used. If none match, the method returns null.
                retailer = getSmTsmRetailer(cursor, retailer, true);
            }

        } catch (Exception e) {
            // A failure while reading also ends in a null return, the same as when nothing is
            // found.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }

        return retailer;
    }

    /**
     * tableName is placed into the SQL text as-is, because table names cannot be bound as ?
     * parameters. It must be an exact table identifier. A missing table is caught, and 0 is
     * returned.
     */
    public int getRowCount(String tableName) {
        int count = 0;
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "SELECT * FROM " + tableName;
            cursor = database.rawQuery(query, null);
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }

        return count;
    }

    public int getSKUTotalCountInDB() {
        int count = 0;
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "Select * from SKU";
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            // This is the total number of SKU rows, or 0 if the query fails.
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }

        return count;
    }

    /**
     * The method <code>getSalesLog</code> will return the
     * saved Sales Log from Local sqlite Database for the respective sales log id.
     *
     * @param context    The context
     * @param salesLogId The sales log ID to look up
     * @return SalesLog - The sales log, or null if reading failed
     */
    public SalesLog getSalesLog(Context context, String salesLogId) {
        // All rows here share one sales_log_id, so the map ends with at most one entry. Each row
        // is one product line of that log and is added to it through addProduct.
        HashMap<String, SalesLog> map = new HashMap<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query("SalesLog", null,
                    "sales_log_id = ?", new String[]{String.valueOf(salesLogId)}, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Rows in error are skipped when called from the sync service
                if((context instanceof ActivitySyncService) &&
                        (int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0){
                    cursor.moveToNext();
                    continue;
                }
                ProductLineItem productInfo = getProductLineItem_SalesLog(cursor);

                SalesLog log;

                if (map.containsKey(salesLogId))
                    log = map.get(salesLogId);
                else {
                    log = new SalesLog(salesLogId);
                    map.put(salesLogId, log);
                }
                log.addProduct(productInfo);
                // These header fields are overwritten by every product row of the same log, so the
                // last row read wins. All rows of one sales log are expected to carry the same
                // header values.
                log.setComment1(cursor.getString(cursor.getColumnIndex("comment1")));
                log.setComment2(cursor.getString(cursor.getColumnIndex("comment2")));
                log.setComment3(cursor.getString(cursor.getColumnIndex("comment3")));
                log.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                log.setCreationDate(cursor.getString(cursor.getColumnIndex("creation_date")));
                log.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                log.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                log.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                log.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                log.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                String saleslog_img_path = cursor.getString(cursor.getColumnIndex("image_url"));
                log.setImagepath(saleslog_img_path);

                String signature_img_path = cursor.getString(cursor.getColumnIndex("signature_image_url"));
                log.setSignatureImagePath(signature_img_path);
                log.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                log.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                // Every log read from this table is flagged unsync.
                log.setUnsync(true);

                String custom_attributes = cursor.getString(cursor.getColumnIndex("custom_attributes"));
                // custom_attributes holds a JSON array of CustomQuestionModel. A null column
                // yields a null list.
                log.setCustom_attributes(new Gson().fromJson(custom_attributes, new TypeToken<List<CustomQuestionModel>>() {
                }.getType()));
                log.setEffectiveDate(cursor.getString(cursor.getColumnIndex("effective_date")));

                // is_syncing is stored as text. Boolean.parseBoolean is true only for "true" in
                // any letter case; null or any other text gives false.
                log.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));

                // Any non-zero is_error value counts as an error, so 1 and 2 are treated alike.
                int is_error = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
                log.setError(is_error != 0);

                // A log whose is_error is non-zero is always flagged for deletion as well as
                // marked in error. The sync-service path never reaches this, because it skips such
                // rows above.
                if(log.isError()){
                    log.setShouldDelete(true);
                }
                String errorMessage = cursor.getString(cursor.getColumnIndex("error_message"));

                log.setErrorMessage(errorMessage);
                // This runs once per product row, not once per log, and only when the
                // product-serial setting is on.
                if(DBManager.getProductSerialMandatory()){
                    setSerialNumberToSalesLog(log, salesLogId);
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading returns null rather than a partly built log.
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        List<SalesLog> salesLogList = new ArrayList<>(map.values());
        return salesLogList.get(0);
    }

    /**
     * The method <code>getSalesLogList</code> will look up the local sqlite Database and return
     * the saved Sales Log list of the current user for the respective creation date.
     *
     * @param creationDate The creation date to look up
     * @return List of SalesLog
     */
    public ArrayList<SalesLog> getSalesLogList(Context context, String creationDate) {
        // This groups product rows by sales_log_id, so one SalesLog collects all its line items.
        // HashMap order is arbitrary until the sort below.
        HashMap<String, SalesLog> map = new HashMap<>();
        Cursor cursor = null;
        String userId = AppController.getUserId();
        try {
            openDatabase();
            // The creation date is matched as a prefix through LIKE, so a short value matches
            // every stored creation_date that starts with it. SQLite LIKE ignores ASCII case, and
            // any % or _ inside creationDate acts as a wildcard.
            cursor = database.query("SalesLog", null,
                    "user_id = ?"
                            + " and " + "creation_date" + " LIKE ?",
                    new String[]{String.valueOf(userId), creationDate + "%"},
                    null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ProductLineItem productInfo = getProductLineItem_SalesLog(cursor);

                String salesLogId = cursor.getString(cursor.getColumnIndex("sales_log_id"));

                SalesLog log;

                if (map.containsKey(salesLogId))
                    log = map.get(salesLogId);
                else {
                    log = new SalesLog(salesLogId);
                    map.put(salesLogId, log);
                }
                log.addProduct(productInfo);
                log.setComment1(cursor.getString(cursor.getColumnIndex("comment1")));
                log.setComment2(cursor.getString(cursor.getColumnIndex("comment2")));
                log.setComment3(cursor.getString(cursor.getColumnIndex("comment3")));
                log.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                log.setCreationDate(cursor.getString(cursor.getColumnIndex("creation_date")));
                log.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                log.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                log.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                log.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                log.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                String slog_img = cursor.getString(cursor.getColumnIndex("image_url"));
                log.setImagepath(slog_img);

                String sign_img = cursor.getString(cursor.getColumnIndex("signature_image_url"));
                log.setSignatureImagePath(sign_img);
                log.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                log.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                log.setUnsync(true);

                String custom_attributes = cursor.getString(cursor.getColumnIndex("custom_attributes"));
                log.setCustom_attributes(new Gson().fromJson(custom_attributes, new TypeToken<List<CustomQuestionModel>>() {
                }.getType()));
                log.setEffectiveDate(cursor.getString(cursor.getColumnIndex("effective_date")));

                log.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                int is_error = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
                log.setError(is_error != 0);
                if(log.isError()){
                    log.setShouldDelete(true);
                }
                String errorMessage = cursor.getString(cursor.getColumnIndex("error_message"));
                log.setErrorMessage(errorMessage);
                if(DBManager.getProductSerialMandatory()){
                    setSerialNumberToSalesLog(log, salesLogId);
                }
                cursor.moveToNext();

            }

        } catch (Exception e) {
            // On an error, the logs grouped before the failing row are still returned, sorted.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        ArrayList<SalesLog> salesLogs =  new ArrayList<>(map.values());
        // The sort gives the returned list a fixed order using SalesLogComparator, independent of
        // map iteration order.
        Collections.sort(salesLogs, new SalesLogComparator()); 
        return salesLogs;
    }

  
    /**
     * get the combined list of scheduled and retailers
     *
     * @return the combined list of schedule and retailer
     */
    public ArrayList<ScheduleData> getScheduleRetailerCombinedListOffline() {

        ArrayList<ScheduleData> scheduleDataList = new ArrayList<ScheduleData>();
        Cursor cursor = null;
        try {
            openDatabase();
            // This reads every row of BeatPlanRetailer with no user or date filter, in the order
            // SQLite returns them.
            cursor = database.rawQuery("SELECT * FROM BeatPlanRetailer", null);
            cursor.moveToFirst();

            // One Gson instance is reused to parse the JSON columns of every row.
            Gson gson = new GsonBuilder().create();


            while (!cursor.isAfterLast()) {

                ScheduleData scheduleData = new ScheduleData();
                scheduleData.setImage(cursor.getString(cursor.getColumnIndex("image")));
                scheduleData.setId(cursor.getString(cursor.getColumnIndex("_id")));
                scheduleData.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
                scheduleData.setName(cursor.getString(cursor.getColumnIndex("name")));
                scheduleData.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
                scheduleData.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
                scheduleData.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                scheduleData.setFax(cursor.getString(cursor.getColumnIndex("fax")));
                scheduleData.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                scheduleData.setState(cursor.getString(cursor.getColumnIndex("state")));
                scheduleData.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
                scheduleData.setCity(cursor.getString(cursor.getColumnIndex("city")));
                scheduleData.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                scheduleData.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
                scheduleData.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                scheduleData.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                scheduleData.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                scheduleData.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                scheduleData.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                scheduleData.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
                scheduleData.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
                scheduleData.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
                scheduleData.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
                scheduleData.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                scheduleData.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
                scheduleData.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                scheduleData.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
                scheduleData.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                scheduleData.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
                scheduleData.setGroup(cursor.getString(cursor.getColumnIndex("bp_group")));
                scheduleData.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
                scheduleData.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
                scheduleData.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
                scheduleData.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
                scheduleData.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
                scheduleData.setRoute(cursor.getString(cursor.getColumnIndex("route")));
                scheduleData.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
                scheduleData.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
                scheduleData.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
                scheduleData.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                scheduleData.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
                scheduleData.setSchedule_id(cursor.getString(cursor.getColumnIndex("schedule_id")));
                scheduleData.setMeeting_type(cursor.getString(cursor.getColumnIndex("meeting_type")));
                scheduleData.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
                scheduleData.setAssignedTo(cursor.getString(cursor.getColumnIndex("assigned_to")));
                scheduleData.setEntity_id(cursor.getString(cursor.getColumnIndex("entity_id")));
                scheduleData.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                scheduleData.setScheduled_date(cursor.getString(cursor.getColumnIndex("scheduled_date")));
                scheduleData.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
                scheduleData.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
                // This overwrites the value set earlier from created_on. The same created_date
                // column also feeds setSchedule_created_date below.
                scheduleData.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
                scheduleData.setBeatplan(cursor.getString(cursor.getColumnIndex("beatplan")));
                scheduleData.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));

                // The column names custom_feilds and statutory_feild must match the table schema
                // exactly as spelled.
                String customFields = cursor.getString(cursor.getColumnIndex("custom_feilds"));
                // A null column gives a null list rather than an empty one, because Gson returns
                // null for null JSON input.
                scheduleData.setCustomFields((ArrayList<CustomFields>) gson.fromJson(customFields, new TypeToken<ArrayList<CustomFields>>() {}.getType()));

                String statutoryFields = cursor.getString(cursor.getColumnIndex("statutory_feild"));
                scheduleData.setStatutoryFields((ArrayList<StatutoryFields>) gson.fromJson(statutoryFields, new TypeToken<ArrayList<StatutoryFields>>() {}.getType()));
                scheduleData.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
                scheduleData.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                scheduleData.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
                scheduleData.setLocation_lock_reason(cursor.getString(cursor.getColumnIndex("lock_reason")));
                scheduleData.setLocation_accuracy(cursor.getString(cursor.getColumnIndex("lock_accuracy")));
                scheduleData.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
                scheduleData.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                scheduleData.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
                scheduleData.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPersom")));
                scheduleData.setSap(cursor.getString(cursor.getColumnIndex("sap_id")));
                scheduleData.setSchedule_created_date(cursor.getString(cursor.getColumnIndex("created_date")));
                scheduleData.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
                scheduleData.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
                scheduleData.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));

                scheduleData.setStatus_updated_by(cursor.getString(cursor.getColumnIndex("status_updated_by")));
                scheduleData.setStatus_updated_at(cursor.getString(cursor.getColumnIndex("status_updated_at")));
                scheduleData.setStatus_reason(cursor.getString(cursor.getColumnIndex("status_reason")));
                scheduleData.setCreatedByUserRole(cursor.getString(cursor.getColumnIndex("created_by_user_role")));
                scheduleData.setModifiedByUserRole(cursor.getString(cursor.getColumnIndex("modified_by_user_role")));
                scheduleData.setRoute_order(cursor.getString(cursor.getColumnIndex("route_order")));
                scheduleData.setIsFlaggedCustomer(cursor.getString(cursor.getColumnIndex("isFlaggedCustomer")));

                // chain_id may come back as text or as a number. Integer.parseInt handles plain
                // integer text such as "12". If that throws, getInt falls back to SQLite's own
                // conversion, so "12.0" still gives 12. A null column leaves chain_id unset.
                if (cursor.getString(cursor.getColumnIndex("chain_id")) != null) {
                    try {
                        scheduleData.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
                    } catch (Exception ex) {
                        scheduleData.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
                    }
                }

                scheduleDataList.add(scheduleData);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        // On an error, the rows converted before the failure are still returned.
        return scheduleDataList;
    }

    /**
     * The method <code>getSeenNofiticationCount</code> will return the
     * number of unseen push notifications of the current user saved in Local sqlite Database.
     *
     * @return int - The count
     */
    public int getSeenNofiticationCount() {

        // This counts rows with isSeen = 0, that is, notifications the current user has not yet
        // seen.
        String query = "select * from push_notification where isSeen =0 and user_id = ?";
        // rawQuery does not accept a null bind argument, so a missing user id is replaced with a
        // fixed placeholder. The count then matches only rows stored under that placeholder.
        String userId = AppController.getUserId() == null ? "xyz" : String.valueOf(AppController.getUserId());
        int count = 0;
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(query, new String[]{userId});
            count = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }

        // This is 0 when nothing matches or the query fails.
        return count;
    }
}
