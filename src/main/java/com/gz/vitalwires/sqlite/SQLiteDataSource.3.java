package com.gz.vitalwires.sqlite;
import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.StatutoryFields;
import java.util.ArrayList;

/**
 * Maps rows from SQLite cursors onto Product, Retailer and CallLogsData objects. Every column
 * named here is looked up by name, and getColumnIndex returns -1 for a column that is not in the
 * query, so reading it fails unless the read is inside a try block.
 */
public class SQLiteDataSource {


    /**
     * Binary search for sku_id between indexes low and high, inclusive. The list must be sorted by
     * ascending getId() across that range. It returns null when the range becomes empty (high <
     * low), including a first call on an empty list with high = -1.
     */
    private Product getRetailerBasedSKU(int sku_id, int low, int high, ArrayList<Product> skuArrayList) {
        if (high >= low) {

            // Written as low plus half the gap so the index does not overflow the way (low + high)
            // / 2 can. For example, low = 4 and high = 9 gives mid = 6.
            int mid = ((high - low) / 2) + low;

            if (skuArrayList.get(mid).getId() == sku_id) {
                Product sku = skuArrayList.get(mid);

                // The match is taken out of the list, so a second lookup of the same id returns
                // null. The list is one element shorter afterwards, so callers must recompute high
                // from size() before the next search.
                skuArrayList.remove(sku);
                return sku;
            } else if (skuArrayList.get(mid).getId() > sku_id) {
                // The id at mid is too large, so only the lower half can still hold sku_id.
                return getRetailerBasedSKU(sku_id, low, mid - 1, skuArrayList);
            } else {
                // The id at mid is too small, so the search continues in the upper half.
                return getRetailerBasedSKU(sku_id, mid + 1, high, skuArrayList);
            }
        }
        return null;
    }

