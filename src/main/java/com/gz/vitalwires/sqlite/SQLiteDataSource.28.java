package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.utils.ListUtils;
import com.gz.vitalwires.comparators.DispatchOrderComparator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Every query here opens the database, reads into plain objects and closes the cursor and database
 * in finally, so callers never hold a live cursor. Exceptions are printed and swallowed, so a
 * failure looks the same as an empty result.
 */
public class SQLiteDataSource {
    //defining object for SQLiteDatabase
    private SQLiteDatabase database;
    /**
     * Returns the first order after sorting with DispatchOrderComparator, or null when no row
     * matches. If reading fails partway, it still returns from the rows merged before the failure.
     */
    public DispatchOrder getDispatchOrder(Context context, String dispatch_id) {
        HashMap<String, DispatchOrder> dispatchOrderHashMap = new HashMap<String, DispatchOrder>();

        // Declared outside the try so the finally block can close it even when the query throws.
        Cursor cursor = null;
        try {
            String query;
            openDatabase();
            query = "SELECT * FROM DispatchOrder WHERE dispatch_id =? ";
            cursor = database.rawQuery(query, new String[]{dispatch_id});
            // A null or empty cursor leaves the map empty, which makes the method return null
            // below.
            if (cursor == null || !cursor.moveToFirst()) {
            } else {
                while (!cursor.isAfterLast()) {
                    // The map is handed back and reassigned because fillDispatchColumns may merge
                    // several rows into one order.
                    dispatchOrderHashMap = fillDispatchColumns(context, cursor, dispatchOrderHashMap, false);
                    cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        ArrayList<DispatchOrder> dispatchOrders = new ArrayList<>(dispatchOrderHashMap.values());
        // HashMap values come out in no fixed order, so sorting is what makes get(0) repeatable.
        Collections.sort(dispatchOrders, new DispatchOrderComparator());
        if (ListUtils.Checker.INSTANCE.isNotEmpty(dispatchOrders))
            return dispatchOrders.get(0);
        else
            return null;

    }
    /**
     * Unlike getDispatchOrder, any exception here returns null rather than a partial result. The
     * finally block still closes the cursor first.
     */
    public DispatchOrder getDispatchOrderForPayment(Context context, String dispatch_id, String order_id) {
        HashMap<String, DispatchOrder> dispatchOrderHashMap = new HashMap<String, DispatchOrder>();

        Cursor cursor = null;
        try {
            String query;
            openDatabase();
            query = "SELECT * FROM DispatchOrder WHERE dispatch_id =? AND order_id=?";
            cursor = database.rawQuery(query, new String[]{dispatch_id, order_id});
            if (cursor == null || !cursor.moveToFirst()) {
            } else {
                while (!cursor.isAfterLast()) {
                    dispatchOrderHashMap = fillDispatchColumns(context, cursor, dispatchOrderHashMap, false);
                    cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        ArrayList<DispatchOrder> dispatchOrders = new ArrayList<>(dispatchOrderHashMap.values());
        Collections.sort(dispatchOrders, new DispatchOrderComparator());
        if (ListUtils.Checker.INSTANCE.isNotEmpty(dispatchOrders))
            return dispatchOrders.get(0);
        else
            return null;

    }
    /**
     * Returns an empty string, never null, when no distributor matches or the query fails.
     */
    public String getDistributorName(String distributor_id) {
        //creating a cursor for holding the result of the query
        Cursor cursor = null;
        String distributor_name = "";

        try {
            openDatabase();
            cursor = database.rawQuery("Select name from Distributor where _id=?", new String[]{distributor_id});

            if (cursor != null && cursor.moveToFirst()) {
                distributor_name = cursor.getString(cursor.getColumnIndex("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return distributor_name;
    }
    /**
     * Each row is one product line. Rows sharing a stock_id merge into one DistributorStock.
     */
    public ArrayList<DistributorStock> getDistributorStockList(Context context, String date) {
        HashMap<String, DistributorStock> distributorStockHashMap = new HashMap<>();
        //creating a cursor for holding the result of the query
        String user_id = AppController.getUserId();
        Cursor cursor = null;
        ArrayList<DistributorStock> distributorStocks;
        try {
            openDatabase();
            // The trailing "%" makes this a prefix match on timestamp, so the date must be the
            // leading part of the stored text. A null cursor or a failure inside the loop is
            // caught below and returns whatever was grouped so far.
            cursor = database.query("DistributorStock", null,
                    "user_id = ? and timestamp LIKE ?", new String[]{user_id, date + "%"}, null, null, null);
            // On an empty cursor isAfterLast is already true, so the loop is skipped.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ProductLineItem productLineItem = getProductLineItem_DistributorStock(cursor);

                DistributorStock distributorStock;
                String id = cursor.getString(cursor.getColumnIndex("stock_id"));
                if (distributorStockHashMap.containsKey(id)) {
                    distributorStock = distributorStockHashMap.get(id);
                } else {
                    distributorStock = new DistributorStock(id);
                    distributorStockHashMap.put(id, distributorStock);
                }
                distributorStock.addProduct(productLineItem);

                // Header fields are set again on every row of the same stock, so the last row read
                // for a stock_id decides them. An error row is always marked for deletion.
                distributorStock.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                if (distributorStock.isError())
                    distributorStock.setShouldDelete(true);
                distributorStock.setCreationDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                distributorStock.setDistributorId(cursor.getString(cursor.getColumnIndex("distributor")));
                distributorStock.setDistributorName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                distributorStock.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                distributorStock.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                distributorStock.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                distributorStock.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                // Everything read from this table is reported as unsynced.
                distributorStock.setUnsync(true);
                // parseBoolean is true only for "true" in any case; null or "1" give false.
                distributorStock.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                cursor.moveToNext();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        //creating a list for returning to the view
        distributorStocks = new ArrayList<>(distributorStockHashMap.values());
        return distributorStocks;
    }

    /**
     * The argument is bound to retailer_id. The LinkedHashMap keeps cursor order. A repeated
     * sku_id keeps its first position but takes the later quantity.
     */
    public LinkedHashMap<String, String> getDraftOrderList(String scheme_id) {
        LinkedHashMap<String, String> orderlist = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String query;
            query = "SELECT * FROM DraftOrder where retailer_id=?";
            cursor = database.rawQuery(query, new String[]{scheme_id});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String sku_id=cursor.getString(cursor.getColumnIndex("sku_id"));
                String order_quantity=cursor.getString(cursor.getColumnIndex("order_quantity"));
                orderlist.put(sku_id,order_quantity);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return orderlist;
    }
    /**
     * Returns the Feedback built from the last row read, or null when no row matches.
     */
    public Feedback getFeedback(Context context, String feedback_id) {
        Cursor cursor = null;
        Feedback feedback = null;
        try {
            String query;
            openDatabase();
            // The user id field is filled from the user name, as in the list methods.
            String user_id = AppController.getUserName();
            query = "SELECT * FROM Feedback WHERE feedback_id =? ";
            cursor = database.rawQuery(query, new String[]{feedback_id});
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // A row that fails here, for example a non-numeric sku_id in parseInt, is
                    // printed and skipped. The loop still advances. Because the object is created
                    // before the setters run, the returned value can be a partly filled Feedback.
                    try {
                        feedback = new Feedback();
                        feedback.setUserId(user_id);
                        feedback.setFeedbackId(cursor.getString(cursor.getColumnIndex("feedback_id")));
                        feedback.setFeedbackDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                        feedback.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                        feedback.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                        feedback.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                        feedback.setRating(cursor.getString(cursor.getColumnIndex("rating")));
                        feedback.setSkuId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sku_id"))));
                        feedback.setSkuName(cursor.getString(cursor.getColumnIndex("sku_name")));
                        feedback.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                        feedback.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                        feedback.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                        feedback.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                        feedback.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                        if (feedback.isError())
                            feedback.setShouldDelete(true);
                        feedback.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                        feedback.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        feedback.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        feedback.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                        // Accuracy is set a second time with the same column, which has no further
                        // effect.
                        feedback.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                        feedback.setUnsync(true);
                        feedback.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return feedback;
    }
    /**
     * The list comes back in reverse cursor order. There is no ORDER BY, so the base order is
     * whatever SQLite returns.
     */
    public ArrayList<Feedback_distributor> getFeedbackDistributorList(Context context, String date) {

        ArrayList<Feedback_distributor> feedbackDistributors = new ArrayList<>();
        //creating a cursor for holding the result of the query
        String user_id = AppController.getUserId();
        String user_name = AppController.getUserName();
        Cursor cursor = null;

        try {
            openDatabase();
            cursor = database.query("Feedback_Distributor", null,
                    "user_id = ? and timestamp LIKE ?", new String[]{user_id, date + "%"}, null, null, null);

            cursor.moveToFirst();

            // There is no per-row try here. One bad row, such as a non-numeric sku_id, ends the
            // loop and keeps only the rows added before it.
            while (!cursor.isAfterLast()) {
                Feedback_distributor feedback = new Feedback_distributor();

                feedback.setUserId(user_name);
                feedback.setFeedbackId(cursor.getString(cursor.getColumnIndex("feedback_id")));
                feedback.setFeedbackDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                feedback.setDistributorId(cursor.getString(cursor.getColumnIndex("distributor")));
                feedback.setDistributorName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                feedback.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                feedback.setRating(cursor.getString(cursor.getColumnIndex("rating")));
                feedback.setSkuId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sku_id"))));
                feedback.setSkuName(cursor.getString(cursor.getColumnIndex("sku_name")));
                feedback.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                feedback.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                // A nonzero is_error marks the entry both as an error and for deletion.
                feedback.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                if (feedback.isError())
                    feedback.setShouldDelete(true);
                feedback.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                feedback.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                feedback.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                feedback.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                feedback.setUnsync(true);
                feedback.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                feedbackDistributors.add(feedback);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        Collections.reverse(feedbackDistributors);
        return feedbackDistributors;
    }
    /**
     * Same prefix date filter as the distributor list, but each row is guarded on its own. Bad
     * rows are dropped and the rest are still returned.
     */
    public ArrayList<Feedback> getFeedbackList(Context context, String date) {

        ArrayList<Feedback> feedbacks_product = new ArrayList<>();
        //creating a cursor for holding the result of the query
        String user_id = AppController.getUserId();
        String user_name = AppController.getUserName();
        Cursor feedbackcursor = null;

        try {

            openDatabase();
            feedbackcursor = database.query("Feedback", null,
                    "user_id = ? and timestamp LIKE ?", new String[]{user_id, date + "%"}, null, null, null);

            feedbackcursor.moveToFirst();
            // If the query returns a null cursor, this throws and the outer catch returns an empty
            // list.
            while (!feedbackcursor.isAfterLast()) {
                try {
                    Feedback feedback = new Feedback();
                    feedback.setUserId(user_name);
                    feedback.setFeedbackId(feedbackcursor.getString(feedbackcursor.getColumnIndex("feedback_id")));
                    feedback.setFeedbackDate(feedbackcursor.getString(feedbackcursor.getColumnIndex("timestamp")));
                    feedback.setRetailerId(feedbackcursor.getString(feedbackcursor.getColumnIndex("retailer_id")));
                    feedback.setRetailerName(feedbackcursor.getString(feedbackcursor.getColumnIndex("retailer_name")));
                    feedback.setCategory(feedbackcursor.getString(feedbackcursor.getColumnIndex("category")));
                    feedback.setRating(feedbackcursor.getString(feedbackcursor.getColumnIndex("rating")));
                    feedback.setSkuId(Integer.parseInt(feedbackcursor.getString(feedbackcursor.getColumnIndex("sku_id"))));
                    feedback.setSkuName(feedbackcursor.getString(feedbackcursor.getColumnIndex("sku_name")));
                    feedback.setRemarks(feedbackcursor.getString(feedbackcursor.getColumnIndex("remark")));
                    feedback.setImagepath(feedbackcursor.getString(feedbackcursor.getColumnIndex("image_url")));
                    feedback.setLocationAccuracy(feedbackcursor.getString(feedbackcursor.getColumnIndex("accuracy")));
                    feedback.setRetailer_subtype(feedbackcursor.getString(feedbackcursor.getColumnIndex("retailer_subtype")));
                    feedback.setError((int) feedbackcursor.getLong(feedbackcursor.getColumnIndex("is_error")) != 0);
                    if (feedback.isError())
                        feedback.setShouldDelete(true);
                    feedback.setErrorMessage(feedbackcursor.getString(feedbackcursor.getColumnIndex("error_message")));
                    feedback.setLongitude(feedbackcursor.getString(feedbackcursor.getColumnIndex("longitude")));
                    feedback.setLatitude(feedbackcursor.getString(feedbackcursor.getColumnIndex("latitude")));
                    feedback.setBeatplanID(feedbackcursor.getString(feedbackcursor.getColumnIndex("beatplan_id")));
                    feedback.setLocationAccuracy(feedbackcursor.getString(feedbackcursor.getColumnIndex("accuracy")));
                    feedback.setUnsync(true);
                    feedback.setSyncing(Boolean.parseBoolean(feedbackcursor.getString(feedbackcursor.getColumnIndex("is_syncing"))));
                    feedbacks_product.add(feedback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                feedbackcursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (feedbackcursor != null) {
                feedbackcursor.close();
            }
            closeDatabase();
        }

        // Reversed so the last row read comes first.
        Collections.reverse(feedbacks_product);
        return feedbacks_product;
    }
    /**
     * Never returns null. With no match or on failure, it returns a new FilesToDownload with no
     * fields set. Only the first matching row is used.
     */
    public FilesToDownload getFileToDOwnload(String remotePath) {
        FilesToDownload fileToDownload = new FilesToDownload();
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "Select * from FilesToDownload where serverPath = ?";
            cursor = database.rawQuery(query, new String[]{remotePath});

            if (cursor.moveToFirst()) {
                fileToDownload.setStatus(cursor.getString(cursor.getColumnIndex("fileStatus")));
                fileToDownload.setServerPath(cursor.getString(cursor.getColumnIndex("serverPath")));
                fileToDownload.setPath(cursor.getString(cursor.getColumnIndex("path")));
                fileToDownload.setObserverId(cursor.getString(cursor.getColumnIndex("observer_id")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //closing the cursor
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return fileToDownload;
    }
}
