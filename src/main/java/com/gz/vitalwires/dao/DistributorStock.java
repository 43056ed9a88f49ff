package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;

/**
 * One stock entry record handled as a Task. Unknown JSON properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorStock extends Task {

    private static final long serialVersionUID = 1L;

    String remarks;


    /**
     * Package-visible, so same-package code can read it directly as well as through isError().
     */
    boolean isError;
    private String stockId;
    private String imagepath;
    private String signatureImageBinary;
    private String signatureImagePath;

    private String errorMessage;

    private String retailerId;
    private String retailerName;

    private String beatplanID;

    private String takenByUserName;

    private String distributorId;
    private String distributorName;

    public DistributorStock() {
    }

    /**
     * Only the id is set here; products and custom_attributes still start as empty lists.
     */
    public DistributorStock(String stockId) {
        this.stockId = stockId;
    }


    /**
     * Starts as an empty list, so getCustom_attributes returns non-null until a setter passes
     * null.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();


    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }


    private String retailer_subtype;

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    /**
     * Starts empty. If setProducts is given null, addProduct then throws NullPointerException.
     */
    private ArrayList<ProductLineItem> products = new ArrayList<>();


    private String latitude;
    private String longitude;

    private String locationAccuracy;

    private String creationDate;


    public ArrayList<ProductLineItem> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes on either side are
     * shared.
     */
    public void setProducts(ArrayList<ProductLineItem> products) {
        this.products = products;
    }

    public void addProduct(ProductLineItem product) {
        getProducts().add(product);
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getBeatplanID() {
        return beatplanID;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    /**
     * Also writes the Task date so the two stay equal. Setting the Task date directly does not
     * update creationDate.
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
        super.setDate(creationDate);
    }


    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getSignatureImageBinary() {
        return signatureImageBinary;
    }

    public void setSignatureImageBinary(String signatureImageBinary) {
        this.signatureImageBinary = signatureImageBinary;
    }

    public String getSignatureImagePath() {
        return signatureImagePath;
    }

    public void setSignatureImagePath(String signatureImagePath) {
        this.signatureImagePath = signatureImagePath;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    /**
     * Empties the existing list in place rather than replacing it, so anyone holding the list from
     * getProducts sees it emptied.
     */
    public void clearProducts() {
        if (!ListUtils.isEmpty(products))
            products.clear();
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTakenByUserName() {
        return takenByUserName;
    }

    public void setTakenByUserName(String takenByUserName) {
        this.takenByUserName = takenByUserName;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
