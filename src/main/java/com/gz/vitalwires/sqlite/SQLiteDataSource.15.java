package com.gz.vitalwires.sqlite;

import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.DistributorSKU;
import com.gz.vitalwires.dao.Distributor_Custom;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerSKU;
import com.gz.vitalwires.dao.Sauom;
import com.gz.vitalwires.distributor.Distributor;
import java.util.ArrayList;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {

    private SQLiteDatabase database;

    public ArrayList<Product> fetchDSKU(String distributor_id){
        ArrayList<DistributorSKU> mDistributorSKU = new ArrayList<>();
        ArrayList<Product> productList = new ArrayList<>();
        Cursor cursor = null;
        try{
            openDatabase();
            String select = "SELECT * FROM DistributorSKU WHERE distributor_id = ?";
            cursor = database.rawQuery(select, new String[]{distributor_id});
            if(cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String product_id = cursor.getString(cursor.getColumnIndex("product_id"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String uom = cursor.getString(cursor.getColumnIndex("uom"));
                    String price = cursor.getString(cursor.getColumnIndex("price"));
                    String alt_uom = cursor.getString(cursor.getColumnIndex("alt_uom"));
                    String conversion_rate = cursor.getString(cursor.getColumnIndex("conversion_rate"));
                    String alt_uom1 = cursor.getString(cursor.getColumnIndex("alt_uom1"));
                    String alt_uom2 = cursor.getString(cursor.getColumnIndex("alt_uom2"));
                    String alt_uom3 = cursor.getString(cursor.getColumnIndex("alt_uom3"));
                    String alt_uom4 = cursor.getString(cursor.getColumnIndex("alt_uom4"));
                    String conv_rate1 = cursor.getString(cursor.getColumnIndex("conversion_rate1"));
                    String conv_rate2 = cursor.getString(cursor.getColumnIndex("conversion_rate2"));
                    String conv_rate3 = cursor.getString(cursor.getColumnIndex("conversion_rate3"));
                    String conv_rate4 = cursor.getString(cursor.getColumnIndex("conversion_rate4"));
                    String baseUom = cursor.getString(cursor.getColumnIndex("base_uom"));
                    String sauomJson = cursor.getString(cursor.getColumnIndex("sauoms"));
                    Gson gsonSauoms = new Gson();
                    ArrayList<Sauom> sauoms = gsonSauoms.fromJson(sauomJson,
                            new TypeToken<ArrayList<Sauom>>(){}.getType());
                    String tax_id = cursor.getString(cursor.getColumnIndex("tax_id"));
                    String distributor_id_type = cursor.getString(cursor.getColumnIndex("distributor_id"));
                    String mop = cursor.getString(cursor.getColumnIndex("mop"));
                    String pdt = cursor.getString(cursor.getColumnIndex("pdt"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String sku_image = cursor.getString(cursor.getColumnIndex("sku_image"));
                    String signedS3Url = cursor.getString(cursor.getColumnIndex("sku_image_s3_url"));
                    String sap_id = cursor.getString(cursor.getColumnIndex("sap_id"));
                    mDistributorSKU.add(new DistributorSKU(product_id, description, uom, price,
                            tax_id, distributor_id, mop, pdt, category, sku_image, alt_uom,
                            alt_uom1, alt_uom2, alt_uom3, alt_uom4,
                            conversion_rate, conv_rate1, conv_rate2, conv_rate3, conv_rate4, sauoms, baseUom, sap_id));
                    Product product = new Product();
                    product.setDistributor_id(distributor_id_type);
                    product.setUom(uom);
                    product.setPtd(Double.parseDouble(pdt));
                    product.setMop(Double.parseDouble(mop));
                    product.setPrice(Double.parseDouble(price));
                    product.setTax_id(tax_id);
                    product.setId(Integer.parseInt(product_id));
                    product.setDescription(description);
                    product.setCategory(category);
                    product.setImage(sku_image);
                    product.setPreSignedS3Url(signedS3Url);
                    product.setAlt_uom(alt_uom);
                    product.setAlt_uom1(alt_uom1);
                    product.setAlt_uom2(alt_uom2);
                    product.setAlt_uom3(alt_uom3);
                    product.setAlt_uom4(alt_uom4);
                    product.setConversion_rate(conversion_rate);
                    product.setConversion_rate1(conv_rate1);
                    product.setConversion_rate2(conv_rate2);
                    product.setConversion_rate3(conv_rate3);
                    product.setConversion_rate4(conv_rate4);
                    product.setBaseUom(baseUom);
                    product.setSauoms(sauoms);
                    product.setSap_id(sap_id);
                    productList.add(product);
                    // take the cursor to the next data set
                    cursor.moveToNext();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            closeDatabase();
        }
        createSkuListVirtualSM_TSM("DistributorSKU");
        return productList;
    }

    public ArrayList<Distributor> fetchDistributorList() {
        // Initialize a new ArrayList instance
        ArrayList<Distributor> distributors = new ArrayList<>();
        // Create Gson instance
        Gson gson = new GsonBuilder().create();

        Cursor cursor = null;
        try {
            // Open the database
            openDatabase();
            // Select all Distributor from table
            cursor = database.rawQuery("SELECT * FROM Distributor", null);
            // Move the cursor to the first row
            cursor.moveToFirst();
            // This will check the end of the table is reached or not
            while (!cursor.isAfterLast()) {
                // Get each value
                Distributor distributor = new Distributor();
                distributor.setId(cursor.getString(cursor.getColumnIndex("_id")));
                distributor.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor")));
                distributor.setImage_url(cursor.getString(cursor.getColumnIndex("image_url")));
                distributor.setName(cursor.getString(cursor.getColumnIndex("name")));
                distributor.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                distributor.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                distributor.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                distributor.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                distributor.setCity(cursor.getString(cursor.getColumnIndex("city")));
                distributor.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                distributor.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                distributor.setCompany(cursor.getString(cursor.getColumnIndex("company")));
                distributor.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                distributor.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                distributor.setAvg_secondary_sales(cursor.getString(cursor.getColumnIndex("average_sec_sales")));
                distributor.setCredit_limit(cursor.getString(cursor.getColumnIndex("credit_limit")));
                distributor.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                distributor.setIs_available(cursor.getString(cursor.getColumnIndex("is_available")));
                distributor.setIslongPressed(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_long_pressed"))));
                distributor.setOutstanding_value(cursor.getString(cursor.getColumnIndex("outstanding_value")));
                distributor.setOverdue_value(cursor.getString(cursor.getColumnIndex("overdue_value")));
                distributor.setRegion(cursor.getString(cursor.getColumnIndex("region")));
                distributor.setSales_trend(cursor.getInt(cursor.getColumnIndex("sales_trend")));
                distributor.setSap_id(cursor.getString(cursor.getColumnIndex("sap_id")));
                distributor.setUpto_date(cursor.getString(cursor.getColumnIndex("upto_date")));
                distributor.setBucket1_label(cursor.getString(cursor.getColumnIndex("bucket1_label")));
                distributor.setBucket1_value(cursor.getString(cursor.getColumnIndex("bucket1_value")));
                distributor.setBucket2_label(cursor.getString(cursor.getColumnIndex("bucket2_label")));
                distributor.setBucket2_value(cursor.getString(cursor.getColumnIndex("bucket2_value")));
                distributor.setBucket3_label(cursor.getString(cursor.getColumnIndex("bucket3_label")));
                distributor.setBucket3_value(cursor.getString(cursor.getColumnIndex("bucket3_value")));
                distributor.setBucket4_label(cursor.getString(cursor.getColumnIndex("bucket4_label")));
                distributor.setBucket4_value(cursor.getString(cursor.getColumnIndex("bucket4_value")));
                distributor.setBucket5_label(cursor.getString(cursor.getColumnIndex("bucket5_label")));
                distributor.setBucket5_value(cursor.getString(cursor.getColumnIndex("bucket5_value")));


                ArrayList<Distributor_Custom> customFields = gson.fromJson(cursor.getString(cursor.getColumnIndex("customFields")),new TypeToken<ArrayList<Distributor_Custom>>(){}.getType());

                distributor.setCustomFields(customFields);

                distributor.setGstin_no(cursor.getString(cursor.getColumnIndex("gstin")));

                // get the data into array, or class variable
                distributors.add(distributor);
                // take the cursor to next value
                cursor.moveToNext();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            // close the database
            closeDatabase();
        }
        return distributors;
    }

    public ArrayList<Retailer> fetchJumpCallList(String retailerSubtypes) {
        // Initialize a new instance of Retailer array list
        ArrayList<Retailer> retailers = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Open the database
            openDatabase();
            // Select the jump call retailers, filtered by subtype when subtypes are given
            String retailerSelectQuery = retailerSubtypes.isEmpty() ? "SELECT * FROM JumpCallRetailer" : "SELECT * FROM JumpCallRetailer where retailer_subtype IN ("+retailerSubtypes+") ";
            cursor = database.rawQuery(retailerSelectQuery, null);
            // Move the cursor to the first row
            cursor.moveToFirst();
            // This will check the end of the table is reached or not
            while (!cursor.isAfterLast()) {
                Retailer retailer = new Retailer();
                retailer = getJumpCallRetailerWithoutExtraFields(cursor, retailer);
                // get the data into array, or class variable
                retailers.add(retailer);
                // take the cursor to the next value
                cursor.moveToNext();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            // close the database
            closeDatabase();
        }
        return retailers;
    }

    public ArrayList<Product> fetchRSKU(String distributor_id){
        ArrayList<RetailerSKU> mDistributorSKU = new ArrayList<>();
        ArrayList<Product> productList = new ArrayList<>();
        Cursor cursor = null;
        try{
            openDatabase();
            String select = "SELECT * FROM RetailerSKU WHERE distributor_id = ?";
            cursor = database.rawQuery(select, new String[]{distributor_id});
            if(cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String product_id = cursor.getString(cursor.getColumnIndex("product_id"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String uom = cursor.getString(cursor.getColumnIndex("uom"));
                    String baseUom = cursor.getString(cursor.getColumnIndex("base_uom"));
                    String alt_uom = cursor.getString(cursor.getColumnIndex("alt_uom"));
                    String conversion_rate = cursor.getString(cursor.getColumnIndex("conversion_rate"));
                    String alt_uom1 = cursor.getString(cursor.getColumnIndex("alt_uom1"));
                    String alt_uom2 = cursor.getString(cursor.getColumnIndex("alt_uom2"));
                    String alt_uom3 = cursor.getString(cursor.getColumnIndex("alt_uom3"));
                    String alt_uom4 = cursor.getString(cursor.getColumnIndex("alt_uom4"));
                    String conv_rate1 = cursor.getString(cursor.getColumnIndex("conversion_rate1"));
                    String conv_rate2 = cursor.getString(cursor.getColumnIndex("conversion_rate2"));
                    String conv_rate3 = cursor.getString(cursor.getColumnIndex("conversion_rate3"));
                    String conv_rate4 = cursor.getString(cursor.getColumnIndex("conversion_rate4"));
                    String sauomJson = cursor.getString(cursor.getColumnIndex("sauoms"));
                    Gson gsonSauoms = new Gson();
                    ArrayList<Sauom> sauoms = gsonSauoms.fromJson(sauomJson,
                            new TypeToken<ArrayList<Sauom>>(){}.getType());
                    String price = cursor.getString(cursor.getColumnIndex("price"));
                    String tax_id = cursor.getString(cursor.getColumnIndex("tax_id"));
                    String basePrice = cursor.getString(cursor.getColumnIndex("baseprice"));
                    String distributor_id_type = cursor.getString(cursor.getColumnIndex("distributor_id"));
                    String mop = cursor.getString(cursor.getColumnIndex("mop"));
                    String pdt = cursor.getString(cursor.getColumnIndex("pdt"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String scheme = cursor.getString(cursor.getColumnIndex("scheme"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    String sku_image = cursor.getString(cursor.getColumnIndex("sku_image"));
                    String signedS3Url = cursor.getString(cursor.getColumnIndex("sku_image_s3_url"));
                    String brand_id = cursor.getString(cursor.getColumnIndex("brand_id"));
                    String sap_id = cursor.getString(cursor.getColumnIndex("sap_id"));
                    RetailerSKU retailerSKU = new RetailerSKU(product_id, description, uom, price, distributor_id_type,
                            mop, pdt, category, tax_id, type, alt_uom, conversion_rate,
                            brand_id, alt_uom1, alt_uom2, alt_uom3, alt_uom4,
                            conv_rate1, conv_rate2, conv_rate3, conv_rate4, sauoms, baseUom, sap_id);
                    mDistributorSKU.add(retailerSKU);
                    mDistributorSKU.add(retailerSKU);
                    Product product = new Product();
                    product.setDistributor_id(distributor_id_type);
                    product.setUom(uom);
                    product.setAlt_uom(alt_uom);
                    product.setConversion_rate(conversion_rate);
                    product.setAlt_uom1(alt_uom1);
                    product.setAlt_uom2(alt_uom2);
                    product.setAlt_uom3(alt_uom3);
                    product.setAlt_uom4(alt_uom4);
                    product.setConversion_rate1(conv_rate1);
                    product.setConversion_rate2(conv_rate2);
                    product.setConversion_rate3(conv_rate3);
                    product.setConversion_rate4(conv_rate4);
                    product.setBaseUom(baseUom);
                    product.setSauoms(sauoms);
                    product.setMop(Double.parseDouble(mop));
                    product.setScheme(scheme);
                    product.setTax_id(tax_id);
                    product.setPrice(Double.parseDouble(price));
                    product.setBaseprice(Double.parseDouble(basePrice));
                    product.setId(Integer.parseInt(product_id));
                    product.setDescription(description);
                    product.setCategory(category);
                    product.setActualCategory(type);
                    product.setType(type);
                    product.setImage(sku_image);
                    product.setPreSignedS3Url(signedS3Url);
                    product.setBrand_id(brand_id);
                    product.setSap_id(sap_id);
                    productList.add(product);
                    // take the cursor to the next data set
                    cursor.moveToNext();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            closeDatabase();
        }
        createSkuListVirtualSM_TSM("RetailerSKU");
        return productList;
    }

}
