package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.SyncActivity;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.vm.ActivationList;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utils.AppUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

// This file shows one part of the SQLiteDataSource class: it inserts topic tracks, checks whether
// campaigns, contacts, orders and dispatches exist, marks records with error messages, and searches campaigns.
// Members used here and declared elsewhere in the class:
//   private void bindString(SQLiteStatement statement, int index, String value)
//   private List<ElementData> parseJsonManually(String json)
//   private void updateErrorMessage(String table, String whereClause, String[] whereArgs, String errorMessage)
//   public synchronized void closeDatabase()
public class SQLiteDataSource {
    private static MySQLiteHelper dbHelper;
    private SQLiteDatabase database;
    private int mOpenCounter;

    /**
     * Writes one Track row for a viewed topic inside a transaction, then hands a TopicTrack to the
     * sync service and may record the last activity in the beat-route preferences. Exceptions from
     * binding, inserting or syncing are caught and logged, and the transaction is still marked
     * successful, so the method never throws from that work.
     */
    public void insertTopicTrackList(SyncActivity syncActivity, Contents contents, String EventType, TopicData tData, Retailer retailer, String lat, String lng, String duration,String currentAddress) {

        openDatabase();
        database.beginTransactionNonExclusive();
        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO Track (article_id, name, user_id, topic_id, topic_name, topic_event, topic_createdtime, latitude, longitude, DURATION, retailer_name, retailer_id, entity_name, type_name, topic_updated_by, beatplan_id, topic_updated_date, retailer_subtype)  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // Epoch milliseconds as text. The same string is stored as topic_createdtime and set as
        // the TopicTrack activity date, which ties the synced item to this row.
        String topic_createdtime = String.valueOf(System.currentTimeMillis());
        try {
            // Column 1 (article_id) takes the contents' topic id, while column 4 (topic_id) takes
            // the contents' own id. markAsErrorTrack relies on that second value.
            insertStmt.bindString(1, contents.getTopic_id());
            bindString(insertStmt, 2, tData.getName());
            bindString(insertStmt, 3, AppController.getUserId());
            bindString(insertStmt, 4, contents.getId());
            bindString(insertStmt, 5, contents.getName());
            bindString(insertStmt, 6, EventType);
            bindString(insertStmt, 7, topic_createdtime);
            bindString(insertStmt, 8, lat);
            bindString(insertStmt, 9, lng);
            insertStmt.bindString(10, duration);

            // No retailer means a self activity. The retailer columns (11, 12, 13, 16, 18) are
            // blank and type_name is "Self".
            if (retailer == null) {
                String entity_name = "Self";

                insertStmt.bindString(11, "");
                insertStmt.bindString(12, "");
                insertStmt.bindString(13, "");

                // Bind order does not matter because each call names its index. Every one of the
                // 18 placeholders is bound in both branches before the insert.
                insertStmt.bindString(16, "");

                // The local entity_name goes to column 14, which is type_name. Column 13, the
                // entity_name column, holds the retailer name in the other branch.
                insertStmt.bindString(14, entity_name);
                insertStmt.bindString(15, "");
                insertStmt.bindString(17, contents.getUpdated_date());
                insertStmt.bindString(18, "");
                // executeInsert returns the new row id, or -1 on failure. Only a successful insert
                // triggers the sync and the preference update.
                long result = insertStmt.executeInsert();
                insertStmt.clearBindings();

                if(result > -1){
                    TopicTrack topicTrack = new TopicTrack();
                    topicTrack.setActivity_date(topic_createdtime);

                    // In this branch both the sync request and the preference update happen only
                    // with a network connection. In the retailer branch the preference update runs
                    // regardless of network.
                    if(DBManager.isNetworkConnected(syncActivity)){

                        try {

                            // The last argument is 20 here and 21 in the retailer branch.
                            syncActivity.startSyncServiceToSyncAdhocTask("single_activity",topicTrack,20);

                            PreferenceStore storePreferencesBeatRoute = PreferenceStore.PreferenceStoreFactory.getStore(AppController.context, "PreferencesBeatRoute");

                            // The last activity is stored only when the current beat route's
                            // retailer has the same id as the retailer of this activity.
                            if (AppUtils.getCurrentBeatRoute(AppController.context) != null && AppUtils.getCurrentBeatRoute(AppController.context).getRetailer().getId().equals(retailer.getId())) {
                                // Time is formatted as yyyy-MM-dd HH:mm:ss at the moment of
                                // saving, not taken from topic_createdtime.
                                LastActivityData lastActivityData = new LastActivityData(retailer.getId(), com.gz.vitalwires.utility.DateTimeUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), lat, lng, currentAddress);
                                Gson gson = new Gson();
                                String lastActivityString = gson.toJson(lastActivityData);
                                storePreferencesBeatRoute.putString(PreferenceKeys.LAST_ACTIVITY, lastActivityString);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {

                // This value is bound to type_name (column 14). Column 13 repeats the retailer
                // name.
                String entity_name = "Demo";

                insertStmt.bindString(11, retailer.getName());
                insertStmt.bindString(12, retailer.getId());
                insertStmt.bindString(13, retailer.getName());
                insertStmt.bindString(16, retailer.getBeatplanid());
                insertStmt.bindString(14, entity_name);
                insertStmt.bindString(15, "");
                insertStmt.bindString(17, contents.getUpdated_date());
                insertStmt.bindString(18, retailer.getRetailer_subtype());
                long result = insertStmt.executeInsert();
                insertStmt.clearBindings();

                if(result > -1){
                    TopicTrack topicTrack = new TopicTrack();
                    topicTrack.setActivity_date(topic_createdtime);
                    if(DBManager.isNetworkConnected(syncActivity)){
                        syncActivity.startSyncServiceToSyncAdhocTask("single_activity",topicTrack,21);
                    }

                    PreferenceStore storePreferencesBeatRoute = PreferenceStore.PreferenceStoreFactory.getStore(AppController.context, "PreferencesBeatRoute");

                    if (AppUtils.getCurrentBeatRoute(AppController.context) != null && AppUtils.getCurrentBeatRoute(AppController.context).getRetailer().getId().equals(retailer.getId())) {
                        LastActivityData lastActivityData = new LastActivityData(retailer.getId(), com.gz.vitalwires.utility.DateTimeUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), lat, lng, currentAddress);
                        Gson gson = new Gson();
                        String lastActivityString = gson.toJson(lastActivityData);
                        storePreferencesBeatRoute.putString(PreferenceKeys.LAST_ACTIVITY, lastActivityString);
                    }
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Commits whatever the try block wrote, even when an exception was caught above.
        database.setTransactionSuccessful();
        database.endTransaction();
        // Balances the openDatabase call at the start of this method.
        closeDatabase();
    }

    /**
     * True when a Campaign row matches both the campaign id and the retailer id. Any query error
     * yields false.
     */
    public boolean isCampaignAvailableInDb(String campaignId,String retailerId){
        Cursor cursor = null;
        boolean compaignisThere = false;
        try {
            openDatabase();
            String query = "Select * from Campaign where campaign_id =? and campaign_retailer_id=?";

            cursor = database.rawQuery(query, new String[]{campaignId,retailerId});


            if (cursor.getCount() > 0 ) {
                compaignisThere = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            compaignisThere = false;
        } finally{
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }

        return compaignisThere;
    }
    /**
     * True when the current user has a submit record for this campaign and retailer. Any error
     * yields false.
     */
    public boolean isCampaignSubmitted(String campaignId,String retailerId){
        Cursor cursor = null;
        boolean compaignisSubmitted = false;
        try {
            openDatabase();
            String query = "SELECT * FROM campaign_submit_records " +
                    "WHERE user_id = ? " +
                    "AND campaign_id = ? " +
                    "AND retailer_id = ?";
            Log.e("query", query);
            cursor = database.rawQuery(query, new String[]{AppController.getUserId(), campaignId, retailerId});
            // The result of moveToFirst is ignored. Only the row count decides the answer.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                compaignisSubmitted = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            compaignisSubmitted = false;
        } finally{
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }

        return compaignisSubmitted;
    }

    /**
     * True when the retailer has a contact whose mobile contains mobileNumber as a substring. For
     * example, "12345" matches "0012345678". An empty mobileNumber becomes "%%" and matches every
     * contact of that retailer with a non-null mobile. Any % or _ in the input acts as a wildcard.
     */
    public boolean isContactAvailable(String retailerId,String mobileNumber){
        Cursor cursor = null;
        boolean contactAvailable = false;
        ArrayList<ContactPersonData> contactPersonDataList =new ArrayList<>();
        try {
            openDatabase();
            String MY_QUERY = "Select * from contact_person where retailer_id = ? AND mobile LIKE ?";
            cursor = database.rawQuery(MY_QUERY, new String[]{retailerId, "%" + mobileNumber + "%"});
            if (cursor != null) {
                // Walks every matching row only to set the flag. One row is enough to return true.
                while (cursor.moveToNext()) {
                    contactAvailable = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }
        return  contactAvailable;
    }

    /**
     * Looks only at the unsynced contact table, so synced contacts do not count.
     */
    public boolean isContactAvailableInDb(String retailerId){
        boolean retailerinDb = false;
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "Select * from retailer_contact_person_unsync where retailer_id=?";

            cursor = database.rawQuery(query, new String[]{retailerId});


            if (cursor.getCount() > 0) {
                retailerinDb = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            retailerinDb = false;
        } finally {
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }

        return retailerinDb;
    }

    /**
     * Only the first DispatchOrder row for the order is read. It counts as valid when is_error is
     * 0. No row, a nonzero is_error, or any exception gives false.
     */
    public boolean isValidDispatchAvailable(String orderId){
        boolean rawdata = false;
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "SELECT * FROM DispatchOrder WHERE order_id=?";
            cursor = database.rawQuery(query, new String[]{orderId});

            if(cursor != null &&
                    cursor.moveToFirst() &&
                    ((int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0)) {
                rawdata = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            rawdata = false;
        } finally {
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }
        return rawdata;
    }

    /**
     * Same rule as the dispatch check, applied to ProductOrder rows.
     */
    public boolean isValidOrderAvailable(String orderId){
        boolean rawdata = false;
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "SELECT * FROM ProductOrder WHERE order_id =?";
            cursor = database.rawQuery(query, new String[]{orderId});
            if(cursor != null &&
                    cursor.moveToFirst() &&
                    ((int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0)) {
                rawdata = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            rawdata = false;
        } finally{
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }
        return rawdata;
    }

    public boolean jumpCallRetailerExist(String retailerId) {

        boolean isvalid = false;
        Cursor cursor = null;
        // The retailer id is matched against the _id column.
        String MY_QUERY = "Select * from JumpCallRetailer where _id = ?";
        try{

            openDatabase();
            cursor = database.rawQuery(MY_QUERY, new String[]{retailerId});
            if (cursor.getCount() > 0) {
                isvalid = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            if(cursor != null){
              cursor.close();
            }
            closeDatabase();
        }
        return isvalid;
    }

    /**
     * Each markAsError method sets the error state on every row matching the given key. The key is
     * not always a unique id: attendance, tour visits and visit notes match on a timestamp, and
     * campaigns match on their created date.
     */
    public void markAsErrorAttendance(Attendance attendance, String ErrorMsg) {
        updateErrorMessage("Attendance", "timestamp=? ", new String[]{attendance.getLogin_time()}, ErrorMsg);
    }
    public void markAsErrorCallLog(CallLogsData callLogsData, String ErrorMsg) {
        // String concatenation turns the timestamp into text. A null value would become the text
        // "null".
        updateErrorMessage("call_logs", "call_timestamp=? ", new String[]{"" + callLogsData.getTimestamp()}, ErrorMsg);
    }

    public void markAsErrorCampaign(CampainData campainData, String ErrorMsg) {
        updateErrorMessage("Campaign", "campaign_created_date=? ", new String[]{campainData.getCreated_date()}, ErrorMsg);
    }

    public void markAsErrorContactPerson(ContactPersonData contactPersonData, String ErrorMsg) {
        // Keyed by retailer id, so every unsynced contact of that retailer is marked, not just
        // this one.
        updateErrorMessage("retailer_contact_person_unsync", "retailer_id=? ", new String[]{"" + contactPersonData.getRetailer_id()}, ErrorMsg);
    }
    public void markAsErrorDispatchOrder(DispatchOrder dispatchOrder, String ErrorMsg) {
        // Marks by order_id. markasErrorDispatch marks the same table by dispatch_id instead.
        updateErrorMessage("DispatchOrder", "order_id=? ", new String[]{dispatchOrder.getOrderid()}, ErrorMsg);
    }

    public void markAsErrorDistributorStock(DistributorStock distributorStock, String ErrorMsg) {
        updateErrorMessage("DistributorStock", "stock_id=? ", new String[]{distributorStock.getStockId()}, ErrorMsg);
    }

    public void markAsErrorFeedback(Feedback feedback, String ErrorMsg) {
        updateErrorMessage("Feedback", "feedback_id=? ", new String[]{feedback.getFeedbackId()}, ErrorMsg);
    }

    public void markAsErrorFeedbackDistributor(Feedback_distributor feedback_distributor, String ErrorMsg) {
        updateErrorMessage("Feedback_Distributor", "feedback_id=? ", new String[]{feedback_distributor.getFeedbackId()}, ErrorMsg);
    }

    public void markAsErrorOrder(Order order, String ErrorMsg) {
        updateErrorMessage("ProductOrder", "order_id=? ", new String[]{order.getOrderid()}, ErrorMsg);
    }
    public void markAsErrorPayment(Payment payment, String ErrorMsg) {
        updateErrorMessage("ProductPayment", "payment_id=? ", new String[]{payment.getPaymentId()}, ErrorMsg);
    }

    public void markAsErrorPrimaryOrder(PrimaryOrder order, String ErrorMsg) {
        updateErrorMessage("PrimaryOrder", "order_id=? ", new String[]{order.getOrderid()}, ErrorMsg);
    }

    public void markAsErrorPrimaryPayment(PrimaryPayment payment, String ErrorMsg) {
        updateErrorMessage("PrimaryPayment", "payment_id=? ", new String[]{payment.getId()}, ErrorMsg);
    }

    public void markAsErrorRetailer(Retailer retailer, String ErrorMsg) {
        updateErrorMessage("NewRetailers", "id=? ", new String[]{retailer.getCol_id()}, ErrorMsg);
    }

    public void markAsErrorSalesOrder(SalesLog salesLog, String ErrorMsg) {
        updateErrorMessage("SalesLog", "sales_log_id=? ", new String[]{salesLog.getSalesId()}, ErrorMsg);
    }

    public void markAsErrorStock(Stock stock, String ErrorMsg) {
        updateErrorMessage("Stock", "stock_id=? ", new String[]{stock.getStockId()}, ErrorMsg);
    }

    public void markAsErrorTourVisit(TourVisit tourVisit, String ErrorMsg) {
        updateErrorMessage("TourVisit", "timestamp=? ", new String[]{tourVisit.getDateTime()}, ErrorMsg);
    }

    public void markAsErrorTrack(TopicTrack topicTrack, String ErrorMsg) {
        // The Track topic_id column holds the contents id (see insertTopicTrackList), so
        // getContent_id is the matching value here.
        updateErrorMessage("Track", "topic_id=? ", new String[]{topicTrack.getContent_id()}, ErrorMsg);
    }

    /**
     * Sets is_error to 1 and stores the message directly, matching VisitNote rows whose timestamp
     * equals the note's date.
     */
    public void markAsErrorVisitNOte(VisitNote visitNote, String ErrorMsg) {
        openDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("is_error", 1);
        cValues.put("error_message", ErrorMsg);
        database.update("VisitNote", cValues, "timestamp=? ", new String[]{visitNote.getDate()});
        closeDatabase();
    }

    /**
     * Marks the notification as read only for the current user, even if other users have the same
     * notification id.
     */
    public void markAsReadNotification(final String notification_id) {
        ContentValues cValues = new ContentValues();
        cValues.put("isRead", 1);
        openDatabase();
        database.update("push_notification", cValues, "notification_id=? AND user_id =?",
                new String[]{notification_id, AppController.getUserId()});
        closeDatabase();
    }

    /**
     * Marks all of the current user's notifications as seen, with no filter on notification id.
     */
    public void markAsSeenNotification() {
        ContentValues cValues = new ContentValues();
        cValues.put("isSeen", 1);
        openDatabase();
        database.update("push_notification", cValues, "user_id =?",
                new String[]{AppController.getUserId()});
        closeDatabase();
    }

    public void markasErrorDispatch(DispatchOrder dispatchorder, String ErrorMsg) {
        updateErrorMessage("DispatchOrder", "dispatch_id=? ", new String[]{dispatchorder.getId()}, ErrorMsg);
    }
    /**
     * Reference-counted open: only the first caller gets the writable database, and later callers
     * share it. Every call must be paired with closeDatabase so the counter can return to zero. It
     * is synchronized so the counter and the field change together.
     */
    public synchronized void openDatabase() {

        if (++mOpenCounter == 1) {
            // Opening new database
            database = dbHelper.getWritableDatabase();
        }
        // Runs on every open, not just the first. If enabling write-ahead logging fails, the error
        // is logged and the database is still used.
        if(!database.isWriteAheadLoggingEnabled()){
            try {
                database.enableWriteAheadLogging();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("database wal enable", e.getMessage());
            }
        }
    }

    /**
     * Returns campaigns whose status is not 5, whose start date is on or before today, and whose
     * name contains searchTerm, sorted by name. An empty term matches every non-null name. Rows
     * parsed before an exception are still returned.
     */
    public ArrayList<CampainData> searchCampaignByName(String searchTerm){
        openDatabase();
        Gson gson=new Gson();
        Cursor cursor = null;
        ArrayList<CampainData> questionModelArrayList=new ArrayList<>();


        try{
            Date todayDate=Calendar.getInstance().getTime();
            // Locale.US keeps the digits ASCII. Because yyyy-MM-dd text sorts the same as the
            // dates, the string comparison with start_date works.
            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate=dateFormat.format(todayDate);

            String MY_QUERY = "SELECT * FROM CampaignData where status <> 5 and start_date <= ? and name LIKE ? ORDER BY name";
            Log.e("query",MY_QUERY);
            cursor = database.rawQuery(MY_QUERY, new String[]{formattedDate, "%" + searchTerm + "%"});
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CampainData campainData = new CampainData();
                campainData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                campainData.setType(cursor.getInt(cursor.getColumnIndex("type")));
                campainData.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                campainData.setName(cursor.getString(cursor.getColumnIndex("name")));
                campainData.setInstruction(cursor.getString(cursor.getColumnIndex("instruction")));
                campainData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                campainData.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
                campainData.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
                campainData.setAverage_rating(cursor.getString(cursor.getColumnIndex("average_rating")));
                campainData.setIs_editable(cursor.getString(cursor.getColumnIndex("is_editable")));
                campainData.setEnable_status_track(cursor.getString(cursor.getColumnIndex("enable_status_track")));
                campainData.setSubmit_once(cursor.getString(cursor.getColumnIndex("submit_once")));
                campainData.setAllowed_roles(cursor.getString(cursor.getColumnIndex("allow_edit_roles")));
                campainData.setSubmit_allow_roles(cursor.getString(cursor.getColumnIndex("allow_submit_roles")));
                campainData.setView_allow_roles(cursor.getString(cursor.getColumnIndex("allow_view_roles")));
                String activationString = cursor.getString(cursor.getColumnIndex("activations"));
                // Activation and config JSON have no fallback. A parse failure there ends the
                // whole loop through the outer catch.
                ArrayList<ActivationList> activations = new Gson().fromJson(activationString, new TypeToken<ArrayList<ActivationList>>() {
                }.getType());
                campainData.setActivations(activations);

                String elementString = cursor.getString(cursor.getColumnIndex("element"));
                try {
                    ArrayList<ElementData> elements = new Gson().fromJson(elementString, new TypeToken<ArrayList<ElementData>>() {
                    }.getType());
                    campainData.setElement(elements);
                }catch (Exception e){
                    List<ElementData> results = parseJsonManually(elementString);
                    campainData.setElement(results);
                }


                campainData.setIs_available(cursor.getInt(cursor.getColumnIndex("isAvailable")));

                ConfigData config = gson.fromJson(cursor.getString(cursor.getColumnIndex("config")), new TypeToken<ConfigData>() {
                }.getType());
                campainData.setConfig(config);

                questionModelArrayList.add(campainData);
                cursor.moveToNext();
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        Log.e("checkpoint", "questionModelArrayList size:"+questionModelArrayList.size());
        return questionModelArrayList;
    }
}
