package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.vm.ActivationList;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import com.gz.vitalwires.model.Response.vm.ElementData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

public class SQLiteDataSource {

    private int mOpenCounter;
    public Context context;
    private SQLiteDatabase database;
    private static MySQLiteHelper dbHelper;
    private static volatile SQLiteDataSource mInstance = null;

    /**
     * Throws if an instance already exists, so reflection cannot make a second one after
     * getInstance has run.
     */
    private SQLiteDataSource( ){
        // Prevent from the reflection api.
        if (mInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked locking: the volatile field lets a thread that sees a non-null instance skip
     * the lock. Only the first call's helper is kept, and later calls ignore their argument.
     */
    public static SQLiteDataSource getInstance(MySQLiteHelper dbHelper_) {
        if (mInstance == null) {
            synchronized (SQLiteDataSource.class) {
                if (mInstance == null) {
                    // The native library is loaded once, inside the lock, before the single
                    // instance is created.
                    System.loadLibrary("sqliteX");
                    mInstance = new SQLiteDataSource();
                    dbHelper = dbHelper_;
                }
            }
        }
        return mInstance;
    }

    /**
     * SQLiteStatement.bindString does not accept null, so null values are bound as SQL NULL
     * instead.
     */
    private void bindString(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Opens the database, deletes the matching rows and always closes it, even when the delete
     * throws. Failures are only printed, so callers cannot tell whether anything was removed. The
     * log line is written only when exactly one row was deleted.
     */
    private void clearTable(String tableName, String whereClause, String[] whiereArgs) {
        try
        {
            openDatabase();
            int result = database.delete(tableName, whereClause, whiereArgs);
            if (result == 1)
            {
                Log.v("", "record from "+ tableName + " deleted successfully");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            closeDatabase();
        }
    }

    /**
     * Builds one DispatchOrder per dispatch_id from rows that each carry one product line. The
     * caller's map is filled in place and returned, so rows of the same dispatch are merged into
     * the entry created for the first of them.
     */
    private HashMap<String, DispatchOrder> fillDispatchColumns(Context pContext, Cursor cursor, HashMap<String, DispatchOrder> orderMap, boolean handleOutOfboundsConditionValueOfDispatchAndOrderId)
    {
        String col_value;

        Dispatch_ProductLineItem product = getProductLineItem_DispatchOrder(pContext, cursor);

        String dispatchIdValue = cursor.getString(cursor.getColumnIndex("dispatch_id"));

        DispatchOrder order;
        if (orderMap.containsKey(dispatchIdValue)) {
            order = orderMap.get(dispatchIdValue);
        } else {
            String retailer_name = cursor.getString(cursor.getColumnIndex("retailer_name"));
            String retailer_id = cursor.getString(cursor.getColumnIndex("retailer_id"));
            String creation_date = cursor.getString(cursor.getColumnIndex("creation_date"));
            String retailer_subtype = cursor.getString(cursor.getColumnIndex("retailer_subtype"));
            order = new DispatchOrder(dispatchIdValue, retailer_id, retailer_name, creation_date, retailer_subtype);
            orderMap.put(order.getId(), order);
        }

        // A row without a product line still creates or updates the order, so a dispatch with no
        // items is still returned.
        if (product != null) {
            order.addProduct(product);
        }

        // This runs for every row, so the amount from the last row read for a dispatch wins. A
        // null or non-numeric order_amount throws here, and the exception propagates to the
        // caller.
        order.setAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("order_amount"))));

        String orderIdValue = null;

        // The remaining columns are only filled the first time a dispatch order is seen
        if(order.getOrderid() ==null || order.getOrderid().isEmpty()) {

            orderIdValue = cursor.getString(cursor.getColumnIndex("order_id"));

            // With the flag set, the stored order id becomes "0" in three cases: it is empty,
            // isValidOrderAvailable returns true for it, or it contains "Order_". Any other value
            // is kept as read.
            if (handleOutOfboundsConditionValueOfDispatchAndOrderId) {
                if (TextUtils.isEmpty(orderIdValue)) {
                    orderIdValue = "0";
                    order.setOrderid(orderIdValue);
                } else {
                    if (isValidOrderAvailable(orderIdValue)) {
                        orderIdValue = "0";
                        order.setOrderid(orderIdValue);
                    } else if (orderIdValue.contains("Order_")) {
                        orderIdValue = "0";
                        order.setOrderid(orderIdValue);
                    } else {
                        order.setOrderid(orderIdValue);
                    }

                }
            } else {
                order.setOrderid(orderIdValue);
            }

            order.setId(cursor.getString(cursor.getColumnIndex("dispatch_id")));
            order.setLat(cursor.getString(cursor.getColumnIndex("latitude")));
            order.setLon(cursor.getString(cursor.getColumnIndex("longitude")));
            order.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
            order.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
            // A non-zero is_error marks the order as failed and also flags it for deletion.
            int is_error = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
            order.setError(is_error != 0);
            if (order.isError()) {
                order.setShouldDelete(true);
            }
            order.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
            order.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
            // Boolean.parseBoolean is true only for "true" in any case. Null, "1" or "yes" all
            // read as false.
            Boolean isSyncing_value = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing")));
            order.setSyncing(isSyncing_value);
            order.setSkuCount(cursor.getString(cursor.getColumnIndex("sku_count")));
            order.setSkuType(cursor.getString(cursor.getColumnIndex("type")));
            order.setOrderpic(cursor.getString(cursor.getColumnIndex("orderpic")));
            order.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            order.setPaymentStatus(cursor.getString(cursor.getColumnIndex("payment_status")));
            order.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            order.setInvoicenum(cursor.getString(cursor.getColumnIndex("invoice_num")));

            order.setAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("order_amount"))));
            order.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
            order.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
            order.setInvoicenum(cursor.getString(cursor.getColumnIndex("invoice_num")));
            order.setGrossValue(cursor.getString(cursor.getColumnIndex("gross_value")));
            order.setTaxValue(cursor.getString(cursor.getColumnIndex("tax_value")));

