package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Opportunity.DetailsBean;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.comparator.OrderComparator;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.utils.ListUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {
    private SQLiteDatabase database;

    public ArrayList<OpportunityResponseBean> getOpportunityResponseSearch(String campaignId, String retailerName, ArrayList<String> status,
                                                                   ArrayList<String> createdBy, ArrayList<String> createdOn, ArrayList<String> modifiedOn) {
        ArrayList<OpportunityResponseBean> response = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            // campaign id and retailer name are bound as arguments instead of being pasted into the SQL
            List<String> queryArgs = new ArrayList<>();
            String query = "SELECT * FROM OpportunityResponse where campaign_id = ? AND retailer_name LIKE ? ";
            queryArgs.add(String.valueOf(campaignId));
            // The name is wrapped in wildcards so LIKE matches it anywhere inside retailer_name.
            queryArgs.add("%" + retailerName + "%");
            // Values inside one filter list are joined with OR, and separate filters are joined
            // with AND. An empty list adds no clause and does not narrow the result.
            if (status.size() > 0) {
                query += " AND (";
                for (int i = 0; i < status.size(); i++) {
                    query += " status = ?";
                    queryArgs.add(String.valueOf(status.get(i)));
                    if (i != status.size()-1)
                        query += " OR ";
                }
                query += " )";
            }
            if (createdBy.size() > 0) {
                query += " AND (";
                for (int i = 0; i < createdBy.size(); i++) {
                    query += " created_by = ?";
                    queryArgs.add(String.valueOf(createdBy.get(i)));
                    if (i != createdBy.size()-1)
                        query += " OR ";
                }
                query += " )";
            }
            if (createdOn.size() > 0) {
                String fromDate = "";
                String toDate = "";
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar cal = Calendar.getInstance();
                // Each entry is a tagged value split on ':', and index 1 is the date. An entry
                // whose text contains "start" sets the lower bound and any other entry sets the
                // upper bound. If the same tag appears more than once, the last entry wins.
                for (int i = 0; i < createdOn.size(); i++) {
                    if(createdOn.get(i).contains("start"))
                        fromDate = createdOn.get(i).split(":")[1];
                    else
                        toDate = createdOn.get(i).split(":")[1];
                }
                // A missing start falls back to a fixed early date that is already in yyyy-MM-dd
                // form, so it is not parsed.
                if (fromDate.isEmpty()) {
                    fromDate = "1900-01-01";
                }
                else {
                    Date date1 = sdf.parse(fromDate);
                    cal.setTime(date1);
                    cal.add(Calendar.DATE, 0);
                    fromDate = sdf1.format(cal.getTime());
                }

                // A missing end defaults to tomorrow, so everything created up to the present is
                // included.
                if (toDate.isEmpty()) {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.add(Calendar.DATE, 1);
                    toDate = sdf1.format(cal1.getTime());
                }
                else {
                    Date date = sdf.parse(toDate);
                    cal.setTime(date);
                    // The end date is moved one day later because created_date can carry a time of
                    // day after the date. Without it, rows from the chosen last day would fall
                    // outside BETWEEN. An end value in dd-MMM-yyyy form becomes the following day
                    // in yyyy-MM-dd form.
                    cal.add(Calendar.DATE, 1);
                    toDate = sdf1.format(cal.getTime());
                }
                // Both bounds come from formatting as yyyy-MM-dd, so comparing them as text
                // follows date order.
                query += " AND created_date between '" + fromDate + "' AND '" + toDate + "'";
            }
            if (modifiedOn.size() > 0) {
                String fromDate = "";
                String toDate = "";
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar cal = Calendar.getInstance();
                for (int i = 0; i < modifiedOn.size(); i++) {
                    if(modifiedOn.get(i).contains("start"))
                        fromDate = modifiedOn.get(i).split(":")[1];
                    else
                        toDate = modifiedOn.get(i).split(":")[1];
                }
                if (fromDate.isEmpty()) {
                    fromDate = "1900-01-01";
                }
                else {
                    Date date1 = sdf.parse(fromDate);
                    cal.setTime(date1);
                    cal.add(Calendar.DATE, 0);
                    fromDate = sdf1.format(cal.getTime());
                }

                if (toDate.isEmpty()) {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.add(Calendar.DATE, 1);
                    toDate = sdf1.format(cal1.getTime());
                }
                else {
                    Date date = sdf.parse(toDate);
                    cal.setTime(date);
                    // This works the same way as the created_date end bound: one day is added so
                    // the whole last day counts.
                    cal.add(Calendar.DATE, 1);
                    toDate = sdf1.format(cal.getTime());
                }
                query += " AND modified_date between '" + fromDate + "' AND '" + toDate + "'";
                }
            Log.e("query", query.toString());
            cursor = database.rawQuery(query, queryArgs.toArray(new String[0]));
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                OpportunityResponseBean beat = new OpportunityResponseBean();
                beat.setId(cursor.getInt(cursor.getColumnIndex("id")));
                beat.setCampaign_id(cursor.getInt(cursor.getColumnIndex("campaign_id")));
                beat.setActivation_id(cursor.getInt(cursor.getColumnIndex("COLUMN_ACTIVATION_ID")));
                beat.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                beat.setRating(cursor.getString(cursor.getColumnIndex("rating")));
                beat.setRating_comment(cursor.getString(cursor.getColumnIndex("rating_comment")));
                beat.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
                beat.setCreated_by_name(cursor.getString(cursor.getColumnIndex("created_by_name")));
                beat.setCreated_by(cursor.getInt(cursor.getColumnIndex("created_by")));
                beat.setModified_by(cursor.getString(cursor.getColumnIndex("modified_by")));
                beat.setModified_by_name(cursor.getString(cursor.getColumnIndex("modified_by_name")));
                beat.setModified_date(cursor.getString(cursor.getColumnIndex("modified_date")));
                beat.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                String detailsString = cursor.getString(cursor.getColumnIndex("details"));
                ArrayList<DetailsBean> details = new Gson().fromJson(detailsString, new TypeToken<ArrayList<DetailsBean>>() {}.getType());
                beat.setDetails(details);
                Retailer retailer = new Retailer();
                // The integer id is stored as text because Retailer keeps its id as a String.
                retailer.setId(cursor.getInt(cursor.getColumnIndex("retailer_id"))+"");
                retailer.setName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                retailer.setEmail(cursor.getString(cursor.getColumnIndex("retailer_email")));
                retailer.setMobile(cursor.getString(cursor.getColumnIndex("retailer_mobile")));
                retailer.setDistrict(cursor.getString(cursor.getColumnIndex("retailer_district")));
                retailer.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                retailer.setState(cursor.getString(cursor.getColumnIndex("retailer_state")));
                retailer.setCountry(cursor.getString(cursor.getColumnIndex("retailer_country")));
                retailer.setPincode(cursor.getString(cursor.getColumnIndex("retailer_pincode")));
                retailer.setImage(cursor.getString(cursor.getColumnIndex("retailer_image")));
                retailer.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                retailer.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                retailer.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                retailer.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
                retailer.setDistributor_id(cursor.getString(cursor.getColumnIndex("retailer_distributor_id")));
                retailer.setLocality(cursor.getString(cursor.getColumnIndex("retailer_locality")));
                beat.setRetailer(retailer);
                response.add(beat);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(cursor!=null)
                cursor.close();
            closeDatabase();
            return response;
        } catch (Throwable t) {
            if(cursor!=null)
                cursor.close();
            closeDatabase();
            throw t;
        }
        cursor.close();
        closeDatabase();
        return response;
    }

    /**
     * The method is synchronized so that two callers cannot open and close the shared database
     * around each other mid-read. Each ProductOrder row is one line item of the order. The rows
     * are merged into a single Order. It returns null when there are no rows, when every row is
     * skipped, or when any row fails to read.
     */
    public synchronized Order getOrder(Context context , String order_id) {
        Cursor cursor = null;
        Map<String, Order> orderIdObjectMap = new HashMap<>();
        String code = AppController.getUserType();
        try {
            openDatabase();
            cursor = database.query(
                    "ProductOrder", null,
                    "order_id =?",
                    new String[] { order_id },
                    null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    // Only the sync service skips quarantined rows. Other callers still receive
                    // those rows, with the order flagged as an error.
                    if (context instanceof ActivitySyncService) {
                        int isQuarantined = (int) cursor.getLong(cursor
                                .getColumnIndex("is_error"));
                        if (isQuarantined != 0) {// only non quarantined orders
                            // have to be shown
                            cursor.moveToNext();
                            continue;
                        }
                    }


                    ProductLineItem product = null;
                    // User types "4" and "5" read line items with the TSM variant. All other users
                    // go through the context-aware reader.
                    if ((code.equalsIgnoreCase("4")) || (code.equalsIgnoreCase("5"))){
                        product = getProductLineItem_Order_TSM(cursor);
                    }else {
                        product = getProductLineItem_Order(context, cursor);
                    }

                    String orderUserGenId = cursor.getString(cursor
                            .getColumnIndex("order_id"));
                    String rId = cursor.getString(cursor
                            .getColumnIndex("retailer_id"));
                    String rName = cursor.getString(cursor
                            .getColumnIndex("retailer_name"));

                    Order order;

                    // Rows that share an order_id are collected into one Order, so each line item
                    // is added to the same object.
                    if (orderIdObjectMap.containsKey(orderUserGenId)) {
                        order = orderIdObjectMap.get(orderUserGenId);
                    } else {
                        order = new Order(orderUserGenId, rId, rName);
                        orderIdObjectMap.put(orderUserGenId, order);
                    }
                    // A line item of type ORDER counts toward the order itself. Any other type is
                    // kept as a return.
                    if (product != null) {
                        if (product.getType()
                                == ProductLineItem.ORDER) {
                            order.addProduct(product);

                        } else {
                            order.addReturnProduct(product);
                        }
                    }

                    // The order-level fields are set again on every row, so the values from the
                    // last row read are the ones that remain.
                    order.setLat(cursor.getString(cursor
                            .getColumnIndex("latitude")));
                    order.setLon(cursor.getString(cursor
                            .getColumnIndex("longitude")));

                    order.setType(cursor.getString(cursor
                            .getColumnIndex("order_type"))
                    );

                    order.setBeatplanid(cursor.getString(cursor
                            .getColumnIndex("beatplan_id")));
                    order.setCreationdate(cursor.getString(cursor
                            .getColumnIndex("creation_date")));

                    // set payment details
                    order.setPymtAmt(cursor.getDouble(cursor
                            .getColumnIndex("cash")));
                    order.setPymtRefNum(cursor.getString(cursor
                            .getColumnIndex("refnum")));
                    order.setPaymentMode(cursor.getString(cursor
                            .getColumnIndex("mode")));

                    order.setOrderpic(cursor.getString(cursor
                            .getColumnIndex("orderpic")));
                    order.setSignature_image(cursor.getString(cursor
                            .getColumnIndex("secondary_signature_image_url")));
                    order.setRetailerStreet(cursor.getString(cursor
                            .getColumnIndex("retailer_street")));
                    order.setRetailerStreet(cursor.getString(cursor
                            .getColumnIndex("retailer_city")));
                    order.setCustomerImage(cursor.getString(cursor
                            .getColumnIndex("retailer_image")));
                    order.setLocationAccuracy(cursor.getString(cursor
                            .getColumnIndex("accuracy")));

                    int isQuarantined = (int) cursor.getLong(cursor
                            .getColumnIndex("is_error"));
                    order.setError(isQuarantined != 0);
                    // A quarantined row marks the whole order both as an error and for deletion.
                    if (order.isError()) {
                        order.setShouldDelete(true);
                    }

                    order.setPaymentPicture(cursor.getString(cursor
                            .getColumnIndex("pic")));
                    order.setPaymentPicturePath(cursor.getString(cursor
                            .getColumnIndex("paymentpicpath")));

                    order.setOrderpic(cursor.getString(cursor
                            .getColumnIndex("orderpic")));
                    order.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                    order.setErrorMessage(cursor.getString(cursor
                            .getColumnIndex("error_message")));
                    order.setDistributor_id(cursor.getString(cursor
                            .getColumnIndex("distributor")));
                    // Everything loaded from this table counts as not yet synced.
                    order.setUnsync(true);
                    // Flags are stored as text. Only "true" in any letter case parses as true, and
                    // null or any other value gives false.
                    order.setSyncing(Boolean.parseBoolean(cursor.getString(cursor
                            .getColumnIndex("is_syncing"))));
                    order.setFromProposed(Boolean.parseBoolean(cursor.getString(cursor
                            .getColumnIndex("proposed_order"))));
                    order.setProposedOrderValue(cursor.getString(cursor
                            .getColumnIndex("proposed_order_value")));
                    order.setSkuCount(cursor.getString(cursor
                            .getColumnIndex("sku_count")));
                    order.setSkuCategoryType(cursor.getString(cursor
                            .getColumnIndex("skuType")));
                    order.setSkuType(cursor.getString(cursor
                            .getColumnIndex("type")));
                    order.setDispatchId(cursor.getString(cursor
                            .getColumnIndex("dispatch_id")));
                    order.setTotal_msl(cursor.getInt(cursor
                            .getColumnIndex("total_msl")));
                    order.setTotal_fsl(cursor.getInt(cursor
                            .getColumnIndex("total_fsl")));
                    order.setRetailer_subtype(cursor.getString(cursor
                            .getColumnIndex("retailer_subtype")));
                    order.setShip_to(cursor.getString(cursor
                            .getColumnIndex("ship_to")));
                    order.setShipToName(cursor.getString(cursor
                            .getColumnIndex("ship_to_name")));
                    order.setShipToAddress(cursor.getString(cursor
                            .getColumnIndex("ship_to_address")));
                    order.setInvoice_level_discount(cursor.getString(cursor
                            .getColumnIndex("invoice_level_discount")));
                    order.setInfluencer(cursor.getString(cursor
                            .getColumnIndex("influencer")));
                    order.setInfluencerName(cursor.getString(cursor
                            .getColumnIndex("influencer_name")));
                    order.setInfluencerAddress(cursor.getString(cursor
                            .getColumnIndex("influencer_address")));
                    order.setExternal_order_id(cursor.getString(cursor
                            .getColumnIndex("external_id")));

                    order.setProceed_sku_count(cursor.getString(cursor
                            .getColumnIndex("proceed_sku_count")));
                    order.setConfirmation_sku_count(cursor.getString(cursor
                            .getColumnIndex("confirmation_sku_count")));

                    // A missing or non-numeric percentage is logged and skipped, and the order is
                    // still returned. If the MSL value fails to parse, the FSL value is not set.
                    try {
                        order.setMsl_mtd_percent(Integer.parseInt(cursor.getString(cursor
                                .getColumnIndex("msl_mtd_percent"))));
                        order.setFsl_mtd_percent(Integer.parseInt(cursor.getString(cursor
                                .getColumnIndex("fsl_mtd_percent"))));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String customFieldsString = cursor.getString(cursor.getColumnIndex("order_custom_fields"));

                    List<CustomQuestionModel> custom_attributes = new Gson().fromJson(customFieldsString, new TypeToken<List<CustomQuestionModel>>() {}.getType());
                    order.setCustom_attributes(custom_attributes);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (cursor != null)
                        cursor.close();
                    closeDatabase();
                    return null;
                }

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            closeDatabase();
            return null;
        } catch (Throwable t) {
            if (cursor != null)
                cursor.close();
            closeDatabase();
            throw t;
        }
        cursor.close();
        closeDatabase();
        // The filter is on a single order_id, so the map holds at most one order. Sorting and then
        // taking the first element yields that order, or null when the map is empty.
        ArrayList<Order> data = new ArrayList<Order>(
                orderIdObjectMap.values());
        for (Order dataItem:data) {
        }
        Collections.sort(data, new OrderComparator());

        if (ListUtils.Companion.INSTANCE.hasItems(data)) {
            return data.get(0);
        }

        return null;
    }
}