    /**
     * Fills pRetailer from a row with unprefixed column names and returns the same object. None of
     * these reads is guarded, so the query must select every column used here.
     */
    private Retailer getSingleJumpCallRetailer(Cursor pCursor, Retailer pRetailer) {


        Gson gson = new GsonBuilder().create();
        pRetailer.setId(pCursor.getString(pCursor.getColumnIndex("_id")));
        pRetailer.setImagePath(pCursor.getString(pCursor.getColumnIndex("image_path")));
        pRetailer.setName(pCursor.getString(pCursor.getColumnIndex("name")));

        pRetailer.setLandline(pCursor.getString(pCursor.getColumnIndex("landline")));
        pRetailer.setEmail(pCursor.getString(pCursor.getColumnIndex("email")));
        pRetailer.setFax(pCursor.getString(pCursor.getColumnIndex("fax")));
        pRetailer.setMobile(pCursor.getString(pCursor.getColumnIndex("mobile")));
        pRetailer.setState(pCursor.getString(pCursor.getColumnIndex("state")));
        pRetailer.setDistrict(pCursor.getString(pCursor.getColumnIndex("district")));
        pRetailer.setCity(pCursor.getString(pCursor.getColumnIndex("city")));
        pRetailer.setPincode(pCursor.getString(pCursor.getColumnIndex("pincode")));
        pRetailer.setLocality(pCursor.getString(pCursor.getColumnIndex("locality")));
        pRetailer.setLatitude(pCursor.getString(pCursor.getColumnIndex("latitude")));
        pRetailer.setLongitude(pCursor.getString(pCursor.getColumnIndex("longitude")));
        pRetailer.setRetailer_subtype(pCursor.getString(pCursor.getColumnIndex("retailer_subtype")));
        pRetailer.setRetailer_type(pCursor.getString(pCursor.getColumnIndex("retailer_type")));
        pRetailer.setBeatplanid(pCursor.getString(pCursor.getColumnIndex("beatplan_id")));
        pRetailer.setCol_id(pCursor.getString(pCursor.getColumnIndex("col_id")));
        pRetailer.setContactNo(pCursor.getString(pCursor.getColumnIndex("contact_no")));
        pRetailer.setContact_person(pCursor.getString(pCursor.getColumnIndex("contact_person")));
        pRetailer.setContact_person_pic(pCursor.getString(pCursor.getColumnIndex("contact_person_pic")));
        pRetailer.setCountry(pCursor.getString(pCursor.getColumnIndex("country")));
        pRetailer.setCreated_date(pCursor.getString(pCursor.getColumnIndex("created_on")));
        pRetailer.setDistance(pCursor.getString(pCursor.getColumnIndex("distance")));
        pRetailer.setDistributor(pCursor.getString(pCursor.getColumnIndex("distributor")));
        pRetailer.setDistributor_id(pCursor.getString(pCursor.getColumnIndex("distributor_id")));
        pRetailer.setDistributor_name(pCursor.getString(pCursor.getColumnIndex("distributor_name")));
        pRetailer.setGroup(pCursor.getString(pCursor.getColumnIndex("jc_group")));
        pRetailer.setTsm_name(pCursor.getString(pCursor.getColumnIndex("tsm_name")));
        pRetailer.setTsm_mobile(pCursor.getString(pCursor.getColumnIndex("tsm_mobile")));
        pRetailer.setTsm(pCursor.getString(pCursor.getColumnIndex("tsm")));
        pRetailer.setProfile_per(pCursor.getString(pCursor.getColumnIndex("profile_per")));
        pRetailer.setPromoterName(pCursor.getString(pCursor.getColumnIndex("promotor_name")));
        pRetailer.setRoute(pCursor.getString(pCursor.getColumnIndex("route")));
        pRetailer.setRoute_id(pCursor.getString(pCursor.getColumnIndex("route_id")));
        pRetailer.setSales_rep_mobile(pCursor.getString(pCursor.getColumnIndex("sales_rep_mobile")));
        pRetailer.setSales_rep_name(pCursor.getString(pCursor.getColumnIndex("sales_rep_name")));
        pRetailer.setErrorMessage(pCursor.getString(pCursor.getColumnIndex("error_message")));
        pRetailer.setStatus(pCursor.getString(pCursor.getColumnIndex("send_status")));
        pRetailer.setStage(pCursor.getString(pCursor.getColumnIndex("stage")));
        pRetailer.setStreet(pCursor.getString(pCursor.getColumnIndex("street")));
        pRetailer.setIs_location_locked(pCursor.getString(pCursor.getColumnIndex("is_location_locked")));
        pRetailer.setMobile_validated(pCursor.getString(pCursor.getColumnIndex("mobile_validated")));

        pRetailer.setIs_cloud_image(pCursor.getString(pCursor.getColumnIndex("is_cloud_image")));
        pRetailer.setPreSignedS3URL(pCursor.getString(pCursor.getColumnIndex("s3imageurl")));
        pRetailer.setPreSignedS3URLforContactPerson(pCursor.getString(pCursor.getColumnIndex("s3imageurlContactPerson")));

        pRetailer.setLocation_lock_reason(pCursor.getString(pCursor.getColumnIndex("lock_reason")));
        pRetailer.setSap(pCursor.getString(pCursor.getColumnIndex("sap_id")));
        pRetailer.setLocation_accuracy(pCursor.getString(pCursor.getColumnIndex("lock_accuracy")));
        pRetailer.setDeal_value(pCursor.getString(pCursor.getColumnIndex("deal_value")));
        pRetailer.setLatitudeCapturedOnList(pCursor.getString(pCursor.getColumnIndex("lat_captured_onList")));
        pRetailer.setLongitudeCapturedOnList(pCursor.getString(pCursor.getColumnIndex("long_captured_onList")));
        pRetailer.setAccuracyCapturedOnList(pCursor.getString(pCursor.getColumnIndex("accuracy_captured_onList")));
        pRetailer.setStatus_reason(pCursor.getString(pCursor.getColumnIndex("status_reason")));
        pRetailer.setStatus_updated_by(pCursor.getString(pCursor.getColumnIndex("status_updated_by")));
        pRetailer.setStatus_updated_at(pCursor.getString(pCursor.getColumnIndex("status_updated_at")));
        pRetailer.setCreatedByUserRole(pCursor.getString(pCursor.getColumnIndex("created_by_user_role")));
        pRetailer.setModifiedByUserRole(pCursor.getString(pCursor.getColumnIndex("modified_by_user_role")));

        // A null chain_id leaves whatever chain id pRetailer already had.
        if (null != pCursor.getString(pCursor.getColumnIndex("chain_id"))) {
            try {
                pRetailer.setChain_id(Integer.parseInt(pCursor.getString(pCursor.getColumnIndex("chain_id"))));
            } catch (Exception e) {
                // If parseInt rejects the stored text, SQLite's own conversion is used instead.
                // For example, the text "12.0" fails parseInt but getInt reads it as 12.
                pRetailer.setChain_id(pCursor.getInt(pCursor.getColumnIndex("chain_id")));
            }
        }

        // These columns hold JSON arrays. Gson returns null for a null column, which leaves custom
        // fields and statutory fields null rather than empty. The column names are read exactly as
        // they are spelled in the table.
        pRetailer.setCustomFields(gson.fromJson(pCursor.getString(pCursor.getColumnIndex("custom_feilds")), new TypeToken<ArrayList<CustomFields>>() {
        }.getType()));
        pRetailer.setStatutoryFields(gson.fromJson(pCursor.getString(pCursor.getColumnIndex("statutory_feild")), new TypeToken<ArrayList<StatutoryFields>>() {
        }.getType()));

        return pRetailer;

    }