            col_value = cursor.getString(cursor.getColumnIndex("dispatch_taken_by"));
            order.setDispatchTakenBy(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("ship_to"));
            order.setShip_to(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("ship_to_name"));
            order.setShipToName(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("ship_to_address"));
            order.setShipToAddress(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("invoice_level_discount"));
            order.setInvoice_level_discount(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("influencer"));
            order.setInfluencer(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("influencer_name"));
            order.setInfluencerName(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("influencer_address"));
            order.setInfluencerAddress(col_value);

            col_value = cursor.getString(cursor.getColumnIndex("external_id"));
            order.setExternal_order_id(col_value);

            // Every order built here is marked as not yet synced, whatever its stored status.
            order.setUnsync(true);

            //custom field Question
            String value = cursor.getString(cursor.getColumnIndex("dispatch_custom_attribute"));
            // Gson returns null for a null JSON string, so a missing dispatch_custom_attribute
            // column value leaves the custom attributes null rather than empty.
            Gson gson = new Gson();
            List<CustomQuestionModel> customAttrubuesList = gson.fromJson(value,
                    new TypeToken<List<CustomQuestionModel>>() {
                    }.getType());
            order.setCustom_attributes(customAttrubuesList);

            col_value = cursor.getString(cursor.getColumnIndex("dispatch_is_delivered"));
            boolean is_delivered_value_bool = Boolean.parseBoolean(col_value);
            order.setIs_delivered(is_delivered_value_bool);
        }
        return orderMap;
    }

    /**
     * Appends one entry per call when isExternalStorageWritable() is true. Each entry is followed
     * by '\n' and a line separator, so entries are separated by a blank line. IO failures are
     * printed and never thrown.
     */
    public static void createLog(String content)
    {

        if (isExternalStorageWritable()) {

            File logFile = new File("sdcard/sqlite_log.txt");
            if (!logFile.exists())
            {
                try
                {
                    logFile.createNewFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            try
            {
                // true sets the append flag
                BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                buf.append(content);
                buf.append('\n');
                buf.newLine();
                buf.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes sBody to a file under the app's external Documents folder, in a "BeatRoute"
     * subfolder. Any existing file of the same name is overwritten, not appended to. The context
     * field must be set before this is called.
     */
    private void generateNoteOnSD(String sFileName, String sBody){
        try
        {
            File root = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "BeatRoute");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills the given Payment from the current row and returns the same object.
     */
    private Payment fillPaymentData(Cursor cursor, Payment payment, boolean handleOutOfboundsConditionValueOfDispatchAndOrderId) {
        String payment_id = cursor.getString(cursor.getColumnIndex("payment_id"));

        payment.setPaymentId(payment_id);
        payment.setLat(cursor.getString(cursor.getColumnIndex("latitude")));
        payment.setLon(cursor.getString(cursor.getColumnIndex("longitude")));
        payment.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
        payment.setCreationdate(cursor.getString(cursor.getColumnIndex("creation_date")));
        payment.setPymtAmt(cursor.getDouble(cursor.getColumnIndex("cash")));
        payment.setPaymentMode(cursor.getString(cursor.getColumnIndex("mode")));
        payment.setCustomer(cursor.getString(cursor.getColumnIndex("retailer_id")));
        payment.setCustomerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
        payment.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
        payment.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
        int is_error = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
        payment.setError(is_error != 0);
        // A non-zero is_error also flags the payment for deletion.
        if (payment.isError()) {
            payment.setShouldDelete(true);
        }
        payment.setInvoice_num(cursor.getString(cursor.getColumnIndex("invoice_num")));
        payment.setPaymentPicturePath(cursor.getString(cursor.getColumnIndex("paymentpicpath")));
        payment.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
        payment.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
        payment.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
        payment.setUnsync(true);
        payment.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
        payment.setSkuCount(cursor.getString(cursor.getColumnIndex("sku_count")));
        payment.setSkuType(cursor.getString(cursor.getColumnIndex("type")));

        // With the flag set, dispatch_id and order_id must not be null or contains throws
        // NullPointerException. With it off, the && stops before contains, and null is stored as
        // is.
        String dispatch_id = cursor.getString(cursor.getColumnIndex("dispatch_id"));
        // A dispatch id containing "Dispatch_" is cleared to "", while an order id containing
        // "Order_" below becomes "0". The two placeholders differ.
        if (handleOutOfboundsConditionValueOfDispatchAndOrderId && dispatch_id.contains("Dispatch_")) {
            dispatch_id = "";
            payment.setDispatchId(dispatch_id);
        } else payment.setDispatchId(dispatch_id);

        String value = cursor.getString(cursor.getColumnIndex("custom_attributes"));

        Gson gson = new Gson();
        List<CustomQuestionModel> customAttrubuesList = gson.fromJson(value,
                new TypeToken<List<CustomQuestionModel>>() {
                }.getType());
        payment.setCustom_attributes(customAttrubuesList);
        String order_id = cursor.getString(cursor.getColumnIndex("order_id"));
        if (handleOutOfboundsConditionValueOfDispatchAndOrderId && order_id.contains("Order_")) {
            order_id = "0";
            payment.setOrderid(order_id);
        } else payment.setOrderid(order_id);
        return payment;
    }

    /**
     * Fills the given campaign from the current row. The activations, element and config columns
     * hold JSON, and a null column gives a null field.
     */
    private CampainData getCampaign(Cursor cursor, CampainData campignData) {
        Gson customGson = new GsonBuilder().create();
        campignData.setId(cursor.getInt(cursor.getColumnIndex("id")));
        campignData.setType(cursor.getInt(cursor.getColumnIndex("type")));
        campignData.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        campignData.setName(cursor.getString(cursor.getColumnIndex("name")));
        campignData.setInstruction(cursor.getString(cursor.getColumnIndex("instruction")));
        campignData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        campignData.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
        campignData.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
        campignData.setAverage_rating(cursor.getString(cursor.getColumnIndex("average_rating")));
        campignData.setEnable_status_track(cursor.getString(cursor.getColumnIndex("enable_status_track")));
        campignData.setSubmit_once(cursor.getString(cursor.getColumnIndex("submit_once")));
        campignData.setAllowed_roles(cursor.getString(cursor.getColumnIndex("allow_edit_roles")));
        campignData.setSubmit_allow_roles(cursor.getString(cursor.getColumnIndex("allow_submit_roles")));
        campignData.setView_allow_roles(cursor.getString(cursor.getColumnIndex("allow_view_roles")));
        campignData.setView_allow_roles(cursor.getString(cursor.getColumnIndex("allow_view_roles")));
        String activationValueFromDB = cursor.getString(cursor.getColumnIndex("activations"));
        campignData.setActivations(customGson.fromJson(activationValueFromDB, new TypeToken<ArrayList<ActivationList>>() {
        }.getType()));
        String elementValueFromDB = cursor.getString(cursor.getColumnIndex("element"));
        campignData.setElement(customGson.fromJson(elementValueFromDB, new TypeToken<ArrayList<ElementData>>() {
        }.getType()));
        campignData.setIs_available(cursor.getInt(cursor.getColumnIndex("isAvailable")));
        String  configJsonValueFromDB = cursor.getString(cursor.getColumnIndex("config"));
        campignData.setConfig(customGson.fromJson(configJsonValueFromDB, new TypeToken<ConfigData>() {}.getType()));
        return campignData;
    }

    /**
     * Fills the given contact from the current row. A null custom_attributes value leaves its
     * custom attributes null.
     */
    private ContactPerson getContactPerson(Cursor cursor, ContactPerson contactPerson) {
        new GsonBuilder().create();
        contactPerson.setId(cursor.getInt(cursor.getColumnIndex("id")));
        contactPerson.setRetailer_id(cursor.getInt(cursor.getColumnIndex("retailer_id")));
        contactPerson.setName(cursor.getString(cursor.getColumnIndex("name")));
        contactPerson.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        contactPerson.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        contactPerson.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
        contactPerson.setDesignation(cursor.getString(cursor.getColumnIndex("designation")));
        String value = cursor.getString(cursor.getColumnIndex("custom_attributes"));
        Gson customeAttributeGson = new Gson();
        List<CustomQuestionModel> customQuestionModels = customeAttributeGson.fromJson(value,
                new TypeToken<List<CustomQuestionModel>>() {
                }.getType());
        contactPerson.setCustom_attributes(customQuestionModels);
        return contactPerson;
    }

    /**
     * Copies the retailer row into the given object and returns it. Each column name must exist in
     * the cursor, or getColumnIndex gives -1 and the read fails.
     */
    private Retailer getJumpCallRetailerWithoutExtraFields(Cursor cursor, Retailer retailer) {
        Gson customGson = new GsonBuilder().create();
        retailer.setId(cursor.getString(cursor.getColumnIndex("_id")));
        retailer.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
        retailer.setName(cursor.getString(cursor.getColumnIndex("name")));
        retailer.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
        retailer.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        retailer.setFax(cursor.getString(cursor.getColumnIndex("fax")));
        retailer.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        retailer.setState(cursor.getString(cursor.getColumnIndex("state")));
        retailer.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
        retailer.setCity(cursor.getString(cursor.getColumnIndex("city")));
        retailer.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
        retailer.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
        retailer.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        retailer.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        retailer.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
        retailer.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
        retailer.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
        retailer.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
        retailer.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
        retailer.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
        retailer.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
        retailer.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        retailer.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
        retailer.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
        retailer.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
        retailer.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
        retailer.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
        retailer.setGroup(cursor.getString(cursor.getColumnIndex("jc_group")));
        retailer.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
        retailer.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
        retailer.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
        retailer.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
        retailer.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
        retailer.setRoute(cursor.getString(cursor.getColumnIndex("route")));
        retailer.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
        retailer.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
        retailer.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
        retailer.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
        retailer.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
        retailer.setStage(cursor.getString(cursor.getColumnIndex("stage")));
        retailer.setStreet(cursor.getString(cursor.getColumnIndex("street")));
        retailer.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
        retailer.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
        retailer.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
        retailer.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
        retailer.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPerson")));
        retailer.setLocation_lock_reason(cursor.getString(cursor.getColumnIndex("lock_reason")));
        retailer.setSap(cursor.getString(cursor.getColumnIndex("sap_id")));
        retailer.setLocation_accuracy(cursor.getString(cursor.getColumnIndex("lock_accuracy")));
        retailer.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
        retailer.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
        retailer.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
        retailer.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
        retailer.setStatus_updated_by(cursor.getString(cursor.getColumnIndex("status_updated_by")));
        retailer.setStatus_updated_at(cursor.getString(cursor.getColumnIndex("status_updated_at")));
        retailer.setStatus_reason(cursor.getString(cursor.getColumnIndex("status_reason")));
        retailer.setCreatedByUserRole(cursor.getString(cursor.getColumnIndex("created_by_user_role")));
        retailer.setModifiedByUserRole((cursor.getString(cursor.getColumnIndex("modified_by_user_role"))));
        // A null chain_id leaves the chain id unset. Text that Integer.parseInt rejects falls back
        // to cursor.getInt, so "12.7" fails to parse and is read as 12.
        if(cursor.getString(cursor.getColumnIndex("chain_id"))!=null) {
            try {
                int chainID = Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id")));
                retailer.setChain_id(chainID);
            } catch (Exception e) {
                int chainID = cursor.getInt(cursor.getColumnIndex("chain_id"));
                retailer.setChain_id(chainID);
            }
        }
        return retailer;
    }

    /**
     * Returns every dispatch_id in table order. A NULL column is added as null. Both an empty
     * table and a failed query give an empty list.
     */
    private ArrayList<String> getDispatchIdFromTable() {
        ArrayList<String> dispatchIdValues = new ArrayList<String>();
        Cursor cursor = null;
        String query = "SELECT dispatch_id FROM DispatchOrder";
        try {
            openDatabase();
            cursor = database.rawQuery(query, null);
            // moveToFirst is false on an empty result, so the loop is skipped.
            if (cursor !=null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String value = cursor.getString(cursor.getColumnIndex("dispatch_id"));
                    dispatchIdValues.add(value);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The cursor is closed before the database, and both run even after an exception.
            if (null != cursor) {
                cursor.close();
            }
            closeDatabase();
        }
        return dispatchIdValues;
    }

    /**
     * Returns every order_id in table order. A NULL column is added as null. Both an empty table
     * and a failed query give an empty list.
     */
    private ArrayList<String> getOrderIdFromTable() {
        ArrayList<String> orderIdValues = new ArrayList<String>();
        Cursor cursor = null;
        String query = "SELECT order_id FROM ProductOrder";
        try {
            openDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor !=null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String value = cursor.getString(cursor.getColumnIndex("order_id"));
                    orderIdValues.add(value);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            closeDatabase();
        }
        return orderIdValues;
    }

}
