package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Sauom;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Product (SKU) entry. Unknown keys are skipped, and the missing serialVersionUID means field
 * changes break earlier serialized forms.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSKU implements Serializable {


    @SerializedName("alt_uom")
    private String alt_uom;

    /**
     * The numbered alt_uom fields sit beside the numbered conversion_rate fields with the same
     * suffix. No code in this class links the two sets or checks that both are present.
     */
    @SerializedName("alt_uom1")
    private String alt_uom1;

    @SerializedName("alt_uom2")
    private String alt_uom2;

    @SerializedName("alt_uom3")
    private String alt_uom3;

    @SerializedName("alt_uom4")
    private String alt_uom4;

    @SerializedName("brand_id")
    private String brand_id;

    @SerializedName("category")
    private String category;

    /**
     * Rates are held as Strings. Callers must parse them and handle null or non-numeric text.
     */
    @SerializedName("conversion_rate")
    private String conversion_rate;


    @SerializedName("conversion_rate1")
    private String conversion_rate1;

    @SerializedName("conversion_rate2")
    private String conversion_rate2;

    @SerializedName("conversion_rate3")
    private String conversion_rate3;

    @SerializedName("conversion_rate4")
    private String conversion_rate4;

    @SerializedName("description")
    private String description;

    @SerializedName("distributor_id")
    private String distributor_id;

    /**
     * Stock and quantity values are Strings too, so arithmetic needs parsing first.
     */
    @SerializedName("distributor_stock")
    private String distributor_stock;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("last_order")
    private String last_order;

    @SerializedName("minimum_stock_quantity")
    private String minimum_stock_quantity;

    /**
     * Prices are primitive doubles: an absent key reads as 0.0, which looks the same as a real
     * zero price. Doubles also round decimal amounts, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("mop")
    private double mop;

    @SerializedName("price")
    private double price;

    @SerializedName("ptd")
    private double ptd;

    @SerializedName("retailerId")
    private String retailerId;

    @SerializedName("retailer_stock")
    private String retailer_stock;

    @SerializedName("sap_id")
    private String sap_id;

    /**
     * Starts as null and stays null when the key is absent, unlike customFields below.
     */
    @SerializedName("sauoms")
    private ArrayList<Sauom> sauoms = null;

    @SerializedName("scheme")
    private String scheme;

    @SerializedName("suggest_order")
    private String suggest_order;

    @SerializedName("tax_id")
    private String tax_id;

    @SerializedName("type")
    private String type;

    @SerializedName("uom")
    private String uom;


    @SerializedName("van_stock")
    private String van_stock;

    /**
     * Starts as an empty list, and setCustomFields ignores null. Through this class's own methods
     * the field is therefore never null.
     */
    @SerializedName("customFields")
    private ArrayList<CustomFields> customFields = new ArrayList<>();

    /**
     * Starts as an empty String rather than null. setGroup_id accepts null, so callers cannot rely
     * on a non-null value.
     */
    @SerializedName("group_id")
    private String group_id="";

    public String getAlt_uom() {
        return alt_uom;
    }

    public String getAlt_uom1() {
        return alt_uom1;
    }

    public String getAlt_uom2() {
        return alt_uom2;
    }

    public String getAlt_uom3() {
        return alt_uom3;
    }

    public String getAlt_uom4() {
        return alt_uom4;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCategory() {
        return category;
    }

    public String getConversion_rate() {
        return conversion_rate;
    }

    public String getConversion_rate1() {
        return conversion_rate1;
    }

    public String getConversion_rate2() {
        return conversion_rate2;
    }

    public String getConversion_rate3() {
        return conversion_rate3;
    }

    public String getConversion_rate4() {
        return conversion_rate4;
    }

    public ArrayList<CustomFields> getCustomFields() {
        return customFields;
    }

    public String getDescription() {
        return description;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public String getDistributor_stock() {
        return distributor_stock;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLast_order() {
        return last_order;
    }

    public String getMinimum_stock_quantity() {
        return minimum_stock_quantity;
    }

    public double getMop() {
        return mop;
    }

    public double getPrice() {
        return price;
    }

    public double getPtd() {
        return ptd;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getRetailer_stock() {
        return retailer_stock;
    }

    public String getSap_id() {
        return sap_id;
    }

    public ArrayList<Sauom> getSauoms() {
        return sauoms;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSuggest_order() {
        return suggest_order;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getType() {
        return type;
    }

    public String getUom() {
        return uom;
    }

    public String getVan_stock() {
        return van_stock;
    }

    public void setAlt_uom(String alt_uom) {
        this.alt_uom = alt_uom;
    }

    public void setAlt_uom1(String alt_uom1) {
        this.alt_uom1 = alt_uom1;
    }

    public void setAlt_uom2(String alt_uom2) {
        this.alt_uom2 = alt_uom2;
    }

    public void setAlt_uom3(String alt_uom3) {
        this.alt_uom3 = alt_uom3;
    }

    public void setAlt_uom4(String alt_uom4) {
        this.alt_uom4 = alt_uom4;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setConversion_rate(String conversion_rate) {
        this.conversion_rate = conversion_rate;
    }

    public void setConversion_rate1(String conversion_rate1) {
        this.conversion_rate1 = conversion_rate1;
    }

    public void setConversion_rate2(String conversion_rate2) {
        this.conversion_rate2 = conversion_rate2;
    }

    public void setConversion_rate3(String conversion_rate3) {
        this.conversion_rate3 = conversion_rate3;
    }

    public void setConversion_rate4(String conversion_rate4) {
        this.conversion_rate4 = conversion_rate4;
    }

    /**
     * A null argument is dropped, keeping the previous list, so callers cannot clear the list by
     * passing null. A non-null list is stored as given, not copied.
     */
    public void setCustomFields(ArrayList<CustomFields> customFields) {
        if(customFields != null)
        {
            this.customFields = customFields;
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setDistributor_stock(String distributor_stock) {
        this.distributor_stock = distributor_stock;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLast_order(String last_order) {
        this.last_order = last_order;
    }

    public void setMinimum_stock_quantity(String minimum_stock_quantity) {
        this.minimum_stock_quantity = minimum_stock_quantity;
    }

    public void setMop(double mop) {
        this.mop = mop;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPtd(double ptd) {
        this.ptd = ptd;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setRetailer_stock(String retailer_stock) {
        this.retailer_stock = retailer_stock;
    }

    public void setSap_id(String sap_id) {
        this.sap_id = sap_id;
    }

    /**
     * Unlike setCustomFields, this stores null as given.
     */
    public void setSauoms(ArrayList<Sauom> sauoms) {
        this.sauoms = sauoms;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSuggest_order(String suggest_order) {
        this.suggest_order = suggest_order;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setVan_stock(String van_stock) {
        this.van_stock = van_stock;
    }
}
