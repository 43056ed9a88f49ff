package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utils.ListUtils;
import java.util.ArrayList;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {
    
    private SQLiteDatabase database;

    public void deleteContactPerson(String contact_id, String contact_date) {
        // Rows are matched on retailer_contact_date alone, so every contact-person row with that
        // date is removed.
        clearTable("retailer_contact_person_unsync", "retailer_contact_date=?", new String[]{contact_date});
    }
    

    /**
     * Sets is_syncing on the one pending row that matches this task, choosing the table and key
     * column by the task's runtime type. A task of any other type changes no row, but the database
     * is still opened and closed.
     */
    public void updateIsSyncing(Task task, boolean isSyncing) {
        ContentValues cv = new ContentValues();
        // Concatenating the boolean with "" stores the text "true" or "false", not 0 or 1.
        cv.put("is_syncing", isSyncing + "");
        openDatabase();
        if (task instanceof Feedback) {
            Feedback feedback = (Feedback) task;
            database.update("Feedback", cv, "feedback_id=? ", new String[]{feedback.getFeedbackId()});
        } else if (task instanceof Retailer) {
            Retailer feedback = (Retailer) task;
            // update returns the number of rows changed, which is 0 when no id matches.
            int itemCount = database.update("NewRetailers", cv, "id=? ", new String[]{feedback.getCol_id()});
            Log.v("ROW count", itemCount + "");
        } else if (task instanceof Feedback_distributor) {
            Feedback_distributor feedback = (Feedback_distributor) task;
            database.update("Feedback_Distributor", cv, "feedback_id=? ", new String[]{feedback.getFeedbackId()});
        } else if (task instanceof Order) {
            Order feedback = (Order) task;
            database.update("ProductOrder", cv, "order_id=? ", new String[]{feedback.getOrderid()});
        } else if (task instanceof Payment) {
            Payment feedback = (Payment) task;
            database.update("ProductPayment", cv, "payment_id=? ", new String[]{feedback.getPaymentId()});
        } else if (task instanceof DispatchOrder) {
            DispatchOrder feedback = (DispatchOrder) task;
            createLog("dispatch_id = " + feedback.getId());
            createLog("dispatch_id_timestamp = " + feedback.getDate());
            database.update("DispatchOrder", cv, "dispatch_id=? ", new String[]{feedback.getId()});
        } else if (task instanceof PrimaryOrder) {
            PrimaryOrder feedback = (PrimaryOrder) task;
            database.update("PrimaryOrder", cv, "order_id=? ", new String[]{feedback.getOrderid()});
        } else if (task instanceof PrimaryPayment) {
            PrimaryPayment feedback = (PrimaryPayment) task;
            database.update("PrimaryPayment", cv, "payment_id=? ", new String[]{feedback.getId()});
        } else if (task instanceof SalesLog) {
            SalesLog feedback = (SalesLog) task;
            database.update("SalesLog", cv, "sales_log_id=? ", new String[]{feedback.getSalesId()});
        } else if (task instanceof Stock) {
            Stock feedback = (Stock) task;
            database.update("Stock", cv, "stock_id=? ", new String[]{feedback.getStockId()});
        } else if (task instanceof TourVisit) {
            TourVisit feedback = (TourVisit) task;
            // TourVisit, Attendance and VisitNote rows are matched by timestamp, and Campaign rows
            // by created date, so every row sharing that value is updated.
            database.update("TourVisit", cv, "timestamp=? ", new String[]{feedback.getDateTime()});
        } else if (task instanceof DistributorStock) {
            DistributorStock feedback = (DistributorStock) task;
            database.update("DistributorStock", cv, "stock_id=? ", new String[]{feedback.getStockId()});
        } else if (task instanceof Attendance) {
            Attendance feedback = (Attendance) task;
            database.update("Attendance", cv, "timestamp=? ", new String[]{feedback.getLogin_time()});
        } else if (task instanceof CampainData) {
            CampainData feedback = (CampainData) task;
            database.update("Campaign", cv, "campaign_created_date=? ", new String[]{feedback.getCreated_date()});
        } else if (task instanceof TopicTrack) {
            TopicTrack feedback = (TopicTrack) task;
            int values = database.update("Track", cv, "topic_id=? ", new String[]{feedback.getContent_id()});
            System.out.print(values);
        } else if (task instanceof VisitNote) {
            VisitNote feedback = (VisitNote) task;
            int values = database.update("VisitNote", cv, "timestamp=? ", new String[]{feedback.getDate()});
            System.out.print(values);
        } else if (task instanceof ContactPersonData) {
            ContactPersonData feedback = (ContactPersonData) task;
            // Appending "" turns the getter's value into text for binding; a null becomes the text
            // "null".
            database.update("retailer_contact_person_unsync", cv, "retailer_contact_date=? ", new String[]{feedback.getLast_updated_date() + ""});
        } else if (task instanceof CallLogsData) {
            CallLogsData feedback = (CallLogsData) task;
            database.update("call_logs", cv, "call_timestamp=? ", new String[]{feedback.getTimestamp() + ""});
        }
        closeDatabase();
    }

    /**
     * Returns notifications whose filter type equals any of the given values, or all of them when
     * no filter is given.
     */
    public ArrayList<NotificationBean> getFilterNotification(ArrayList<String> notificationFiltertype) {
        ArrayList<NotificationBean> list = new ArrayList<NotificationBean>();
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "";
            ArrayList<String> args = new ArrayList<String>();
            // A null or empty filter list returns every notification rather than none.
            if(ListUtils.Checks.EmptyCheck.isNullOrEmpty(notificationFiltertype)) {
                query = "Select * from push_notification";
            }else {
                // filter values are bound as arguments, not concatenated into the SQL
                for (String filtertype : notificationFiltertype) {
                    // The first value opens the WHERE clause and each later one adds an OR. For
                    // example, ["a", "b"] gives "... WHERE notification_filter_type = ? OR
                    // notification_filter_type = ?" with the arguments a and b.
                    if (!TextUtils.isEmpty(query)) {
                        query = query + " OR notification_filter_type = ?";
                    } else {
                        query = "SELECT * FROM push_notification WHERE notification_filter_type = ?";
                    }
                    args.add(String.valueOf(filtertype));
                }
            }
            // An empty args list passes null so the unfiltered query runs with no bindings.
            // Otherwise there is one bound value per "?", in list order.
            cursor = database.rawQuery(query, args.isEmpty() ? null : args.toArray(new String[0]));
            while (cursor.moveToNext()) {
                NotificationBean pn = new NotificationBean();
                pn.setId(cursor.getString(cursor.getColumnIndex("notification_id")));
                pn.setTitle(cursor.getString(cursor.getColumnIndex("notification_title")));
                pn.setDescription(cursor.getString(cursor.getColumnIndex("notification_description")));
                pn.setDateTime(cursor.getString(cursor.getColumnIndex("notification_datetime")));
                pn.setTypeValue(cursor.getString(cursor.getColumnIndex("notification_type")));
                pn.setLabel(cursor.getString(cursor.getColumnIndex("notification_label")));
                pn.setTypeValue(cursor.getString(cursor.getColumnIndex("notification_filter_type")));
                pn.setFeedBackId(cursor.getString(cursor.getColumnIndex("notification_feedback_id")));
                pn.setActivity_dateTime(cursor.getString(cursor.getColumnIndex("notification_activity_datetime")));
                pn.setSender_name(cursor.getString(cursor.getColumnIndex("notification_sender_name")));
                pn.setSender_avatar(cursor.getString(cursor.getColumnIndex("notification_sender_avatar")));
                pn.setType(cursor.getString(cursor.getColumnIndex("type")));
                // Any nonzero stored value reads as true, and only 0 reads as false.
                pn.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")) == 0 ? false : true);
                pn.setIsSyn(cursor.getInt(cursor.getColumnIndex("is_syn")) == 0 ? false : true);
                list.add(pn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database, and both steps run even when reading fails
            // partway.
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return list;
    }

    public void createBtnDb(String tb1) {
    }
}