    /**
     * Column names here differ from getSkuDetailFromSKUTable: "distributor_id", "mop" and "pdt"
     * here against "distributor", "MOP" and "ptd" there. Keep each method paired with its own
     * query.
     */
    private Product getSkuDetailFromRetailerSKUTable(Product pProduct, Cursor pCursor) {


        pProduct.setId(pCursor.getInt(pCursor.getColumnIndex("product_id")));
        pProduct.setBaseprice(pCursor.getDouble(pCursor.getColumnIndex("baseprice")));
        pProduct.setCategory(pCursor.getString(pCursor.getColumnIndex("category")));
        pProduct.setDescription(pCursor.getString(pCursor.getColumnIndex("description")));
        pProduct.setDistributor_id(pCursor.getString(pCursor.getColumnIndex("distributor_id")));
        pProduct.setMop(pCursor.getDouble(pCursor.getColumnIndex("mop")));
        pProduct.setPrice(pCursor.getDouble(pCursor.getColumnIndex("price")));
        pProduct.setPtd(pCursor.getDouble(pCursor.getColumnIndex("pdt")));
        pProduct.setScheme(pCursor.getString(pCursor.getColumnIndex("scheme")));
        pProduct.setTax_id(pCursor.getString(pCursor.getColumnIndex("tax_id")));
        pProduct.setType(pCursor.getString(pCursor.getColumnIndex("type")));
        pProduct.setUom(pCursor.getString(pCursor.getColumnIndex("uom")));
        pProduct.setImage(pCursor.getString(pCursor.getColumnIndex("sku_image")));
        pProduct.setPreSignedS3Url(pCursor.getString(pCursor.getColumnIndex("sku_image_s3_url")));
        return pProduct;


    }

