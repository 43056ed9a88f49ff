package com.gz.vitalwires.sqlite;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Sauom;
import com.gz.vitalwires.dao.SkuCustomOptions;
import com.gz.vitalwires.utils.AppUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads products from the SKU_virtual table of the SQLite database held here. The search method is
 * synchronized, so searches on one instance run one at a time.
 */
public class SQLiteDataSource{

    private SQLiteDatabase database;

    /**
     * One SQL literal is either an optionally signed integer or decimal, such as -12 or 3.5, or a
     * single-quoted string with each inner quote written twice, such as 'a''b'. VALUE_LIST accepts
     * these literals joined by commas with optional spaces, such as "1, 2,'x'". It rejects
     * anything else, such as a closing parenthesis.
     */
    private static final String SQL_LITERAL = "(?:[-+]?\\d+(?:\\.\\d+)?|'(?:[^']|'')*')";
    private static final Pattern VALUE_LIST =
            Pattern.compile("\\s*" + SQL_LITERAL + "\\s*(?:,\\s*" + SQL_LITERAL + "\\s*)*");

    /**
     * Ensures a comma separated list used inside IN(...) holds only numeric or quoted string literals.
     */
    private static void requireValueList(String list) {
        // An empty list passes because the IN(...) filters are only added for non-empty lists.
        if (!list.isEmpty() && !VALUE_LIST.matcher(list).matches()) {
            throw new IllegalArgumentException("Invalid value list: " + list);
        }
    }

