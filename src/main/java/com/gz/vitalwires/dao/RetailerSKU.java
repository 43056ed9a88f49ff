package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are ignored during Jackson binding, so extra keys never fail
 * deserialization of a SKU.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerSKU {

    private String productId;
    private String description;
    private String uom;
    private String price;
    private String tax_id;
    private String retailerId;
    private String distributorId;
    private String mop;
    private String actualCategory;
    private String ptd;
    private String category;

    public String getAlt_uom() {
        return alt_uom;
    }

    public void setAlt_uom(String alt_uom) {
        this.alt_uom = alt_uom;
    }

    private String alt_uom;
    private String conversion_rate;
    private String brand_id;

    public String getAlt_uom1() {
        return alt_uom1;
    }

    public void setAlt_uom1(String alt_uom1) {
        this.alt_uom1 = alt_uom1;
    }

    public String getAlt_uom2() {
        return alt_uom2;
    }

    public void setAlt_uom2(String alt_uom2) {
        this.alt_uom2 = alt_uom2;
    }

    public String getAlt_uom3() {
        return alt_uom3;
    }

    public void setAlt_uom3(String alt_uom3) {
        this.alt_uom3 = alt_uom3;
    }

    public String getAlt_uom4() {
        return alt_uom4;
    }

    public void setAlt_uom4(String alt_uom4) {
        this.alt_uom4 = alt_uom4;
    }

    public String getConversion_rate1() {
        return conversion_rate1;
    }

    public void setConversion_rate1(String conversion_rate1) {
        this.conversion_rate1 = conversion_rate1;
    }

    public String getConversion_rate2() {
        return conversion_rate2;
    }

    public void setConversion_rate2(String conversion_rate2) {
        this.conversion_rate2 = conversion_rate2;
    }

    public String getConversion_rate3() {
        return conversion_rate3;
    }

    public void setConversion_rate3(String conversion_rate3) {
        this.conversion_rate3 = conversion_rate3;
    }

    public String getConversion_rate4() {
        return conversion_rate4;
    }

    public void setConversion_rate4(String conversion_rate4) {
        this.conversion_rate4 = conversion_rate4;
    }

    /**
     * All unit and conversion fields are plain strings; nothing here parses or checks them, so
     * numeric validation falls to whoever reads them.
     */
    private String alt_uom1,alt_uom2,alt_uom3,alt_uom4,conversion_rate1,conversion_rate2,conversion_rate3,conversion_rate4;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getConversion_rate() {
        return conversion_rate;
    }

    public void setConversion_rate(String conversion_rate) {
        this.conversion_rate = conversion_rate;
    }

    /**
     * The constructor takes no scheme argument and passes this field to setScheme, so every SKU
     * built that way starts with "false". Only setScheme changes it.
     */
    private String scheme = "false";

    private String image;
    /**
     * Starts as an empty list rather than null, but setCustomFields can replace it with any list,
     * null included.
     */
    ArrayList<CustomFields> customFields = new ArrayList<>();


    /**
     * Takes 25 positional arguments, most of them strings, so swapped arguments still compile and
     * are stored under the wrong field. Mind that distributorId comes before retailerId, and
     * tax_id follows category. The sauoms list is stored by reference, not copied.
     */
    public RetailerSKU(String productId, String description, String uom, String price, String distributorId, String retailerId,String mop, String ptd, String category,String tax_id, String actualCategory,String alt_uom,String conversion_rate,String brand_id, String alt_uom1, String alt_uom2, String alt_uom3, String alt_uom4, String conversion_rate1, String conversion_rate2, String conversion_rate3, String conversion_rate4, ArrayList<Sauom> sauoms, String  baseUom, String sap_ID) {
        this.setProductId(productId);
        this.setDistributorId(distributorId);
        this.setDescription(description);
        this.setUom(uom);
        this.setPrice(price);
        this.setTax_id(tax_id);
        this.setRetailerId(retailerId);
        this.setPtd(ptd);
        this.setMop(mop);
        // Passes the field's own initial value, not an argument, so scheme stays "false" here.
        this.setScheme(scheme);
        this.setCategory(category);
        this.setActualCategory(actualCategory);
        this.setAlt_uom(alt_uom);
        this.setConversion_rate(conversion_rate);
        this.setBrand_id(brand_id);
        this.setAlt_uom1(alt_uom1);
        this.setAlt_uom2(alt_uom2);
        this.setAlt_uom3(alt_uom3);
        this.setAlt_uom4(alt_uom4);
        this.setConversion_rate1(conversion_rate1);
        this.setConversion_rate2(conversion_rate2);
        this.setConversion_rate3(conversion_rate3);
        this.setConversion_rate4(conversion_rate4);
        this.setSauoms(sauoms);
        this.setBaseUom(baseUom);
        this.setSap_ID(sap_ID);
        // Passes the field's own initial value, so group_id stays "" after this constructor; set
        // it afterwards if needed.
        this.setGroup_id(group_id);
    }

    private String sap_ID;

    public String getBaseUom() {
        return baseUom;
    }

    public void setBaseUom(String baseUom) {
        this.baseUom = baseUom;
    }

    private String baseUom;

    public String getSap_ID() {
        return sap_ID;
    }

    public void setSap_ID(String sap_ID) {
        this.sap_ID = sap_ID;
    }

    public ArrayList<Sauom> getSauoms() {
        return sauoms;
    }

    public void setSauoms(ArrayList<Sauom> sauoms) {
        this.sauoms = sauoms;
    }

    /**
     * Stays null after the no-arg constructor and after passing null to the full constructor.
     * Check for null before iterating.
     */
    private ArrayList<Sauom> sauoms = null;

    /**
     * Lets Jackson instantiate the class before filling fields through setters.
     */
    public RetailerSKU() {
    }

    public String getActualCategory() {
        return actualCategory;
    }

    public void setActualCategory(String actualCategory) {
        this.actualCategory = actualCategory;
    }

    public String getPtd() {
        return ptd;
    }

    public void setPtd(String ptd) {
        this.ptd = ptd;
    }

    public String getMop() {
        return mop;
    }

    public void setMop(String mop) {
        this.mop = mop;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }


    public ArrayList<CustomFields> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(ArrayList<CustomFields> customFields) {
        this.customFields = customFields;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        // Null becomes "" here, and this is the only write path, so getScheme never returns null.
        if(scheme==null){
            this.scheme = "";
        }
        else
        {
            this.scheme = scheme;
        }
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Defaults to "" rather than null, including after the full constructor.
     */
    @SerializedName("group_id")
    private String group_id = "";

}
