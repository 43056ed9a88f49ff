package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.comparator.OrderComparator;
import com.gz.vitalwires.comparator.PaymentComparator;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import com.gz.vitalwires.notification.NotificationBean;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads the locally stored rows for the signed-in user (and the Topic table) into model objects.
 * Every public reader opens the database, then closes both the cursor and the database in its
 * finally block, so no handle stays open after a call. Errors are printed and a list is still
 * returned.
 */
public class SQLiteDataSource {
    private SQLiteDatabase database;

    /**
     * Returns every Topic row with no user filter, each with its contents attached. If a row
     * throws, the topics built before it are still returned.
     */
    public ArrayList<TopicData> getAllLearnDemoContent() {
        ArrayList<TopicData> learnContentList = new ArrayList<>();
        Cursor cursor = null;
        Gson gson = new GsonBuilder().create();
        try {
            this.openDatabase();
            String query = "SELECT * FROM Topic";
            cursor = this.database.rawQuery(query, null);
            // An empty Topic table returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    TopicData content = new TopicData();
                    content.setId(cursor.getString(cursor.getColumnIndex("article_id")));
                    content.setName(cursor.getString(cursor.getColumnIndex("name")));
                    content.setShort_description(cursor.getString(cursor.getColumnIndex("shortdescription")));
                    content.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    content.setFeature_image(cursor.getString(cursor.getColumnIndex("feature_image")));
                    content.setCategory_id(cursor.getString(cursor.getColumnIndex("categoryid")));
                    content.setType(cursor.getString(cursor.getColumnIndex("type")));
                    content.setUpdated_by(cursor.getString(cursor.getColumnIndex("updatedby")));
                    content.setStart_date(cursor.getString(cursor.getColumnIndex("startdate")));
                    content.setEnd_date(cursor.getString(cursor.getColumnIndex("enddate")));
                    content.setUpdated_date(cursor.getString(cursor.getColumnIndex("updateddate")));
                    content.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
                    // The retailers_targeted column is parsed as JSON into ConfigData. A null
                    // column gives a null config.
                    ConfigData d = gson.fromJson((cursor.getString(cursor.getColumnIndex("retailers_targeted"))), new TypeToken<ConfigData>(){}.getType());
                    content.setConfig(d);
                    // This runs once per topic while the Topic cursor is still open.
                    content.setContents(this.selectAllContentsForArticle(content.getId()));
                    learnContentList.add(content);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.closeDatabase();
        }
        return learnContentList;
    }

