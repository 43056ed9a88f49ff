package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.SyncActivity;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response;
import com.gz.vitalwires.utility.DateTimeUtils;
import com.gz.vitalwires.utils.AppUtils;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

/**
 * Writes locally captured orders, payments, retailers, contacts and attributes into SQLite tables.
 * Each method opens the database itself and closes it before returning.
 */
public class SQLiteDataSource {

    /**
     * SQLiteDatabase instance referencing the synchronized database
     */
    private SQLiteDatabase database;

    /**
     * Inserts one ProductOrder row per line item, and every row repeats the order-level fields.
     * Returns true only when all rows were inserted and the transaction committed. On success, if
     * the order's customer is the current beat route retailer, it also stores the last activity as
     * JSON under PreferenceKeys.C3.
     */
    public boolean createOrder(Order order) {
        boolean flag = false;
        openDatabase();
        // All line-item rows commit together or not at all. A failed insert or any exception
        // leaves the transaction unmarked, so endTransaction rolls it back.
        database.beginTransactionNonExclusive();
        boolean status = true;
        try {
            for (ProductLineItem lineItem : order.getProducts()) {
                ArrayList<Response.SchemeInfo> appliedSchemeInfos = lineItem.getAppliedSchemesList();
                ArrayList<Response.SchemeInfo> parentSchemeInfos = lineItem.getParentSchemeList();
                HashMap<String, Double> discountBreakUphm = lineItem.getDiscountBreakUp();
                // Stays an empty string when there is no breakup or when serialization fails; the
                // line item is still inserted.
                String discount_breakup = "";
                if (discountBreakUphm != null && discountBreakUphm.size() > 0) {
                    ObjectMapper Obj = new ObjectMapper();
                    try{
                        discount_breakup = Obj.writeValueAsString(discountBreakUphm);
                    }catch(IOException e){
                        e.printStackTrace();
                    }
                }

                // Scheme ids are joined with a trailing comma, so ids 4 and 9 give "4,9,". An
                // empty list gives "".
                String appliedScheme = "";
                // The applied and parent scheme lists must not be null. A null list throws, which
                // is caught below, and the whole order is rolled back.
                for (int i = 0; i < appliedSchemeInfos.size(); i++) {
                    appliedScheme += appliedSchemeInfos.get(i).getId() + ",";
                }

                String parentiedScheme = "";
                for (int i = 0; i < parentSchemeInfos.size(); i++) {
                    parentiedScheme += parentSchemeInfos.get(i).getId() + ",";
                }
                Product prduct = lineItem.getProduct();
                ContentValues values = new ContentValues();
                values.put("user_id", AppController.getUserId());
                values.put("user_token", AppController.getUserToken());
                values.put("product_id", prduct.getId());
                values.put("price", lineItem.getSellingPrice());
                values.put("schemePrice", lineItem.getSchemePrice());
                values.put("discount_breakup", discount_breakup);
                values.put("invoice_level_discount", order.getInvoice_level_discount());
                values.put("schemeId", appliedScheme);
                values.put("parentSchemeId", parentiedScheme);
                values.put("distributor", order.getDistributor_id());
                values.put("quantity", lineItem.getQuantity() + "");
                values.put("discount", lineItem.getDiscount());
                values.put("object_id", lineItem.getType());
                values.put("latitude", order.getLat());
                values.put("longitude", order.getLon());
                values.put("retailer_id", order.getCustomer());
                values.put("retailer_name", order.getCustomerName());
                values.put("order_id", order.getOrderid());
                // A null order type is stored as an empty string.
                values.put("order_type", order.getType() == null ? "" : order.getType());
                values.put("beatplan_id", order.getBeatplanid());
                values.put("orderpic", order.getOrderpic());
                values.put("remarks", order.getRemarks());
                values.put("secondary_signature_image_url",
                        order.getsignature_image());
                values.put("retailer_street", order.getRetailerStreet());
                values.put("retailer_city", order.getRetailerCity());
                values.put("retailer_image", order.getCustomerImage());
                values.put("accuracy", order.getLocationAccuracy());
                values.put("proposed_order", String.valueOf(order.isFromProposed()));
                values.put("proposed_order_value", order.getProposedOrderValue());
                values.put("sku_count", order.getSkuCount());
                values.put("skuType", lineItem.getSkuType());
                values.put("type", order.getSkuType());
                values.put("dispatch_id", order.getDispatchId());
                values.put("total_msl", order.getTotal_msl());
                values.put("total_fsl", order.getTotal_fsl());
                values.put("retailer_subtype", order.getRetailer_subtype());
                values.put("ship_to", order.getShip_to());
                values.put("ship_to_name", order.getShipToName());
                values.put("ship_to_address", order.getShipToAddress());
                values.put("influencer", order.getInfluencer());
                values.put("influencer_name", order.getInfluencerName());
                values.put("influencer_address", order.getInfluencerAddress());
                values.put("external_id", order.getExternal_order_id());
                values.put("selling_unit_quantity", String.valueOf(lineItem.getQuantity()));
                values.put("selling_unit_price", lineItem.getSellingPrice());
                values.put("fsl_mtd_percent", order.getFsl_mtd_percent());
                values.put("msl_mtd_percent", order.getMsl_mtd_percent());
                values.put("is_msl", lineItem.getIs_msl());
                values.put("is_fsl", lineItem.getIs_fsl());
                values.put("sold_msl", lineItem.getSold_msl());
                values.put("sold_fsl", lineItem.getSold_fsl());
                values.put("proceed_sku_count", order.getProceed_sku_count());
                values.put("confirmation_sku_count", order.getConfirmation_sku_count());
                Gson gson = new Gson();
                values.put("order_custom_fields", gson.toJson(order.getCustom_attributes()));
                values.put("sauoms_submit", gson.toJson(lineItem.getSauom()));

                // Local time formatted with Locale.US, so digits and separators do not depend on
                // the device locale.
                values.put("creation_date",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(new Date()));
                values.put("is_syncing", lineItem.isSyncing());

                // insert reports failure by returning -1 instead of throwing, so the result is
                // checked to keep the transaction from committing.
                long returnval = database.insert("ProductOrder", null, values);
                if (returnval == -1) {
                    status = false;
                }


            }


        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        } finally {
            // The transaction is marked successful only when every row went in. endTransaction
            // always runs, so no transaction is left open.
            if (status) {
                database.setTransactionSuccessful();
                flag = true;
            }
            database.endTransaction();
            closeDatabase();
        }
        // Preferences are touched only after a commit, so a rolled-back order leaves the last
        // activity unchanged.
        if (flag) {
            PreferenceStore settings = PreferenceStore.Companion.create(AppController.instance,
                    "PreferencesBeatRoute");
            // Missing beat route data skips the update. Only activity for the beat route's own
            // retailer is recorded.
            if (AppUtils.getBeatRouteData(AppController.instance)!=null && AppUtils.getBeatRouteData(
                    AppController.instance).getRetailer().getId()
                    .equals(order.getCustomer())) {

                LastActivityData lastActivityData = new LastActivityData(order
                        .getCustomer(), DateTimeUtils.formatDate(
                        System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                        order.getLat(), order.getLon(), order.getLocationAccuracy());
                Gson gson = new Gson();
                String json = gson.toJson(lastActivityData);
                settings.putString(PreferenceKeys.C3, json);
            }

        }
        return flag;
    }

    /**
     * Inserts a single ProductPayment row without a transaction. The flag becomes false only when
     * an exception is thrown. The last-activity update follows the same rule as in createOrder.
     */
    public boolean createPayment(Payment payment) {
        boolean flag = true;
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", AppController.getUserId());
            values.put("user_token", AppController.getUserToken());
            values.put("payment_id", payment.getPaymentId());
            values.put("distributor", payment.getDistributor_id());
            values.put("latitude", payment.getLat());
            values.put("longitude", payment.getLon());
            values.put("retailer_id", payment.getCustomer());
            values.put("retailer_name", payment.getCustomerName());
            values.put("order_id", payment.getOrderid());
            values.put("beatplan_id", payment.getBeatplanid());
            values.put("cash", payment.getPymtAmt());
            values.put("mode", payment.getPaymentMode());
            values.put("paymentpicpath",
                    payment.getPaymentPicturePath());
            values.put("remarks", payment.getRemarks());
            values.put("accuracy", payment.getLocationAccuracy());
            values.put("sku_count", payment.getSkuCount());
            values.put("type", payment.getSkuType());
            values.put("dispatch_id", payment.getDispatchId());
            values.put("invoice_num", payment.getInvoice_num());
            values.put("retailer_subtype", payment.getRetailer_subtype());
            // New payments start as not syncing, with the flag stored as the text "false".
            values.put("is_syncing", "false");
            // The custom_attributes column is left unset when the payment has none.
            if (payment.getCustom_attributes() != null) {
                Gson gson = new Gson();
                values.put("custom_attributes", gson.toJson(payment.getCustom_attributes()));
            }
            values.put("creation_date",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            .format(new Date()));
            database.insert("ProductPayment", null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
            flag = false;
        } finally {
            closeDatabase();
        }
        if (flag) {
            PreferenceStore settings = PreferenceStore.Companion.create(
                    AppController.instance,
                    "PreferencesBeatRoute");
            if (AppUtils.getBeatRouteData(AppController.instance)!=null && AppUtils.getBeatRouteData(
                    AppController.instance).getRetailer().getId()
                    .equals(payment.getCustomer())) {

                LastActivityData lastActivityData = new LastActivityData(payment
                        .getCustomer(), DateTimeUtils.formatDate(
                        System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                        payment.getLat(), payment.getLon(), payment.getLocationAccuracy());
                Gson gson = new Gson();
                String json = gson.toJson(lastActivityData);
                settings.putString(PreferenceKeys.C3, json);
            }

        }
        return flag;
    }
    /**
     * Inserts one PrimaryOrder row per item, each as its own statement with no transaction. A
     * failure partway through keeps the rows already inserted. The context must be a SyncActivity.
     */
    public void createPrimaryOrder(Context context,ArrayList<ProductLineItem> products, String lat,
                                   String lon, String locationAccuracy, String distributor_id,
                                   String distributor_name, String order_id, String orderPic,
                                   String remarks) {
        try {
            openDatabase();
            for (ProductLineItem lineItem : products) {

                Product prduct = lineItem.getProduct();
                ContentValues values = new ContentValues();
                values.put("user_id", AppController.getUserId());
                values.put("user_token", AppController.getUserToken());
                values.put("product_id", prduct.getId());
                values.put("price", lineItem.getPrice());
                // Quantity is stored as text, here and in selling_unit_quantity.
                values.put("quantity", lineItem.getQuantity() + "");
                values.put("discount", lineItem.getDiscount());
                values.put("object_id", lineItem.getType());
                values.put("latitude", lat);
                values.put("longitude", lon);
                values.put("distributor", distributor_id);
                values.put("distributor_name", distributor_name);
                values.put("order_id", order_id);
                values.put("orderpic", orderPic);
                values.put("remarks", remarks);
                values.put("is_syncing", lineItem.isSyncing());
                values.put("accuracy", locationAccuracy);

                values.put("selling_unit_quantity", String.valueOf(lineItem.getQuantity()));
                values.put("selling_unit_price", lineItem.getPrice());
                values.put("sauoms_submit", new Gson().toJson(lineItem.getSauom()));
                values.put("creation_date",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.US).format(new Date()));
                database.insert("PrimaryOrder", null, values);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // This runs whether or not the inserts succeeded. If the context is not a
            // SyncActivity, the cast throws a ClassCastException from the finally block.
            closeDatabase();
            ((SyncActivity) context).startSyncServiceToSyncAdhocTask("all_unsync", null, 10);

        }
    }

    /**
     * Stores a primary payment in the PrimaryPayment table. The product columns are filled with
     * fixed values: product 0, price 0.0, quantity "0", discount 0.0, object_id 1. Sync is started
     * afterwards, even if the insert failed.
     */
    public void createPrimaryPayment(Context context,PrimaryPayment primaryPayment) {


        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", AppController.getUserId());
            values.put("user_token", AppController.getUserToken());
            values.put("product_id", 0);
            values.put("payment_id", primaryPayment.getId());
            values.put("price", 0.0);
            values.put("quantity", "0");
            values.put("discount", 0.0);
            values.put("object_id", 1);
            values.put("latitude", primaryPayment.getLat());
            values.put("longitude", primaryPayment.getLon());
            // The payment's customer is written to the distributor columns.
            values.put("distributor", primaryPayment.getCustomer());
            values.put("distributor_name", primaryPayment.getCustomerName());
            values.put("order_id", primaryPayment.getOrderid());
            values.put("cash", primaryPayment.getPymtAmt());
            values.put("refnum", primaryPayment.getReference());
            values.put("mode", primaryPayment.getPaymentMode());
            values.put("orderpic", primaryPayment.getOrderpic());
            values.put("paymentpicpath",
                    primaryPayment.getPaymentPicturePath());
            // Remarks are always stored empty for primary payments.
            values.put("remarks", "");
            values.put("accuracy",
                    primaryPayment.getLocationAccuracy());
            if (primaryPayment.getCustom_attributes() != null) {
                Gson gson = new Gson();
                values.put("custom_attributes", gson.toJson(primaryPayment.getCustom_attributes()));
            }
            values.put("creation_date",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            .format(new Date()));
            values.put("is_syncing", "false");
            database.insert("PrimaryPayment", null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Same rule as createPrimaryOrder: the context must be a SyncActivity. The sync
            // request uses 9 here instead of 10.
            closeDatabase();
            ((SyncActivity) context).startSyncServiceToSyncAdhocTask("all_unsync", null, 9);

        }

    }



    /**
     * Returns the new row id. It returns -1 when the insert fails and the values are written to a
     * note file. It returns 0 when an exception is thrown before the insert.
     */
    public long createRetailer(Retailer retailer) {
        long returnval=0;
        try {
            openDatabase();
            Gson gson = new Gson();
            ArrayList<Object> customField = new ArrayList<Object>();
            ArrayList<Object> statuoryFields = new ArrayList<Object>();
            // Custom and statutory fields are serialized as JSON arrays, using the runtime
            // ArrayList class as the target type.
            String custFields = gson.toJson(retailer.getCustomFields(false),
                    customField.getClass());
            String statuoryfields = gson.toJson(
                    retailer.getStatutoryFields(), customField.getClass());
            ContentValues values = new ContentValues();
            values.put("user_id", AppController.getUserId());
            values.put("user_token", AppController.getUserToken());
            values.put("retailerId", retailer.getId());
            values.put("beatplanid", retailer.getBeatplanid());
            values.put("name", retailer.getName());
            values.put("street", retailer.getStreet());
            values.put("locality", retailer.getLocality());
            values.put("city", retailer.getCity());
            values.put("district", retailer.getDistrict());
            values.put("state", retailer.getState());
            values.put("contactNo", retailer.getMobile());
            values.put("type", retailer.getRetailer_type());
            values.put("subType", retailer.getRetailer_subtype());
            values.put("route", retailer.getRoute());
            values.put("latitude", retailer.getLatitude());
            values.put("longitude", retailer.getLongitude());
            values.put("custFields", custFields);
            values.put("statuoryFields", statuoryfields);
            values.put("pincode", retailer.getPincode());
            values.put("email", retailer.getEmail());
            values.put("fax", retailer.getFax());
            values.put("landline", retailer.getLandline());
            values.put("contactPerson", retailer.getContact_person());
            values.put("contactPersonPIC",
                    retailer.getContact_person_pic());
            values.put("associate_id", retailer.getStr_associate_ids());
            values.put("disassociate_id",
                    retailer.getStr_disassociate_ids());
            values.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.US).format(new Date()));
            values.put("imagePath", retailer.getImagepath());
            values.put("isNew", retailer.isNew() + "");
            values.put("profile_per", retailer.getProfile_per());
            values.put("retailer_stage", retailer.getStage());
            values.put("is_syncing", retailer.isSyncing());
            // A lock state of "2" is stored as "0", and any other value is stored unchanged. A
            // null lock state throws here, so the method returns 0 without inserting.
            values.put("is_location_locked",
                    retailer.getIs_location_locked().equalsIgnoreCase("2")?"0":retailer.getIs_location_locked());
            values.put("retailer_country", retailer.getCountry());
            values.put("mobile_validated", retailer.getMobile_validated());
            values.put("is_cloud_image", retailer.getIs_cloud_image());
            values.put("lock_reason", retailer.getLocation_lock_reason());
            values.put("lock_accuracy", retailer.getLocation_accuracy());
            values.put("sap_id", retailer.getSap());
            values.put("retailer_group", retailer.getGroup());
            values.put("retailer_status", retailer.getStatus());
            values.put("chain_id", retailer.getChain_id());
            values.put("s3imageurl", retailer.getPreSignedS3URL());
            values.put("s3imageurlContactPerson", retailer.getPreSignedS3URLforContactPerson());
            values.put("deal_value", retailer.getDeal_value());
            values.put("status_reason", retailer.getStatus_reason());
            values.put("created_by_user_role", retailer.getCreatedByUserRole());
            values.put("modified_by_user_role", retailer.getModifiedByUserRole());


            returnval = database.insert("NewRetailers", null, values);

            // On a failed insert, the full ContentValues dump goes to the note file so the lost
            // row can be inspected.
            if (returnval < 0) {
                generateNoteOnSD("BeatRoute error file.txt", values.toString());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }

        return returnval;
    }


    /**
     * Replaces the whole Attributes table: it deletes every row, then inserts one row per
     * configuration. The delete and the inserts share one transaction and commit together.
     */
    public void createRetailerAttributes(ArrayList<Configuration> config) {
        openDatabase();
        database.beginTransactionNonExclusive();
        // Compiled once and reused for every configuration, with parameters rebound on each pass.
        String sql = "INSERT INTO Attributes (feature_id, value, config) VALUES(?,?,?)";
        database.delete("Attributes",null,null);
        SQLiteStatement statement = database.compileStatement(sql);
        try
        {

            for ( final Configuration configuration : config) {

                // Configurations without a feature id are skipped.
                if (configuration.getFeature_id() != null) {
                    statement.bindString(1, configuration.getFeature_id());
                    statement.bindString(2, configuration.getValue());
                    Gson gson = new Gson();
                    // The config payload is stored as its Gson JSON form.
                    statement.bindString(3, gson.toJson(configuration.getConfig()));
                    statement.execute();
                    // Resets the parameters so the next configuration starts from unbound values.
                    statement.clearBindings();

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * Inserts one row into retailer_contact_person_unsync, with the contact persons stored as a
     * JSON array. Return values follow createRetailer: a row id, -1 on a failed insert, or 0 after
     * an exception.
     */
    public long createRetailerContacts(ContactPersonData contactPersonData) {
        long returnval=0;
        try {
            openDatabase();
            Gson gson = new Gson();
            ArrayList<Object> contactPersons = new ArrayList<Object>();
            String contact_person = gson.toJson(contactPersonData.getContactPersonArrayList(), contactPersons.getClass());
            ContentValues values = new ContentValues();
            values.put("user_id", AppController.getUserId());
            values.put("user_token", AppController.getUserToken());
            values.put("id", contactPersonData.getId());
            values.put("retailer_id", contactPersonData.getRetailer_id());
            values.put("name", contactPersonData.getName());
            // Records when the contact entry was saved locally, as local time in yyyy-MM-dd
            // HH:mm:ss.
            values.put("retailer_contact_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.US).format(new Date()));
            values.put("contact_person_list", contact_person);
            values.put("is_syncing", contactPersonData.isSyncing());
            values.put("retailer_subtype", contactPersonData.getRetailer_subtype());

            returnval = database.insert("retailer_contact_person_unsync", null, values);

            if (returnval < 0) {
                generateNoteOnSD("BeatRoute error file.txt", values.toString());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }

        return returnval;
    }




}
