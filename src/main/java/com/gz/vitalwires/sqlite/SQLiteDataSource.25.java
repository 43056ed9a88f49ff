package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.comparator.RetailerComparator;
import com.gz.vitalwires.comparator.SalesLogComparator;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads records that are not yet synced for the current user from the local tables. Each method
 * opens the database itself and closes it in finally, after the cursor.
 */
public class SQLiteDataSource {

    // Database fields
    private SQLiteDatabase database;

    /**
     * Returns the current user's unsynced contact rows, each marked unsync. Rows with a nonzero
     * is_error also get shouldDelete.
     */
    public ArrayList<ContactPersonData> getAllRetailerContact(Context context, boolean isError) {
        // If the user id is null, String.valueOf turns it into the text "null", and the query then
        // matches that literal text.
        String user_id = AppController.getUserId();
        ArrayList<ContactPersonData> retailers = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openDatabase();
            // Get the table
            cursor = database.query("retailer_contact_person_unsync", null,
                    "user_id = ?", new String[]{String.valueOf(user_id)}, null, null, null);
            while (cursor.moveToNext()) {
                // rows flagged as errors are skipped when requested
                if (!isError || (int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0) {
                    ContactPersonData retailer = new ContactPersonData();
                    retailer.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    retailer.setRetailer_id(cursor.getInt(cursor.getColumnIndex("retailer_id")));
                    retailer.setName(cursor.getString(cursor.getColumnIndex("name")));

                    retailer.setLast_updated_date(cursor.getString(cursor.getColumnIndex("retailer_contact_date")));
                    // is_syncing is stored as text. Only "true", in any letter case, parses to
                    // true, so null, "1" or anything else reads as false.
                    retailer.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    retailer.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    // contact_person_list holds a Gson JSON array. A null column gives a null
                    // list, not an empty one.
                    String searlaizedString = cursor.getString(cursor.getColumnIndex("contact_person_list"));
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<ArrayList<ContactPerson>>() {
                    }.getType();
                    ArrayList<ContactPerson> contactPersonsList = gson.fromJson(searlaizedString, collectionType);
                    retailer.setContactPersonArrayList(contactPersonsList);
                    // is_error is read as a number, and any nonzero value counts as an error.
                    retailer.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    retailer.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    if (retailer.isError()) {
                        retailer.setShouldDelete(true);
                    }
                    retailer.setUnsync(true);
                    retailers.add(retailer);
                }
            }
        } catch (Exception e) {
            // On any failure this returns null instead of an empty list, so callers must check for
            // null.
            e.printStackTrace();
            retailers.clear();
            retailers = null;
        } finally {
            if (cursor != null)
                cursor.close();
            // The cursor is closed before the database, on success and on failure alike.
            closeDatabase();
        }
        return retailers;
    }