    /**
     * Each ProductOrder row is one line item, and rows sharing an order_id fold into a single
     * Order. Rows come in creation_date order, and the header fields below are rewritten from
     * every row, so the latest row of an order sets them. If anything throws, this returns an
     * empty list and drops the orders already grouped, whereas the other readers return what they
     * collected.
     */
    public synchronized ArrayList<Order> getAllOrder(Context context, boolean forVisitTable) {
        ProductLineItem product = null;
        HashMap<String, Order> orderMap = new HashMap<>();
        Order order = null;
        Cursor cursor = null;
        String userId = AppController.getUserId();
        String rollId = AppController.getRoleId();
        try {
            this.openDatabase();
            // String.valueOf turns a null user id into the text "null", so the filter then matches
            // only rows stored with that text.
            cursor = this.database.query("ProductOrder", null, "user_id = ?", new String[]{String.valueOf(userId)}, null, null, "creation_date");
            // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // With forVisitTable set, rows whose is_error is non-zero are skipped; otherwise
                // every row is read.
                if (!forVisitTable || ((int) cursor.getLong(cursor.getColumnIndex("is_error"))) == 0) {

                    // Roles "4" and "5" read their line items in the TSM layout
                    if (rollId.equalsIgnoreCase("4") || rollId.equalsIgnoreCase("5")) {
                        product = getProductLineItem_Order_TSM(cursor);
                    } else {
                        product = getProductLineItem_Order(context, cursor);
                    }
                    String order_id = cursor.getString(cursor.getColumnIndex("order_id"));
                    String retailer_id = cursor.getString(cursor.getColumnIndex("retailer_id"));
                    String retailer_name = cursor.getString(cursor.getColumnIndex("retailer_name"));

                    // Later rows of the same order reuse the first Order built for that order_id.
                    // A null order_id is a valid HashMap key, so all such rows merge into one
                    // Order.
                    if (orderMap.containsKey(order_id)) {
                        order = (Order) orderMap.get(order_id);
                    } else {
                        order = new Order(order_id, retailer_id, retailer_name);
                        orderMap.put(order_id, order);
                    }

                    // A null line item still lets the row update the order's header fields below.
                    if (product != null) {
                        if (product.getType() == ProductLineItem.ORDER) {
                            order.addProduct(product);
                        } else {
                            order.addReturnProduct(product);
                        }
                    }

                    // These setters run for every row of an order, not only the first, so each
                    // later row overwrites the earlier values.
                    order.setLat(cursor.getString(cursor.getColumnIndex("latitude")));
                    order.setLon(cursor.getString(cursor.getColumnIndex("longitude")));
                    order.setType(cursor.getString(cursor.getColumnIndex("order_type")));
                    order.setInvoice_level_discount(cursor.getString(cursor.getColumnIndex("invoice_level_discount")));
                    order.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    order.setCreationdate(cursor.getString(cursor.getColumnIndex("creation_date")));
                    order.setPymtAmt(cursor.getDouble(cursor.getColumnIndex("cash")));
                    order.setPymtRefNum(cursor.getString(cursor.getColumnIndex("refnum")));
                    order.setPaymentMode(cursor.getString(cursor.getColumnIndex("mode")));
                    order.setSignature_image(cursor.getString(cursor.getColumnIndex("secondary_signature_image_url")));
                    order.setRetailerStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                    order.setRetailerStreet(cursor.getString(cursor.getColumnIndex("retailer_city")));
                    order.setCustomerImage(cursor.getString(cursor.getColumnIndex("retailer_image")));
                    order.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    // An order flagged as failed is also marked for deletion.
                    order.setError(((int) cursor.getLong(cursor.getColumnIndex("is_error"))) != 0);
                    if (order.isError()) {
                        order.setShouldDelete(true);
                    }
                    order.setPaymentPicture(cursor.getString(cursor.getColumnIndex("pic")));
                    order.setPaymentPicturePath(cursor.getString(cursor.getColumnIndex("paymentpicpath")));
                    order.setOrderpic(cursor.getString(cursor.getColumnIndex("orderpic")));
                    order.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    order.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    order.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    // Boolean.parseBoolean is true only for "true" in any case; null, "1" or other
                    // text give false.
                    order.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    order.setFromProposed(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("proposed_order"))));
                    order.setProposedOrderValue(cursor.getString(cursor.getColumnIndex("proposed_order_value")));
                    order.setSkuCount(cursor.getString(cursor.getColumnIndex("sku_count")));
                    order.setSkuCategoryType(cursor.getString(cursor.getColumnIndex("skuType")));
                    order.setSkuType(cursor.getString(cursor.getColumnIndex("type")));
                    order.setDispatchId(cursor.getString(cursor.getColumnIndex("dispatch_id")));
                    order.setTotal_msl(cursor.getInt(cursor.getColumnIndex("total_msl")));
                    order.setTotal_fsl(cursor.getInt(cursor.getColumnIndex("total_fsl")));
                    order.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    order.setShip_to(cursor.getString(cursor.getColumnIndex("ship_to")));
                    order.setShipToName(cursor.getString(cursor.getColumnIndex("ship_to_name")));
                    order.setShipToAddress(cursor.getString(cursor.getColumnIndex("ship_to_address")));
                    order.setInvoice_level_discount(cursor.getString(cursor.getColumnIndex("invoice_level_discount")));
                    order.setInfluencer(cursor.getString(cursor.getColumnIndex("influencer")));
                    order.setInfluencerName(cursor.getString(cursor.getColumnIndex("influencer_name")));
                    order.setInfluencerAddress(cursor.getString(cursor.getColumnIndex("influencer_address")));
                    order.setExternal_order_id(cursor.getString(cursor.getColumnIndex("external_id")));

                    order.setProceed_sku_count(cursor.getString(cursor.getColumnIndex("proceed_sku_count")));
                    order.setConfirmation_sku_count(cursor.getString(cursor.getColumnIndex("confirmation_sku_count")));
                    // Integer.parseInt throws on null or non-numeric text. If the MSL value fails,
                    // the FSL value is not parsed either, and reading goes on with the next field.
                    try {
                        order.setMsl_mtd_percent(Integer.parseInt(cursor.getString(cursor.getColumnIndex("msl_mtd_percent"))));
                        order.setFsl_mtd_percent(Integer.parseInt(cursor.getString(cursor.getColumnIndex("fsl_mtd_percent"))));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The column holds a JSON array of CustomQuestionModel. Gson gives null for a
                    // null column, so the order then gets a null list.
                    String custom_fields = cursor.getString(cursor.getColumnIndex("order_custom_fields"));
                    Type ercType = new TypeToken<List<CustomQuestionModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List cdata = gson.fromJson(custom_fields, ercType);
                    order.setCustom_attributes(cdata);
                    // Everything read from the local table is treated as not yet sent.
                    order.setUnsync(true);
                    // Both branches must advance the cursor or the loop never ends.
                    cursor.moveToNext();
                } else {
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.closeDatabase();
        }
        // HashMap values have no set order, so the list is sorted afterwards.
        ArrayList<Order> orderList = new ArrayList(orderMap.values());
        Collections.sort(orderList, new OrderComparator());
        return orderList;
    }

