package com.gz.vitalwires.sqlite;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Sauom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads SKU rows from the local SQLite database and turns them into Product objects.
 */
public class SQLiteDataSource {

    /**
     * Opened and closed on every fetch, so it is only valid inside a synchronized call.
     */
    private SQLiteDatabase database;

    /**
     * Builds a Product list from SKU rows, filtered by distributor, retailer or neither. Only
     * search queries are paged (LIMIT/OFFSET); the non-search queries return every matching row.
     * Ordering is by description, then by description length.
     */
    public synchronized ArrayList<Product> fetchSKUList(String distributor_id, String retailer_id, Boolean searchquery, int page, String searchText, String categoryId, String brandId, String productId) {
        ArrayList<Product> productlist = new ArrayList<>();
        ArrayList<Product> distributorproductlist = new ArrayList<>();
        ArrayList<Product> retailerproductlist = new ArrayList<>();
        Cursor cursor = null;
        String brandfilter = "";
        String categoryfilter = "";
        String productfilter = "";
        ArrayList<String> brandArgs = new ArrayList<>();
        ArrayList<String> categoryArgs = new ArrayList<>();
        ArrayList<String> productArgs = new ArrayList<>();

        // The id strings are dereferenced before the try, so a null brandId, categoryId or
        // productId throws to the caller. Each filter also fills its own args list, which stays
        // empty when its filter is absent.
        if (!brandId.isEmpty()) {
            brandfilter = "AND brand_id IN(" + placeholders(brandId, brandArgs) + ")";
        }
        if (!categoryId.isEmpty()) {
            categoryfilter = " AND category IN(" + placeholders(categoryId, categoryArgs) + ")";
        }
        if (!productId.isEmpty()) {
            productfilter = " AND product_id IN(" + placeholders(productId, productArgs) + ") ";
        }

        try {
            openDatabase();
            Log.e("checkpoint","dataSource open database");
            Product product;
            String lastOrderQuery = " ";
            // Pages are zero-based with 500 rows each. For example, page 2 gives OFFSET 1000,
            // which is rows 1001 to 1500.
            int offset = page * 500;
            int limit = 500;
            // The search text is bound to every LIKE placeholder
            String likeText = "%" + searchText + "%";
            // When both ids are present, this branch returns directly. The branches below all
            // share the read loop at the end.
            if (!(TextUtils.isEmpty(distributor_id)) && !(TextUtils.isEmpty(retailer_id))) {
                lastOrderQuery = "select * from SKU where retailer_id=?" + " order by description ," + "length("+"description"+")"+" " + " asc";
                if (searchquery == true) {
                    lastOrderQuery = "select * from SKU where retailer_id=?" +productfilter+" AND (description LIKE ?  OR sap_id LIKE ? )" + brandfilter + categoryfilter + " order by description ," + "length("+"description"+")"+" " + " asc" + " LIMIT " + limit + " OFFSET " + offset;


                }
                Log.e("checkpoint","query "+lastOrderQuery);
                // The bind order must follow the placeholder order in the SQL. Here productfilter
                // comes before the LIKE pair, so productArgs is bound before likeText, and brand
                // then category follow. Reordering the filters in the string means reordering
                // these arguments.
                cursor = database.rawQuery(lastOrderQuery, searchquery ? bindArgs(retailer_id, productArgs, likeText, likeText, brandArgs, categoryArgs) : new String[]{retailer_id});
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    product = new Product();
                    product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                    product.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                    product.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    product.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    product.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                    product.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                    product.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                    product.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    product.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                    product.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    product.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                    product.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                    product.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));
                    product.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));
                    product.setType(cursor.getString(cursor.getColumnIndex("type")));
                    product.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                    product.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                    product.setAlt_uom(cursor.getString(cursor.getColumnIndex("alt_uom")));
                    product.setConversion_rate(cursor.getString(cursor.getColumnIndex("conversion_rate")));
                    product.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                    product.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                    product.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
                    product.setAlt_uom1(cursor.getString(cursor.getColumnIndex("alt_uom1")));
                    product.setAlt_uom2(cursor.getString(cursor.getColumnIndex("alt_uom2")));
                    product.setAlt_uom3(cursor.getString(cursor.getColumnIndex("alt_uom3")));
                    product.setAlt_uom4(cursor.getString(cursor.getColumnIndex("alt_uom4")));
                    product.setConversion_rate1(cursor.getString(cursor.getColumnIndex("conversion_rate1")));
                    product.setConversion_rate2(cursor.getString(cursor.getColumnIndex("conversion_rate2")));
                    product.setConversion_rate3(cursor.getString(cursor.getColumnIndex("conversion_rate3")));
                    product.setConversion_rate4(cursor.getString(cursor.getColumnIndex("conversion_rate4")));
                    product.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));

                    // "[]" skips Gson and keeps the empty list. Any other text must parse as a
                    // JSON array of Sauom.
                    String sauomList = cursor.getString(cursor.getColumnIndex("sauoms"));
                    ArrayList<Sauom> sauoms = new ArrayList<>();
                    if (!sauomList.equals("[]")) {
                        Gson gsonSA = new Gson();
                        sauoms = gsonSA.fromJson(sauomList, new TypeToken<ArrayList<Sauom>>() {
                        }.getType());
                    }

                    product.setSauoms(sauoms);

                    distributorproductlist.add(product);

                    cursor.moveToNext();

                }
                // Rows are matched on the distributor column, whereas the query above matched on
                // retailer_id.
                String query= "select * from SKU where distributor=?"+" order by description ,length("+"description"+") "+" asc";
                if(searchquery==true) {
                    query = "select * from SKU where distributor=?" + productfilter + " AND ( description LIKE ?  OR sap_id LIKE ? )" + brandfilter + categoryfilter + " order by description ," + "length(" + "description" + ")" + " " + " asc" + " LIMIT " + limit + " OFFSET " + offset;
                }
                Log.e("checkpoint","query "+query);

                cursor = database.rawQuery(query, searchquery ? bindArgs(distributor_id, productArgs, likeText, likeText, brandArgs, categoryArgs) : new String[]{distributor_id});
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    product = new Product();
                    product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                    product.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                    product.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    product.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
                    product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    product.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    product.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                    product.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                    product.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                    product.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    product.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));

                    String sauomList = cursor.getString(cursor.getColumnIndex("sauoms"));
                    product.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));

                    ArrayList<Sauom> sauoms = new ArrayList<>();
                    if (!sauomList.equals("[]")) {
                        Gson gsonSA = new Gson();
                        sauoms = gsonSA.fromJson(sauomList, new TypeToken<ArrayList<Sauom>>() {
                        }.getType());
                    }
                    product.setSauoms(sauoms);

                    // Take sauoms, price and tax from the retailer's entry for this product, if there is one
                    Collections.sort(distributorproductlist, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            Product p1 = (Product) o1;
                            Product p2 = (Product) o2;
                            return Integer.valueOf(p1.getId()).compareTo(p2.getId());
                        }
                    });
                    int ProductID = product.getId();
                    // distributorproductlist is sorted ascending by product id before it is passed
                    // with its full index range. An empty list gives the range 0..-1. When a row
                    // is found, its sauoms, price and tax_id replace the values read from this
                    // distributor row.
                    Product retailerbasedsauom = getRetailerBasedSKU(ProductID, 0, distributorproductlist.size() - 1, distributorproductlist);
                    if (retailerbasedsauom != null) {
                        sauoms = retailerbasedsauom.getSauoms();
                        product.setSauoms(sauoms);
                        product.setPrice(retailerbasedsauom.getPrice());
                        product.setTax_id(retailerbasedsauom.getTax_id());

                    }


                    product.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                    product.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    product.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                    product.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                    product.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));
                    product.setType(cursor.getString(cursor.getColumnIndex("type")));
                    product.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                    product.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                    product.setAlt_uom(cursor.getString(cursor.getColumnIndex("alt_uom")));
                    product.setConversion_rate(cursor.getString(cursor.getColumnIndex("conversion_rate")));
                    product.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                    product.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                    product.setAlt_uom1(cursor.getString(cursor.getColumnIndex("alt_uom1")));
                    product.setAlt_uom2(cursor.getString(cursor.getColumnIndex("alt_uom2")));
                    product.setAlt_uom3(cursor.getString(cursor.getColumnIndex("alt_uom3")));
                    product.setAlt_uom4(cursor.getString(cursor.getColumnIndex("alt_uom4")));
                    product.setConversion_rate1(cursor.getString(cursor.getColumnIndex("conversion_rate1")));
                    product.setConversion_rate2(cursor.getString(cursor.getColumnIndex("conversion_rate2")));
                    product.setConversion_rate3(cursor.getString(cursor.getColumnIndex("conversion_rate3")));
                    product.setConversion_rate4(cursor.getString(cursor.getColumnIndex("conversion_rate4")));
                    product.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));

                    retailerproductlist.add(product);

                    cursor.moveToNext();
                }
                // The result is the distributor rows, with retailer overrides applied, followed by
                // every retailer row in id order rather than description order. A product present
                // in both queries therefore appears twice.
                retailerproductlist.addAll(distributorproductlist);

                cursor.close();
                closeDatabase();
                return retailerproductlist;

            } else {
                if (!(TextUtils.isEmpty(distributor_id))) {
                    String lastOrderQuery2 = "SELECT * FROM SKU"  + " where distributor=?" + " order by description ," + "length("+"description"+")"+" " + " asc";

                    if (searchquery == true) {
                        lastOrderQuery2 = "SELECT * FROM SKU"   + " where distributor=? AND (description LIKE ?  OR sap_id LIKE ? )" + productfilter + brandfilter + categoryfilter + " order by description ," + "length("+"description"+")"+" " + " asc" + " LIMIT " + limit + " OFFSET " + offset;
                    }

                    // This query puts productfilter after the LIKE pair, unlike the other
                    // branches, so likeText is bound twice before productArgs. Keep this argument
                    // order in step with lastOrderQuery2 above.
                    cursor = database.rawQuery(lastOrderQuery2, searchquery ? bindArgs(distributor_id, likeText, likeText, productArgs, brandArgs, categoryArgs) : new String[]{distributor_id});

                } else if (!(TextUtils.isEmpty(retailer_id))) {
                    String lastOrderQuery2 = "SELECT * FROM SKU"  + " where retailer_id=?" + " order by description ," + "length("+"description"+")"+" " + " asc";

                    if (searchquery == true) {
                        lastOrderQuery2 = "SELECT * FROM SKU"   + " where retailer_id=?" + productfilter + " AND ( description LIKE ?  OR sap_id LIKE ?) " + brandfilter + categoryfilter + " order by description ," + "length("+"description"+")"+" " + " asc" + " LIMIT " + limit + " OFFSET " + offset;
                    }
                    cursor = database.rawQuery(lastOrderQuery2, searchquery ? bindArgs(retailer_id, productArgs, likeText, likeText, brandArgs, categoryArgs) : new String[]{retailer_id});

                }else if (TextUtils.isEmpty(distributor_id) && TextUtils.isEmpty(retailer_id)) {
                    // With neither id set, all SKUs are listed only when the flag is "1".
                    // Otherwise the database is closed and an empty list is returned.
                    if (AppController.getAllSkuFlag().equals("1")) {
                        String lastOrderQuery3 = "SELECT * FROM SKU"  + " order by description ," + "length("+"description"+")"+" " + " asc";
                        if (searchquery == true) {
                            lastOrderQuery3 = "SELECT * FROM SKU" + " where (description LIKE ?  OR sap_id LIKE ? ) " + productfilter + brandfilter + categoryfilter + " order by description ," + "length(" + "description" + ")" + " " + " asc" + " LIMIT " + limit + " OFFSET " + offset;
                        }
                        // Null selection args are passed when the query has no placeholders.
                        cursor = database.rawQuery(lastOrderQuery3, searchquery ? bindArgs(likeText, likeText, productArgs, brandArgs, categoryArgs) : null);

                    } else {
                        closeDatabase();
                        return productlist;
                    }
                } else {
                    String lastOrderQuery4 = "SELECT * FROM SKU"  + " order by description ," + "length("+"description"+")"+" " + " asc";
                    if (searchquery == true) {
                        lastOrderQuery4 = "SELECT * FROM SKU" + " where (description LIKE ?  OR sap_id LIKE ? )" + productfilter + brandfilter + categoryfilter + " order by description ," + "length(" + "description" + ")" + " " + " asc" + " LIMIT " + limit + " OFFSET " + offset;
                    }
                    cursor = database.rawQuery(lastOrderQuery4, searchquery ? bindArgs(likeText, likeText, productArgs, brandArgs, categoryArgs) : null);
                }
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    product = new Product();
                    product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                    product.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                    product.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    product.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    product.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                    product.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                    product.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                    product.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    product.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                    product.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    product.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                    product.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                    product.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));
                    product.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));
                    product.setType(cursor.getString(cursor.getColumnIndex("type")));
                    product.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                    product.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                    product.setAlt_uom(cursor.getString(cursor.getColumnIndex("alt_uom")));
                    product.setConversion_rate(cursor.getString(cursor.getColumnIndex("conversion_rate")));
                    product.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                    product.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                    product.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
                    product.setAlt_uom1(cursor.getString(cursor.getColumnIndex("alt_uom1")));
                    product.setAlt_uom2(cursor.getString(cursor.getColumnIndex("alt_uom2")));
                    product.setAlt_uom3(cursor.getString(cursor.getColumnIndex("alt_uom3")));
                    product.setAlt_uom4(cursor.getString(cursor.getColumnIndex("alt_uom4")));
                    product.setConversion_rate1(cursor.getString(cursor.getColumnIndex("conversion_rate1")));
                    product.setConversion_rate2(cursor.getString(cursor.getColumnIndex("conversion_rate2")));
                    product.setConversion_rate3(cursor.getString(cursor.getColumnIndex("conversion_rate3")));
                    product.setConversion_rate4(cursor.getString(cursor.getColumnIndex("conversion_rate4")));


                    String sauomList = cursor.getString(cursor.getColumnIndex("sauoms"));
                    ArrayList<Sauom> sauoms = new ArrayList<>();
                    product.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));

                    if (!sauomList.equals("[]")) {
                        Gson gsonSA = new Gson();

                        sauoms = gsonSA.fromJson(sauomList, new TypeToken<ArrayList<Sauom>>() {
                        }.getType());
                    }

                    product.setSauoms(sauoms);

                    productlist.add(product);

                    cursor.moveToNext();

                }

            }
            cursor.close();
            closeDatabase();
            Log.e("checkpoint","dataSource skulist returned");
            return productlist;
        } catch (Exception e) {
            Log.e("checkpoint","dataSource exception");
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
            Log.e("checkpoint","dataSource skulist returned");
            return productlist;
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
            throw t;
        }
    }

    /**
     * Turns a comma list of ids into "?" placeholders and appends each value to args, in order.
     * For example, "'12', 34" gives "?,?" with args ["12", "34"]. An empty part between commas is
     * bound as "". Trailing empty parts are dropped by split.
     */
    private static String placeholders(String ids, List<String> args) {
        StringBuilder sb = new StringBuilder();
        for (String part : ids.split(",")) {
            String value = part.trim();
            // Strips one pair of surrounding single quotes, so quoted and bare ids bind to the
            // same value. A lone "'" is kept as it is.
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("?");
            args.add(value);
        }
        return sb.toString();
    }

    /**
     * Flattens plain Strings and Lists of Strings into one array, keeping their order. An empty
     * List adds nothing, which matches its filter being absent from the SQL.
     */
    private static String[] bindArgs(Object... values) {
        ArrayList<String> args = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    // Any element that is not a String throws ClassCastException.
                    args.add((String) item);
                }
            } else {
                args.add((String) value);
            }
        }
        return args.toArray(new String[0]);
    }

}
