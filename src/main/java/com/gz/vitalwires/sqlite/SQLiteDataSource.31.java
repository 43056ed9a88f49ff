package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.comparator.DispatchOrderComparator;
import com.gz.vitalwires.comparator.OrderComparator;
import com.gz.vitalwires.comparator.PaymentComparator;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads the current user's locally stored orders, dispatches and payments from SQLite. Each read
 * opens the database and closes it in finally. Exceptions are printed and swallowed, so callers
 * get whatever was read before the failure: a partial or empty list, null, or 0.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * With isFromPayment, returns the dispatches of one order. Otherwise it returns the user's
     * dispatches whose order_id is not among the ids from getOrderIdFromTable. With
     * isUnsyncedData, rows flagged is_error are left out. Rows are merged into a map by
     * fillDispatchColumns, and the result is sorted by DispatchOrderComparator.
     */
    public ArrayList<DispatchOrder> getOrderSpecificDispatch(Context mContext, String orderId, boolean isFromPayment, boolean isUnsyncedData) {
        HashMap<String, DispatchOrder> mOrders = new HashMap<>();
        Cursor cursor = null;

        try {
            openDatabase();

            String id = AppController.getUserId();

            if (isFromPayment) {
                String query = "SELECT * FROM DispatchOrder WHERE user_id=? AND order_id =?";
                cursor = database.rawQuery(query, new String[]{id, orderId});
            } else {
                ArrayList<String> ids = getOrderIdFromTable();

                // An empty id list uses the plain query below, so makePlaceholders is only called
                // with a count of at least 1.
                if (!ids.isEmpty()) {
                    // The user id is bound first, followed by the excluded order ids
                    String[] selectionArgs = new String[ids.size() + 1];
                    selectionArgs[0] = id;
                    for (int i = 0; i < ids.size(); i++) {
                        selectionArgs[i + 1] = String.valueOf(ids.get(i));
                    }
                    // For example, 3 excluded ids give 3 placeholders and a 4-element
                    // selectionArgs, with the user id in slot 0 and the ids in slots 1 to 3.
                    int questionMarkCount = ids.size();

                    // The creation_date ordering is lost once rows go into the HashMap; the final
                    // order comes from DispatchOrderComparator.
                    cursor = database.query("DispatchOrder", null,
                            "user_id = ? and order_id NOT IN (" + makePlaceholders(questionMarkCount) + ")",
                            selectionArgs, null, null, "creation_date");
                } else {

                    String query1 = "SELECT * FROM DispatchOrder WHERE user_id =? ";
                    cursor = database.rawQuery(query1, new String[]{id});
                }
            }

            if (cursor != null) {
                // On an empty result the cursor is already after last, so the loop body never
                // runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    if (isUnsyncedData) {
                        //Exclude order having error
                        boolean isError = (int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0;
                        if (!isError) {
                            // fillDispatchColumns hands back the map to continue with, so it must
                            // be reassigned for later rows to merge into it.
                            HashMap<String, DispatchOrder> sortedMap = fillDispatchColumns(mContext, cursor, mOrders, isUnsyncedData);
                            mOrders = sortedMap;
                        }
                    } else {
                        HashMap<String, DispatchOrder> sortedMap = fillDispatchColumns(mContext, cursor, mOrders, isUnsyncedData);
                        mOrders = sortedMap;
                    }

                    cursor.moveToNext();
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

        // This also runs after a caught exception, so a partially filled map is still sorted and
        // returned.
        ArrayList<DispatchOrder> mOrderList = new ArrayList<>(mOrders.values());
        Collections.sort(mOrderList, new DispatchOrderComparator());
        return mOrderList;
    }

    /**
     * With isFromPayment, returns the payments of one order and dispatch. Otherwise it returns the
     * user's payments filtered against the ids from getDispatchIdFromTable. Unlike dispatches,
     * every row becomes its own Payment with no merging. With isUnsyncedData, rows flagged
     * is_error are left out.
     */
    public ArrayList<Payment> getOrderSpecificPayment(Context mContext, String orderId, String dispatchId, boolean isFromPayment, boolean isUnsyncedData) {
        ArrayList<Payment> mOrderList = new ArrayList<>();
        Cursor cursor = null;

        try {
            openDatabase();

            String id = AppController.getUserId();

            if (isFromPayment) {
                String query = "SELECT * FROM ProductPayment WHERE user_id =? AND order_id =? AND dispatch_id =?";
                cursor = database.rawQuery(query, new String[]{id, orderId, dispatchId});
            } else {
                ArrayList<String> ids = getDispatchIdFromTable();

                if (!ids.isEmpty()){
                    // The user id is bound first, followed by the excluded dispatch ids
                    String[] selectionArgs = new String[ids.size() + 1];
                    selectionArgs[0] = id;
                    for(int i=0; i < ids.size(); i++) {
                        selectionArgs[i + 1] = String.valueOf(ids.get(i));
                    }
                    // For example, 2 dispatch ids give a 3-element selectionArgs: the user id,
                    // then both ids in list order.
                    int questionMarkCount = ids.size();

                    cursor = database.query("ProductPayment", null,
                        "user_id =? and (order_id=0 and dispatch_id=0 ) or dispatch_id NOT IN (" + makePlaceholders(questionMarkCount) +")",
                        selectionArgs, null, null, "creation_date");

                }else{

                    String query = "SELECT * FROM ProductPayment WHERE user_id =? ";
                    cursor = database.rawQuery(query, new String[]{id});
                }
            }

            if (cursor != null) {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    if(isUnsyncedData){
                        //Exclude payments having error
                        boolean isError = (int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0;
                        if(!isError) {
                            Payment payment = new Payment();
                            // isFromPayment is passed through, so fillPaymentData can read the row
                            // differently for this caller.
                            payment = fillPaymentData(cursor, payment, isFromPayment);

                            mOrderList.add(payment);
                        }
                    }else{
                        Payment payment = new Payment();
                        payment = fillPaymentData(cursor, payment, isFromPayment);

                        mOrderList.add(payment);
                    }

                    cursor.moveToNext();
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

        Collections.sort(mOrderList, new PaymentComparator());
        return mOrderList;
    }

    /**
     * Looks up a payment by payment_id alone, without filtering by user. Returns the first
     * matching row, or null when nothing matches or the read fails.
     */
    public Payment getPayment(String payment_id) {
        Payment payment = null;
        Cursor cursor = null;

        try {
            openDatabase();

            String query = "SELECT * FROM ProductPayment WHERE payment_id =? ";

            cursor = database.rawQuery(query, new String[]{payment_id});

            if (cursor != null && cursor.moveToFirst()) {
                payment = fillPaymentData(cursor, new Payment(), false);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return payment;
    }

    /**
     * selectedDate is a prefix matched against creation_date with LIKE, so "%" or "_" inside it
     * act as wildcards and an empty value matches every row of the user. The result is sorted by
     * PaymentComparator.
     */
    public ArrayList<Payment> getPaymentList(Context mContext, String selectedDate) {
        ArrayList<Payment> mPaymentList = new ArrayList<>();
        String sUserId = AppController.getUserId();
        Cursor cursor = null;

        try {
            openDatabase();

            cursor = database.query("ProductPayment", null,
                    "user_id = ? and creation_date LIKE ?", new String[]{sUserId, selectedDate + "%"}, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                mPaymentList.add(fillPaymentData(cursor, new Payment(), false));
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        Collections.sort(mPaymentList, new PaymentComparator());
        return mPaymentList;
    }

    /**
     * Each row holds one product line. Rows sharing an order_id are merged into one PrimaryOrder.
     * Order-level fields are rewritten by every row, so the last row read for an order decides
     * them. The list comes straight from the HashMap and is not sorted. It is empty when no row
     * matches.
     */
    public ArrayList<PrimaryOrder> getPrimaryOrderList(Context mContext, String selectedDate) {
        ArrayList<PrimaryOrder> mOrderList = new ArrayList<>();
        String sUserId = AppController.getUserId();
        Cursor cursor = null;

        try {
            openDatabase();

            HashMap<String, PrimaryOrder> mOrders = new HashMap<>();

            cursor = database.query("PrimaryOrder", null,
                    "user_id = ? and creation_date LIKE ?", new String[]{sUserId, selectedDate + "%"}, null, null, null);

            if (cursor.moveToFirst()) { //Move the cursor of the table to its first position in the table

                while (!cursor.isAfterLast()) {

                    // A failing row is skipped on its own and the cursor still advances. An order
                    // already put in the map before the failure stays in the result.
                    try {

                        ProductLineItem prod = getProductLineItem_PrimaryOrder(mContext, cursor); //Read the product data stored in this row

                        String orderId = cursor.getString(cursor.getColumnIndex("order_id"));
                        String retailer_id = cursor.getString(cursor.getColumnIndex("distributor"));
                        String retailer_name = cursor.getString(cursor.getColumnIndex("distributor_name"));

                        PrimaryOrder order = null;

                        if (mOrders.containsKey(orderId)) {
                            order = mOrders.get(orderId);
                        } else {
                            order = new PrimaryOrder(orderId, retailer_id, retailer_name);
                            mOrders.put(orderId, order);
                        }

                        // A row without a product still updates the order fields. Type ORDER goes
                        // to the products; any other type goes to the return products.
                        if (prod != null) {
                            if (prod.getType() == ProductLineItem.ORDER)
                                order.addProduct(prod);
                            else
                                order.addReturnProduct(prod);
                        }

                        order.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                        order.setPaymentMode(cursor.getString(cursor.getColumnIndex("mode")));
                        order.setCreationdate(cursor.getString(cursor.getColumnIndex("creation_date")));
                        order.setCustomer(cursor.getString(cursor.getColumnIndex("distributor")));
                        order.setCustomerName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                        order.setLat(cursor.getString(cursor.getColumnIndex("latitude")));
                        order.setLon(cursor.getString(cursor.getColumnIndex("longitude")));
                        order.setOrderpic(cursor.getString(cursor.getColumnIndex("orderpic")));
                        order.setPaymentPicturePath(cursor.getString(cursor.getColumnIndex("paymentpicpath")));
                        order.setPymtRefNum(cursor.getString(cursor.getColumnIndex("refnum")));
                        order.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                        int is_error = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
                        order.setPymtAmt(cursor.getDouble(cursor.getColumnIndex("cash")));
                        order.setError(is_error != 0);
                        // Orders carrying an error are marked for deletion.
                        if (order.isError()) {
                            order.setShouldDelete(true);
                        }
                        order.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));

                        // Every order read from this table is reported as unsynced.
                        order.setUnsync(true);
                        // is_syncing is stored as text. Boolean.parseBoolean yields true only for
                        // "true" in any case; null or any other text gives false.
                        order.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }

                // Only reached when at least one row exists; otherwise the empty list created
                // above is returned.
                mOrderList = new ArrayList<>(mOrders.values());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return mOrderList;
    }

    /**
     * Returns the stored count for the given table_name. If several rows match, the last one read
     * wins. Returns 0 when no row matches or the read fails.
     */
    public int getPaginationTotalCount(String table) {

        openDatabase();

        int count = 0;
        Cursor cursor = null;

        try {
            openDatabase();

            String query1 = "Select * from Pagination_Total_Count where table_name = ?";
            cursor = database.rawQuery(query1, new String[]{table});

            if(cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        count = cursor.getInt(cursor.getColumnIndex("count"));

                        cursor.moveToNext(); //Move the cursor of the table to its next position in the table
                    }
                }else{
                    // The early return still runs finally, so the cursor and database are closed.
                    return 0;
                }
            }else{
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return count;
    }

    /**
     * Rows for the selected creation_date prefix are merged per order_id, as in
     * getPrimaryOrderList, with the last row deciding order-level fields. The result is sorted by
     * OrderComparator.
     */
    public ArrayList<Order> getOrderList(Context context, String selectedOrderDate) {
        Cursor cursor = null;

        ArrayList<Order> moOrderList= new ArrayList<>();

        HashMap<String, Order> mOrders = new HashMap<>();

        String sUserId = AppController.getUserId();

        String mOrderType = AppController.getOrderType();

        try {
            openDatabase();

            String sOrderId;

            Order orderbean;
            List<CustomQuestionModel> custom_attributes;

            cursor = database.query("ProductOrder", null,
                    "user_id = ? and creation_date LIKE ?", new String[]{sUserId, selectedOrderDate + "%"}, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    ProductLineItem prod;

                    // Order types "4" and "5" store their product lines in a different layout,
                    // read by the TSM variant.
                    if (mOrderType.equalsIgnoreCase("4") || mOrderType.equalsIgnoreCase("5")) {
                        prod = getProductLineItem_Order_TSM(cursor);
                    } else {
                        prod = getProductLineItem_Order(context, cursor); //Read the product data stored in this row
                    }

                    sOrderId = cursor.getString(cursor.getColumnIndex("order_id"));
                    String retailer_id = cursor.getString(cursor.getColumnIndex("retailer_id"));
                    String retailer_name = cursor.getString(cursor.getColumnIndex("retailer_name"));

                    // The order is put in the map before its fields are filled, so a later failure
                    // in this row still leaves it in the result.
                    if (mOrders.containsKey(sOrderId)) {
                        orderbean = mOrders.get(sOrderId);
                    } else {
                        orderbean = new Order(sOrderId, retailer_id, retailer_name);
                        mOrders.put(sOrderId, orderbean);
                    }

                    if (prod != null) {
                        if (prod.getType() == ProductLineItem.ORDER)
                            orderbean.addProduct(prod);
                        else
                            orderbean.addReturnProduct(prod);
                    }

                    orderbean.setLat(cursor.getString(cursor.getColumnIndex("latitude")));
                    orderbean.setLon(cursor.getString(cursor.getColumnIndex("longitude")));
                    orderbean.setType(cursor.getString(cursor.getColumnIndex("order_type")));
                    orderbean.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    orderbean.setCreationdate(cursor.getString(cursor.getColumnIndex("creation_date")));
                    orderbean.setPymtAmt(cursor.getDouble(cursor.getColumnIndex("cash")));
                    orderbean.setPymtRefNum(cursor.getString(cursor.getColumnIndex("refnum")));
                    orderbean.setPaymentMode(cursor.getString(cursor.getColumnIndex("mode")));
                    orderbean.setOrderpic(cursor.getString(cursor.getColumnIndex("orderpic")));
                    orderbean.setSignature_image(cursor.getString(cursor.getColumnIndex("secondary_signature_image_url")));
                    orderbean.setRetailerStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                    orderbean.setRetailerStreet(cursor.getString(cursor.getColumnIndex("retailer_city")));
                    orderbean.setCustomerImage(cursor.getString(cursor.getColumnIndex("retailer_image")));
                    orderbean.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    int is_error = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
                    orderbean.setError(is_error != 0);
                    if (orderbean.isError()) {
                        orderbean.setShouldDelete(true);
                    }
                    orderbean.setPaymentPicture(cursor.getString(cursor.getColumnIndex("pic")));
                    orderbean.setPaymentPicturePath(cursor.getString(cursor.getColumnIndex("paymentpicpath")));
                    orderbean.setOrderpic(cursor.getString(cursor.getColumnIndex("orderpic")));
                    orderbean.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    orderbean.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    orderbean.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    orderbean.setUnsync(true);
                    orderbean.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    orderbean.setFromProposed(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("proposed_order"))));
                    orderbean.setProposedOrderValue(cursor.getString(cursor.getColumnIndex("proposed_order_value")));
                    orderbean.setSkuCount(cursor.getString(cursor.getColumnIndex("sku_count")));
                    orderbean.setSkuCategoryType(cursor.getString(cursor.getColumnIndex("skuType")));
                    orderbean.setSkuType(cursor.getString(cursor.getColumnIndex("type")));
                    orderbean.setDispatchId(cursor.getString(cursor.getColumnIndex("dispatch_id")));

                    orderbean.setTotal_msl(cursor.getInt(cursor.getColumnIndex("total_msl")));
                    orderbean.setTotal_fsl(cursor.getInt(cursor.getColumnIndex("total_fsl")));

                    orderbean.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

                    orderbean.setShip_to(cursor.getString(cursor.getColumnIndex("ship_to")));
                    orderbean.setShipToName(cursor.getString(cursor.getColumnIndex("ship_to_name")));
                    orderbean.setShipToAddress(cursor.getString(cursor.getColumnIndex("ship_to_address")));
                    orderbean.setInvoice_level_discount(cursor.getString(cursor.getColumnIndex("invoice_level_discount")));

                    orderbean.setInfluencer(cursor.getString(cursor.getColumnIndex("influencer")));
                    orderbean.setInfluencerName(cursor.getString(cursor.getColumnIndex("influencer_name")));
                    orderbean.setInfluencerAddress(cursor.getString(cursor.getColumnIndex("influencer_address")));

                    orderbean.setExternal_order_id(cursor.getString(cursor.getColumnIndex("external_id")));

                    orderbean.setProceed_sku_count(cursor.getString(cursor.getColumnIndex("proceed_sku_count")));
                    orderbean.setConfirmation_sku_count(cursor.getString(cursor.getColumnIndex("confirmation_sku_count")));

                    // Kept in its own try so that a missing or non-numeric percentage loses only
                    // these fields, not the row. If the first parse fails, the second is not
                    // attempted.
                    try {
                        orderbean.setMsl_mtd_percent(Integer.parseInt(cursor.getString(cursor.getColumnIndex("msl_mtd_percent"))));
                        orderbean.setFsl_mtd_percent(Integer.parseInt(cursor.getString(cursor.getColumnIndex("fsl_mtd_percent"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The column holds a JSON array of CustomQuestionModel. Since this is the last
                    // step, malformed JSON only leaves the custom attributes unset, and the order
                    // and its product are kept. Gson returns null for a null string.
                    String customFieldString = cursor.getString(cursor.getColumnIndex("order_custom_fields"));
                    custom_attributes = new Gson().fromJson(customFieldString,
                            new TypeToken<List<CustomQuestionModel>>() {}.getType());
                    orderbean.setCustom_attributes(custom_attributes);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                cursor.moveToNext(); //Move the cursor of the table to its next position in the table
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        moOrderList = new ArrayList<>(mOrders.values());
        Collections.sort(moOrderList, new OrderComparator());
        return moOrderList;
    }

}