    /**
     * Fills pProduct from a row of the SKU query, including the stock, last order and suggested
     * order columns, and returns the same object.
     */
    private Product getSkuDetailFromSKUTable(Product pProduct, Cursor pCursor, boolean pHasTax) {


        pProduct.setId(pCursor.getInt(pCursor.getColumnIndex("product_id")));
        pProduct.setBaseprice(pCursor.getDouble(pCursor.getColumnIndex("baseprice")));
        pProduct.setCategory(pCursor.getString(pCursor.getColumnIndex("category")));
        pProduct.setDescription(pCursor.getString(pCursor.getColumnIndex("description")));
        pProduct.setDistributor_id(pCursor.getString(pCursor.getColumnIndex("distributor")));
        pProduct.setDistributorStock(pCursor.getString(pCursor.getColumnIndex("distributor_stock")));
        pProduct.setLastOrder(pCursor.getString(pCursor.getColumnIndex("last_order")));
        pProduct.setMop(pCursor.getDouble(pCursor.getColumnIndex("MOP")));
        pProduct.setPrice(pCursor.getDouble(pCursor.getColumnIndex("price")));
        pProduct.setPtd(pCursor.getDouble(pCursor.getColumnIndex("ptd")));
        pProduct.setRetailerId(pCursor.getString(pCursor.getColumnIndex("retailer_id")));
        pProduct.setRetailerStock(pCursor.getString(pCursor.getColumnIndex("retailer_stock")));
        pProduct.setScheme(pCursor.getString(pCursor.getColumnIndex("scheme")));
        pProduct.setSuggestOrder(pCursor.getString(pCursor.getColumnIndex("suggest_order")));
        // When pHasTax is true, the tax id already on pProduct is kept and the query does not need
        // a tax_id column.
        if (!pHasTax) {
            pProduct.setTax_id(pCursor.getString(pCursor.getColumnIndex("tax_id")));
        }
        pProduct.setType(pCursor.getString(pCursor.getColumnIndex("type")));
        pProduct.setUom(pCursor.getString(pCursor.getColumnIndex("uom")));
        pProduct.setImage(pCursor.getString(pCursor.getColumnIndex("sku_image")));
        pProduct.setPreSignedS3Url(pCursor.getString(pCursor.getColumnIndex("sku_image_s3_url")));

        return pProduct;

    }

