package com.gz.vitalwires.sqlite;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Sauom;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.model.Response.Id;
import com.gz.vitalwires.model.Response.RuleScheme;
import com.gz.vitalwires.model.Response.SKUScheme;
import com.gz.vitalwires.model.Response.SchemeApplication;
import java.util.ArrayList;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads locally stored schemes, tracking events and SKUs into model objects. Each fetch opens the
 * database, reads through a cursor, and closes both in a finally block, so a failed read still
 * releases them.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Reads every row of the Scheme table into SchemeApplication objects, decoding the JSON
     * columns with one Gson instance. An empty table gives an empty list.
     */
    public ArrayList<SchemeApplication> fetchSchemeList() {

        ArrayList<SchemeApplication> schemeList = new ArrayList<>();
        Cursor jsonCursor = null;

        try {
            openDatabase();

            jsonCursor = database.rawQuery("SELECT * FROM Scheme", null);
            jsonCursor.moveToFirst();

            Gson gson = new GsonBuilder().create();

            while (!(jsonCursor.isAfterLast())) {

                SchemeApplication schemeApplication = new SchemeApplication();

                schemeApplication.setId(jsonCursor.getString(jsonCursor.getColumnIndex("_id")));
                schemeApplication.setScheme_type(jsonCursor.getString(jsonCursor.getColumnIndex("type")));
                schemeApplication.setSchemeNumber(jsonCursor.getString(jsonCursor.getColumnIndex("scheme_number")));
                schemeApplication.setTitle(jsonCursor.getString(jsonCursor.getColumnIndex("title")));
                schemeApplication.setDescription(jsonCursor.getString(jsonCursor.getColumnIndex("description")));
                // The rule, retailer, SKU and distributor columns hold JSON text. A null column
                // gives a null field, since Gson returns null for null input.
                schemeApplication.setRule(gson.fromJson(jsonCursor.getString(jsonCursor.getColumnIndex("rule")), RuleScheme.class));
                schemeApplication.setRetailer_class(gson.fromJson(jsonCursor.getString(jsonCursor.getColumnIndex("retailer_class")), new TypeToken<ArrayList<Id>>() {
                }.getType()));
                schemeApplication.setRetailer_type(gson.fromJson(jsonCursor.getString(jsonCursor.getColumnIndex("retailer_type")), new TypeToken<ArrayList<Id>>() {
                }.getType()));
                schemeApplication.setRetailer_subtype(gson.fromJson(jsonCursor.getString(jsonCursor.getColumnIndex("retailer_subtype")), new TypeToken<ArrayList<Id>>() {
                }.getType()));
                schemeApplication.setRetailer_chain(gson.fromJson(jsonCursor.getString(jsonCursor.getColumnIndex("retailer_chain")), new TypeToken<ArrayList<Id>>() {
                }.getType()));
                schemeApplication.setSchemeSku(gson.fromJson(jsonCursor.getString(jsonCursor.getColumnIndex("scheme_sku")), new TypeToken<ArrayList<SKUScheme>>() {
                }.getType()));
                schemeApplication.setDiscount_application(jsonCursor.getString(jsonCursor.getColumnIndex("discount_application")));
                schemeApplication.setDiscount_display(jsonCursor.getString(jsonCursor.getColumnIndex("discount_display")));
                schemeApplication.setCreatedDate(jsonCursor.getString(jsonCursor.getColumnIndex("created_date")));
                schemeApplication.setPublishDate(jsonCursor.getString(jsonCursor.getColumnIndex("publish_date")));
                schemeApplication.setStartDate(jsonCursor.getString(jsonCursor.getColumnIndex("start_date")));
                schemeApplication.setEndDate(jsonCursor.getString(jsonCursor.getColumnIndex("end_date")));
                schemeApplication.setCan_be_clubbed(jsonCursor.getString(jsonCursor.getColumnIndex("can_be_clubbed")));
                schemeApplication.setIs_available(jsonCursor.getString(jsonCursor.getColumnIndex("is_available")));
                schemeApplication.setCompany_id(jsonCursor.getString(jsonCursor.getColumnIndex("company_id")));
                schemeApplication.setDiscount(jsonCursor.getString(jsonCursor.getColumnIndex("discount")));
                schemeApplication.setMax_discount_value(jsonCursor.getString(jsonCursor.getColumnIndex("max_discount_value")));
                schemeApplication.setScheme_condition_type(jsonCursor.getString(jsonCursor.getColumnIndex("scheme_condition_type")));
                schemeApplication.setUses_per_customer(jsonCursor.getString(jsonCursor.getColumnIndex("uses_per_customer")));
                schemeApplication.setWeightage(jsonCursor.getString(jsonCursor.getColumnIndex("weightage")));
                schemeApplication.setDistributor(gson.fromJson(jsonCursor.getString(jsonCursor.getColumnIndex("distributor")), new TypeToken<ArrayList<Id>>() {
                }.getType()));
                schemeApplication.setStatus(jsonCursor.getString(jsonCursor.getColumnIndex("status")));
                schemeList.add(schemeApplication);
                jsonCursor.moveToNext();

            }

        } catch (Exception e) {

            // A failure on any row, such as JSON that does not fit the target type or a missing
            // column, stops the read. Rows added before it are still returned.
            e.printStackTrace();

        } finally {

            if (jsonCursor != null) {

                jsonCursor.close();

            }
            // The cursor is closed before the database on every path, including after an
            // exception.
            closeDatabase();

        }

        return schemeList;

    }

    /**
     * Returns this user's Track rows whose topic_createdtime lies in the range. The bounds are
     * inclusive: with 100 and 200, rows stamped exactly 100 or 200 are included. If startDate is
     * greater than endDate, nothing matches.
     */
    public ArrayList<TopicTrack> fetchSelectedDateTopicTrack(Context context, long startDate, long endDate) {
        ArrayList<TopicTrack> listTrack = new ArrayList<>();
        Cursor cursor = null;
        String user_id = AppController.getUserId();

        try {

            openDatabase();

            // The bounds are numeric and written straight into the SQL text, while the user id is
            // bound as a parameter.
            String query = "SELECT * FROM Track" + " WHERE user_id = ? and topic_createdtime BETWEEN " + startDate + " AND " + endDate;

            // A null user id is bound as the text "null", because String.valueOf turns null into
            // that string.
            cursor = database.rawQuery(query, new String[]{String.valueOf(user_id)});


            // moveToFirst returns false on an empty result, so the loop is skipped and an empty
            // list is returned.
            if (cursor.moveToFirst()) {
                do {
                    TopicTrack track = new TopicTrack();
                    track.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    // Column and field names cross here. article_id fills the topic id and name
                    // fills the topic name, while topic_id and topic_name fill the content fields.
                    track.setTopic_id(cursor.getString(cursor.getColumnIndex("article_id")));
                    track.setTopic_name(cursor.getString(cursor.getColumnIndex("name")));
                    track.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                    track.setContent_id(cursor.getString(cursor.getColumnIndex("topic_id")));
                    track.setContent_name(cursor.getString(cursor.getColumnIndex("topic_name")));
                    track.setEvent(cursor.getString(cursor.getColumnIndex("topic_event")));
                    track.setActivity_date(cursor.getString(cursor.getColumnIndex("topic_createdtime")));
                    track.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    track.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    track.setDuration(cursor.getString(cursor.getColumnIndex("DURATION")));

                    track.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

                    // A non-empty retailer name marks the entity as "R". A null name throws on
                    // this call, which ends the read with the rows gathered so far.
                    if (!cursor.getString(cursor.getColumnIndex("retailer_name")).equalsIgnoreCase(""))
                        track.setEntity_type("R");
                    else
                        track.setEntity_type(cursor.getString(cursor.getColumnIndex("retailer_name")));

                    track.setType(cursor.getString(cursor.getColumnIndex("type_name")));
                    track.setEntity_id(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    track.setEntityname(cursor.getString(cursor.getColumnIndex("retailer_name")));
                    track.setUpdated_by(cursor.getString(cursor.getColumnIndex("topic_updated_by")));
                    track.setUpdated_date(cursor.getString(cursor.getColumnIndex("topic_updated_date")));

                    track.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));

                    // Any nonzero is_error counts as an error, and errored rows are also flagged
                    // for deletion.
                    track.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    if (track.isError())
                        track.setShouldDelete(true);

                    // Every row read from Track is returned as unsynced.
                    track.setUnsync(true);

                    listTrack.add(track);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {

                cursor.close();

            }
            closeDatabase();
        }
        return listTrack;
    }

    /**
     * Looks up one SKU by product id for a distributor, a retailer, or both. The method is
     * synchronized, so calls on the same instance run one at a time over the shared database
     * field.
     */
    public synchronized Product fetchSingleSKU(int id, String supplier_id, String retailer_id) {

        Product product = new Product();
        Product product_distr = new Product();
        Product product_retail = null;

        int val = 0;
        Cursor cursor = null;

        try {
            openDatabase();

            // With both ids, the retailer's row and the distributor's row are read in turn and
            // merged below.
            if (!TextUtils.isEmpty(supplier_id) && !TextUtils.isEmpty(retailer_id)) {
                String query = "select * from SKU where retailer_id=? AND product_id = " + id;
                cursor = database.rawQuery(query, new String[]{retailer_id});
                cursor.moveToFirst();

                // If several retailer rows share this product id, each replaces the one before, so
                // only the last row is kept.
                while (!(cursor.isAfterLast())) {
                    product_retail = new Product();
                    product_retail.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                    product_retail.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                    product_retail.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    product_retail.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
                    product_retail.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    product_retail.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    product_retail.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                    product_retail.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                    product_retail.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                    product_retail.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    product_retail.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                    product_retail.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    product_retail.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                    product_retail.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                    product_retail.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));
                    product_retail.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));
                    product_retail.setType(cursor.getString(cursor.getColumnIndex("type")));
                    product_retail.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                    product_retail.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                    product_retail.setAlt_uom(cursor.getString(cursor.getColumnIndex("alt_uom")));
                    product_retail.setConversion_rate(cursor.getString(cursor.getColumnIndex("conversion_rate")));
                    product_retail.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                    product_retail.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                    product_retail.setAlt_uom1(cursor.getString(cursor.getColumnIndex("alt_uom1")));
                    product_retail.setAlt_uom2(cursor.getString(cursor.getColumnIndex("alt_uom2")));
                    product_retail.setAlt_uom3(cursor.getString(cursor.getColumnIndex("alt_uom3")));
                    product_retail.setAlt_uom4(cursor.getString(cursor.getColumnIndex("alt_uom4")));
                    product_retail.setConversion_rate1(cursor.getString(cursor.getColumnIndex("conversion_rate1")));
                    product_retail.setConversion_rate2(cursor.getString(cursor.getColumnIndex("conversion_rate2")));
                    product_retail.setConversion_rate3(cursor.getString(cursor.getColumnIndex("conversion_rate3")));
                    product_retail.setConversion_rate4(cursor.getString(cursor.getColumnIndex("conversion_rate4")));
                    product_retail.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));

                    // A null sauoms column leaves a null list on the product.
                    String sauoms = cursor.getString(cursor.getColumnIndex("sauoms"));
                    ArrayList<Sauom> sauomsList = new Gson().fromJson(sauoms, new TypeToken<ArrayList<Sauom>>() {
                    }.getType());
                    product_retail.setSauoms(sauomsList);

                    cursor.moveToNext();
                }

                // The retailer cursor is closed here because the variable is reused next, and the
                // finally block only closes whichever cursor it holds last.
                cursor.close();
                query = "select * from SKU where distributor=? AND product_id = " + id;
                cursor = database.rawQuery(query, new String[]{supplier_id});
                cursor.moveToFirst();
                // val records whether the distributor query returned at least one row. It is the
                // only signal used to choose between the two results.
                val = 0;

                while (!(cursor.isAfterLast())) {
                    val = 1;
                    product_distr = new Product();
                    product_distr.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                    product_distr.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                    product_distr.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    product_distr.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    product_distr.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    product_distr.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                    product_distr.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                    product_distr.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                    product_distr.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    product_distr.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));

                    // the retailer's price and tax take precedence over the distributor's
                    if (product_retail != null ) {
                        // For example, a retailer row priced 50 and a distributor row priced 40
                        // give a result priced 50. Every other field, PTD included, comes from the
                        // distributor row.
                        product_distr.setPrice(product_retail.getPrice());
                        product_distr.setTax_id(product_retail.getTax_id());

                    }

                    product_distr.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                    product_distr.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    product_distr.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                    product_distr.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                    product_distr.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));

                    product_distr.setType(cursor.getString(cursor.getColumnIndex("type")));
                    product_distr.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                    product_distr.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                    product_distr.setAlt_uom(cursor.getString(cursor.getColumnIndex("alt_uom")));
                    product_distr.setConversion_rate(cursor.getString(cursor.getColumnIndex("conversion_rate")));
                    product_distr.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                    product_distr.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                    product_distr.setAlt_uom1(cursor.getString(cursor.getColumnIndex("alt_uom1")));
                    product_distr.setAlt_uom2(cursor.getString(cursor.getColumnIndex("alt_uom2")));
                    product_distr.setAlt_uom3(cursor.getString(cursor.getColumnIndex("alt_uom3")));
                    product_distr.setAlt_uom4(cursor.getString(cursor.getColumnIndex("alt_uom4")));
                    product_distr.setConversion_rate1(cursor.getString(cursor.getColumnIndex("conversion_rate1")));
                    product_distr.setConversion_rate2(cursor.getString(cursor.getColumnIndex("conversion_rate2")));
                    product_distr.setConversion_rate3(cursor.getString(cursor.getColumnIndex("conversion_rate3")));
                    product_distr.setConversion_rate4(cursor.getString(cursor.getColumnIndex("conversion_rate4")));
                    product_distr.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));

                    String sauoms = cursor.getString(cursor.getColumnIndex("sauoms"));
                    ArrayList<Sauom> sauomsList = new Gson().fromJson(sauoms, new TypeToken<ArrayList<Sauom>>() {
                    }.getType());
                    product_distr.setSauoms(sauomsList);

                    cursor.moveToNext();
                }

                // A retailer row is returned on its own only when the distributor query found
                // nothing. Otherwise the distributor row wins, carrying the retailer's price and
                // tax if a retailer row was found. With neither, this is the empty Product made at
                // the start, so the method never returns null.
                if (val == 0 && product_retail != null) {
                    // Returning from inside the try still runs the finally block, so the cursor
                    // and database are closed before the caller gets the product.
                    return product_retail;
                } else {
                    return product_distr;
                }
            }

            // Only one id can be set when this point is reached, because the branch above always
            // returns or throws when both are set.
            if (!TextUtils.isEmpty(supplier_id) && TextUtils.isEmpty(retailer_id)) {
                String query = "SELECT * FROM SKU where distributor = ? AND product_id = " + id;
                cursor = database.rawQuery(query, new String[]{supplier_id});
            } else if (TextUtils.isEmpty(supplier_id) && !TextUtils.isEmpty(retailer_id)) {
                String query = "SELECT * FROM SKU where retailer_id = ? AND product_id = " + id;
                cursor = database.rawQuery(query, new String[]{retailer_id});
            } else if (TextUtils.isEmpty(supplier_id) && TextUtils.isEmpty(retailer_id)) {
                // With neither id, only user type "1" reads every SKU row for this product. Any
                // other type gets an empty Product, and the finally block still closes the
                // database, since the cursor is null.
                if (AppController.getUserType().equals("1")) {
                    String query = "SELECT * FROM SKU where product_id = " + id;
                    cursor = database.rawQuery(query, null);
                } else {
                    return product;
                }
            } else {
                String query = "SELECT * FROM SKU where product_id = " + id;
                cursor = database.rawQuery(query, null);
            }

            cursor.moveToFirst();

            // This path reads fewer columns than the two-query branch. Alternate units, conversion
            // rates, brand and sauoms are not set here. As above, the last row wins.
            while (!(cursor.isAfterLast())) {
                Product sku = new Product();
                sku.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                sku.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                sku.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                sku.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                sku.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                sku.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                sku.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                sku.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                sku.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                sku.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                sku.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                sku.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                sku.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                sku.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));
                sku.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));
                sku.setType(cursor.getString(cursor.getColumnIndex("type")));
                sku.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                sku.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                sku.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                sku.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                sku.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));

                // only a fully read row replaces the result
                product = sku;
                cursor.moveToNext();
            }

        } catch (Exception e) {
            // Any failure, including one in the two-query branch, ends here, and the method then
            // returns product. That is still the empty Product unless the single-query loop had
            // finished reading a row.
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();

        }


        return product;
    }

}