    public ArrayList<Retailer> getAllRetailers(Context context, boolean isError) {
        String user_id = AppController.getUserId();
        ArrayList<Retailer> retailers = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openDatabase();
            // Get the table
            cursor = database.query("NewRetailers", null,
                    "user_id = ?", new String[]{String.valueOf(user_id)}, null, null, "date");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // With isError true, rows with a nonzero is_error are left out. With false,
                    // every row of the user is returned.
                    if (!isError || (int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0) {
                        retailers.add(getUsyncRetailer(cursor, new Retailer()));
                    }
                }
            }
            // The query already orders by date, but this sort replaces that order with the one
            // from RetailerComparator.
            Collections.sort(retailers, new RetailerComparator());
        } catch (Exception e) {
            e.printStackTrace();
            retailers.clear();
            // As with contacts, a failure makes the result null, not empty.
            retailers = null;
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return retailers;
    }

    public ArrayList<Retailer> getAllRetailersforTsm() {
        Cursor cursor = null;
        ArrayList<Retailer> retailers = new ArrayList<>();
        try {
        openDatabase();
            // This is not filtered by user. It reads only rows whose persistence is the text '0'.
            // A failure keeps the rows already added, so the list may be partial.
            cursor = database.rawQuery("SELECT * FROM Retailer WHERE persistence = '0'", null);
            if (cursor.moveToFirst()) {
                do {
                    retailers.add(getSmTsmRetailer(cursor, new Retailer(), true));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor!=null)
                cursor.close();

            closeDatabase();
        }

        return retailers;
    }

    public ArrayList<SalesLog> getAllSalesLog(Context context, boolean isError) {
        Cursor cursor = null;
        HashMap<String, SalesLog> mapSalesLog = new HashMap<>();
        String user_id = AppController.getUserId();
        try {
            this.openDatabase();
            // Get the table
            cursor = database.query("SalesLog", null,
                    "user_id = ?", new String[]{String.valueOf(user_id)}, null, null, null);

            // query has to start from first
            cursor.moveToFirst();
            // If the table has no rows for this user, the cursor is already after the last row and
            // nothing is grouped.
            while (!cursor.isAfterLast()) {
                if (!isError || (int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0) {
                    ProductLineItem product = getProductLineItem_SalesLog(cursor);

                    // Several rows share one sales_log_id, one row per product line. They are
                    // folded into a single SalesLog, so rows "A", "A", "B" give two logs, and A
                    // holds two products.
                    String salesLogActionId = cursor.getString(cursor.getColumnIndex("sales_log_id"));
                    SalesLog salesLog;
                    if (mapSalesLog.containsKey(salesLogActionId)) {
                        salesLog = mapSalesLog.get(salesLogActionId);
                    } else {
                        salesLog = new SalesLog(salesLogActionId);
                        mapSalesLog.put(salesLogActionId, salesLog);
                    }

                    salesLog.addProduct(product);

                    // Header fields are rewritten for every row of a group, so the values from the
                    // last row read are the ones kept.
                    salesLog.setComment1(cursor.getString(cursor.getColumnIndex("comment1")));
                    salesLog.setComment2(cursor.getString(cursor.getColumnIndex("comment2")));
                    salesLog.setComment3(cursor.getString(cursor.getColumnIndex("comment3")));
                    salesLog.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    salesLog.setCreationDate(cursor.getString(cursor.getColumnIndex("creation_date")));
                    salesLog.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    salesLog.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                    salesLog.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    salesLog.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    salesLog.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    salesLog.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                    salesLog.setSignatureImagePath(cursor.getString(cursor.getColumnIndex("signature_image_url")));
                    salesLog.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    salesLog.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    salesLog.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    // custom_attributes is a JSON list. A null column leaves the log with a null
                    // list.
                    String custom_attr = cursor.getString(cursor.getColumnIndex("custom_attributes"));
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<List<CustomQuestionModel>>() {
                    }.getType();
                    List<CustomQuestionModel> custom_list = gson.fromJson(custom_attr, collectionType);
                    salesLog.setCustom_attributes(custom_list);
                    salesLog.setEffectiveDate(cursor.getString(cursor.getColumnIndex("effective_date")));
                    salesLog.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    // shouldDelete is only ever set here and never cleared. One error row in a
                    // group therefore leaves the whole log marked for deletion, even if a later
                    // row resets isError.
                    if (salesLog.isError()) {
                        salesLog.setShouldDelete(true);
                    }
                    salesLog.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    // This runs once per row, not once per log, so a log with three product rows
                    // gets its serial numbers set three times.
                    if (DBManager.getProductSerialMandatory())
                        setSerialNumberToSalesLog(salesLog, salesLogActionId);
                    salesLog.setUnsync(true);
                }
                cursor.moveToNext();
            }
        }catch (Exception e) {
        e.printStackTrace();
        // Any failure throws away the logs collected so far, and the method returns an empty list
        // rather than null.
        mapSalesLog = new HashMap<>();
    }finally {
        if (cursor!=null)
            cursor.close();

        closeDatabase();
    }
        ArrayList<SalesLog> listSalesLog = new ArrayList<>(mapSalesLog.values());
        Collections.sort(listSalesLog,new SalesLogComparator());
        return listSalesLog;
    }

    public ArrayList<Stock> getAllStock(Context context, boolean isError) {
        HashMap<String, Stock> mapStock = new HashMap<>();
        String user_id = AppController.getUserId();
        Cursor cursor = null;
        try {
            this.openDatabase();
            // Get the table
            cursor = database.query("Stock", null,
                    "user_id = ?", new String[]{String.valueOf(user_id)}, null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if (!isError || (int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0) {
                        ProductLineItem product = getProductLineItem_RetailerStock(cursor);

                        // The grouping works as it does for sales logs. Rows with equal stock_id
                        // become one Stock, and header fields take the last row's values.
                        String stockId = cursor.getString(cursor.getColumnIndex("stock_id"));
                        Stock stock;
                        if (mapStock.containsKey(stockId)) {
                            stock = mapStock.get(stockId);
                        } else {
                            stock = new Stock(stockId);
                            mapStock.put(stockId, stock);
                        }
                        stock.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                        // As with sales logs, shouldDelete stays set once any row of the group is
                        // an error.
                        if (stock.isError()) {
                            stock.setShouldDelete(true);
                        }
                        stock.addProduct(product);

                        stock.setCreationDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                        stock.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                        stock.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                        stock.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        stock.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        stock.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                        stock.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                        // stock_custom_field is parsed with Gson, the same way as the sales log
                        // custom attributes.
                        String stock_attribute = cursor.getString(cursor.getColumnIndex("stock_custom_field"));
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<List<CustomQuestionModel>>() {
                        }.getType();
                        List<CustomQuestionModel> custom_list = gson.fromJson(stock_attribute, collectionType);
                        stock.setCustom_attributes(custom_list);

                        stock.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
                        stock.setImageName(cursor.getString(cursor.getColumnIndex("image_name")));
                        stock.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                        stock.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                        stock.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));

                        stock.setType(cursor.getString(cursor.getColumnIndex("type")));
                        stock.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                        stock.setUnsync(true);
                    }
                    cursor.moveToNext();
                }
            }
            // This returns from inside try, but finally still closes the cursor and the database
            // first. The values come from a HashMap, so the stocks have no fixed order.
            return new ArrayList<>(mapStock.values());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the caller gets an empty list, not null, and any partly built groups are
            // dropped.
            return new ArrayList<>();
        } finally {
            if (cursor!=null)
                cursor.close();

            closeDatabase();
        }
    }

    public ArrayList<VisitNote> getAllVisitNotes(Context context, boolean isError) {
        ArrayList<VisitNote> visitNotes = new ArrayList<>();
        String user_id = AppController.getUserId();
       this.openDatabase();
         Cursor cursor = null;
        try {
            // Get the table
            cursor = database.query("VisitNote", null,
                    "user_id = ?", new String[]{String.valueOf(user_id)}, null, null, null);

            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // This catch is per row. A row that fails to map is logged and skipped, and the
                // loop still advances to the next row.
                try {
                    if (!isError || (int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0) {
                        VisitNote visitNote = new VisitNote();
                        // The id field is filled from the user_id column, so every note for this
                        // user carries the same id.
                        visitNote.setId(cursor.getString(cursor.getColumnIndex("user_id")));
                        visitNote.setNote(cursor.getString(cursor.getColumnIndex("remark")));
                        visitNote.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        visitNote.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        visitNote.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                        visitNote.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                        visitNote.setCreated_date(cursor.getString(cursor.getColumnIndex("timestamp")));

                        visitNote.setName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                        visitNote.setRetailer_id(cursor.getString(cursor.getColumnIndex("retailer_id")));

                        visitNote.setCreated_by(cursor.getString(cursor.getColumnIndex("visitnote_created_by")));
                        visitNote.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                        visitNote.setRole(cursor.getString(cursor.getColumnIndex("user_role")));

                        visitNote.setStage_reason_id(cursor.getString(cursor.getColumnIndex("stage_reason_id")));
                        visitNote.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                        visitNote.setRetailer_stage(cursor.getString(cursor.getColumnIndex("_id")));

                        visitNote.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                        visitNote.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                        if (visitNote.isError()) {
                            visitNote.setShouldDelete(true);
                        }
                        visitNote.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                        visitNote.setUnsync(true);
                        visitNotes.add(visitNote);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor!=null)
                cursor.close();

            closeDatabase();
        }
        return visitNotes;
    }

    public ArrayList<Attendance> getAttendanceItems(Context context, boolean isError) {
        ArrayList<Attendance> attendances = new ArrayList<>();
        String user_id = AppController.getUserId();
        Cursor cursor = null;
        try {

            this.openDatabase();
            // Get the table
            cursor = database.query("Attendance", null,
                    "user_id = ?", new String[]{String.valueOf(user_id)}, null, null, null);

            if (cursor.getCount() >= 0) {
                while (cursor.moveToNext()) {
                    if (!isError || (int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0) {
                        Attendance attendance = new Attendance();
                        // The same timestamp value fills both login time and date.
                        attendance.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                        attendance.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                        attendance.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        attendance.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        attendance.setLogin_time(cursor.getString(cursor.getColumnIndex("timestamp")));
                        attendance.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                        attendance.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                        attendance.setRetailer_id(cursor.getString(cursor.getColumnIndex("retailer_id")));
                        attendance.setType_name(cursor.getString(cursor.getColumnIndex("type_name")));
                        attendance.setRetailer_name(cursor.getString(cursor.getColumnIndex("retailer_name")));
                        attendance.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                        attendance.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                        if (attendance.isError()) {
                            attendance.setShouldDelete(true);
                        }
                        attendance.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                        attendance.setUnsync(true);
                        attendance.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                        attendances.add(attendance);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor!=null)
                cursor.close();

            closeDatabase();
        }

        // This reverses the order the rows came back in. If a failure cut the read short, the rows
        // read before it are still returned, reversed.
        Collections.reverse(attendances);
        return attendances;
    }

    /**
     * Returns attendance rows whose timestamp text starts with date, using LIKE date + "%". Any %
     * or _ inside date acts as a wildcard, and a null date becomes the pattern "null%". Unlike
     * getAttendanceItems, error rows are never filtered out here.
     */
    public ArrayList<Attendance> getAttendanceItemList(Context context, String date) {
        ArrayList<Attendance> attendances = new ArrayList<>();
        String user_id = AppController.getUserId();
        Cursor cursor = null;
        try {
            this.openDatabase();
            // Get the table
            cursor = database.query("Attendance", null,
                    "user_id = ? and timestamp LIKE ?", new String[]{String.valueOf(user_id), date + "%"}, null, null, null);


            if (cursor.getCount() >= 0) {
                while (cursor.moveToNext()) {
                    Attendance attendance = new Attendance();
                    attendance.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    attendance.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                    attendance.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    attendance.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    attendance.setLogin_time(cursor.getString(cursor.getColumnIndex("timestamp")));
                    attendance.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                    attendance.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    attendance.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));

                    attendance.setRetailer_id(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    attendance.setType_name(cursor.getString(cursor.getColumnIndex("type_name")));
                    attendance.setRetailer_name(cursor.getString(cursor.getColumnIndex("retailer_name")));
                    attendance.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    attendance.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    if (attendance.isError()) {
                        attendance.setShouldDelete(true);
                    }
                    attendance.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    attendance.setUnsync(true);
                    attendances.add(attendance);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor!=null)
                cursor.close();

            closeDatabase();
        }
        // Same reversal as getAttendanceItems, applied to the date-filtered rows.
        Collections.reverse(attendances);
        return attendances;
    }
}
