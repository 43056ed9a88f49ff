package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.MyActivity;
import com.gz.vitalwires.SyncActivity;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utility.DateTimeUtils;
import com.gz.vitalwires.utils.AppUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {

    /**
     * Shared by every method, and each one opens it before use and closes it afterwards.
     */
    private SQLiteDatabase database;

    /**
     * Stores a tour visit for the current user, stamped with the current local time. Returns false
     * if the insert fails or throws.
     */
    public boolean createTourVisit(TourVisit visit) {
        boolean success = false;
        // The timestamp has one-second precision, and Locale.US keeps the digits ASCII.
        // deleteTourVisit matches on this value, so visits stored in the same second are deleted
        // together.
        String referenceSimDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", AppController.getUserId());
            values.put("user_token", AppController.getUserToken());
            values.put("timestamp", referenceSimDate);
            values.put("remark", visit.getRemarks());
            values.put("image_url", visit.getImagepath());
            values.put("longitude", visit.getLongitude());
            values.put("latitude", visit.getLatitude());
            values.put("placename", visit.getPlaceName());
            values.put("image", visit.getImage());
            values.put("purpose", visit.getPurpose());
            values.put("accuracy", visit.getLocationAccuracy());
            values.put("is_syncing", visit.isSyncing());
            long ret = database.insert("TourVisit", null, values);
            // insert returns -1 on failure and the new row id otherwise.
            if (ret > -1) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            closeDatabase();
        }
        return success;
    }

    /**
     * Stores a visit note and returns whether the insert succeeded. On success it may also update
     * the last-activity preference and start a sync.
     */
    public boolean createVisitNote(Context context, VisitNote visitNote) {
        boolean successful = false;
        PreferenceStore store = PreferenceStore.Companion.getPreferences(context, "PreferencesBeatRoute");

        long ret;
        String user_id = AppController.getUserId();
        String user_token = AppController.getUserToken();
        String referenceSimDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        ContentValues values = new ContentValues();
        // Either branch stores the user id and token read from AppController.
        if (AppController.getUserId() != null) {
            values.put("user_id", AppController.getUserId());
            values.put("user_token", AppController.getUserToken());
        } else {
            values.put("user_id", user_id);
            values.put("user_token", user_token);
        }
        values.put("timestamp", referenceSimDate);
        values.put("remark", visitNote.getNote());
        values.put("longitude", visitNote.getLongitude());
        values.put("latitude", visitNote.getLatitude());
        values.put("retailer_id", visitNote.getRetailer_id());
        values.put("retailer_name", visitNote.getName());
        values.put("visitnote_created_by", visitNote.getCreated_by());
        values.put("beatplan_id", visitNote.getBeatplanid());
        values.put("user_role", visitNote.getRole());
        values.put("_id", visitNote.getRetailer_stage());
        values.put("is_syncing", visitNote.isSyncing());
        values.put("stage_reason_id", visitNote.getStage_reason_id());
        values.put("retailer_subtype", visitNote.getRetailer_subtype());
        // The insert is not wrapped in try/finally, so an exception from it reaches the caller and
        // skips closeDatabase.
        openDatabase();
        ret = database.insert("VisitNote", null, values);
        closeDatabase();

        if (ret < 0) {
            successful = false;
        } else {
            successful = true;
            // The last-activity preference is overwritten only when the note belongs to the
            // retailer of the currently active visit.
            if (AppUtils.getActiveVisit(AppController.activeVisit) != null && AppUtils.getActiveVisit(AppController.activeVisit).getRetailer().getId().equals(visitNote.getRetailer_id())) {
                String createdAt = DateTimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

                String timestamp = createdAt;

                LastActivityData data = new LastActivityData(visitNote.getRetailer_id(), timestamp,
                        visitNote.getLatitude(), visitNote.getLongitude(), visitNote.getLocationAccuracy());
                Gson gson = new Gson();
                String dataStr = gson.toJson(data);
                store.putString(PreferenceKeys.LAST_ACTIVITY, dataStr);
            }
            // The task sent for syncing carries only the date, which is the same referenceSimDate
            // string stored in the timestamp column; deleteVisitNote later matches rows on
            // timestamp=getDate().
            Task task = new VisitNote();
            task.setDate(referenceSimDate);

            // Syncing starts only when the network is up and the caller is a SyncActivity;
            // otherwise the note just stays in the table.
            if (DBManager.isNetworkConnected(context) && context instanceof SyncActivity) {
                ((SyncActivity) context).startSyncServiceToSyncAdhocTask("single_activity", task, 16);
            }

        }
        return successful;
    }

    public void deleteAttendance(Attendance attendance) {
        String imagePath = attendance.getImagepath();
        try {
            openDatabase();
            database.delete("Attendance", "timestamp=?", new String[]{
                    attendance.getLogin_time()
            });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteCallLog(String call_timestamp) {
        clearTable("call_logs", "call_timestamp=?", new String[]{
                call_timestamp
        });
    }

    public void deleteCampaign(String campaign_id, CampainData campaignData, String dateTime) {

        // Without a campaign_id, the row is found by its creation date instead, still limited to
        // the campaign's retailer.
        if (TextUtils.isEmpty(campaign_id)) {
            clearTable("Campaign", "campaign_created_date=? AND campaign_retailer_id=?", new String[]{
                    dateTime + "", campaignData.getRetailer_id()
            });
        } else {
            clearTable("Campaign", "campaign_id=? AND campaign_retailer_id=?", new String[]{
                    campaign_id + "", campaignData.getRetailer_id()
            });
        }

    }

    public void deleteContactPerson(ContactPersonData contactPersonData) {
        clearTable("retailer_contact_person_unsync", "retailer_contact_date=?", new String[]{
                contactPersonData.getLast_updated_date()
        });
    }


    /**
     * A null retailerId deletes nothing, but the transaction is still opened and committed.
     */
    public void deleteCopyOrder(String retailerId) {
        openDatabase();
        database.beginTransactionNonExclusive();
        if (retailerId != null) {
            database.delete("CopyOrder", "retailer_id=?", new String[]{retailerId});
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    public void deleteDispatchOrder(String dispatch_Id, String date) {
        // An empty or null id falls back to matching the creation date; the same pattern is used
        // by the other delete methods that take an id and a date.
        if (TextUtils.isEmpty(dispatch_Id)) {
            createLog("delete dispatch order = " + date);
            clearTable("DispatchOrder", "creation_date=?", new String[]{
                    date
            });
        } else {
            createLog("delete dispatch order = " + dispatch_Id);
            clearTable("DispatchOrder", "dispatch_id=?", new String[]{
                    dispatch_Id
            });
        }

    }

    public void deleteDistributorSKUTable() {
        clearTable("DistributorSKU", null, null);
    }

    public void deleteDistributorSku(String distributor_id) {
        clearTable("DistributorSKU", "distributor_id = ?", new String[]{distributor_id});
    }

    public void deleteDistributorStock(String stock_id, String date) {
        if (TextUtils.isEmpty(stock_id)) {
            clearTable("DistributorStock", "timestamp=?", new String[]{
                    date
            });
        } else {
            clearTable("DistributorStock", "stock_id=?", new String[]{
                    stock_id
            });
        }

    }

    public void deleteDistributorTable() {
        clearTable("Distributors", null, null);
    }

    /**
     * A null retailerId deletes nothing, but the transaction is still opened and committed.
     */
    public void deleteDraftOrder(String retailerId) {
        openDatabase();
        database.beginTransactionNonExclusive();
        if (retailerId != null) {
            database.delete("DraftOrder", "retailer_id=?", new String[]{retailerId});
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    public void deleteFeedback(String feedbackId, String date) {
        if (TextUtils.isEmpty(feedbackId)) {
            clearTable("Feedback", "timestamp=?", new String[]{
                    date
            });
        } else {
            clearTable("Feedback", "feedback_id=?", new String[]{
                    feedbackId
            });
        }

    }

    public void deleteFeedbackDistributor(String feedbackId, String date) {
        if (TextUtils.isEmpty(feedbackId)) {
            clearTable("Feedback_Distributor", "timestamp=?", new String[]{
                    date
            });
        } else {
            clearTable("Feedback_Distributor", "feedback_id=?", new String[]{
                    feedbackId
            });
        }

    }

    /**
     * Returns the number of rows deleted, which is 0 when no row matched.
     */
    public int deleteFiletoDownloadFromTable(String serverPath) {
        openDatabase();
        int rows = database.delete("FilesToDownload", "serverPath=?", new String[]{
                serverPath
        });
        closeDatabase();
        return rows;
    }

    /**
     * Returns the number of rows deleted, which is 0 when no row matched.
     */
    public int deleteFiletoUploadFromTable(String localPath) {
        openDatabase();
        int rows = database.delete("FilesToUpload", "serverPath=?", new String[]{
                localPath
        });
        closeDatabase();
        return rows;
    }

    public void deleteNotification(int notification_id) {
        // The int id is bound as its decimal string.
        clearTable("Notification", "notification_id=?", new String[]{
                "" + notification_id
        });
    }

    public void deleteOrder(String orderID, String date) {
        if (TextUtils.isEmpty(orderID)) {
            clearTable("ProductOrder", "creation_date=?", new String[]{
                    date
            });
        } else {
            clearTable("ProductOrder", "order_id=?", new String[]{
                    orderID
            });
        }
    }

    public void deletePayment(String paymentId, String date) {
        if (TextUtils.isEmpty(paymentId)) {
            clearTable("ProductPayment", "creation_date=?", new String[]{
                    date
            });
        } else {
            clearTable("ProductPayment", "payment_id=?", new String[]{
                    paymentId
            });
        }
    }

    public void deletePrimaryOrder(String orderId, String date) {
        if (TextUtils.isEmpty(orderId)) {
            clearTable("PrimaryOrder", "creation_date=?", new String[]{
                    date
            });
        } else {
            clearTable("PrimaryOrder", "order_id=?", new String[]{
                    orderId
            });
        }
    }

    public void deletePrimaryPayment(String paymentId, String date) {
        if (TextUtils.isEmpty(paymentId)) {
            clearTable("PrimaryPayment", "creation_date=?", new String[]{
                    date
            });
        } else {
            clearTable("PrimaryPayment", "payment_id=?", new String[]{
                    paymentId
            });
        }
    }

    public void deleteRecentSearchData() {
        clearTable("lastsaved_result", null, null);
    }

    public void deleteRetailer(Retailer retailer) {
        clearTable("NewRetailers", "id=?", new String[]{
                retailer.getCol_id()
        });
    }

    public void deleteRetailerFromTSMTable(Retailer retailer) {
        clearTable("Retailer", "retailer_id=?", new String[]{
                retailer.getId()
        });
    }

    public void deleteRetailerSKUTable() {
        clearTable("RetailerSKU", null, null);
    }

    /**
     * Only rows with persistence "0" are removed; any exception is swallowed.
     */
    public void deleteRetailerTable() {
        try {
            clearTable("Retailer", "persistence=?", new String[]{
                    "0"
            });
        } catch (Exception e) {
            e.getCause();
        }
    }

    public void deleteSalesOrder(String salesLogId, String date) {
        if (TextUtils.isEmpty(salesLogId)) {
            clearTable("SalesLog", "creation_date=?", new String[]{
                    date
            });
        } else {
            clearTable("SalesLog", "sales_log_id=?", new String[]{
                    salesLogId
            });
        }

    }

    public void deleteScheduleFromTable(String scheduleId) {
        clearTable("BeatPlanRetailer", "schedule_id=?", new String[]{
                scheduleId
        });
    }

    public void deleteStock(String stock_id, String date) {
        if (TextUtils.isEmpty(stock_id)) {
            clearTable("Stock", "timestamp=?", new String[]{
                    date
            });
        } else {
            clearTable("Stock", "stock_id=?", new String[]{
                    stock_id
            });
        }

    }

    /**
     * Starts the delete on a new thread and returns at once, so callers must not expect the rows
     * to be gone when this returns. Rows whose timestamp is strictly below first are removed; with
     * first = 1000, a row at 999 goes and a row at 1000 stays.
     */
    public void deleteSuperfluousLocations(final long first) {
        final Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    openDatabase();
                    // first is a long, so the concatenated text is always a plain integer.
                    String whereClause = "DELETE FROM fetched_locations WHERE timestamp < " + first;
                    database.execSQL(whereClause);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The background thread opens and closes the same shared database field that
                    // the other methods use.
                    closeDatabase();
                }
            }
        });
        thread.start();
    }

    public void deleteTourVisit(TourVisit tourvisit) {
        String image = tourvisit.getImagepath();
        try {
            openDatabase();
            int rows = database.delete("TourVisit", "timestamp=?", new String[]{
                    tourvisit.getDateTime()
            });
            if (rows > 0 && image != null && image.compareTo("") != 0) {
                image = image.replace("file://", "");
                File f = new File(image);
                if (f.exists()) {
                    f.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteTrackData(String trackDataId, String timeStamp) {
        if (TextUtils.isEmpty(trackDataId)) {
            clearTable("Track", "topic_createdtime=?", new String[]{
                    timeStamp
            });
        } else {
            clearTable("Track", "id=?", new String[]{
                    trackDataId
            });
        }

    }

    public void deleteVisitNote(VisitNote visitNote) {
        openDatabase();
        database.delete("VisitNote", "timestamp=?", new String[]{
                visitNote.getDate()
        });
        closeDatabase();
    }

    /**
     * Builds the activity types offered to the user from role, screen, call-log flag and the
     * extra-activities preference.
     */
    public ArrayList<IdValue> fetchActivityTypeList(Context context) {
        ArrayList<IdValue> activityTypeList = new ArrayList();
        Cursor cursor = null;
        try {
            openDatabase();

            // The activity types offered depend on the user's role, the calling screen,
            // whether retailer call logs are enabled and whether extra activities are shown.
            String query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','22','23','24')";

            // Role "3" ignores the extra-activities preference and gets a short list that depends
            // on the screen and the call-log flag.
            if (AppController.getUserRole().equals("3")) {
                if (context instanceof MyActivity) {
                    if (DBManager.isRetailer_call_log()) {
                        query = "SELECT * FROM activity_type WHERE activity_id IN ('2' ,'16','22')";
                    } else {
                        query = "SELECT * FROM activity_type WHERE activity_id IN ('2' ,'16')";
                    }
                } else {
                    if (DBManager.isRetailer_call_log()) {
                        query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','5','15','22')";
                    } else {
                        query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','5','15')";
                    }
                }
            } else {


                PreferenceStore store = PreferenceStore.Companion.getPreferences(context, "PreferencesBeatRoute");
                // With the default of 0, ids 23 and 24 are left out; any positive value adds them.
                int critical_hide_extra_activity_SF= store.getInt(PreferenceKeys.SHOW_EXTRA_ACTIVITIES,0);
                if (context instanceof MyActivity) {
                    if (AppController.getUserRole().equals("2")) {

                        // An enabled retailer call log adds id 22 to the list.
                        if (DBManager.isRetailer_call_log()){
                            if(critical_hide_extra_activity_SF>0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','22', '23', '24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','22')";
                        }
                        else{

                            if(critical_hide_extra_activity_SF>0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15', '23', '24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15')";

                        }
                    } else if (AppController.getUserRole().equals("1")) {

                            // Role "1" gets the same list whether or not the call log and extra
                            // activities are enabled.
                            query = "SELECT * FROM activity_type WHERE activity_id IN ('4' ,'2','17','5','3','20','23', '24')";

                    } else if (AppController.getUserRole().equals("4")) {
                        if (DBManager.isRetailer_call_log()) {
                            if(critical_hide_extra_activity_SF> 0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','22','23','24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','22')";
                        } else {
                            if(critical_hide_extra_activity_SF> 0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15', '23', '24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15')";
                        }

                    } else if (AppController.getUserRole().equals("5")) {

                        if (DBManager.isRetailer_call_log()) {
                            if(critical_hide_extra_activity_SF> 0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','10','12','9','4','2','17','8','5','6','3','20','21','16','15','22','23','24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','10','12','9','4','2','17','8','5','6','3','20','21','16','15','22')";
                        } else {
                            if(critical_hide_extra_activity_SF> 0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','10','12','9','4','2','17','8','5','6','3','20','21','16','15','23','24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','10','12','9','4','2','17','8','5','6','3','20','21','16','15')";
                        }

                    } else if (AppController.getUserRole().equals("5")) {

                        if (DBManager.isRetailer_call_log()) {
                            if(critical_hide_extra_activity_SF> 0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','22','23','24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','22')";
                        } else {
                            if(critical_hide_extra_activity_SF> 0) query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15','23','24')";
                            else query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'7','11','12','10','9','4','2','17','8','5','6','3','20','21','16','15')";
                        }
                    } else {
                        // Other roles get no activity types on this screen
                        query = "";
                    }
                } else {
                    // Screens other than MyActivity share one list for every role except "3".
                    if (DBManager.isRetailer_call_log()){
                        if(critical_hide_extra_activity_SF> 0)
                            query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'2','4','5','7','12','17','14','15','16','21','22','23','24')";
                        else
                            query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'2','4','5','7','12','17','14','15','16','21','22')";
                    }
                    else{
                        if(critical_hide_extra_activity_SF> 0)
                            query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'2','4','5','7','12','17','14','15','16','21','23','24')";
                        else
                            query = "SELECT * FROM activity_type WHERE activity_id IN ('1' ,'2','4','5','7','12','17','14','15','16','21')";
                    }
                }
            }
            // Rows come back in the order SQLite returns them, not in the order of the IN list.
            cursor = database.rawQuery(query, null);

            // An empty result gives an empty list. On an exception, whatever was added so far is
            // returned.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    IdValue activity = new IdValue();
                    activity.setId(cursor.getString(cursor
                            .getColumnIndex("activity_id")));
                    activity.setValue(cursor.getString(cursor
                            .getColumnIndex("activity_name")));
                    activityTypeList.add(activity);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return activityTypeList;

    }

    /**
     * Reads every row of AllSKU into Product objects, closing the cursor and database in every
     * case.
     */
    public ArrayList<Product> fetchAllSKUList() {
        Cursor cursor = null;
        ArrayList<Product> ret = new ArrayList<>();
        try {
            openDatabase();
            cursor = database.rawQuery("SELECT * FROM AllSKU", null);
            // The return value is ignored; on an empty table the cursor is already after the last
            // row, so the loop does not run.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Product sku = new Product();
                // If a column is missing, getColumnIndex gives -1 and the getter throws. The catch
                // then returns the products read before that row.
                sku.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                sku.setBaseprice(cursor.getDouble(cursor
                        .getColumnIndex("baseprice")));
                sku.setCategory(cursor.getString(cursor
                        .getColumnIndex("category")));
                sku.setDescription(cursor.getString(cursor
                        .getColumnIndex("description")));
                sku.setDistributor_id(cursor.getString(cursor
                        .getColumnIndex("distributor")));
                sku.setDistributorStock(cursor.getString(cursor
                        .getColumnIndex("distributor_stock")));
                sku.setLastOrder(cursor.getString(cursor
                        .getColumnIndex("last_order")));
                sku.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                sku.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                sku.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                sku.setRetailerId(cursor.getString(cursor
                        .getColumnIndex("retailer_id")));
                sku.setRetailerStock(cursor.getString(cursor
                        .getColumnIndex("retailer_stock")));
                sku.setScheme(cursor.getString(cursor
                        .getColumnIndex("scheme")));
                sku.setSuggestOrder(cursor.getString(cursor
                        .getColumnIndex("suggest_order")));
                sku.setType(cursor.getString(cursor.getColumnIndex("type")));
                sku.setUom(cursor.getString(cursor.getColumnIndex("uom")));


                sku.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                sku.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                ret.add(sku);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return ret;
    }
}
