package com.gz.vitalwires.sqlite;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.SyncActivity;
import com.gz.vitalwires.common.ListUtils;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.DistributorSKU;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.SchemeInfo;
import com.gz.vitalwires.utils.AppUtils;
import com.gz.vitalwires.utility.DateTimeUtils;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

/**
 * Writes app records into the local SQLite tables. Each public method opens the database itself
 * and closes it again before returning.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Replaces the stored copy order for one retailer: old rows are deleted, then every qualifying
     * line is inserted. Returns true only if at least one line qualified, so an empty list clears
     * the retailer's rows and returns false.
     */
    public boolean createCopyOrder(ArrayList<ProductLineItem> copyorders, String retailerID) {
        boolean isOnCompleted = false;
        openDatabase();
        database.beginTransactionNonExclusive();

        // The delete runs inside the same transaction as the inserts, so the old and new rows are
        // committed together.
        database.delete("CopyOrder", "retailer_id=?", new String[]{retailerID});
        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO CopyOrder (sku_id, retailer_id, order_quantity) VALUES(?,?,?)");

        try {

            for (ProductLineItem copyOrder : copyorders) {
                // A line is kept only with a positive quantity and no parent scheme, checked both
                // as a list and as an id string. getParentSchemeList() must not be null here.
                if (copyOrder.getQuantity() > 0 && copyOrder.getParentSchemeList().size() == 0 && (copyOrder.getParentSchemeIds() == null || copyOrder.getParentSchemeIds().isEmpty())) {
                    insertStmt.bindLong(1, copyOrder.getProduct().getId());
                    insertStmt.bindString(2, retailerID);
                    insertStmt.bindString(3, String.valueOf(copyOrder.getQuantity()));
                    // A fully bound row already counts as completed, even if executing it fails
                    isOnCompleted = true;
                    insertStmt.execute();
                    // The compiled statement is reused for every row, so bindings are cleared
                    // before the next one.
                    insertStmt.clearBindings();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is reached even after a caught exception, so the delete and any rows inserted
        // before the failure are committed.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
        return isOnCompleted;
    }

    /**
     * Inserts one DispatchOrder row per product line, repeating the dispatch header fields on
     * every row. There is no transaction: rows written before an exception stay, and the method
     * then returns false.
     */
    public boolean createDispatchForDelivery(DispatchOrder dispatch) {
        ContentValues values = null;
        try {

            openDatabase();

            ArrayList<Dispatch_ProductLineItem> productLineItems = dispatch.getProducts();

            for (Dispatch_ProductLineItem item : productLineItems) {

                ArrayList<SchemeInfo> schemeinfolist = item.getAppliedSchemesList();
                ArrayList<SchemeInfo> parentschemeinfolist = item.getParentSchemeList();

                // Scheme ids are joined with a trailing comma, e.g. ids 4 and 9 give "4,9,". When
                // the applied list is empty, the line's stored id string is used as is.
                String schemeIds = "";
                if (ListUtils.Checks.EmptyCheck.isNotEmpty(schemeinfolist)) {
                    for (int i = 0; i < schemeinfolist.size(); i++) {
                        schemeIds = schemeIds + schemeinfolist.get(i).getId() + ",";
                    }
                } else if (!TextUtils.isEmpty(item.getSchemeIds())) {
                    schemeIds = item.getSchemeIds();
                }

                // Parent scheme ids follow the same rule: the list wins over the stored string,
                // and both empty give "".
                String parentschemeIds = "";
                if (ListUtils.Checks.EmptyCheck.isNotEmpty(parentschemeinfolist)) {
                    for (int i = 0; i < parentschemeinfolist.size(); i++) {
                        parentschemeIds = parentschemeIds + parentschemeinfolist.get(i).getId() + ",";
                    }
                } else if (!TextUtils.isEmpty(item.getParentSchemeIds())) {
                    parentschemeIds = item.getParentSchemeIds();
                }



                // The discount breakup is stored as JSON. A null or empty map, or a failed
                // serialization, leaves the column as "".
                HashMap<String, Double> discountBreakUpHashMap = item.getDiscountBreakUp();
                String discountBreakUp = "";
                if (discountBreakUpHashMap != null && discountBreakUpHashMap.size() > 0) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        discountBreakUp = objectMapper.writeValueAsString(discountBreakUpHashMap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Product product = item.getProduct();


                values = new ContentValues();
                values.put("user_id", AppController.getUserId());
                values.put("user_token", AppController.getUserToken());
                values.put("product_id", product.getId());
                values.put("dispatch_id", dispatch.getId());
                values.put("price", item.getSellingPrice());
                values.put("distributor", dispatch.getDistributor_id());
                values.put("latitude", dispatch.getLat());
                values.put("longitude", dispatch.getLon());
                values.put("retailer_id", dispatch.getCustomer());
                values.put("retailer_name", dispatch.getCustomerName());
                values.put("order_id", dispatch.getOrderid());
                values.put("beatplan_id", dispatch.getBeatplanid());
                values.put("accuracy", dispatch.getLocationAccuracy());
                values.put("sku_count", dispatch.getSkuCount());
                values.put("type", dispatch.getSkuType());
                values.put("invoice_num", dispatch.getInvoicenum());
                values.put("is_syncing", item.isSyncing());
                // The order quantity is stored as text.
                values.put("order_quantity", "" + item.getTempOrderQuantity());
                values.put("discount", item.getDiscount());
                values.put("object_id", item.getType());
                values.put("order_amount", dispatch.getAmount());
                values.put("dispatch_quantity", item.getDispatch_quantity());
                values.put("distributor_name", dispatch.getDistributor_name());
                values.put("status", dispatch.getStatus());
                values.put("payment_status", dispatch.getPaymentStatus());
                values.put("remarks", dispatch.getRemarks());
                values.put("beatplan_id", dispatch.getBeatplanid());
                values.put("schemePrice", item.getSchemePrice());
                values.put("schemeId", schemeIds);
                values.put("parentSchemeId", parentschemeIds);
                values.put("gross_value", dispatch.getGrossValue());
                values.put("tax_value", dispatch.getTaxValue());
                values.put("dispatch_taken_by", dispatch.getDispatchTakenBy());
                values.put("orderpic", dispatch.getOrderpic());
                values.put("discount_breakup", discountBreakUp);
                values.put("invoice_level_discount", dispatch.getInvoice_level_discount());
                values.put("retailer_subtype", dispatch.getRetailer_subtype());

                values.put("ship_to", dispatch.getShip_to());
                values.put("ship_to_name", dispatch.getShipToName());
                values.put("ship_to_address", dispatch.getShipToAddress());
                values.put("influencer", dispatch.getInfluencer());
                values.put("influencer_name", dispatch.getInfluencerName());
                values.put("influencer_address", dispatch.getInfluencerAddress());
                values.put("external_id", dispatch.getExternal_order_id());
                Gson gson = new Gson();
                values.put("dispatch_custom_attribute", gson.toJson(dispatch.getCustom_attributes()));

                values.put("sauoms_submit", gson.toJson(item.getSauom()));
                // Stored as the text "true" or "false".
                values.put("dispatch_is_delivered",Boolean.toString(dispatch.isIs_delivered()));
                values.put("external_id", dispatch.getExternal_order_id());

                values.put("selling_unit_quantity", item.getQuantity());
                values.put("selling_unit_price", item.getSellingPrice());

                // Locale.US keeps the digits ASCII. The time is taken per row, so rows of one
                // dispatch can differ by a second.
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
                values.put("creation_date",(format.format(new Date())));
                database.insert("DispatchOrder", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeDatabase();
        }
        return true;
    }

    /**
     * Upserts the given distributors in one transaction, tagging each with stateID. A conflicting
     * row is replaced, not kept.
     */
    public void createDistributorList(ArrayList<Distributor> distributorlist, String stateID) {

        openDatabase();
        database.beginTransactionNonExclusive();
        ContentValues values = null;
        for (int i = 0; i < distributorlist.size(); i++) {
            try {
                values = new ContentValues();
                values.put("distributor_id", distributorlist.get(i).getDistributor_id());
                values.put("id", distributorlist.get(i).getId());
                values.put("stateid", stateID);
                values.put("distributor_name", distributorlist.get(i).getName());
                values.put("distributor_street", distributorlist.get(i).getStreet());
                values.put("distributor_contact", distributorlist.get(i).getContactNo());
                values.put("distributor_pincode", distributorlist.get(i).getPincode());
                values.put("distributor_telephone", distributorlist.get(i).getTelephone());
                values.put("distributor_email", distributorlist.get(i).getEmail());
                values.put("distributor_city", distributorlist.get(i).getCity());
                values.put("distributor_image_binary", distributorlist.get(i).getImage_binary());
                values.put("distributor_country", distributorlist.get(i).getCountry());
                values.put("distributor_region", distributorlist.get(i).getRegion());
                values.put("distributor_company", distributorlist.get(i).getCompany());
                values.put("distributor_isavailable", distributorlist.get(i).getIs_available());
                values.put("distributor_mobile", distributorlist.get(i).getMobile());
                values.put("distributor_latitude", distributorlist.get(i).getLatitude());
                values.put("distributor_longitude", distributorlist.get(i).getLongitude());
                values.put("distributor_image_url", distributorlist.get(i).getImage_url());
                values.put("distributor_sales_trend", distributorlist.get(i).getSales_trend());
                values.put("distributor_average_secondary_sales", distributorlist.get(i).getAvg_secondary_sales());
                values.put("distributor_credit_limit", distributorlist.get(i).getCredit_limit());
                values.put("distributor_buck_label", distributorlist.get(i).getBucket1_label());
                values.put("distributor_bucket2_label", distributorlist.get(i).getBucket2_label());
                values.put("distributor_bucket3_label", distributorlist.get(i).getBucket3_label());
                values.put("distributor_bucket4_label", distributorlist.get(i).getBucket4_label());
                values.put("distributor_bucket5_label", distributorlist.get(i).getBucket5_label());
                values.put("distributor_bucket1_value", distributorlist.get(i).getBucket1_value());
                values.put("distributor_bucket2_value", distributorlist.get(i).getBucket2_value());
                values.put("distributor_bucket3_value", distributorlist.get(i).getBucket3_value());
                values.put("distributor_bucket4_value", distributorlist.get(i).getBucket4_value());
                values.put("distributor_outstanding_value", distributorlist.get(i).getOutstanding_value());


                database.insertWithOnConflict("Distributors", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Upserts distributor SKUs and their custom field rows in one transaction. A SKU that throws
     * is skipped, and the rest are still committed.
     */
    public void createDistributorSKU(ArrayList<DistributorSKU> distributorSKUsList) {

        openDatabase();
        database.beginTransactionNonExclusive();
        ContentValues values = null;
        for (DistributorSKU item : distributorSKUsList) {
            try {
                values = new ContentValues();
                values.put("product_id", item.getProductId());
                values.put("description", item.getDescription());
                values.put("uom", item.getUom());
                values.put("price", item.getPrice());
                values.put("tax_id", item.getTax_id());
                values.put("distributor_id", item.getDistributorId());
                values.put("mop", item.getMop());
                values.put("pdt", item.getPtd());
                values.put("category", item.getCategory());
                values.put("sku_image", item.getImage());
                values.put("alt_uom", item.getAlt_uom());
                values.put("alt_uom1", item.getAlt_uom1());
                values.put("alt_uom2", item.getAlt_uom2());
                values.put("alt_uom3", item.getAlt_uom3());
                values.put("alt_uom4", item.getAlt_uom4());
                values.put("conversion_rate", item.getConversion_rate());
                values.put("conversion_rate1", item.getConversion_rate1());
                values.put("conversion_rate2", item.getConversion_rate2());
                values.put("conversion_rate3", item.getConversion_rate3());
                values.put("conversion_rate4", item.getConversion_rate4());
                // base_uom always receives the same value as uom.
                values.put("base_uom", item.getUom());
                values.put("sap_id", item.getSap_id());

                //sku_custom_fields

                Gson gson = new Gson();

                // Custom field rows are written before the SKU row. A failure part way through
                // keeps the earlier field rows but skips this SKU's own row. getCustomFields() and
                // each getValue() must not be null.
                for (CustomFields customField : item.getCustomFields()) {
                    if (!customField.getValue().isEmpty()) {
                        ContentValues contentValues = new ContentValues();
                        // A non-numeric product id throws here, which skips the whole SKU.
                        contentValues.put("product_id", Integer.parseInt(item.getProductId()));
                        contentValues.put("sku_custom_label", customField.getLabelID());
                        // The value is wrapped in commas, e.g. "red" becomes ",red,".
                        contentValues.put("sku_custom_value", "," + customField.getValue() + ",");
                        database.insertWithOnConflict("TABLE_CUSTOM_FIELDS", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
                values.put("sauoms", gson.toJson(item.getSauoms()));

                database.insertWithOnConflict("DistributorSKU", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Inserts one DistributorStock row per product line. All rows share one timestamp taken before
     * the loop.
     */
    public boolean createDistributorStock(Context context, Stock stock) {
        boolean rowInserted = false;
        ContentValues values = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Computed once, so every line of this stock entry carries the same timestamp.
        String timestamp = support.outline.common.text.OutlineFormatter.formatNow(format);
        try {
            openDatabase();
            ArrayList<ProductLineItem> lineItems = stock.getProducts();
            Product product;
            // An empty product list inserts nothing and returns false.
            for (ProductLineItem item : lineItems) {
                product = item.getProduct();

                values = new ContentValues();
                values.put("user_id", AppController.getUserId());
                values.put("user_token", AppController.getUserToken());
                values.put("stock_id", stock.getStockId());
                values.put("timestamp", timestamp);
                values.put("product_id", product.getId());
                values.put("product", product.getDescription());
                values.put("quantity", item.getQuantity());
                values.put("uom", product.getUom());
                values.put("mop", product.getMop());
                values.put("distributor", stock.getDistributorId());
                values.put("distributor_name", stock.getDistributorName());
                values.put("longitude", stock.getLongitude());
                values.put("latitude", stock.getLatitude());
                values.put("price", product.getPtd());
                values.put("accuracy", stock.getLocationAccuracy());
                values.put("is_syncing", stock.isSyncing());

                long success = database.insert("DistributorStock", null, values);
                // insert returns -1 on failure. The result reflects only the last line processed.
                if (success > -1) {
                    rowInserted = true;
                } else {
                    rowInserted = false;
                }
                // A sync is started after every inserted row, not once per stock entry. context
                // must be a SyncActivity. Otherwise the cast throws after the row is written, the
                // remaining lines are skipped, and true is still returned.
                if (rowInserted) {
                    ((SyncActivity) context).startSyncServiceToSyncAdhocTask("all_unsync", null, 6);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return rowInserted;
    }

    /**
     * Inserts distributors into the Distributor table with a plain INSERT, so each column in the
     * list must match its placeholder position. Adding a column means updating the column list,
     * the count of "?" and every index after it.
     */
    public void createDistributorist(ArrayList<Distributor> distributor) {

        openDatabase();
        database.beginTransactionNonExclusive();
        Gson gson = new Gson();
        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO Distributor (_id, distributor, image_url, name, email, mobile, telephone, country, city, street, pincode, company, latitude, longitude, average_sec_sales, " +
                "credit_limit, distance, is_available, is_long_pressed, outstanding_value, overdue_value, region, sales_trend, sap_id, upto_date, bucket1_label, bucket1_value, bucket2_label, bucket2_value, bucket3_label, bucket3_value, " +
                "bucket4_label, bucket4_value, bucket5_label, bucket5_value, customFields, gstin) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
            for (Distributor item : distributor) {

                // Positions 1 and 2 call bindString on the statement directly; the rest go through
                // this class's helper.
                insertStmt.bindString(1, item.getId());
                insertStmt.bindString(2, item.getDistributor_id());
                bindString(insertStmt, 3, item.getImage_url());
                bindString(insertStmt, 4, item.getName());
                bindString(insertStmt, 5, item.getEmail());
                bindString(insertStmt, 6, item.getMobile());
                bindString(insertStmt, 7, item.getTelephone());
                bindString(insertStmt, 8, item.getCountry());
                bindString(insertStmt, 9, item.getCity());
                bindString(insertStmt, 10, item.getStreet());
                bindString(insertStmt, 11, item.getPincode());
                bindString(insertStmt, 12, item.getCompany());
                bindString(insertStmt, 13, item.getLatitude());
                bindString(insertStmt, 14, item.getLongitude());
                bindString(insertStmt, 15, item.getAvg_secondary_sales());
                bindString(insertStmt, 16, item.getCredit_limit());
                bindString(insertStmt, 17, item.getDistance());
                bindString(insertStmt, 18, item.getIs_available());
                // The long-press flag is stored as "true" or "false".
                bindString(insertStmt, 19, String.valueOf(item.islongPressed()));
                bindString(insertStmt, 20, item.getOutstanding_value());
                bindString(insertStmt, 21, item.getOverdue_value());
                bindString(insertStmt, 22, item.getRegion());
                insertStmt.bindLong(23, item.getSales_trend());
                bindString(insertStmt, 24, item.getSap_id());
                bindString(insertStmt, 25, item.getUpto_date());
                bindString(insertStmt, 26, item.getBucket1_label());
                bindString(insertStmt, 27, item.getBucket1_value());
                bindString(insertStmt, 28, item.getBucket2_label());
                bindString(insertStmt, 29, item.getBucket2_value());
                bindString(insertStmt, 30, item.getBucket3_label());
                bindString(insertStmt, 31, item.getBucket3_value());
                bindString(insertStmt, 32, item.getBucket4_label());
                bindString(insertStmt, 33, item.getBucket4_value());
                bindString(insertStmt, 34, item.getBucket5_label());
                bindString(insertStmt, 35, item.getBucket5_value());
                // Custom fields are stored as one JSON string per distributor.
                bindString(insertStmt, 36, gson.toJson(item.getCustomFields()));
                bindString(insertStmt, 37, item.getGstin_no());
                insertStmt.execute();
                insertStmt.clearBindings();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Replaces the stored draft order for one retailer. Unlike the copy order, it does not check
     * the parent scheme id string, and it stores quantities in converted units.
     */
    public boolean createDraftOrder(ArrayList<ProductLineItem> copyorders, String retailerID) {
        boolean isOnCompleted = false;
        openDatabase();
        database.beginTransactionNonExclusive();

        database.delete("DraftOrder", "retailer_id=?", new String[]{retailerID});
        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO DraftOrder (sku_id, retailer_id, order_quantity) VALUES(?,?,?)");

        try {

            for (ProductLineItem copyOrder : copyorders) {
                if (copyOrder.getQuantity() > 0 && copyOrder.getParentSchemeList().size() == 0) {
                    insertStmt.bindLong(1, copyOrder.getProduct().getId());
                    insertStmt.bindString(2, retailerID);
                    // Without a conversion rate the factor stays 1.0. A quantity of 3 is then
                    // still stored as "3.0", because the product is a double.
                    Double conversionRate = 1.0;
                    if(copyOrder.getSauom().getConvertRate() != null && !copyOrder.getSauom().getConvertRate().isEmpty()){
                        // getSauom() must not be null. A non-numeric rate throws, which ends the
                        // loop, and the rows already inserted are still committed.
                        conversionRate = Double.parseDouble(copyOrder.getSauom().getConvertRate());
                    }
                    // E.g. quantity 3 with rate "12" is stored as "36.0".
                    insertStmt.bindString(3, String.valueOf(copyOrder.getQuantity() * conversionRate));
                    // A fully bound row already counts as completed, even if executing it fails
                    isOnCompleted = true;
                    insertStmt.execute();
                    insertStmt.clearBindings();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
        return isOnCompleted;
    }

    /**
     * Saves one feedback entry and returns the new row id, or -1 if the insert failed or threw.
     */
    public long createFeedback(Feedback feedback) {
        String timestamp = support.outline.common.text.OutlineFormatter.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));

        ContentValues values;
        long success;
        try {
            openDatabase();
            values = new ContentValues();
            values.put("user_id", AppController.getUserId());
            values.put("user_token", AppController.getUserToken());
            values.put("timestamp", timestamp);
            values.put("retailer_id", feedback.getRetailerId());
            values.put("retailer_name", feedback.getRetailerName());
            values.put("beatplan_id", feedback.getBeatplanID());
            values.put("category", feedback.getCategory());
            values.put("rating", feedback.getRating());
            values.put("sku_id", feedback.getSkuId());
            values.put("sku_name", feedback.getSkuName());
            values.put("remark", feedback.getRemarks());
            values.put("image_url", feedback.getImagepath());
            values.put("longitude", feedback.getLongitude());
            values.put("latitude", feedback.getLatitude());
            values.put("accuracy", feedback.getLocationAccuracy());
            values.put("is_syncing", feedback.isSyncing());
            values.put("retailer_subtype", feedback.getRetailer_subtype());
            success = database.insert("Feedback", null, values);

        } catch (Exception e) {
            success = -1;
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        // Last activity is recorded only after a successful insert.
        if (success > -1) {
            // Store the last activity data in the beat route preferences
            PreferenceStore beatRoutePreferenceStore = PreferenceStore.Companion.create(AppController.appContext, "PreferencesBeatRoute");
            // Only recorded when the current visit belongs to the same retailer as the feedback.
            if (AppUtils.getCurrentVisit(AppController.appContext) != null && AppUtils.getCurrentVisit(AppController.appContext).getRetailer().getId().equals(feedback.getRetailerId())) {
                // The time here is read again, so it can differ slightly from the row's timestamp.
                LastActivityData lastActivityData = new LastActivityData(feedback.getRetailerId(), DateTimeUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), feedback
                        .getLatitude(), feedback.getLongitude(), feedback.getLocationAccuracy());
                Gson gson = new Gson();
                String lastActivityData1 = gson.toJson(lastActivityData);
                beatRoutePreferenceStore.putString(PreferenceKeys.LAST_ACTIVITY, lastActivityData1);
            }
        }
        return success;


    }

}
