package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Callbacks;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.utility.DateTimeUtils;
import com.gz.vitalwires.utils.AppUtils;
import helpers.common.util.time.UTILS;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

/**
 * Each public method opens the database, does its work and closes it again. The connection is held
 * in the single database field.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Writes all schemes in one transaction with one compiled statement, reset between rows. Rule,
     * SKU and retailer/distributor lists are stored as JSON strings.
     */
    public void createSchemeList(ArrayList<SchemeApplication> schemeApplications) {
        openDatabase();
        database.beginTransactionNonExclusive();

        Gson gson = new Gson();

        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO Scheme (_id, type, scheme_number, title, description, rule, scheme_sku, " +
                "created_date, publish_date, start_date, end_date, can_be_clubbed, is_available, company_id, discount, max_discount_value, scheme_condition_type, uses_per_customer, weightage, " +
                "distributor, retailer_class, retailer_type, retailer_subtype, retailer_chain, discount_application, discount_display, status) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        try {
            for (SchemeApplication scheme : schemeApplications) {
                insertStmt.bindString(1, scheme.getId());
                bindString(insertStmt, 2, scheme.getScheme_type());
                bindString(insertStmt, 3, scheme.getSchemeNumber());
                bindString(insertStmt, 4, scheme.getTitle());
                bindString(insertStmt, 5, scheme.getDescription());
                bindString(insertStmt, 6, gson.toJson(scheme.getRule()));
                bindString(insertStmt, 7, gson.toJson(scheme.getSchemeSku()));
                bindString(insertStmt, 8, scheme.getCreatedDate());
                bindString(insertStmt, 9, scheme.getPublishDate());
                bindString(insertStmt, 10, scheme.getStartDate());
                bindString(insertStmt, 11, scheme.getEndDate());
                bindString(insertStmt, 12, scheme.getCan_be_clubbed());
                bindString(insertStmt, 13, scheme.getIs_available());
                bindString(insertStmt, 14, scheme.getCompany_id());
                bindString(insertStmt, 15, scheme.getDiscount());
                bindString(insertStmt, 16, scheme.getMax_discount_value());
                bindString(insertStmt, 17, scheme.getScheme_condition_type());
                bindString(insertStmt, 18, scheme.getUses_per_customer());
                bindString(insertStmt, 19, scheme.getWeightage());
                bindString(insertStmt, 20, gson.toJson(scheme.getDistributor()));
                bindString(insertStmt, 21, gson.toJson(scheme.getRetailer_class()));
                bindString(insertStmt, 22, gson.toJson(scheme.getRetailer_type()));
                bindString(insertStmt, 23, gson.toJson(scheme.getRetailer_subtype()));
                bindString(insertStmt, 24, gson.toJson(scheme.getRetailer_chain()));
                bindString(insertStmt, 25, scheme.getDiscount_application());
                bindString(insertStmt, 26, scheme.getDiscount_display());
                bindString(insertStmt, 27, scheme.getStatus());

                insertStmt.execute();
                insertStmt.clearBindings();
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Commit runs even after a caught exception. Rows inserted before the failing scheme are
        // kept, and the schemes after it are not inserted.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }



    /**
     * Inserts one captured campaign. Returns true only when the insert gave a row id.
     */
    public boolean createSection(CampainData data) {
        Gson gson = new Gson();
        String eletags = gson.toJson(data.getElement(), new ArrayList<>().getClass());
        String tags = gson.toJson(data.getActivations(), new ArrayList<>().getClass());
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", AppController.getUserId());
        contentValues.put("user_token", AppController.getUserToken());
        contentValues.put("campaign_id", data.getId());
        contentValues.put("is_editable", data.getIs_editable());
        contentValues.put(MySQLiteHelper.COLUMN_RESPONSE_ID, data.getResponse_id());

        contentValues.put("company_id", data.getCompany_id());


        contentValues.put("campaign_type", data.getType());

        contentValues.put("campaign_name", data.getName());

        contentValues.put("latitude", data.getLatitude());

        contentValues.put("longitude", data.getLongitude());

        contentValues.put("campaign_description", data.getDescription());

        contentValues.put("campaign_instrunction", data.getInstruction());

        contentValues.put("campaign_image", data.getImage());

        contentValues.put("campaign_start_date", data.getStart_date());

        contentValues.put("campaign_end_date", data.getEnd_date());

        contentValues.put("campaign_status", data.getStatus());

        contentValues.put("campaign_created_by", data.getCreated_by());

        contentValues.put("campaign_created_date", data.getCreated_date());

        contentValues.put("campaign_modified_by", data.getModified_by());

        contentValues.put("campaign_modified_date", data.getModified_date());

        contentValues.put("campaign_available", data.getIs_available());

        contentValues.put("campaign_frequency", data.getRes_frequency());

        contentValues.put("campaign_retailer_id", data.getRetailer_id());

        contentValues.put("campaign_retailer_name", data.getRetailer_name());

        contentValues.put("campaign_activation_list", tags);

        contentValues.put("campaign_element_data", eletags);

        contentValues.put("accuracy", data.getLocationAccuracy());

        contentValues.put("is_syncing", data.isSyncing());
        contentValues.put("retailer_subtype",data.getRetailer_subtype());
        contentValues.put("submit_once",data.getSubmit_once());
       // Without a retailer object these columns are left out of the insert.
       if(data.getRetailer() != null){
           contentValues.put("retailer_id", data.getRetailer().getId());
           contentValues.put("retailer_name", data.getRetailer().getName());
           contentValues.put("retailer_email", data.getRetailer().getEmail());
           contentValues.put("retailer_mobile", data.getRetailer().getMobile());
           contentValues.put("retailer_street", data.getRetailer().getStreet());
           contentValues.put("retailer_district", data.getRetailer().getDistrict());
           contentValues.put("retailer_state", data.getRetailer().getState());
           contentValues.put("retailer_country", data.getRetailer().getCountry());
           contentValues.put("retailer_pincode", data.getRetailer().getPincode());
           contentValues.put("retailer_image", data.getRetailer().getImage());
           contentValues.put("is_cloud_image", data.getRetailer().getIs_cloud_image());
           contentValues.put("retailer_type", data.getRetailer().getRetailer_type());
           contentValues.put("retailer_stage", data.getRetailer().getStage());
       }
        boolean isSuccess = false;
        try {
             openDatabase();
           long rowId = database.insert("Campaign", null, contentValues);
            // insert returns -1 on failure, so any row id of 0 or more counts as success.
            isSuccess = rowId > -1;
            if (!isSuccess) {
                // A failed insert leaves its values in a note file so the data is not lost
                // silently.
                generateNoteOnSD("BeatRoute error file.txt", contentValues.toString());
            } else {
                // Remember the last activity when it belongs to the retailer currently visited
                PreferenceStore preferenceStore = PreferenceStore.PreferenceStoreFactory.getInstance(AppController.appContext, "PreferencesBeatRoute");
                // getCurrentVisit is null when no visit is open, and then no last activity is
                // stored.
                if (AppUtils.getCurrentVisit(AppController.appContext) != null
                        && AppUtils.getCurrentVisit(AppController.appContext).getRetailer().getId().equals(data.getRetailer_id())) {
                    LastActivityData lastActivityData = new LastActivityData(data.getRetailer_id(),
                            DateTimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                            data.getLatitude(), data.getLongitude(), data.getLocationAccuracy());
                    Gson gson3 = new Gson();
                    String string = gson3.toJson(lastActivityData);
                    preferenceStore.putString(PreferenceKeys.LAST_ACTIVITY_DATA, string);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }


        return isSuccess;
    }

    /**
     * Upserts products and their custom fields in one transaction. A clashing row in SKU or
     * TABLE_CUSTOM_FIELDS is replaced rather than duplicated.
     */
    public void createSkuList(ArrayList<Product> products) {
        openDatabase();
        database.beginTransactionNonExclusive();
        try {
            for (Product product : products) {
                ContentValues contentValues = new ContentValues();
                int productId = product.getId();
                contentValues.put("product_id", Integer.valueOf(productId));
                contentValues.put("description", product.getDescription());
                contentValues.put("type", product.getType());
                contentValues.put("baseprice", Double.valueOf(product.getBaseprice()));
                contentValues.put("price", Double.valueOf(product.getPrice()));
                contentValues.put("category", product.getCategory());
                contentValues.put("distributor", product.getDistributor_id());
                contentValues.put("distributor_stock", product.getDistributorStock());
                contentValues.put("retailer_id", product.getRetailerId());
                contentValues.put("retailer_stock", product.getRetailerStock());
                contentValues.put("last_order", product.getLastOrder());
                contentValues.put("suggest_order", product.getSuggestOrder());
                contentValues.put("MOP", Double.valueOf(product.getMop()));
                contentValues.put("ptd", Double.valueOf(product.getPtd()));
                contentValues.put("scheme", product.getScheme());
                contentValues.put("tax_id", product.getTax_id());
                contentValues.put("uom", product.getUom());
                contentValues.put("alt_uom", product.getAlt_uom());
                contentValues.put("conversion_rate", product.getConversion_rate());
                contentValues.put("brand_id", product.getBrand_id());
                contentValues.put("alt_uom1", product.getAlt_uom1());
                contentValues.put("alt_uom2", product.getAlt_uom2());
                contentValues.put("alt_uom3", product.getAlt_uom3());
                contentValues.put("alt_uom4", product.getAlt_uom4());
                contentValues.put("conversion_rate1", product.getConversion_rate1());
                contentValues.put("conversion_rate2", product.getConversion_rate2());
                contentValues.put("conversion_rate3", product.getConversion_rate3());
                contentValues.put("conversion_rate4", product.getConversion_rate4());
                // base_uom takes the same value as uom.
                contentValues.put("base_uom", product.getUom());
                contentValues.put("sap_id",product.getSap_id());

                for (CustomFields tags : product.getCustomFields()) {
                    // Empty custom values are not stored, so they never reach the concatenated
                    // virtual column.
                    if (tags.getValue().isEmpty()) {
                        continue;
                    }
                    ContentValues customFieldsvalues = new ContentValues();
                    customFieldsvalues.put("product_id", productId);
                    customFieldsvalues.put("sku_custom_label", tags.getLabelID());
                    // Each value is stored as ",v,". The virtual table joins them with
                    // group_concat's comma, so "red" and "large" give ",red,,,large,", and every
                    // value keeps a comma on both sides.
                    customFieldsvalues.put("sku_custom_value", ","+ tags.getValue()+",");
                    database.insertWithOnConflict("TABLE_CUSTOM_FIELDS", null, customFieldsvalues, SQLiteDatabase.CONFLICT_REPLACE);
                }

                Gson gson = new Gson();
                String sauoms = gson.toJson(product.getSauoms());
                contentValues.put("sauoms", sauoms);
                contentValues.put("sku_image", product.getImage());
                long response = database.insertWithOnConflict("SKU", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                // insertWithOnConflict returns -1 on error. Any value below 1 is logged with the
                // product id.
                if (response < 1) {
                    Log.v("Conflict_found", productId + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Commit runs even after a caught exception, so SKUs and custom fields written before the
        // failure are kept.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }



	    /**
	     * Rebuilds SKU_virtual from SKU with each product's custom values concatenated into one
	     * column.
	     */
	    public void createSkuListVirtual(final Callbacks.DataCallback<Product> dataCallback) {

            // Never filled. The callback always receives this empty list, whether the rebuild ran,
            // was skipped or failed.
            ArrayList<Product> products = new ArrayList<>();
	        try {
	            openDatabase();
	            Cursor cursor = database.rawQuery("SELECT count(*) as ct FROM SKU", null);
	            Cursor cursor1 = database.rawQuery("SELECT count(*) as ct FROM SKU_virtual", null);
	            cursor.moveToFirst();
	            cursor1.moveToFirst();

	            // The table is rebuilt only when the row counts differ. A change to SKU that keeps
	            // the same count leaves SKU_virtual as it is.
	            boolean s = cursor1.getInt(0) != cursor.getInt(0);
                if (s) {
                    database.beginTransactionNonExclusive();
                    database.delete("SKU_virtual", null, null);
                    // The SELECT list has no column names on the target side, so its order must
                    // match the column order of SKU_virtual exactly. Adding a column to either
                    // table means updating this list.
                    database.execSQL("Insert into SKU_virtual select SKU.product_id , SKU.description , SKU.sap_id , SKU.type , SKU.baseprice , SKU.price , SKU.category , SKU.brand_id , SKU.sku_image , SKU.sku_image_s3_url , SKU.distributor , SKU.distributor_stock , SKU.retailer_id , SKU.retailer_stock , SKU.last_order , SKU.suggest_order , SKU.MOP , SKU.ptd , SKU.scheme , SKU.tax_id , SKU.alt_uom , SKU.alt_uom1 , SKU.alt_uom2 , SKU.alt_uom3 , SKU.alt_uom4 , SKU.conversion_rate , SKU.conversion_rate1 , SKU.conversion_rate2 , SKU.conversion_rate3 , SKU.conversion_rate4 , SKU.base_uom , SKU.sauoms , SKU.uom , group_concat(TABLE_CUSTOM_FIELDS.sku_custom_value) as sku_custom_feilds_values From SKU LEFT JOIN TABLE_CUSTOM_FIELDS "+
                            "ON SKU.product_id = TABLE_CUSTOM_FIELDS.product_id group by SKU.product_id , SKU.distributor , SKU.retailer_id");
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
	        } catch (Exception e) {
	            e.printStackTrace();

	        } finally {
	            if (dataCallback != null)
	            dataCallback.notifyData(products);
	            closeDatabase();
	        }
	    }


    /**
     * Rebuilds SKU_virtual from RetailerSKU or DistributorSKU, depending on type.
     */
    public void createSkuListVirtualSM_TSM(final String type) {


        // Runs on its own thread, so the method returns before the rebuild is done and callers
        // cannot rely on SKU_virtual being ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                openDatabase();
                database.beginTransactionNonExclusive();
                // The delete runs before the type check and the commit always follows. A type
                // other than the two handled ones leaves SKU_virtual empty.
                database.delete("SKU_virtual" , null , null);
                try {
                    if (type.equals("RetailerSKU"))
                        database.execSQL("Insert into SKU_virtual select RetailerSKU.product_id , RetailerSKU.description , RetailerSKU.sap_id , RetailerSKU.type , RetailerSKU.baseprice , RetailerSKU.price , RetailerSKU.category , RetailerSKU.brand_id , RetailerSKU.sku_image , RetailerSKU.sku_image_s3_url , RetailerSKU.distributor_id , null , null , null , null , null , RetailerSKU.mop , RetailerSKU.pdt , RetailerSKU.scheme , RetailerSKU.tax_id , RetailerSKU.alt_uom , RetailerSKU.alt_uom1 , RetailerSKU.alt_uom2 , RetailerSKU.alt_uom3 , RetailerSKU.alt_uom4 , RetailerSKU.conversion_rate , RetailerSKU.conversion_rate1 , RetailerSKU.conversion_rate2 , RetailerSKU.conversion_rate3 , RetailerSKU.conversion_rate4 , RetailerSKU.base_uom , RetailerSKU.sauoms , RetailerSKU.uom , group_concat(sku_custom_value) as sku_custom_feilds_values From RetailerSKU LEFT JOIN TABLE_CUSTOM_FIELDS "+
                                "ON RetailerSKU.product_id = TABLE_CUSTOM_FIELDS.product_id group by RetailerSKU.product_id , RetailerSKU.distributor_id");
                    else if (type.equals("DistributorSKU"))
                        database.execSQL("Insert into SKU_virtual select DistributorSKU.product_id , DistributorSKU.description , DistributorSKU.sap_id , null , null , DistributorSKU.price , DistributorSKU.category , null , DistributorSKU.sku_image , DistributorSKU.sku_image_s3_url , DistributorSKU.distributor_id , null , null , null , null , null , DistributorSKU.mop , DistributorSKU.pdt , null , DistributorSKU.tax_id , DistributorSKU.alt_uom , DistributorSKU.alt_uom1 , DistributorSKU.alt_uom2 , DistributorSKU.alt_uom3 , DistributorSKU.alt_uom4 , DistributorSKU.conversion_rate , DistributorSKU.conversion_rate1 , DistributorSKU.conversion_rate2 , DistributorSKU.conversion_rate3 , DistributorSKU.conversion_rate4 , DistributorSKU.base_uom , DistributorSKU.sauoms , DistributorSKU.uom , group_concat(sku_custom_value) as sku_custom_feilds_values From DistributorSKU LEFT JOIN TABLE_CUSTOM_FIELDS "+
                                "ON DistributorSKU.product_id = TABLE_CUSTOM_FIELDS.product_id group by DistributorSKU.product_id , DistributorSKU.distributor_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                database.setTransactionSuccessful();
                database.endTransaction();
                closeDatabase();
            }
        }).start();

    }





    /**
     * Inserts stages in one transaction. Any exception ends the loop, so the stages after the
     * failing one are not inserted.
     */
    public void createStageList(ArrayList<Stage> stages) {
        openDatabase();
        database.beginTransactionNonExclusive();

        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO Stage (_id, name, description, company_id, stage_order, is_cancel_stage, stage_reasons, subtype) VALUES(?,?,?,?,?,?,?,?)");

        try {
            for (Stage stage : stages) {
                insertStmt.bindString(1, stage.getStage_id());
                insertStmt.bindString(2, stage.getStage_name());
                insertStmt.bindString(3, stage.getDescription());
                insertStmt.bindString(4, stage.getCompany_id());
                insertStmt.bindString(5, stage.getOrder());
                insertStmt.bindString(6, stage.getIs_cancel_stage());
                if(stage.getreasons() != null){
                    // Reasons are stored as a JSON array string
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    ArrayList<IdValue> reasons = stage.getreasons();
                    JsonElement reasonsJson;
                    if (reasons == null) {
                        reasonsJson = JsonNull.INSTANCE;
                    } else {
                        Class<?> cls = reasons.getClass();
                        JsonTreeWriter treeWriter = new JsonTreeWriter();
                        gson.toJson(reasons, cls, treeWriter);
                        reasonsJson = treeWriter.get();
                    }
                    // Gson writes the ArrayList into a tree as a JSON array, so getAsJsonArray
                    // gets the array it expects.
                    insertStmt.bindString(7, reasonsJson.getAsJsonArray().toString());
                }
                insertStmt.bindString(8, stage.getSubtype());

                insertStmt.execute();
                // clearBindings makes the unbound parameter 7 go in as NULL for a stage without
                // reasons, instead of reusing the previous stage's reasons.
                insertStmt.clearBindings();
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Commit is attempted even if the loop stopped early, so stages inserted before a failing
        // one are kept.
        try {
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) { e.printStackTrace(); }
        closeDatabase();
    }


    /**
     * Upserts states by their key. A failing state is skipped while the rest are still written.
     */
    public void createStateList(ArrayList<StateList> stateLists) {

        openDatabase();
        database.beginTransactionNonExclusive();
        for (int i = 0; i < stateLists.size(); i++) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("stateid", stateLists.get(i).getId());
                contentValues.put("statename", stateLists.get(i).getName());
                contentValues.put("distributor_count", stateLists.get(i).getDistributor_count());
                database.insertWithOnConflict("state_list", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Writes one Stock row per product line, all sharing the same stock id and timestamp. There is
     * no transaction, so each row is committed on its own.
     */
    public boolean createStock(Stock stock) {

			/* Get The TimeStamp For Saving Stock */
        SimpleDateFormat simpleDateFormate = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        // Taken once before the loop so every line of this stock has the same timestamp.
        String timestamp = UTILS.getTodaysDateandTime(simpleDateFormate);
        boolean isSync = false;
        try {
			/* Insert Each Product Into Stock Table */
            openDatabase();
            // An empty product list inserts nothing and returns false, so no last activity is
            // stored.
            for (ProductLineItem productLineItem : stock.getProducts()) {

                Product prod = productLineItem.getProduct();
                ContentValues contentValues = new ContentValues();
                contentValues.put("user_id", AppController.getUserId());
                contentValues.put("user_token", AppController.getUserToken());
                String stockId = stock.getStockId();
                contentValues.put("stock_id", stockId);
                contentValues.put("timestamp", timestamp);
                contentValues.put("product_id", prod.getId());
                contentValues.put("product", prod.getDescription());
                contentValues.put("quantity", productLineItem.getQuantity());
                contentValues.put("uom", prod.getUom());
                contentValues.put("mop", prod.getMop());
                contentValues.put("retailer_id", stock.getRetailerId());
                contentValues.put("retailer_name", stock.getRetailerName());
                contentValues.put("beatplan_id", stock.getBeatplanID());
                contentValues.put("longitude", stock.getLongitude());
                contentValues.put("latitude", stock.getLatitude());
                // price is filled from MOP, the same value as the mop column.
                contentValues.put("price", prod.getMop());

                contentValues.put("is_syncing", stock.isSyncing());
                contentValues.put("image_path", stock.getImagepath());
                contentValues.put("image_name", stock.getImageName());
                contentValues.put("remark", stock.getRemarks());
                contentValues.put("accuracy", stock.getLocationAccuracy());
                contentValues.put("sku_image", prod.getImage());
                contentValues.put("sku_image_s3_url", prod.getPreSignedS3Url());
                contentValues.put("type", stock.getType());
                contentValues.put("minimum_stock_quantity",prod.getMinimum_stock_quantity());
                contentValues.put("retailer_subtype", stock.getRetailer_subtype());

                Gson gson3 = new Gson();
                String string = gson3.toJson(stock.getCustom_attributes());
                contentValues.put("stock_custom_field",string);
                long rowId = database.insert("Stock", null, contentValues);
                // The result reflects the last inserted product
                isSync = rowId > -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        // Runs after the database is closed. Only a successful last insert updates the last
        // activity for the retailer being visited.
        if (isSync) {
            PreferenceStore preferenceStore= PreferenceStore.PreferenceStoreFactory.getInstance(AppController.appContext, "PreferencesBeatRoute");
            if (AppUtils.getCurrentVisit(AppController.appContext) != null
                    && AppUtils.getCurrentVisit(AppController.appContext).getRetailer().getId().equals(stock.getRetailerId())) {
                LastActivityData lastActivityData = new LastActivityData(stock.getRetailerId(),
                        DateTimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                        stock.getLatitude(), stock.getLongitude(), stock.getLocationAccuracy());
                Gson gson3 = new Gson();
                String string = gson3.toJson(lastActivityData);
                preferenceStore.putString(PreferenceKeys.LAST_ACTIVITY_DATA, string);
            }
        }
        return isSync;
    }

    /**
     * Records the login time for a table and user. An existing row that clashes on a unique key is
     * replaced.
     */
    public void createTimeStamp(String user_id, String tablename, String loginTime) {
        openDatabase();

        database.beginTransactionNonExclusive();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tablename", tablename);
            contentValues.put("user_id", user_id);
            contentValues.put("logintime", loginTime);
            database.insertWithOnConflict("Timestamp", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) { e.printStackTrace(); }
        try {
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) { e.printStackTrace(); }
        closeDatabase();
    }




}
