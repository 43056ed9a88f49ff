package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.comparator.DispatchOrderComparator2;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.model.Response.vm.ActivationList;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ElementData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads locally stored records back into model objects. Every reader opens the database itself and
 * calls closeDatabase() in its finally block, so no cursor or open handle outlives a call.
 */
public class SQLiteDataSource {
    private SQLiteDatabase database;

    /**
     * Returns one DistributorStock per stock_id with all its product rows attached. An exception
     * ends the read but still returns the stocks built so far, and the HashMap means the list has
     * no defined order.
     */
    public ArrayList<DistributorStock> getAllDistributorStock(Context context, boolean isForMerge) {
        HashMap<String, DistributorStock> stockList = new HashMap<>();
        String userId = AppController.getUserId();
        Cursor cursor = null;
        try {
            openDatabase();
            // If userId is null, String.valueOf turns it into the text "null", so only rows stored
            // with that literal value match.
            cursor = database.query("DistributorStock", null,
                    "user_id = ?", new String[]{String.valueOf(userId)},
                    null, null, null);
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    // rows that failed to sync are left out when merging
                    if(isForMerge && (int)cursor.getLong(cursor.getColumnIndex("is_error")) != 0){
                        cursor.moveToNext();
                        continue;
                    }
                    ProductLineItem item = getProductLineItem_DistributorStock(cursor);
                    String id = cursor.getString(cursor.getColumnIndex("stock_id"));
                    DistributorStock stock;
                    if (stockList.containsKey(id)) {
                        stock = stockList.get(id);
                    } else {
                        stock = new DistributorStock(id);
                        stockList.put(id, stock);
                    }
                    stock.addProduct(item);
                    // These header fields are rewritten from every row of the same stock_id, so
                    // the values from the last row read for that id are the ones kept.
                    stock.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    stock.setCreationDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                    stock.setDistributorId(cursor.getString(cursor.getColumnIndex("distributor")));
                    stock.setDistributorName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                    stock.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    stock.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    stock.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    stock.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    // Boolean.parseBoolean gives true only for the text "true" in any case; null
                    // or any other text reads as false.
                    stock.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    // An errored stock is only reached here when isForMerge is false, and it is
                    // marked for deletion rather than left out.
                    if(stock.isError()){
                        stock.setShouldDelete(true);
                    }
                    // Everything read from this table is treated as not yet synced, whatever its
                    // is_syncing value.
                    stock.setUnsync(true);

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

        return new ArrayList<DistributorStock>(stockList.values());
    }

    /**
     * Unlike the other readers, any exception here, including a JSON parse failure, makes this
     * return null instead of a partial list, so callers must check for null.
     */
    public ArrayList<CampainData> getAllCampaignData(Context context, boolean isForMerge) {
        ArrayList<CampainData> campaignDataList = new ArrayList<>();
        String userId = AppController.getUserId();

        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query("Campaign", null,
                    "user_id = ?", new String[]{String.valueOf(userId)},
                    null, null, null);

            // moveToNext() on a fresh cursor lands on the first row, so this loop also covers an
            // empty result without a separate moveToFirst().
            while (cursor.moveToNext()) {
                // When merging, rows flagged is_error are skipped entirely. Otherwise they are
                // loaded and marked for deletion below.
                if(isForMerge && (int)cursor.getLong(cursor.getColumnIndex("is_error")) != 0){
                    continue;
                }
                CampainData data = new CampainData();
                data.setResponse_id(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_RESPONSE_ID)));
                // getColumnIndex returns -1 for a missing column, and reading that index throws,
                // which sends the whole read to the catch block.
                data.setId(cursor.getInt(cursor.getColumnIndex("campaign_id")));
                data.setIs_editable(cursor.getString(cursor.getColumnIndex("is_editable")));
                data.setCompany_id(cursor.getInt(cursor.getColumnIndex("company_id")));
                data.setType(cursor.getInt(cursor.getColumnIndex("campaign_type")));
                data.setName(cursor.getString(cursor.getColumnIndex("campaign_name")));
                data.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                data.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                data.setDescription(cursor.getString(cursor.getColumnIndex("campaign_description")));
                data.setInstruction(cursor.getString(cursor.getColumnIndex("campaign_instrunction")));
                data.setImage(cursor.getString(cursor.getColumnIndex("campaign_image")));
                data.setStart_date(cursor.getString(cursor.getColumnIndex("campaign_start_date")));
                data.setEnd_date(cursor.getString(cursor.getColumnIndex("campaign_end_date")));
                data.setStatus(cursor.getInt(cursor.getColumnIndex("campaign_status")));
                data.setCreated_by(cursor.getInt(cursor.getColumnIndex("campaign_created_by")));
                data.setCreated_date(cursor.getString(cursor.getColumnIndex("campaign_created_date")));
                data.setModified_by(cursor.getInt(cursor.getColumnIndex("campaign_modified_by")));
                data.setModified_date(cursor.getString(cursor.getColumnIndex("campaign_modified_date")));
                data.setIs_available(cursor.getInt(cursor.getColumnIndex("campaign_available")));
                data.setRes_frequency(cursor.getInt(cursor.getColumnIndex("campaign_frequency")));
                data.setRetailer_id(cursor.getString(cursor.getColumnIndex("campaign_retailer_id")));
                data.setRetailer_name(cursor.getString(cursor.getColumnIndex("campaign_retailer_name")));
                data.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                data.setUnsync(true);

                data.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                // The same retailer_subtype column feeds both the campaign and its nested
                // Retailer.
                data.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                Retailer retailer = new Retailer();

                retailer.setId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                retailer.setName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                retailer.setEmail(cursor.getString(cursor.getColumnIndex("retailer_email")));
                retailer.setMobile(cursor.getString(cursor.getColumnIndex("retailer_mobile")));
                retailer.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                retailer.setDistrict(cursor.getString(cursor.getColumnIndex("retailer_district")));
                retailer.setState(cursor.getString(cursor.getColumnIndex("retailer_state")));
                retailer.setCountry(cursor.getString(cursor.getColumnIndex("retailer_country")));
                retailer.setPincode(cursor.getString(cursor.getColumnIndex("retailer_pincode")));
                retailer.setImage(cursor.getString(cursor.getColumnIndex("retailer_image")));
                retailer.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                retailer.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                retailer.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                retailer.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
                data.setRetailer(retailer);
                String activationList = cursor.getString(cursor.getColumnIndex("campaign_activation_list"));
                // The activation and element lists are stored as JSON text. Gson returns null for
                // a null column, so these lists may be null rather than empty.
                ArrayList<ActivationList> activations = new Gson().fromJson(activationList, new TypeToken<ArrayList<ActivationList>>() {
                }.getType());
                data.setActivations(activations);

                String elementData = cursor.getString(cursor.getColumnIndex("campaign_element_data"));
                ArrayList<ElementData> elementDataList = new Gson().fromJson(elementData, new TypeToken<ArrayList<ElementData>>() {
                }.getType());
                data.setElement(elementDataList);
                data.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                data.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                if(data.isError()){
                    data.setShouldDelete(true);
                }
                data.setUnsync(true);
                campaignDataList.add(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            campaignDataList.clear();
            return null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return campaignDataList;
    }

    /**
     * checkError plays the same role as isForMerge in the other readers: when true, errored rows
     * are left out.
     */
    public ArrayList<Feedback> getAllFeedback(Context context, boolean checkError) {
        ArrayList<Feedback> feedbackList = new ArrayList<>();
        final String userId = AppController.getUserId();
        final String distributorUserId = AppController.getDistributorUserId();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query("Feedback", null,
                    "user_id = ?", new String[]{String.valueOf(userId)},
                    null, null, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if(checkError && (int)cursor.getLong(cursor.getColumnIndex("is_error")) != 0){
                        cursor.moveToNext();
                        continue;
                    }
                    Feedback feedback = new Feedback();
                    // The user id set on each feedback is the distributor user id, while the rows
                    // were selected by AppController.getUserId().
                    feedback.setUserId(distributorUserId);
                    feedback.setFeedbackId(cursor.getString(cursor.getColumnIndex("feedback_id")));
                    feedback.setFeedbackDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                    feedback.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    feedback.setRetailerName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                    feedback.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    feedback.setRating(cursor.getString(cursor.getColumnIndex("rating")));
                    // A null or non-numeric sku_id throws here and ends the read. Rows already
                    // collected are still returned, reversed.
                    feedback.setSkuId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sku_id"))));
                    feedback.setSkuName(cursor.getString(cursor.getColumnIndex("sku_name")));
                    feedback.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                    feedback.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                    feedback.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    feedback.setError((int)cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    if(feedback.isError()){
                        feedback.setShouldDelete(true);
                    }
                    feedback.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    feedback.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    feedback.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    feedback.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    feedback.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    feedback.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    feedback.setUnsync(true);
                    feedbackList.add(feedback);
                    cursor.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        // The query has no ORDER BY, so this reverses whatever row order SQLite returned, not an
        // order by timestamp.
        Collections.reverse(feedbackList);
        return feedbackList;
    }

    /**
     * Same flow as getAllFeedback, but rows carry a distributor instead of a retailer and no
     * beatplan id.
     */
    public ArrayList<Feedback_distributor> getAllFeedbackDistributor(Context context, boolean checkError) {
        ArrayList<Feedback_distributor> feedbackList = new ArrayList<>();
        final String userId = AppController.getUserId();
        final String distributorUserId = AppController.getDistributorUserId();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query("Feedback_Distributor", null,
                    "user_id = ?", new String[]{String.valueOf(userId)},
                    null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if(checkError && (int)cursor.getLong(cursor.getColumnIndex("is_error")) != 0){
                        cursor.moveToNext();
                        continue;
                    }

                    Feedback_distributor feedback = new Feedback_distributor();
                    feedback.setUserId(distributorUserId);
                    feedback.setFeedbackId(cursor.getString(cursor.getColumnIndex("feedback_id")));
                    feedback.setFeedbackDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                    feedback.setDistributorId(cursor.getString(cursor.getColumnIndex("distributor")));
                    feedback.setDistributorName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                    feedback.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    feedback.setRating(cursor.getString(cursor.getColumnIndex("rating")));
                    // As in getAllFeedback, a bad sku_id ends the read and the partial list is
                    // returned.
                    feedback.setSkuId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sku_id"))));
                    feedback.setSkuName(cursor.getString(cursor.getColumnIndex("sku_name")));
                    feedback.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                    feedback.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                    feedback.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    feedback.setError((int)cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    if(feedback.isError()){
                        feedback.setShouldDelete(true);

                    }
                    feedback.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    feedback.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    feedback.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    feedback.setUnsync(true);
                    feedback.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    feedbackList.add(feedback);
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
        // This reverses the unordered query result, the same way getAllFeedback does.
        Collections.reverse(feedbackList);
        return feedbackList;
    }

    /**
     * Returns one DispatchOrder per order_id. The list is sorted by DispatchOrderComparator2 at
     * the end, and an exception returns the orders built so far.
     */
    public ArrayList<DispatchOrder> getAllDispatchOrder(Context context) {
        HashMap<String, DispatchOrder> ordersMap = new HashMap<>();
        final String userId = AppController.getUserId();
        Cursor cursor = null;
        try
        {
            openDatabase();
            cursor = database.query("DispatchOrder", null,
                    "user_id = ?", new String[]{String.valueOf(userId)},
                    null, null, "creation_date");

            if (cursor.moveToFirst()) {
                while(!cursor.isAfterLast()){
                    // each row is one product line; rows of the same order are grouped by order id
                    DispatchOrder dispatchOrder;
                    // The line item is read before the order lookup so every row contributes its
                    // product, including the first row of an order.
                    Dispatch_ProductLineItem item = getProductLineItem_DispatchOrder(context, cursor);
                    final String orderId = cursor.getString(cursor.getColumnIndex("order_id"));
                    final String retailerId = cursor.getString(cursor.getColumnIndex("retailer_id"));
                    final String retailerName = cursor.getString(cursor.getColumnIndex("retailer_name"));
                    final String creationDate = cursor.getString(cursor.getColumnIndex("creation_date"));
                    final String amount = cursor.getString(cursor.getColumnIndex("order_amount"));
                    final String retailerType = cursor.getString(cursor.getColumnIndex("retailer_subtype"));
                    if(ordersMap.containsKey(orderId)){
                        dispatchOrder = ordersMap.get(orderId);
                    } else {
                        // Amount, error, error message and syncing state are taken only from the
                        // first row seen for an order_id. Later rows of the same order add
                        // products only.
                        dispatchOrder = new DispatchOrder(orderId, retailerId, retailerName, creationDate, retailerType);
                        // Double.parseDouble throws on a null or non-numeric amount, which ends
                        // the whole read.
                        dispatchOrder.setAmount(Double.parseDouble(amount));
                        int isError1 = (int) cursor.getLong(cursor.getColumnIndex("is_error"));
                        dispatchOrder.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                        dispatchOrder.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                        dispatchOrder.setError(isError1 != 0);
                        if(dispatchOrder.isError()){
                            dispatchOrder.setShouldDelete(true);
                        }
                        dispatchOrder.setUnsync(true);
                        ordersMap.put(orderId, dispatchOrder);
                    }
                    // A row that yields no line item still creates or keeps its order, so an order
                    // can end up with no products.
                    if(item != null)
                    dispatchOrder.addProduct(item);
                    cursor.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        final ArrayList<DispatchOrder> list = new ArrayList<>(ordersMap.values());
        Collections.sort(list, new DispatchOrderComparator2());

        return list;
    }

    /**
     * Reads every row with no user filter. When the table is empty, moveToFirst() leaves the
     * cursor after the last row, so the loop does not run.
     */
    public ArrayList<LocationFetched> getAllFetchedLocations() {
        ArrayList<LocationFetched> locationFetchedList = new ArrayList<>();
        try {
            openDatabase();
            // The cursor is final and local to the try block, so the finally block never sees it.
            final String selectQuery = "SELECT * FROM fetched_locations";
            final Cursor cursor = database.rawQuery(selectQuery, null);
            if(cursor != null){
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    LocationFetched location = new LocationFetched();
                    location.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    location.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    location.setAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    location.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                    location.setEntity_id(cursor.getString(cursor.getColumnIndex("entity_id")));
                     // The timestamp is read as a long, unlike the text timestamps used by the
                     // other tables.
                     location.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    locationFetchedList.add(location);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return locationFetchedList;
    }

    /**
     * Reads every queued file with no user filter. An exception returns the entries read so far.
     */
    public ArrayList<FilesToDownload> getAllFileToDownload() {
        ArrayList<FilesToDownload> filesToDownloadList = new ArrayList<>();

        Cursor cursor = null;
        try {
            openDatabase();
            final String selectQuery = "SELECT * FROM FilesToDownload";
            cursor = database.rawQuery(selectQuery, null);
            if(cursor.moveToFirst()){
                while(!cursor.isAfterLast()){
                    FilesToDownload filesToDownload = new FilesToDownload();
                    filesToDownload.setStatus(cursor.getString(cursor.getColumnIndex("fileStatus")));
                    filesToDownload.setServerPath(cursor.getString(cursor.getColumnIndex("serverPath")));
                    filesToDownload.setPath(cursor.getString(cursor.getColumnIndex("path")));
                    filesToDownloadList.add(filesToDownload);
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
        return filesToDownloadList;
    }

    /**
     * Returns each route once, because the query uses DISTINCT. The order is whatever SQLite
     * returns.
     */
    public ArrayList<String> getAllJumpCallRoutes() {
        ArrayList<String> routes = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String selectQuery = "SELECT DISTINCT route FROM JumpCallRetailer";
            cursor = database.rawQuery(selectQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    routes.add(cursor.getString(cursor.getColumnIndex("route")));
                    cursor.moveToNext();
                }
            }
            // The route list is logged as JSON at verbose level for every call.
            Log.v("JumpCall_routes", new Gson().toJson(routes));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return routes;
    }

}