    /**
     * Fills pRetailer from a joined row where most columns carry a "retailer_" prefix, and returns
     * the same object. Only the reads inside try blocks may be missing from the query. All other
     * columns are required.
     */
    private Retailer getSmTsmRetailer(Cursor pCursor, Retailer pRetailer, boolean pHasFallBack) {
        Gson gson = new GsonBuilder().create();
        pRetailer.setId(pCursor.getString(pCursor.getColumnIndex("retailer_id")));
        pRetailer.setImagepath(pCursor.getString(pCursor.getColumnIndex("retailer_image_path")));
        pRetailer.setName(pCursor.getString(pCursor.getColumnIndex("retailer_name")));
        pRetailer.setDeal_value(pCursor.getString(pCursor.getColumnIndex("deal_value")));
        pRetailer.setLandline(pCursor.getString(pCursor.getColumnIndex("retailer_landline")));
        pRetailer.setEmail(pCursor.getString(pCursor.getColumnIndex("retailer_email")));
        pRetailer.setFax(pCursor.getString(pCursor.getColumnIndex("retailer_fax")));
        pRetailer.setMobile(pCursor.getString(pCursor.getColumnIndex("retailer_mobile")));
        pRetailer.setState(pCursor.getString(pCursor.getColumnIndex("retailer_state")));
        pRetailer.setDistrict(pCursor.getString(pCursor.getColumnIndex("retailer_district")));
        pRetailer.setCity(pCursor.getString(pCursor.getColumnIndex("retailer_city")));
        pRetailer.setPincode(pCursor.getString(pCursor.getColumnIndex("retailer_pincode")));
        pRetailer.setLocality(pCursor.getString(pCursor.getColumnIndex("retailer_locality")));
        pRetailer.setLatitude(pCursor.getString(pCursor.getColumnIndex("retailer_latitude")));
        pRetailer.setLongitude(pCursor.getString(pCursor.getColumnIndex("retailer_longitude")));
        pRetailer.setRetailer_subtype(pCursor.getString(pCursor.getColumnIndex("retailer_sub_type")));
        pRetailer.setRetailer_type(pCursor.getString(pCursor.getColumnIndex("retailer_type")));
        pRetailer.setContactNo(pCursor.getString(pCursor.getColumnIndex("retailer_contactno")));
        pRetailer.setContact_person(pCursor.getString(pCursor.getColumnIndex("retailer_contact_person")));
        pRetailer.setContact_person_pic(pCursor.getString(pCursor.getColumnIndex("retailer_contact_person_pic")));
        pRetailer.setCountry(pCursor.getString(pCursor.getColumnIndex("retailer_country")));
        pRetailer.setCreated_date(pCursor.getString(pCursor.getColumnIndex("retailer_created_date")));
        pRetailer.setDistributor_id(pCursor.getString(pCursor.getColumnIndex("retailer_distributor_id")));
        pRetailer.setDistributor_name(pCursor.getString(pCursor.getColumnIndex("retailer_distributor_name")));
        pRetailer.setGroup(pCursor.getString(pCursor.getColumnIndex("retailer_group")));
        pRetailer.setTsm_name(pCursor.getString(pCursor.getColumnIndex("retailer_tsm_name")));
        pRetailer.setTsm_mobile(pCursor.getString(pCursor.getColumnIndex("retailer_tsm_mobile")));
        pRetailer.setTsm(pCursor.getString(pCursor.getColumnIndex("retailer_tsm")));
        pRetailer.setRoute(pCursor.getString(pCursor.getColumnIndex("retailer_route")));
        pRetailer.setRoute_id(pCursor.getString(pCursor.getColumnIndex("route_id")));
        pRetailer.setSales_rep_mobile(pCursor.getString(pCursor.getColumnIndex("retailer_sales_rep_mobile")));
        pRetailer.setSales_rep_name(pCursor.getString(pCursor.getColumnIndex("retailer_sales_rep_name")));
        pRetailer.setStage(pCursor.getString(pCursor.getColumnIndex("retailer_stage")));
        pRetailer.setStreet(pCursor.getString(pCursor.getColumnIndex("retailer_street")));
        pRetailer.setImage(pCursor.getString(pCursor.getColumnIndex("retailer_image")));
        pRetailer.setPreSignedS3URL(pCursor.getString(pCursor.getColumnIndex("s3ImageUrl")));
        pRetailer.setPreSignedS3URLforContactPerson(pCursor.getString(pCursor.getColumnIndex("s3ImageUrlContactPerson")));
        pRetailer.setStatus(pCursor.getString(pCursor.getColumnIndex("retailer_status")));

        // parseBoolean is true only for the text "true", ignoring case. Values such as "1", "yes"
        // or null all give false.
        pRetailer.setIsNew(Boolean.parseBoolean(pCursor.getString(pCursor.getColumnIndex("retailer_is_new"))));
        pRetailer.setIs_location_locked(pCursor.getString(pCursor.getColumnIndex("is_location_locked")));
        pRetailer.setMobile_validated(pCursor.getString(pCursor.getColumnIndex("mobile_validated")));
        pRetailer.setIs_cloud_image(pCursor.getString(pCursor.getColumnIndex("is_cloud_image")));
        pRetailer.setLocation_lock_reason(pCursor.getString(pCursor.getColumnIndex("lock_reason")));
        pRetailer.setLatitudeCapturedOnList(pCursor.getString(pCursor.getColumnIndex("lat_captured_onList")));
        pRetailer.setLongitudeCapturedOnList(pCursor.getString(pCursor.getColumnIndex("long_captured_onList")));
        pRetailer.setAccuracyCapturedOnList(pCursor.getString(pCursor.getColumnIndex("accuracy_captured_onList")));

        // These columns are optional. If one is missing, the exception also skips every setter
        // after it in this block. For example, without "status_reason" the two role fields are
        // never set. Keep the columns most likely to be present first.
        try {
            pRetailer.setStatus_updated_by(pCursor.getString(pCursor.getColumnIndex("status_updated_by")));
            pRetailer.setStatus_updated_at(pCursor.getString(pCursor.getColumnIndex("status_updated_at")));
            pRetailer.setStatus_reason(pCursor.getString(pCursor.getColumnIndex("status_reason")));
            pRetailer.setCreatedByUserRole(pCursor.getString(pCursor.getColumnIndex("created_by_user_role")));
            pRetailer.setModifiedByUserRole(pCursor.getString(pCursor.getColumnIndex("modified_by_user_role")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each optional column gets its own try block, so a missing "persistence" does not stop
        // "totalcount" from being read.
        try {
            pRetailer.setPersistence(pCursor.getString(pCursor.getColumnIndex("persistence")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pRetailer.setTotal_count(pCursor.getString(pCursor.getColumnIndex("totalcount")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null chain_id leaves the existing chain id unchanged. Text that parseInt rejects falls
        // back to SQLite's integer conversion.
        if (null != pCursor.getString(pCursor.getColumnIndex("chain_id"))) {
            try {
                pRetailer.setChain_id(Integer.parseInt(pCursor.getString(pCursor.getColumnIndex("chain_id"))));
            } catch (Exception e) {
                pRetailer.setChain_id(pCursor.getInt(pCursor.getColumnIndex("chain_id")));
            }
        }
        pRetailer.setProfile_per(pCursor.getString(pCursor.getColumnIndex("profile_per")));
        pRetailer.setSap(pCursor.getString(pCursor.getColumnIndex("sap_id")));
        pRetailer.setLocation_accuracy(pCursor.getString(pCursor.getColumnIndex("lock_accuracy")));
        // Only when pHasFallBack is true are the JSON arrays parsed. Otherwise the custom fields
        // and statutory fields already on pRetailer are kept, and the query need not select those
        // columns.
        if (pHasFallBack) {
            pRetailer.setCustomFields(gson.fromJson(pCursor.getString(pCursor.getColumnIndex("retailer_custom_fields_array")), new TypeToken<ArrayList<CustomFields>>() {
            }.getType()));
            pRetailer.setStatutoryFields(gson.fromJson(pCursor.getString(pCursor.getColumnIndex("retailer_statury_fields_array")), new TypeToken<ArrayList<StatutoryFields>>() {
            }.getType()));


        }


        return pRetailer;
    }

    /**
     * Builds a CallLogsData for a call log that has not been synced yet. A new object replaces the
     * argument, so only the returned object holds the row and callers must use it.
     */
    private CallLogsData getUsyncCallLogs(Cursor pCursor, CallLogsData pCallLogsData) {
        pCallLogsData = new CallLogsData();
        pCallLogsData.setRetailer_id(pCursor.getInt(pCursor.getColumnIndex("retailer_id")));
        pCallLogsData.setContact(pCursor.getString(pCursor.getColumnIndex("contact_number")));
        pCallLogsData.setContact_id(pCursor.getString(pCursor.getColumnIndex("contact_id")));
        pCallLogsData.setStart_timestamp(pCursor.getString(pCursor.getColumnIndex("call_start_time")));
        pCallLogsData.setEnd_timestamp(pCursor.getString(pCursor.getColumnIndex("call_end_time")));
        pCallLogsData.setTimestamp(pCursor.getString(pCursor.getColumnIndex("call_timestamp")));
        pCallLogsData.setDuration(pCursor.getInt(pCursor.getColumnIndex("call_duration")));
        pCallLogsData.setCall_type(pCursor.getInt(pCursor.getColumnIndex("call_type")));
        pCallLogsData.setBeatplan_id(pCursor.getString(pCursor.getColumnIndex("beatplan_id")));
        // The row's "_id" becomes the stage id, not the retailer id.
        pCallLogsData.setStage_id(pCursor.getString(pCursor.getColumnIndex("_id")));
        pCallLogsData.setRetailer_name(pCursor.getString(pCursor.getColumnIndex("name")));
        pCallLogsData.setRetailer_address(pCursor.getString(pCursor.getColumnIndex("address")));
        pCallLogsData.setRetailer_subtype(pCursor.getString(pCursor.getColumnIndex("retailer_subtype")));
        // Every log read through this method is marked unsynced.
        pCallLogsData.setUnsync(true);
        // Only the stored text "true", ignoring case, marks the log as syncing. A value of "1"
        // gives false.
        pCallLogsData.setSyncing(Boolean.parseBoolean(pCursor.getString(pCursor.getColumnIndex("is_syncing"))));
        long l = pCursor.getLong(pCursor.getColumnIndex("is_error"));
        // The cast applies to l before the comparison. A stored 1 gives true and 0 gives false.
        pCallLogsData.setError((int) l != 0);
        pCallLogsData.setErrorMessage(pCursor.getString(pCursor.getColumnIndex("error_message")));
        // A log that has an error is also flagged for deletion.
        if (pCallLogsData.isError())
            pCallLogsData.setShouldDelete(true);
        return pCallLogsData;
    }


}
