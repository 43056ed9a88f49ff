package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import com.google.gson.Gson;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerSKU;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.utility.DateTimeUtils;
import com.gz.vitalwires.utils.AppUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

/**
 * Bulk writers that move model objects into local SQLite tables. Each public method opens the
 * database itself and closes it before returning, so callers never hold an open handle between
 * calls.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Rows are written in one transaction, so the batch is a single commit instead of one per row.
     * A row that throws is printed and skipped, and the transaction is still marked successful.
     * The rows that did succeed are kept, and an empty list commits nothing.
     */
    public void createRetailerList(ArrayList<Retailer> retailers, String table) {
        int i = 0;

        openDatabase();
        database.beginTransactionNonExclusive();
        while (i < retailers.size()) {

            try {
                ContentValues cv = new ContentValues();

                // The lock status is forced only when both coordinates are null; a retailer with
                // just one of them missing keeps its own value. The setter changes the caller's
                // Retailer object, not just the stored row.
                if (retailers.get(i).getLongitude() == null
                        && retailers.get(i).getLatitude() == null) {
                    retailers.get(i).setIs_location_locked("2");
                }

                cv.put("retailer_id", retailers.get(i).getId());
                cv.put("retailer_name", retailers.get(i).getName());
                cv.put("deal_value", retailers.get(i).getDeal_value());
                cv.put("retailer_locality", retailers.get(i).getLocality());
                cv.put("retailer_street", retailers.get(i).getStreet());
                cv.put("retailer_city", retailers.get(i).getCity());
                cv.put("retailer_contactno", retailers.get(i).getContactNo());
                cv.put("retailer_distributor_name",
                        retailers.get(i).getDistributor_name());
                cv.put("retailer_distributor_id", retailers.get(i)
                        .getDistributor_id());
                cv.put("retailer_route", retailers.get(i).getRoute());
                cv.put("route_id", retailers.get(i).getRoute_id());
                cv.put("retailer_image_path", retailers.get(i).getImagepath());
                cv.put("retailer_image", retailers.get(i).getImage());
                cv.put("retailer_type", retailers.get(i).getRetailer_type());
                cv.put("retailer_sub_type",
                        retailers.get(i).getRetailer_subtype());
                cv.put("retailer_country", retailers.get(i).getCountry());
                cv.put("retailer_pincode", retailers.get(i).getPincode());
                cv.put("retailer_landline", retailers.get(i).getLandline());
                cv.put("retailer_mobile", retailers.get(i).getMobile());
                cv.put("retailer_fax", retailers.get(i).getFax());
                cv.put("retailer_email", retailers.get(i).getEmail());
                cv.put("retailer_contact_person",
                        retailers.get(i).getContact_person());
                cv.put("retailer_contact_person_pic", retailers.get(i).getContact_person_pic());
                cv.put("retailer_sales_rep_name",
                        retailers.get(i).getSales_rep_mobile());
                cv.put("retailer_tsm", retailers.get(i).getTsm());
                cv.put("retailer_tsm_name", retailers.get(i).getTsm_name());
                cv.put("retailer_latitude", retailers.get(i).getLatitude());
                cv.put("retailer_longitude", retailers.get(i).getLongitude());
                cv.put("retailer_status", retailers.get(i).getStatus());
                cv.put("retailer_created_date", retailers.get(i)
                        .getCreated_date());

                ArrayList<CustomFields> customFieldsList = retailers.get(i).getCustomFields(false);
                cv.put("retailer_custom_fields_array",
                        arrayListToJson(customFieldsList));
                // Statutory fields go in as given, local file names included, unlike
                // createRetailerListCreate.
                cv.put("retailer_statury_fields_array",
                        staturyListToJson(retailers.get(i).getStatutoryFields()));
                cv.put("retailer_is_new", Boolean.toString(retailers.get(i).isNew()));
                cv.put("retailer_sales_rep_mobile", retailers.get(i).getSales_rep_mobile());
                cv.put("retailer_tsm_mobile", retailers.get(i).getTsm_mobile());
                cv.put("retailer_group", retailers.get(i).getGroup());
                cv.put("retailer_state", retailers.get(i).getState());
                cv.put("retailer_district", retailers.get(i).getDistrict());
                cv.put("retailer_stage", retailers.get(i).getStage());
                cv.put("is_location_locked", retailers.get(i).getIs_location_locked());
                cv.put("mobile_validated", retailers.get(i).getMobile_validated());
                cv.put("is_cloud_image", retailers.get(i).getIs_cloud_image());
                cv.put("lock_accuracy", retailers.get(i).getLocation_accuracy());
                cv.put("lock_reason", retailers.get(i).getLocation_lock_reason());
                cv.put("sap_id", retailers.get(i).getSap());
                // The persistence column stores the table argument, not anything from the Retailer
                // object.
                cv.put("persistence", table);
                cv.put("chain_id", retailers.get(i).getChain_id());
                cv.put("profile_per", retailers.get(i).getProfile_per());
                cv.put("s3ImageUrl", retailers.get(i).getPreSignedS3URL());
                cv.put("lat_captured_onList", retailers.get(i).getLatitudeCapturedOnList());
                cv.put("long_captured_onList", retailers.get(i).getLongitudeCapturedOnList());
                cv.put("accuracy_captured_onList", retailers.get(i).getAccuracyCapturedOnList());
                cv.put("s3ImageUrlContactPerson", retailers.get(i).getPreSignedS3URLforContactPerson());
                cv.put("status_updated_by", retailers.get(i).getStatus_updated_by());
                cv.put("status_updated_at", retailers.get(i).getStatus_updated_at());
                cv.put("status_reason", retailers.get(i).getStatus_reason());
                cv.put("created_by_user_role", retailers.get(i).getCreatedByUserRole());
                cv.put("modified_by_user_role", retailers.get(i).getModifiedByUserRole());
                // CONFLICT_REPLACE drops any existing row with a conflicting key and inserts this
                // one, so a columns not put above falls back to its default instead of keeping the
                // old value.
                database.insertWithOnConflict("Retailer", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            i++;
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Same batch and failure rules as createRetailerList. No lock status is derived from missing
     * coordinates here, and the stored statutory fields have their local file names blanked.
     */
    public void createRetailerListCreate(ArrayList<Retailer> retailers,
                                         String table) {
        int i = 0;
        openDatabase();
        database.beginTransactionNonExclusive();
        while (i < retailers.size()) {

            try {
                ContentValues cv = new ContentValues();
                cv.put("retailer_id", retailers.get(i).getId());
                cv.put("retailer_name", retailers.get(i).getName());
                cv.put("deal_value", retailers.get(i).getDeal_value());
                cv.put("retailer_locality", retailers.get(i).getLocality());
                cv.put("retailer_street", retailers.get(i).getStreet());
                cv.put("retailer_city", retailers.get(i).getCity());
                cv.put("retailer_contactno", retailers.get(i).getContactNo());
                cv.put("retailer_distributor_name",
                        retailers.get(i).getDistributor_name());
                cv.put("retailer_distributor_id", retailers.get(i)
                        .getDistributor_id());
                cv.put("retailer_route", retailers.get(i).getRoute());
                cv.put("route_id", retailers.get(i).getRoute_id());
                // image and image path are stored swapped here, unlike createRetailerList
                cv.put("retailer_image_path", retailers.get(i).getImage());
                cv.put("retailer_image", retailers.get(i).getImagepath());
                cv.put("retailer_type", retailers.get(i).getRetailer_type());
                cv.put("retailer_sub_type",
                        retailers.get(i).getRetailer_subtype());
                cv.put("retailer_country", retailers.get(i).getCountry());
                cv.put("retailer_pincode", retailers.get(i).getPincode());
                cv.put("retailer_landline", retailers.get(i).getLandline());
                cv.put("retailer_mobile", retailers.get(i).getMobile());
                cv.put("retailer_fax", retailers.get(i).getFax());
                cv.put("retailer_email", retailers.get(i).getEmail());
                cv.put("retailer_contact_person",
                        retailers.get(i).getContact_person());
                cv.put("retailer_contact_person_pic", retailers.get(i).getContact_person_pic());
                cv.put("retailer_sales_rep_name",
                        retailers.get(i).getSales_rep_mobile());
                cv.put("retailer_tsm", retailers.get(i).getTsm());
                cv.put("retailer_tsm_name", retailers.get(i).getTsm_name());
                cv.put("retailer_latitude", retailers.get(i).getLatitude());
                cv.put("retailer_longitude", retailers.get(i).getLongitude());
                cv.put("retailer_status", retailers.get(i).getStatus());
                cv.put("retailer_created_date", retailers.get(i)
                        .getCreated_date());
                ArrayList<CustomFields> customFields = retailers.get(i).getCustomFields(false);
                cv.put("retailer_custom_fields_array",
                        arrayListToJson(customFields));
                ArrayList<StatutoryFields> statutoryFieldsArrayList = new ArrayList<>();

                // copies of the statutory fields are stored without their local file names
                for (int k = 0; k < retailers.get(i)
                        .getStatutoryFields().size(); k++) {
                    StatutoryFields statutoryFields = new StatutoryFields(retailers.get(i).getStatutoryFields().get(k));
                    statutoryFields.setLocal_filename("");
                    statutoryFieldsArrayList.add(statutoryFields);
                }

                cv.put("retailer_statury_fields_array",
                        staturyListToJson(statutoryFieldsArrayList));
                cv.put("retailer_is_new", Boolean.toString(retailers.get(i).isNew()));
                cv.put("retailer_sales_rep_mobile", retailers.get(i).getSales_rep_mobile());
                cv.put("retailer_tsm_mobile", retailers.get(i).getTsm_mobile());
                cv.put("retailer_group", retailers.get(i).getGroup());
                cv.put("retailer_state", retailers.get(i).getState());
                cv.put("retailer_district", retailers.get(i).getDistrict());
                cv.put("retailer_stage", retailers.get(i).getStage());
                cv.put("is_location_locked", retailers.get(i).getIs_location_locked());
                cv.put("mobile_validated", retailers.get(i).getMobile_validated());
                cv.put("is_cloud_image", retailers.get(i).getIs_cloud_image());
                cv.put("lock_accuracy", retailers.get(i).getLocation_accuracy());
                cv.put("lock_reason", retailers.get(i).getLocation_lock_reason());
                cv.put("sap_id", retailers.get(i).getSap());
                cv.put("persistence", table);
                cv.put("chain_id", retailers.get(i).getChain_id());
                cv.put("profile_per", retailers.get(i).getProfile_per());
                cv.put("s3ImageUrl", retailers.get(i).getPreSignedS3URL());
                cv.put("lat_captured_onList", retailers.get(i).getLatitudeCapturedOnList());
                cv.put("long_captured_onList", retailers.get(i).getLongitudeCapturedOnList());
                cv.put("accuracy_captured_onList", retailers.get(i).getAccuracyCapturedOnList());
                cv.put("s3ImageUrlContactPerson", retailers.get(i).getPreSignedS3URLforContactPerson());
                cv.put("status_updated_by", retailers.get(i).getStatus_updated_by());
                cv.put("status_updated_at", retailers.get(i).getStatus_updated_at());
                cv.put("status_reason", retailers.get(i).getStatus_reason());
                cv.put("created_by_user_role", retailers.get(i).getCreatedByUserRole());
                cv.put("modified_by_user_role", retailers.get(i).getModifiedByUserRole());
                database.insertWithOnConflict("Retailer", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            i++;
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * One transaction covers both the SKU rows and their custom-field rows. If anything for a SKU
     * throws, the rest of that SKU's writes are skipped, but earlier SKUs still commit.
     */
    public void createRetailerSKU(ArrayList<RetailerSKU> retailerSKUs) {

        openDatabase();
        database.beginTransactionNonExclusive();
        for (RetailerSKU sku : retailerSKUs) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("product_id", sku.getProductId());
                cv.put("description", sku.getDescription());
                cv.put("alt_uom", sku.getAlt_uom());
                cv.put("conversion_rate", sku.getConversion_rate());
                cv.put("alt_uom1", sku.getAlt_uom1());
                cv.put("alt_uom2", sku.getAlt_uom2());
                cv.put("alt_uom3", sku.getAlt_uom3());
                cv.put("alt_uom4", sku.getAlt_uom4());
                cv.put("conversion_rate1", sku.getConversion_rate1());
                cv.put("conversion_rate2", sku.getConversion_rate2());
                cv.put("conversion_rate3", sku.getConversion_rate3());
                cv.put("conversion_rate4", sku.getConversion_rate4());
                cv.put("sauoms", new Gson().toJson(sku.getSauoms()));
                cv.put("uom", sku.getUom());
                cv.put("price", sku.getPrice());
                // The base price starts equal to price, and base_uom below starts equal to uom.
                cv.put("baseprice", sku.getPrice());
                cv.put("tax_id", sku.getTax_id());
                cv.put("scheme", sku.getScheme());
                cv.put("distributor_id", sku.getDistributorId());
                cv.put("mop", sku.getMop());
                cv.put("pdt", sku.getPtd());
                cv.put("category", sku.getCategory());
                cv.put("type", sku.getActualCategory());
                cv.put("sku_image", sku.getImage());
                cv.put("brand_id", sku.getBrand_id());
                cv.put("base_uom", sku.getUom());
                cv.put("sap_id", sku.getSap_ID());
                // Custom-field rows are written before the SKU row. A custom field with an empty
                // value is skipped, while a null value throws and drops that whole SKU.
                for (CustomFields customFields : sku.getCustomFields()) {
                    if (!customFields.getValue().isEmpty()) {
                        ContentValues values = new ContentValues();
                        // parseInt throws on a non-numeric product id. That happens before any
                        // insert for this SKU, so none of its rows are written.
                        values.put("product_id",Integer.parseInt(sku.getProductId()));
                        values.put("sku_custom_label", customFields.getLabelID());
                        // Wrapping in commas puts every entry, first and last included, between
                        // commas, for example "a,b" is stored as ",a,b,".
                        values.put("sku_custom_value","," + customFields.getValue() + ",");
                        database.insertWithOnConflict("TABLE_CUSTOM_FIELDS", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
                database.insertWithOnConflict("RetailerSKU", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * A plain INSERT, so conflicts are not replaced. An exception ends the whole loop, yet the
     * transaction is still marked successful, so the routes inserted before the failure stay and
     * the rest are not written.
     */
    public void createRouteList(ArrayList<DataRoute> routes) {
        Gson converter_json = new Gson();
        openDatabase();
        database.beginTransactionNonExclusive();

        String sql = "INSERT INTO Route (_id, route_name, distributor_id, sales_rep, sr_name, config, has_geo_sequencing, last_visited_list)"
                + " VALUES(?,?,?,?,?,?,?,?)";
        SQLiteStatement stmt = database.compileStatement(sql);
        try {
            for (DataRoute r : routes) {

                // Id and name are bound directly, and the other columns go through the bindString
                // helper.
                stmt.bindString(1, r.getId());
                stmt.bindString(2, r.getName());
                bindString(stmt, 3, r.getDistributor_id());
                bindString(stmt, 4, r.getSales_rep());
                bindString(stmt, 5, r.getSr_name());
                // Config and the last-visited list are stored as Gson JSON text, and the
                // geo-sequencing flag as its string form.
                bindString(stmt, 6, converter_json.toJson(r.getConfig()));
                bindString(stmt, 7, r.getHas_geo_sequencing() + "");
                bindString(stmt, 8, new Gson().toJson(r.getLastVisitedRetailerList()));
                stmt.execute();
                // Clearing bindings lets the one compiled statement be reused for the next route
                // without leftover values.
                stmt.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Same failure rule as createRouteList: the first exception stops the loop, and categories
     * already inserted are committed.
     */
    public void createSKUCategoryList(ArrayList<SkuCategory> skuCategoryList) {
        openDatabase();
        database.beginTransactionNonExclusive();

        String sql = "INSERT INTO SKUCATEGORY (sku_category_id, sku_category_name, sku_category_description, "
                + "sku_category_image) VALUES(?,?,?,?)";
        SQLiteStatement stmt = database.compileStatement(sql);
        try {
            for (SkuCategory skuCategory : skuCategoryList) {
                stmt.bindLong(1, skuCategory.getId());
                stmt.bindString(2, skuCategory.getName());
                stmt.bindString(3, skuCategory.getDescription());
                stmt.bindString(4, skuCategory.getImage());

                stmt.execute();
                stmt.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * One SalesLog row is written per line item, plus one row per serial-number entry. There is no
     * transaction, so each insert stands on its own. The return value reflects only the last line
     * item's SalesLog insert, and it is false when the log has no products.
     */
    public boolean createSalesLog(SalesLog log) {
        boolean isSuccess = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.US);

        // The date is taken once, so every row of this sale shares the same creation_date.
        Date date = new Date();
        PreferenceStore preferenceStore;

        try {
            openDatabase();

            for (ProductLineItem productLineItem : log.getProducts()) {
                Product product = productLineItem.getProduct();
                ContentValues values = new ContentValues();
                values.put("user_id", AppController.getUserId());
                values.put("user_token", AppController.getUserToken());
                values.put("sales_log_id", log.getSalesId());
                values.put("creation_date", dateFormat.format(date));
                values.put("retailer_id", log.getRetailerId());
                values.put("retailer_name", log.getRetailerName());
                values.put("beatplan_id", log.getBeatplanID());
                values.put("product_id", product.getId());
                values.put("product", product.getDescription());
                values.put("price", productLineItem.getPrice());
                values.put("quantity", productLineItem.getQuantity() + "");
                values.put("uom", product.getUom());
                values.put("image_url", log.getImagepath());
                values.put("signature_image_url", log.getSignatureImagePath());
                values.put("comment1", log.getComment1());
                values.put("comment2", log.getComment2());
                values.put("comment3", log.getComment3());
                values.put("remarks", log.getRemarks());
                values.put("longitude", log.getLongitude());
                values.put("latitude", log.getLatitude());
                values.put("accuracy", log.getLocationAccuracy());
                values.put("sku_image", product.getImage());
                values.put("sku_image_s3_url", product.getPreSignedS3Url());
                values.put("retailer_subtype", log.getRetailer_subtype());
                Gson jsonConverter = new Gson();
                // When the attributes are null the column is left out of the row, so it gets the
                // table's default.
                if (log.getCustom_attributes() != null)
                    values.put("custom_attributes", jsonConverter.toJson(log.getCustom_attributes()));

                values.put("effective_date", log.getEffectiveDate());
                values.put("is_syncing",log.isSyncing());
                // insert returns -1 on failure, so any row id counts as success.
                if (database.insert("SalesLog", null, values) > -1) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }

                // Results of the serial-number inserts are not checked and do not affect
                // isSuccess.
                if(productLineItem.getSerialNumbers() != null){
                    for (Map.Entry<String,String> entry : productLineItem.getSerialNumbers().entrySet()){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("sales_log_id", log.getSalesId());
                        contentValues.put("sku_id", product.getId());
                        contentValues.put("serial_numbers", entry.getValue());
                        database.insert("Product_serial_numbers", null, contentValues);
                    }
                }
            }

            // remember the last activity when the sale belongs to the current retailer
            if (isSuccess) {
                preferenceStore = PreferenceStore.Companion.getStore(
                        AppController.context, "PreferencesBeatRoute");

                // The last activity is overwritten only when one is already stored for this same
                // retailer. Its timestamp uses the same pattern as creation_date.
                if (AppUtils.getLastActivity(AppController.context) != null &&
                        (AppUtils.getLastActivity(AppController.context).getRetailer().getId().equals(log.getRetailerId()))) {
                    LastActivityData lastActivityData = new LastActivityData(log.getRetailerId(), DateTimeUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), log.getLatitude(), log.getLongitude(), log.getLocationAccuracy());
                    String activityData = new Gson().toJson(lastActivityData);
                    preferenceStore.putString(PreferenceKeys.LAST_ACTIVITY, activityData);
                }
            }
        } catch (Exception e) {
            // An exception after the inserts is swallowed, and isSuccess keeps whatever the last
            // insert set.
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return isSuccess;
    }

    /**
     * Batch insert of schemes in one transaction. The first exception stops the loop, and the
     * schemes already inserted stay committed.
     */
    public void createSchemeBuyXGetYList(ArrayList<SchemeApplicationBuyXGetY> schemeApplicationBuyXGetYS) {
        openDatabase();
        database.beginTransactionNonExclusive();
        Gson converter = new Gson();
        String sql = "INSERT INTO SchemeBuyXGetY (_id, type, scheme_number, title, description, rule, scheme_sku, "
                + "created_date, publish_date, start_date, end_date, can_be_clubbed, is_available, company_id, discount, max_discount_value, "
                + "scheme_condition_type, uses_per_customer, weightage, distributor, retailer_class, retailer_type, retailer_subtype, retailer_chain, status)"
                + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The 25 columns and 25 placeholders must stay in the same order as the bind indexes
        // below. Adding a column means updating all three.
        SQLiteStatement stmt = database.compileStatement(sql);
        try {
            for (SchemeApplicationBuyXGetY s : schemeApplicationBuyXGetYS) {

                stmt.bindString(1, s.getId());
                bindString(stmt, 2, s.getScheme_type());
                bindString(stmt, 3, s.getSchemeNumber());
                bindString(stmt, 4, s.getTitle());
                bindString(stmt, 5, s.getDescription());
                // Rule, scheme SKUs and the targeting lists (distributor, retailer class, type,
                // subtype, chain) are stored as Gson JSON text.
                bindString(stmt, 6, converter.toJson(s.getRule()));
                bindString(stmt, 7, converter.toJson(s.getSchemeSku()));
                bindString(stmt, 8, s.getCreatedDate());
                bindString(stmt, 9, s.getPublishDate());
                bindString(stmt, 10, s.getStartDate());
                bindString(stmt, 11, s.getEndDate());
                bindString(stmt, 12, s.getCan_be_clubbed());
                bindString(stmt, 13, s.getIs_available());
                bindString(stmt, 14, s.getCompany_id());
                bindString(stmt, 15, s.getDiscount());
                bindString(stmt, 16, s.getMax_discount_value());
                bindString(stmt, 17, s.getScheme_condition_type());
                bindString(stmt, 18, s.getUses_per_customer());
                bindString(stmt, 19, s.getWeightage());
                bindString(stmt, 20, converter.toJson(s.getDistributor()));
                bindString(stmt, 21, converter.toJson(s.getRetailer_class()));
                bindString(stmt, 22, converter.toJson(s.getRetailer_type()));
                bindString(stmt, 23, converter.toJson(s.getRetailer_subtype()));
                bindString(stmt, 24, converter.toJson(s.getRetailer_chain()));
                bindString(stmt, 25, s.getStatus());
                stmt.execute();
                stmt.clearBindings();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

}
