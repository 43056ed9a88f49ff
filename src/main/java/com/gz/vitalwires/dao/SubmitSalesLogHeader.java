package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Header of one sales log submission. Its product lines are held in products. With ignoreUnknown,
 * Jackson skips JSON properties that have no matching field instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitSalesLogHeader  implements Serializable {
    private String retailerId;
    private String effectiveDate;
    private String latitude;
    private String longitude;
    private String beatplanID;
    private String remarks;
    private String activity_address;
    private String productpromoter;
    private String ordertime;
    private String associate_retailer;
    private String locationAccuracy;
    private String transactionDate;
    private String signature_image;

    private String signature_image_binary;

    private String image_name;

    @SerializedName("image_binary")
    private String image_binary;

    private String value;

    private String comment1;

    private String comment2;

    private String comment3;
    /**
     * Starts as an empty list so callers can add to it without a null check. setCustom_attributes
     * can still replace it with null.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();
    /**
     * Starts empty. addProduct appends to whatever list is held here.
     */
    private ArrayList<SubmitSalesLogDetail> products = new ArrayList<>();

    /**
     * Unlike products and custom_attributes, this starts null and stays null until
     * setProductSerials is called.
     */
    private ArrayList<SerialNumber> productSerials;

    public SubmitSalesLogHeader(){}


    /**
     * Appends to the list returned by getProducts, so this throws NullPointerException after
     * setProducts(null). The product is added as given, with no duplicate check.
     */
    public void addProduct(SubmitSalesLogDetail product){
        this.getProducts().add(product);
    }

    public String getActivity_address() {
        return activity_address;
    }

    public String getAssociate_retailer() {
        return associate_retailer;
    }

    public String getBeatplanID() {
        return beatplanID;
    }

    public String getComment1() {
        return comment1;
    }

    public String getComment2() {
        return comment2;
    }

    public String getComment3() {
        return comment3;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getImage_binary() {
        return image_binary;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public ArrayList<SerialNumber> getProductSerials() {
        return productSerials;
    }

    public String getProductpromoter() {
        return productpromoter;
    }

    /**
     * Returns the held list itself, so changes made through it change this header.
     */
    public ArrayList<SubmitSalesLogDetail> getProducts() {
        return products;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getSignature_image() {
        return signature_image;
    }

    public String getSignature_image_binary() {
        return signature_image_binary;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getValue() {
        return value;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public void setAssociate_retailer(String associate_retailer) {
        this.associate_retailer = associate_retailer;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public void setComment1(String comment1) {
        this.comment1 = comment1;
    }

    public void setComment2(String comment2) {
        this.comment2 = comment2;
    }

    public void setComment3(String comment3) {
        this.comment3 = comment3;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setImage_binary(String image_binary) {
        this.image_binary = image_binary;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setProductSerials(ArrayList<SerialNumber> productSerials) {
        this.productSerials = productSerials;
    }

    public void setProductpromoter(String productpromoter) {
        this.productpromoter = productpromoter;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setProducts(ArrayList<SubmitSalesLogDetail> products) {
        this.products = products;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }

    public void setSignature_image_binary(String signature_image_binary) {
        this.signature_image_binary = signature_image_binary;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