    /**
     * One Payment per ProductPayment row with no grouping, oldest first by creation_date before
     * the PaymentComparator sort. With forVisitTable set, rows with a non-zero is_error are left
     * out. On an exception, the payments read so far are still sorted and returned.
     */
    public ArrayList<Payment> getAllPayment(Context context, boolean forVisitTable) {
        ArrayList<Payment> payments = new ArrayList<>();
        Payment payment = null;
        Cursor cursor = null;
        String userId = AppController.getUserId();
        try {
            this.openDatabase();
            cursor = this.database.query("ProductPayment", null, "user_id = ?", new String[]{String.valueOf(userId)}, null, null, "creation_date");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (!forVisitTable || ((int) cursor.getLong(cursor.getColumnIndex("is_error"))) == 0) {
                    payment = fillPaymentData(cursor, new Payment(), false);
                    payments.add(payment);
                    // Both branches advance the cursor so the loop reaches the end.
                    cursor.moveToNext();
                } else {
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.closeDatabase();
        }
        Collections.sort(payments, new PaymentComparator());
        return payments;
    }

    /**
     * Groups PrimaryOrder rows by order_id like getAllOrder, using the primary line-item reader
     * for every role. The result is not sorted, so its order follows the HashMap.
     */
    public ArrayList<PrimaryOrder> getAllPrimaryOrder(Context context, boolean forVisitTable) {
        ArrayList<PrimaryOrder> orders = new ArrayList<>();
        PrimaryOrder order = null;
        ProductLineItem product = null;
        Cursor cursor = null;
        String userId = AppController.getUserId();
        try {
            this.openDatabase();
            HashMap<String, PrimaryOrder> orderMap = new HashMap<>();
            cursor = this.database.query("PrimaryOrder", null, "user_id = ?", new String[]{String.valueOf(userId)}, null, null, "creation_date");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (!forVisitTable || ((int) cursor.getLong(cursor.getColumnIndex("is_error"))) == 0) {

                    product = getProductLineItem_PrimaryOrder(context, cursor);
                    String order_id = cursor.getString(cursor.getColumnIndex("order_id"));
                    String distributor = cursor.getString(cursor.getColumnIndex("distributor"));
                    String distributor_name = cursor.getString(cursor.getColumnIndex("distributor_name"));
                    if (orderMap.containsKey(order_id)) {
                        order = (PrimaryOrder) orderMap.get(order_id);
                    } else {
                        order = new PrimaryOrder(order_id, distributor, distributor_name);
                        orderMap.put(order_id, order);
                    }
                    // A row without a line item only updates the order's header fields.
                    if (product != null) {
                        if (product.getType() == ProductLineItem.ORDER) {
                            order.addProduct(product);
                        } else {
                            order.addReturnProduct(product);
                        }
                    }
                    // Header fields are rewritten from every row of the order, so the latest row
                    // by creation_date sets them.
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
                    order.setPymtAmt(cursor.getDouble(cursor.getColumnIndex("cash")));
                    order.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    order.setError(((int) cursor.getLong(cursor.getColumnIndex("is_error"))) != 0);
                    // A failed order is also marked for deletion.
                    if (order.isError()) {
                        order.setShouldDelete(true);
                    }
                    order.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    order.setUnsync(true);
                    order.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    cursor.moveToNext();
                } else {
                    cursor.moveToNext();
                }
            }
            // The map is copied only after the loop completes, so an exception anywhere returns an
            // empty list.
            orders.addAll(orderMap.values());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.closeDatabase();
        }
        return orders;
    }