    /**
     *
     * @param distributorID Distributor ID (optional fetch based on distributor)
     * @param retailerID Retailer ID (optional fetch based on retailer_id)
     * @param searchKeyword search term
     * @param categoryIds list of categories to be filtered from SKU_virtual
     * @param brandIds list of brands to be filtered from SKU_virtual
     * @param productIDs  list of product ids to be filtered from SKU_virtual
     * @param excludeNegativePrice  flag to skip SKUs whose price is negative
     * @param mSkuCustomFields custom field options to be filtered from SKU_virtual
     */
    public synchronized ArrayList<Product> fetchRankedSKUList(String distributorID, String retailerID, Boolean uonSearch, int startRank,
                                                 String searchKeyword, String categoryIds, String brandIds, String productIDs, Boolean excludeNegativePrice,
                                                                HashMap<String, ArrayList<SkuCustomOptions>> mSkuCustomFields){
        // Returns the matching products, at most 500 rows per query. With both ids set, two
        // queries run and their results are joined. With one id or neither, a single query runs,
        // filtered by whichever id is given. An interrupt or any exception returns an empty or
        // partial list instead of throwing.
        ArrayList<Product> skuList = new ArrayList<Product>();
        ArrayList<Product> distributorBasedSkuList = new ArrayList<Product>();
        ArrayList<Product> retailerBasedSKUList = new ArrayList<Product>();
        String brandIdsFilterString="";
        String categoryFilterString="";
        String skuListFilterString="";
        String retailerBasedClause = "";
        String customFieldsFilter = "";

        // These lists go into the SQL as they are. requireValueList checks them inside the try
        // below, so a rejected list ends in the catch before any query runs.
        if(!brandIds.isEmpty()){
            brandIdsFilterString = (" AND brand_id IN("+brandIds+")");
        }
        if(!categoryIds.isEmpty()){
            categoryFilterString = (" AND category IN("+categoryIds+")");
        }

        if (!productIDs.isEmpty()){
            skuListFilterString =(" AND product_id IN("+productIDs+") ");
        }

        // price is compared as text, so any value whose text form starts with a minus sign is
        // dropped.
        if(excludeNegativePrice) {
            retailerBasedClause = (" AND price NOT LIKE '-%' ");
        }

        if(mSkuCustomFields.size()>0){
            customFieldsFilter = (" AND product_id IN("+getCustomFieldFilterQuery(mSkuCustomFields)+") ");
        }

        try {

            requireValueList(brandIds);
            requireValueList(categoryIds);
            requireValueList(productIDs);

            String queryString = "";


            String[] splitBySpace = searchKeyword.split(" ");
            int maxPrefixLength = 3;
            // A keyword of only spaces splits into an empty array, because split drops trailing
            // empty strings. A single empty word takes its place so index 0 is always valid. An
            // empty keyword already gives one empty string.
            if(splitBySpace.length == 0){
                splitBySpace = new String[1];
                splitBySpace[0] = "";
            }
            // The first word, with its quotes doubled, goes into the INSTR rank expression. It is
            // not lowercased, but the description it is compared against is.
            String prefixSearchText_first = splitBySpace[0].replace("'", "''");

            // maxPrefixLength becomes the shortest word length, capped at 3. "milk pow" gives 3
            // and uses full-text MATCH. "mi powder" gives 2 and uses LIKE. A leading space makes
            // the first word empty, so the result is 0.
            if(splitBySpace.length > 1){
                for(int i = 0 ; i < splitBySpace.length ; i++){
                    if(splitBySpace[i].length() < maxPrefixLength)
                        maxPrefixLength = splitBySpace[i].length();
                }
            }
            else{
                if(splitBySpace[0].length()<3){
                    maxPrefixLength = (splitBySpace[0].length());
                }
            }

            // Short terms fall back to LIKE matching, with spaces acting as wildcards
            if(maxPrefixLength < 3)
                searchKeyword = searchKeyword.replace(" " , "%");

            // Quotes are doubled after the wildcard step and before every use of searchKeyword,
            // since every query embeds it inside single-quoted SQL literals.
            searchKeyword = searchKeyword.replace("'", "''");

            // An interrupt before any query returns the empty list.
            if(Thread.currentThread().isInterrupted()){
                return skuList;
            }


            // On this path retailer rows are read first, then distributor rows are read and merged
            // with them. Each query returns up to 500 rows, so up to 1000 in total.
            if (!TextUtils.isEmpty(distributorID) && !TextUtils.isEmpty(retailerID)) {

                String prefixSearchClause = "";
                if(maxPrefixLength < 3){
                    // NEWRANK is the 1-based position of the first word in the lowercased
                    // description, or 300 when the word is absent. Rows containing the word
                    // therefore sort first, earlier positions ahead. For example, "ab" in "slab"
                    // gives 3.
                    prefixSearchClause = "CASE WHEN INSTR( lower(description ), '"+prefixSearchText_first+"')=0 THEN 300 ELSE  " +
                            "INSTR( lower(description ), '"+prefixSearchText_first+"') END NEWRANK";


                    queryString = "SELECT * , "+ prefixSearchClause + " FROM SKU_virtual where retailer_id='" +retailerID.replace("'", "''")
                            +"' AND (description LIKE '%"+searchKeyword+"%'  OR sap_id LIKE '%"+searchKeyword+"%' OR sku_custom_feilds_values LIKE '%"+searchKeyword+"%' )"
                            + brandIdsFilterString + categoryFilterString + skuListFilterString+retailerBasedClause+customFieldsFilter
                            +" ORDER BY NEWRANK , description LIMIT 500";
                }
                else{
                    // This FTS5 query is limited to the three listed columns. Each word becomes a
                    // double-quoted phrase with inner double quotes doubled, and every phrase must
                    // match. bm25 weights apply per column in the table's column order, and lower
                    // scores rank better, so ascending order puts the best matches first.
                    queryString = "SELECT * FROM SKU_virtual where retailer_id='" +retailerID.replace("'", "''")
                            +"' AND (SKU_virtual MATCH  '{description sap_id sku_custom_feilds_values} :\""
                            +searchKeyword.replace("\"","\"\"").replace(" ","\" \"")+"\"' )" + brandIdsFilterString + categoryFilterString + skuListFilterString
                            +retailerBasedClause+customFieldsFilter  +" ORDER BY bm25( SKU_virtual, 0 ,10,5) LIMIT 500";

                }

                Log.e("checkpoint","query " + queryString);
                Cursor cursor = database.rawQuery(queryString, null);

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    // An interrupt while reading retailer rows returns the empty skuList and
                    // discards what was read.
                    if(Thread.currentThread().isInterrupted()){
                        return skuList;
                    }

                    Product productItem = new Product();
                    productItem.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                    productItem.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                    productItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    productItem.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    productItem.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    productItem.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                    productItem.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                    productItem.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                    productItem.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    productItem.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                    productItem.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    productItem.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                    productItem.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                    productItem.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));
                    productItem.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));
                    productItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    productItem.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                    productItem.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                    productItem.setAlt_uom(cursor.getString(cursor.getColumnIndex("alt_uom")));
                    productItem.setConversion_rate(cursor.getString(cursor.getColumnIndex("conversion_rate")));
                    productItem.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                    productItem.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                    productItem.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
                    productItem.setAlt_uom1(cursor.getString(cursor.getColumnIndex("alt_uom1")));
                    productItem.setAlt_uom2(cursor.getString(cursor.getColumnIndex("alt_uom2")));
                    productItem.setAlt_uom3(cursor.getString(cursor.getColumnIndex("alt_uom3")));
                    productItem.setAlt_uom4(cursor.getString(cursor.getColumnIndex("alt_uom4")));
                    productItem.setConversion_rate1(cursor.getString(cursor.getColumnIndex("conversion_rate1")));
                    productItem.setConversion_rate2(cursor.getString(cursor.getColumnIndex("conversion_rate2")));
                    productItem.setConversion_rate3(cursor.getString(cursor.getColumnIndex("conversion_rate3")));
                    productItem.setConversion_rate4(cursor.getString(cursor.getColumnIndex("conversion_rate4")));
                    productItem.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));


                    String mSauoms = cursor.getString(cursor.getColumnIndex("sauoms"));
                    ArrayList<Sauom> sauomList = new ArrayList<>();
                    // Only the exact text "[]" skips parsing. A null sauoms value throws on equals
                    // and ends in the catch.
                    if (!mSauoms.equals("[]")) {
                        Gson gson = new Gson();
                        sauomList =   (ArrayList<Sauom>)gson.fromJson(mSauoms ,
                                new TypeToken<ArrayList<Sauom>>() {
                                }.getType());
                    }
                    productItem.setSauoms(sauomList);

                    retailerBasedSKUList.add(productItem);
                    cursor.moveToNext();

                }

                if(Thread.currentThread().isInterrupted()){
                    return skuList;
                }

                prefixSearchClause = "";
                if(maxPrefixLength < 3){
                    prefixSearchClause = "CASE WHEN INSTR( lower(description ), '"+prefixSearchText_first+"')=0 THEN 300 ELSE  " +
                            "INSTR( lower( description ), '"+prefixSearchText_first+"') END NEWRANK";
                    queryString = "SELECT * , "+prefixSearchClause +" FROM SKU_virtual where distributor='" + distributorID.replace("'", "''") +"' " +
                            "AND (description LIKE '%"+searchKeyword+"%'  OR sap_id LIKE '%"+searchKeyword+"%' OR sku_custom_feilds_values LIKE '%"+searchKeyword+"%' )"
                            + brandIdsFilterString + categoryFilterString + skuListFilterString+retailerBasedClause+customFieldsFilter
                            +" ORDER BY NEWRANK , description LIMIT 500";
                }
                else{
                    queryString = "SELECT * FROM SKU_virtual where distributor='" + distributorID.replace("'", "''")
                            +"' AND (SKU_virtual MATCH  '{description sap_id sku_custom_feilds_values} : \""
                            +searchKeyword.replace("\"","\"\"").replace(" ","\" \"")+"\"' )" + brandIdsFilterString + categoryFilterString + skuListFilterString
                            +retailerBasedClause+customFieldsFilter
                            +" ORDER BY bm25( SKU_virtual, 0 ,10,5) LIMIT 500";
                }


                Log.e("checkpoint","query " + queryString);

                Cursor cursor1 = database.rawQuery(queryString, null);

                cursor1.moveToFirst();

                // Unlike the retailer loop, an interrupt here only stops reading. Rows gathered so
                // far are still returned together with the retailer rows.
                while (!cursor1.isAfterLast() && !Thread.currentThread().isInterrupted()) {

                    Product productItem1 = new Product();
                    productItem1.setId(cursor1.getInt(cursor1.getColumnIndex("product_id")));
                    productItem1.setBaseprice(cursor1.getDouble(cursor1.getColumnIndex("baseprice")));
                    productItem1.setCategory(cursor1.getString(cursor1.getColumnIndex("category")));
                    productItem1.setBrand_id(cursor1.getString(cursor1.getColumnIndex("brand_id")));
                    productItem1.setDescription(cursor1.getString(cursor1.getColumnIndex("description")));
                    productItem1.setDistributor_id(cursor1.getString(cursor1.getColumnIndex("distributor")));
                    productItem1.setDistributorStock(cursor1.getString(cursor1.getColumnIndex("distributor_stock")));
                    productItem1.setLastOrder(cursor1.getString(cursor1.getColumnIndex("last_order")));
                    productItem1.setMop(cursor1.getDouble(cursor1.getColumnIndex("MOP")));
                    productItem1.setPrice(cursor1.getDouble(cursor1.getColumnIndex("price")));
                    productItem1.setTax_id(cursor1.getString(cursor1.getColumnIndex("tax_id")));
                    String mSauoms = cursor1.getString(cursor1.getColumnIndex("sauoms"));
                    productItem1.setSap_id(cursor1.getString(cursor1.getColumnIndex("sap_id")));


                    ArrayList<Sauom> sauomList = new ArrayList<>();

                    if (!mSauoms.equals("[]")) {
                        Gson gson = new Gson();
                        sauomList =   (ArrayList<Sauom>)gson.fromJson(mSauoms ,
                                new TypeToken<ArrayList<Sauom>>() {
                                }.getType());
                    }

                    productItem1.setSauoms(sauomList);

                    // Sorted by id so getRetailerBasedSKU can search it
                    Collections.sort(retailerBasedSKUList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            Product product1 = (Product) o1;
                            Product product2 = (Product) o2;
                            return Integer.valueOf(product1.getId()).compareTo(product2.getId());
                        }
                    });

                    // Retailer-specific units, price and tax take precedence over the distributor's
                    Product mProductItem = getRetailerBasedSKU(productItem1.getId(), 0, retailerBasedSKUList.size() - 1, retailerBasedSKUList);
                    // This must follow the reads of price, tax_id and sauoms above so the retailer
                    // values replace the distributor ones. None of the setters below touch these
                    // three fields.
                    if (mProductItem != null) {
                        productItem1.setSauoms(mProductItem.getSauoms());
                        productItem1.setPrice(mProductItem.getPrice());
                        productItem1.setTax_id(mProductItem.getTax_id());
                    }

                    productItem1.setPtd(cursor1.getDouble(cursor1.getColumnIndex("ptd")));
                    productItem1.setRetailerId(cursor1.getString(cursor1.getColumnIndex("retailer_id")));
                    productItem1.setRetailerStock(cursor1.getString(cursor1.getColumnIndex("retailer_stock")));
                    productItem1.setScheme(cursor1.getString(cursor1.getColumnIndex("scheme")));
                    productItem1.setSuggestOrder(cursor1.getString(cursor1.getColumnIndex("suggest_order")));
                    productItem1.setType(cursor1.getString(cursor1.getColumnIndex("type")));
                    productItem1.setUom(cursor1.getString(cursor1.getColumnIndex("uom")));
                    productItem1.setBaseUom(cursor1.getString(cursor1.getColumnIndex("base_uom")));
                    productItem1.setAlt_uom(cursor1.getString(cursor1.getColumnIndex("alt_uom")));
                    productItem1.setConversion_rate(cursor1.getString(cursor1.getColumnIndex("conversion_rate")));
                    productItem1.setImage(cursor1.getString(cursor1.getColumnIndex("sku_image")));
                    productItem1.setPreSignedS3Url(cursor1.getString(cursor1.getColumnIndex("sku_image_s3_url")));
                    productItem1.setAlt_uom1(cursor1.getString(cursor1.getColumnIndex("alt_uom1")));
                    productItem1.setAlt_uom2(cursor1.getString(cursor1.getColumnIndex("alt_uom2")));
                    productItem1.setAlt_uom3(cursor1.getString(cursor1.getColumnIndex("alt_uom3")));
                    productItem1.setAlt_uom4(cursor1.getString(cursor1.getColumnIndex("alt_uom4")));
                    productItem1.setConversion_rate1(cursor1.getString(cursor1.getColumnIndex("conversion_rate1")));
                    productItem1.setConversion_rate2(cursor1.getString(cursor1.getColumnIndex("conversion_rate2")));
                    productItem1.setConversion_rate3(cursor1.getString(cursor1.getColumnIndex("conversion_rate3")));
                    productItem1.setConversion_rate4(cursor1.getString(cursor1.getColumnIndex("conversion_rate4")));
                    productItem1.setSap_id(cursor1.getString(cursor1.getColumnIndex("sap_id")));

                    distributorBasedSkuList.add(productItem1);

                    cursor1.moveToNext();
                }

                // Retailer rows follow all distributor rows, so a product found by both queries
                // appears twice, once from each.
                distributorBasedSkuList.addAll(retailerBasedSKUList);
                return distributorBasedSkuList;

            } else {

                // With one id set, the query filters on that id. With neither, it searches every
                // row.
                String retailerId = "";
                String distributorId = "";
                if (!TextUtils.isEmpty(retailerID)) {
                    retailerId = (" AND retailer_id = '" + retailerID.replace("'", "''") + "'");
                }
                if(!TextUtils.isEmpty(distributorID)){
                    distributorId = (" AND distributor = '" + distributorID.replace("'", "''") + "'");
                }

                String prefixSearchClause = "";
                if(maxPrefixLength < 3){
                    prefixSearchClause = "CASE WHEN INSTR( lower(description ), '"+prefixSearchText_first+"')=0 THEN 300 ELSE  " +
                            "INSTR( lower(description) , '"+prefixSearchText_first+"') END NEWRANK";

                    // This LIKE query orders by NEWRANK alone, without the description tiebreak
                    // used on the two-id path.
                    queryString = "SELECT * , "+prefixSearchClause+" FROM SKU_virtual where  (description " +
                            "LIKE '%"+searchKeyword+"%'  OR sap_id LIKE '%"+searchKeyword+"%' OR sku_custom_feilds_values LIKE '%"+searchKeyword+"%' )"
                            + brandIdsFilterString + categoryFilterString + skuListFilterString+retailerId+distributorId+retailerBasedClause+customFieldsFilter+" ORDER BY NEWRANK LIMIT 500";
                }
                else{
                    queryString = "SELECT * FROM SKU_virtual where SKU_virtual MATCH  '{description sap_id sku_custom_feilds_values} : \""
                            +searchKeyword.replace("\"","\"\"").replace(" ","\" \"")+"\"' " + brandIdsFilterString + categoryFilterString + skuListFilterString+retailerId+distributorId
                            +retailerBasedClause+customFieldsFilter
                            +" ORDER BY bm25( SKU_virtual, 0 ,10,5) LIMIT 500";
                }

                Cursor cursor = database.rawQuery(queryString, null);

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    if(Thread.currentThread().isInterrupted()){
                        return skuList;
                    }

                    Product productItem = new Product();
                    productItem.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                    productItem.setBaseprice(cursor.getDouble(cursor.getColumnIndex("baseprice")));
                    productItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    productItem.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    productItem.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                    productItem.setDistributorStock(cursor.getString(cursor.getColumnIndex("distributor_stock")));
                    productItem.setLastOrder(cursor.getString(cursor.getColumnIndex("last_order")));
                    productItem.setMop(cursor.getDouble(cursor.getColumnIndex("MOP")));
                    productItem.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    productItem.setPtd(cursor.getDouble(cursor.getColumnIndex("ptd")));
                    productItem.setRetailerId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    productItem.setRetailerStock(cursor.getString(cursor.getColumnIndex("retailer_stock")));
                    productItem.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
                    productItem.setSuggestOrder(cursor.getString(cursor.getColumnIndex("suggest_order")));
                    productItem.setTax_id(cursor.getString(cursor.getColumnIndex("tax_id")));
                    productItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    productItem.setUom(cursor.getString(cursor.getColumnIndex("uom")));
                    productItem.setBaseUom(cursor.getString(cursor.getColumnIndex("base_uom")));
                    productItem.setAlt_uom(cursor.getString(cursor.getColumnIndex("alt_uom")));
                    productItem.setConversion_rate(cursor.getString(cursor.getColumnIndex("conversion_rate")));
                    productItem.setImage(cursor.getString(cursor.getColumnIndex("sku_image")));
                    productItem.setPreSignedS3Url(cursor.getString(cursor.getColumnIndex("sku_image_s3_url")));
                    productItem.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
                    productItem.setAlt_uom1(cursor.getString(cursor.getColumnIndex("alt_uom1")));
                    productItem.setAlt_uom2(cursor.getString(cursor.getColumnIndex("alt_uom2")));
                    productItem.setAlt_uom3(cursor.getString(cursor.getColumnIndex("alt_uom3")));
                    productItem.setAlt_uom4(cursor.getString(cursor.getColumnIndex("alt_uom4")));
                    productItem.setConversion_rate1(cursor.getString(cursor.getColumnIndex("conversion_rate1")));
                    productItem.setConversion_rate2(cursor.getString(cursor.getColumnIndex("conversion_rate2")));
                    productItem.setConversion_rate3(cursor.getString(cursor.getColumnIndex("conversion_rate3")));
                    productItem.setConversion_rate4(cursor.getString(cursor.getColumnIndex("conversion_rate4")));

                    String mSauoms = cursor.getString(cursor.getColumnIndex("sauoms"));
                    ArrayList<Sauom> sauomList = new ArrayList<>();

                    if (!mSauoms.equals("[]")) {
                        Gson gson = new Gson();
                        sauomList =   (ArrayList<Sauom>)gson.fromJson(mSauoms ,
                                new TypeToken<ArrayList<Sauom>>() {
                                }.getType());
                    }

                    productItem.setSauoms(sauomList);

                    skuList.add(productItem);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // Any failure, including a rejected id list, is shown to the user, and the method then
            // returns skuList. On the two-id path that list is always empty; on this path it may
            // hold the rows read before the failure.
            AppUtils.showError(AppController.appContext, e.getMessage());

        }

        return skuList;


    }
}
