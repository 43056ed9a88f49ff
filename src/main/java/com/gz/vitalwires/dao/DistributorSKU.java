package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Product row for a distributor. Fields without private are package-visible, so same-package code
 * can read or write them directly and bypass the setters. Unknown JSON properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorSKU {

    String productId;
    String description;
    String distributorId;
    String uom;
    String price;
    String tax_id;
    String mop;
    String ptd;
    String category;


    /**
     * Up to five alternate units and five conversion rates, all held as strings. Nothing here
     * parses them or checks that each unit has a rate.
     */
    String alt_uom;
    String alt_uom1;
    String alt_uom2;
    String alt_uom3;
    String alt_uom4;
    String conversion_rate;
    @SerializedName("sauoms")
    private ArrayList<Sauom> sauoms = null;
    public ArrayList<Sauom> getSauoms() {
        return sauoms;
    }

    public void setSauoms(ArrayList<Sauom> sauoms) {
        this.sauoms = sauoms;
    }

    public String getAlt_uom() {
        return alt_uom;
    }

    public void setAlt_uom(String alt_uom) {
        this.alt_uom = alt_uom;
    }

    public String getAlt_uom1() {
        return alt_uom1;
    }

    public void setAlt_uom1(String alt_uom1) {
        this.alt_uom1 = alt_uom1;
    }

    public String getSap_id() {
        return sap_id;
    }

    public void setSap_id(String sap_id) {
        this.sap_id = sap_id;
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

    public String getConversion_rate() {
        return conversion_rate;
    }

    public void setConversion_rate(String conversion_rate) {
        this.conversion_rate = conversion_rate;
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

    String conversion_rate1;
    String conversion_rate2;
    String conversion_rate3;
    String conversion_rate4;
    String sap_id;
    String baseUom;


    @SerializedName("group_id")
    private String group_id = "";

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Starts as an empty list and neither constructor sets it; setCustomFields may replace it with
     * null.
     */
    ArrayList<CustomFields> customFields = new ArrayList<>();


    public String getActualCategory() {
        return actualCategory;
    }

    public void setActualCategory(String actualCategory) {
        this.actualCategory = actualCategory;
    }

    String actualCategory;

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    String image;
    /**
     * The parameter name differs, but this writes the category field that getCategory returns.
     */
    public void setCategory(String secondCategory) {
        this.category = secondCategory;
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

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBaseUom() {
        return baseUom;
    }

    public void setBaseUom(String baseUom) {
        this.baseUom = baseUom;
    }

    /**
     * Stores each argument as given, with no parsing, validation or null defaults. The sauoms list
     * is kept by reference rather than copied, so later changes by the caller show through.
     */
    public DistributorSKU(String productId, String description, String uom, String price, String tax_id, String distributorId,
                          String mop, String ptd,String category,String second_category,String alt_uom,String alt_uom1,String alt_uom2,String alt_uom3,String alt_uom4,
                          String conversion_rate,String conversion_rate1,String conversion_rate2,String conversion_rate3,String conversion_rate4
            ,ArrayList<Sauom> sauoms,String baseUom,String sap_id) {
        setProductId(productId);
        setDistributorId(distributorId);
        setDescription(description);
        setUom(uom);
        setPrice(price);
        setTax_id(tax_id);
        setMop(mop);
        setPtd(ptd);
        setCategory(category);
        setCategory(second_category);
        setActualCategory(category);

        setAlt_uom(alt_uom);
        setAlt_uom1(alt_uom1);
        setAlt_uom2(alt_uom2);
        setAlt_uom3(alt_uom3);
        setAlt_uom4(alt_uom4);
        setConversion_rate(conversion_rate);
        setConversion_rate1(conversion_rate1);
        setConversion_rate2(conversion_rate2);
        setConversion_rate3(conversion_rate3);
        setConversion_rate4(conversion_rate4);
        setSauoms(sauoms);
                setBaseUom(baseUom);
        setSap_id(sap_id);
      setGroup_id(group_id);

    }

    public ArrayList<CustomFields> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(ArrayList<CustomFields> customFields) {
        this.customFields = customFields;
    }

    /**
     * Jackson can build this class only through this no-argument constructor, because the other
     * constructor carries no creator annotation. It leaves sauoms null and group_id empty.
     */
    public DistributorSKU() {

    }
}
