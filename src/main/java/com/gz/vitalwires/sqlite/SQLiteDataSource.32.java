package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.comparators.ContactPersonDataComparator;
import com.gz.vitalwires.comparators.RetailerComparator;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;
import outline.helper.bundle.util.BundleHelper;

/**
 * Each method opens the database, closes its cursor and the database in finally, and catches
 * exceptions. Callers get an empty list or null instead of an exception.
 */
public class SQLiteDataSource {

    // Database fields
    private SQLiteDatabase database;

    public ArrayList<PrimaryPayment> getPrimaryPaymentList(Context context, String date) {
        ArrayList<PrimaryPayment> paymentList = new ArrayList<>();

        String userId = AppController.getUserId();
        HashMap<String, PrimaryPayment> paymentMap = new HashMap<>();

        Cursor cursor = null;
        try {
            openDatabase();

            // LIKE with a trailing % makes this a prefix match, so a shorter date string matches
            // more rows. A null date becomes the pattern "null%".
            cursor = database.query("PrimaryPayment", null, "user_id = ? and creation_date LIKE ?",
                    new String[]{String.valueOf(userId), date + "%"}, null, null, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // A failure here drops only this row. Lines of the same payment already added
                    // stay, and the loop goes on to the next row.
                    try {
                        ProductLineItem productLineItem = getProductLineItem_PrimaryOrder(context, cursor);
                        String paymentId = cursor.getString(cursor.getColumnIndex("payment_id"));

                        PrimaryPayment primaryPayment;
                        String distributorId = cursor.getString(cursor
                                .getColumnIndex("distributor"));
                        String distributorName = cursor.getString(cursor
                                .getColumnIndex("distributor_name"));

                        // Rows are grouped by payment_id: several rows with the same id build one
                        // PrimaryPayment, and each row adds at most one product line to it.
                        if (paymentMap.containsKey(paymentId)) {
                            primaryPayment = paymentMap.get(paymentId);
                        } else {
                            primaryPayment = new PrimaryPayment(paymentId, distributorId, distributorName);
                            paymentMap.put(paymentId, primaryPayment);
                        }

                        if (productLineItem != null) {
                            if (productLineItem.getType() == ProductLineItem.ORDER) {
                                primaryPayment.addProduct(productLineItem);
                            } else {
                                primaryPayment.addReturnProduct(productLineItem);
                            }
                        }

                        // The header fields below are set again for every row of a payment, so the
                        // last row read for that id decides them.
                        String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                        primaryPayment.setRemarks(remarks);
                        String paymentModeString = cursor.getString(cursor.getColumnIndex("mode"));
                        primaryPayment.setPaymentMode(paymentModeString);
                        String creationdate = cursor.getString(cursor
                                .getColumnIndex("creation_date"));
                        primaryPayment.setCreationdate(creationdate);
                        String customer = cursor.getString(cursor
                                .getColumnIndex("distributor"));
                        primaryPayment.setCustomer(customer);
                        String customerName = cursor.getString(cursor
                                .getColumnIndex("distributor_name"));
                        primaryPayment.setCustomerName(customerName);

                        String latitude = cursor.getString(cursor
                                .getColumnIndex("latitude"));
                        primaryPayment.setLat(latitude);

                        String longitude = cursor.getString(cursor
                                .getColumnIndex("longitude"));
                        primaryPayment.setLon(longitude);

                        String orderPicUrl = cursor.getString(cursor
                                .getColumnIndex("orderpic"));
                        primaryPayment.setOrderpic(orderPicUrl);
                        String paymentPicturePath = cursor
                                .getString(cursor
                                        .getColumnIndex("paymentpicpath"));

                        primaryPayment.setPaymentPicturePath(paymentPicturePath);

                        String refNum = cursor.getString(cursor.getColumnIndex("refnum"));
                        primaryPayment.setPymtRefNum(refNum);

                        String accuracy = cursor.getString(cursor
                                .getColumnIndex("accuracy"));
                        primaryPayment.setLocationAccuracy(accuracy);

                        int isErrorInt = (int) cursor
                                .getLong(cursor.getColumnIndex("is_error"));

                        double paymentAmount=cursor
                                .getDouble(cursor.getColumnIndex("cash"));

                        primaryPayment.setPymtAmt(paymentAmount);

                        String customAttributes = cursor.getString(cursor.getColumnIndex("custom_attributes"));

                        // Gson returns null for a null column, so custom attributes may be null
                        // rather than an empty list.
                        List<CustomQuestionModel> customQuestionModels = new Gson()
                                .fromJson(customAttributes,
                                        new TypeToken<List<CustomQuestionModel>>() {
                                        }.getType());
                        primaryPayment.setCustom_attributes(customQuestionModels);

                        boolean isError = isErrorInt != 0;
                        primaryPayment.setError(isError);

                        // An errored payment is always flagged for deletion. Clearing is_error
                        // later does not undo this on an object already built.
                        if (primaryPayment.isError()) {
                            primaryPayment.setShouldDelete(true);
                        }
                        String errorMessage = cursor
                                .getString(cursor
                                        .getColumnIndex("error_message"));
                        primaryPayment.setErrorMessage(errorMessage);
                        // Everything read from this table is treated as not yet synced.
                        primaryPayment.setUnsync(true);
                        // Boolean.parseBoolean yields true only for "true" in any case. Null or
                        // any other text reads as not syncing.
                        boolean isSyncing = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing")));
                        primaryPayment.setSyncing(isSyncing);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }

            // The result follows HashMap order, not query order. If the query itself fails, this
            // line is skipped and an empty list is returned.
            paymentList = new ArrayList<>(paymentMap.values());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return paymentList;

    }


    /**
     * Returns the notification_id strings of read notifications for the current user. The list is
     * empty on any failure.
     */
    public ArrayList getReadNotificationIds() {
        ArrayList arrayList = new ArrayList();
        Cursor query = null;
        try {
            openDatabase();
            query = this.database.query("push_notification", null, "isRead=1 AND user_id = ?",
                    new String[]{String.valueOf(AppController.getUserId())}, null, null, null);
            while (query.moveToNext()) {
                arrayList.add(query.getString(query.getColumnIndex("notification_id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
            closeDatabase();
        }
        return arrayList;
    }

    /**
     * Returns every saved recent-search retailer and, if a handler is given, also posts it to that
     * handler.
     */
    public ArrayList<Retailer> getRecentSearchData(Handler handler) {

        ArrayList<Retailer> retailerList = new ArrayList<>();

        Cursor cursor = null;
        try {
            openDatabase();

            // Unlike the other reads, this one is not filtered by user id.
            String query = "SELECT * FROM lastsaved_result";

            cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {

                    Retailer currentRetailer = getSmTsmRetailer(cursor, new Retailer(), true);

                    retailerList.add(currentRetailer);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        // The handler gets the list even when reading failed, as an empty list under key
        // "retailerList" with what = 1. The message is sent after the database is closed.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            Bundle bundle = BundleHelper
                    .bundleOf("retailerList", retailerList);
            msg.what = 1;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        return retailerList;
    }

    /**
     * An unsynced local copy takes precedence over the stored retailer, so a photo change not yet
     * uploaded is still returned.
     */
    public Retailer getRetailerAfterPhotoUpdate(String retailerId) {
        Retailer retailerFromUnsync = getUnsyncRetailer(retailerId);
        return retailerFromUnsync == null ? getRetailerFromDb(retailerId) : retailerFromUnsync;
    }

    public Retailer getRetailerForSync(Context context, String retailerId) {
        Retailer retailer = null;
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query("NewRetailers", null, "retailerId =?", new String[]
                    {retailerId}, null, null, null);

            if (cursor != null) {
                // rows marked as errors are skipped
                while (cursor.moveToNext()) {
                    int isErrorInt = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
                    boolean isError;
                    isError = isErrorInt != 0;
                    if (!isError) {
                        // Each non-error row replaces the one before, so the last matching row
                        // wins. The result is null when every row is an error or none match.
                        retailer = getUsyncRetailer(cursor, new Retailer());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return retailer;
    }

    public ArrayList<Retailer> getRetailerList(Context context, String date) {
        ArrayList<Retailer> retailerList = new ArrayList<>();

        String userId = AppController.getUserId();

        Cursor cursor = null;
        try {
            openDatabase();

            cursor = database.query("NewRetailers", null, "user_id = ? and date LIKE ?",
                    new String[]{String.valueOf(userId), date + "%"}, null, null, null);

            // Error rows are kept here, unlike in getRetailerForSync.
            while (cursor.moveToNext()) {
                Retailer currentRetailer = getUsyncRetailer(cursor, new Retailer());
                retailerList.add(currentRetailer);
            }
            // The list is ordered by RetailerComparator, not by query order.
            Collections.sort(retailerList, new RetailerComparator());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return retailerList;
    }

    public Retailer getRetailerFromDb(String retailerId) {
        Retailer retailer = null;
        Cursor cursor = null;
        try {
            openDatabase();

            // Which tables are searched depends on the app id. Ids "2" and "3" try
            // JumpCallRetailer and then BeatPlanRetailer. Ids "4" and "5" try Retailer and then
            // BeatPlanRetailer. Any other id returns null without a query.
            if (AppController.getAppId().equals
                    ("2") ||
                    AppController.getAppId().equals
                            ("3")) {

                // Search in single table
                String selectQuery = "Select * from JumpCallRetailer where _id = ?";


                cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(retailerId)});

                // Search into single jump call table
                if (cursor != null && cursor.getCount() != 0) {
                    // If several rows match, only the first is used.
                    cursor.moveToFirst();

                    Retailer currentRetailerObj = new Retailer();
                    currentRetailerObj = getSingleJumpCallRetailer(cursor,
                            currentRetailerObj);
                    retailer = currentRetailerObj;
                }

                // into beat plan if single jump call not found
                if (retailer == null) {
                    // Search in beat plan
                    selectQuery = "Select * from BeatPlanRetailer where _id = ?";

                    cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(retailerId)});

                    // Search into beat plan
                    if (cursor != null && cursor.getCount() != 0) {
                        cursor.moveToFirst();

                        Retailer currentRetailerObj = new Retailer();
                        currentRetailerObj = getBeatPlanRetailer(cursor,
                                currentRetailerObj);
                        retailer = currentRetailerObj;
                    }
                }

            } else if (
                    AppController.getAppId().equals
                            ("4") ||
                            AppController.getAppId().equals
                                    ("5")) {

                // Search in retailer table
                String selectQuery = "Select * from Retailer where retailer_id = ? and persistence = '0'";

                cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(retailerId)});

                // Search into retailer table
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToFirst();

                    Retailer currentRetailerObj = new Retailer();
                    currentRetailerObj = getSmTsmRetailer(cursor,
                            currentRetailerObj,
                            true);
                    retailer = currentRetailerObj;
                }

                // into beat plan if retailer not found
                if (retailer == null) {
                    // Search in beat plan
                    selectQuery = "Select * from BeatPlanRetailer where _id = ?";

                    cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(retailerId)});

                    // Search into beat plan
                    if (cursor != null && cursor.getCount() != 0) {
                        cursor.moveToFirst();

                        Retailer currentRetailerObj = new Retailer();
                        currentRetailerObj = getBeatPlanRetailer(cursor,
                                currentRetailerObj);
                        retailer = currentRetailerObj;
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return retailer;
    }

    public ArrayList<Retailer> getRetailerData(String distributorId) {
        ArrayList<Retailer> retailerList = new ArrayList<>();

        Cursor cursor = null;
        try {
            openDatabase();

            // Only retailers of this distributor with persistence '0' are returned.
            String query = "SELECT * FROM Retailer WHERE retailer_distributor_id = ? and persistence = '0'";

            cursor = database.rawQuery(query, new String[]{String.valueOf(distributorId)});

            if (cursor.moveToFirst()) {
                do {

                    Retailer currentRetailer = getSmTsmRetailer(cursor, new Retailer(), false);
                    retailerList.add(currentRetailer);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return retailerList;
    }

    /**
     * Returns the unsynced contact entry saved for exactly this contact date, skipping rows marked
     * as errors.
     */
    public ContactPersonData getRetailerContact(String contactDate) {
        ContactPersonData contactPersonData = null;
        Cursor cursor = null;
        try {
            openDatabase();
            // This is an exact date match, not a prefix match, and it is not filtered by user.
            cursor = database.query("retailer_contact_person_unsync", null, "retailer_contact_date = ?",
                    new String[]{String.valueOf(contactDate)}, null, null, null);
            while (cursor.moveToNext()) {
                int isErrorInt = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
                boolean isError;
                isError = isErrorInt != 0;
                // rows marked as errors are skipped
                if (!isError) {
                    contactPersonData = new ContactPersonData();
                    int inti = cursor.getInt(cursor
                            .getColumnIndex("id"));
                    contactPersonData.setId(inti);
                    inti = cursor.getInt(cursor
                            .getColumnIndex("retailer_id"));
                    contactPersonData.setRetailer_id(inti);

                    String name = cursor.getString(cursor
                            .getColumnIndex("name"));
                    contactPersonData.setName(name);
                    String last_updated_date = cursor.getString(cursor
                            .getColumnIndex("retailer_contact_date"));
                    contactPersonData.setLast_updated_date(last_updated_date);
                    // Only the text "true" in any case counts as syncing.
                    boolean isSyncing = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing")));
                    contactPersonData.setSyncing(isSyncing);


                    String subType = cursor.getString(cursor
                            .getColumnIndex("retailer_subtype"));
                    contactPersonData.setRetailer_subtype(subType);

                    String contactPersonList = cursor
                            .getString(cursor
                                    .getColumnIndex("contact_person_list"));

                    ArrayList<ContactPerson> contactPersonArraylist = new Gson()
                            .fromJson(contactPersonList,
                                    new TypeToken<ArrayList<ContactPerson>>() {
                                    }.getType());
                    contactPersonData
                            .setContactPersonArrayList(contactPersonArraylist);
                    isErrorInt = (int) cursor
                            .getLong(cursor.getColumnIndex("is_error"));
                    isError = isErrorInt != 0;
                    contactPersonData.setError(isError);

                    String errorMessage = cursor
                            .getString(cursor
                                    .getColumnIndex("error_message"));

                    contactPersonData.setErrorMessage(errorMessage);

                    // Rows reaching this point had is_error of 0, so the error flags set here come
                    // from that same value.
                    if (contactPersonData.isError()) {
                        contactPersonData.setShouldDelete(true);
                    }
                    contactPersonData.setUnsync(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return contactPersonData;
    }

    public ArrayList<ContactPersonData> getRetailerContactList(Context context, String date) {
        ArrayList<ContactPersonData> contactPersonList = new ArrayList();

        String userId = AppController.getUserId();

        Cursor cursor = null;
        try {
            openDatabase();

            // This is a prefix match on the contact date, limited to the current user.
            cursor = database.query("retailer_contact_person_unsync", null, "user_id = ? and retailer_contact_date LIKE ?",
                    new String[]{String.valueOf(userId), date + "%"}, null, null, null);

            while (cursor.moveToNext()) {
                ContactPersonData contactPersonData = getUsyncRetailerContacts(cursor, new ContactPersonData());
                contactPersonList.add(contactPersonData);
            }
            // The list is ordered by ContactPersonDataComparator.
            Collections.sort(contactPersonList, new ContactPersonDataComparator());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return contactPersonList;
    }


    /**
     * Looks up an unsynced contact entry by its local id and returns null when none is found.
     */
    public ContactPersonData getRetailerContactByCreatedId(Context context, String contactId){
        Cursor cursor = null;
        ContactPersonData contactPersonData = null;
        try{
            openDatabase();
            String qry = "Select * from retailer_contact_person_unsync where id = ?";
            cursor = database.rawQuery(qry, new String[]{String.valueOf(contactId)});

            // If more than one row has this id, the last one wins. Unlike getRetailerContact,
            // error, sync and unsync flags are left unset.
            while (cursor.moveToNext()) {
                contactPersonData = new ContactPersonData();
                contactPersonData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                contactPersonData.setRetailer_id(cursor.getInt(cursor.getColumnIndex("retailer_id")));
                contactPersonData.setName(cursor.getString(cursor.getColumnIndex("name")));
                contactPersonData.setLast_updated_date(cursor.getString(cursor.getColumnIndex("retailer_contact_date")));
                String contactPersonListStr = cursor.getString(cursor.getColumnIndex("contact_person_list"));

                // A null contact_person_list column leaves the contact list null.
                ArrayList<ContactPerson> contactPersonList = new Gson().fromJson(contactPersonListStr, new TypeToken<ArrayList<ContactPerson>>() {}.getType());
                contactPersonData.setContactPersonArrayList(contactPersonList);

            }

        }catch (Exception e){
            e.printStackTrace();
            // a failed read yields no contact
            contactPersonData = null;
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            closeDatabase();
        }
        return contactPersonData;
    }
}