    /**
     * Groups PrimaryPayment rows by payment_id, adding each row's line item through the same
     * reader used for primary orders. The result is unsorted and is empty if any row throws.
     */
    public ArrayList<PrimaryPayment> getAllPrimaryPayment(Context context, boolean forVisitTable) {
        Cursor cursor = null;
        ArrayList<PrimaryPayment> paymentList = new ArrayList<>();
        String userId = AppController.getUserId();
        try {
            this.openDatabase();
            HashMap<String, PrimaryPayment> orderMap = new HashMap<>();
            cursor = this.database.query("PrimaryPayment", null, "user_id = ?", new String[]{String.valueOf(userId)}, null, null, "creation_date");
            cursor.moveToFirst();
            PrimaryPayment payment = null;
            ProductLineItem product = null;
            while (!cursor.isAfterLast()) {
                if (!forVisitTable || ((int) cursor.getLong(cursor.getColumnIndex("is_error"))) == 0) {

                    product = getProductLineItem_PrimaryOrder(context, cursor);
                    String payment_id = cursor.getString(cursor.getColumnIndex("payment_id"));
                    String distributor = cursor.getString(cursor.getColumnIndex("distributor"));
                    String distributor_name = cursor.getString(cursor.getColumnIndex("distributor_name"));
                    // Rows sharing a payment_id accumulate on the first PrimaryPayment created for
                    // it.
                    if (orderMap.containsKey(payment_id)) {
                        payment = (PrimaryPayment) orderMap.get(payment_id);
                    } else {
                        payment = new PrimaryPayment(payment_id, distributor, distributor_name);
                        orderMap.put(payment_id, payment);
                    }
                    if (product != null) {
                        if (product.getType() == ProductLineItem.ORDER) {
                            payment.addProduct(product);
                        } else {
                            payment.addReturnProduct(product);
                        }
                    }
                    // As with orders, each later row of a payment overwrites these header fields.
                    payment.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    payment.setPaymentMode(cursor.getString(cursor.getColumnIndex("mode")));
                    payment.setCreationdate(cursor.getString(cursor.getColumnIndex("creation_date")));
                    payment.setCustomer(cursor.getString(cursor.getColumnIndex("distributor")));
                    payment.setCustomerName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                    payment.setLat(cursor.getString(cursor.getColumnIndex("latitude")));
                    payment.setLon(cursor.getString(cursor.getColumnIndex("longitude")));
                    payment.setOrderpic(cursor.getString(cursor.getColumnIndex("orderpic")));
                    payment.setPaymentPicturePath(cursor.getString(cursor.getColumnIndex("paymentpicpath")));
                    payment.setPymtRefNum(cursor.getString(cursor.getColumnIndex("refnum")));
                    payment.setPymtAmt(cursor.getDouble(cursor.getColumnIndex("cash")));
                    payment.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    // JSON array of CustomQuestionModel. A null column leaves the payment with a
                    // null list.
                    String custom_fields = cursor.getString(cursor.getColumnIndex("custom_attributes"));
                    Type ercType = new TypeToken<List<CustomQuestionModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List cdata = gson.fromJson(custom_fields, ercType);
                    payment.setCustom_attributes(cdata);
                    payment.setError(((int) cursor.getLong(cursor.getColumnIndex("is_error"))) != 0);
                    // A failed payment is also marked for deletion.
                    if (payment.isError()) {
                        payment.setShouldDelete(true);
                    }
                    payment.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    payment.setUnsync(true);
                    payment.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    cursor.moveToNext();
                } else {
                    cursor.moveToNext();
                }
            }
            // The map is copied only after every row is read, so a failure part-way returns
            // nothing.
            paymentList.addAll(orderMap.values());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.closeDatabase();
        }
        return paymentList;
    }

    /**
     * No is_error filter and no ordering clause, so notifications come back in whatever order
     * SQLite returns them.
     */
    public ArrayList<NotificationBean> getAllPushNotifications() {
        ArrayList<NotificationBean> notifications = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.openDatabase();
            cursor = this.database.query("push_notification", null, "user_id = ?", new String[]{String.valueOf(AppController.getUserId())}, null, null, null);
            // A fresh cursor sits before the first row, so moveToNext alone visits every row and
            // an empty result skips the loop.
            while (cursor.moveToNext()) {
                NotificationBean notification = new NotificationBean();
                notification.setId(cursor.getString(cursor.getColumnIndex("notification_id")));
                notification.setTitle(cursor.getString(cursor.getColumnIndex("notification_title")));
                notification.setDescription(cursor.getString(cursor.getColumnIndex("notification_description")));
                notification.setDateTime(cursor.getString(cursor.getColumnIndex("notification_datetime")));
                notification.setTypeValue(cursor.getString(cursor.getColumnIndex("notification_type")));
                notification.setLabel(cursor.getString(cursor.getColumnIndex("notification_label")));
                notification.setFeedBackId(cursor.getString(cursor.getColumnIndex("notification_feedback_id")));
                notification.setCue_id(cursor.getString(cursor.getColumnIndex("notification_CUE_ID")));
                notification.setType(cursor.getString(cursor.getColumnIndex("type")));
                notification.setCampaign_id(cursor.getString(cursor.getColumnIndex("campaign_id")));
                notification.setCampaign_name(cursor.getString(cursor.getColumnIndex("campaign_name")));
                notification.setTo_date(cursor.getString(cursor.getColumnIndex("to_date")));
                notification.setSender_name(cursor.getString(cursor.getColumnIndex("notification_sender_name")));
                notification.setSender_avatar(cursor.getString(cursor.getColumnIndex("notification_sender_avatar")));
                // The read, seen and synced flags are stored as integers, and any non-zero value
                // means true.
                notification.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")) != 0);
                notification.setIsSeen(cursor.getInt(cursor.getColumnIndex("isSeen")) != 0);
                notification.setIsSyn(cursor.getInt(cursor.getColumnIndex("is_syn")) != 0);
                notifications.add(notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.closeDatabase();
        }
        return notifications;
    }

}
