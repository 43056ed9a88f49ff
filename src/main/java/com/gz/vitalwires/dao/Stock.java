package com.gz.vitalwires.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;

/**
 * Jackson skips unknown JSON properties here, so extra keys in a payload do not fail
 * deserialization. Stock extends Task and shares its date through setCreationDate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Stock extends Task {

    private static final long serialVersionUID = 1L;
    private String beatplanID;

    private String creationDate;
    private String distributorId;
    private String distributorName;
    private String imagepath;

    private String latitude;
    private String locationAccuracy;
    private String longitude;
    private String retailerId;
    private String retailerName;
    private String stockId;
    private String imageName;
    private String takenByUserName;
    private String retailer_subtype;

    private String signatureImagePath;
    private String signatureImageBinary;
    private String type;


    private String errorMessage;
    boolean isError;
    String remarks;


    /**
     * Both lists start empty, so their getters return non-null until a setter passes null.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();

    private ArrayList<ProductLineItem> products = new ArrayList<>();

    /**
     * Instantiates a new stock.
     */
    public Stock() {
    }

    /**
     * Adds a new product to the stock.
     *
     * @param product the product
     */
    public void addProduct(ProductLineItem product) {

        // Goes through getProducts, so this throws if setProducts was given null.
        getProducts().add(product);
    }

    public void clearProducts() {

        // Clears the list in place, so any reference taken from getProducts or passed to
        // setProducts is emptied as well.
        if (!ListUtils.isEmpty(this.products)) {
            this.products.clear();
        }
    }


    public String getBeatplanID() {
        return beatplanID;
    }


    public String getCreationDate() {
        return creationDate;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Gets the image name.
     *
     * @return the image name, or an empty string if not set
     */
    public String getImageName() {
        return imageName == null ? "" : imageName;
    }

    public String getImagepath() {
        return imagepath;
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

    /**
     * Gets the products in the stock.
     *
     * @return the products in the stock
     */
    public ArrayList<ProductLineItem> getProducts() {

        return products;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getSignatureImageBinary() {
        return signatureImageBinary;
    }

    public String getSignatureImagePath() {
        return signatureImagePath;
    }

    public String getStockId() {
        return stockId;
    }

    public String getTakenByUserName() {
        return takenByUserName;
    }

    public String getType() {
        // A null or empty type is replaced with "reset_stock" and written back to the field. After
        // the first call the field itself is never empty.
        if (TextUtils.isEmpty(type)) {
            type = "reset_stock";
        }
        return type;
    }

    public boolean isError() {
        return isError;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
        // Keeps the Task date equal to creationDate. Calling Task's date setter directly does not
        // update creationDate.
        super.setDate(creationDate);
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }


    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Sets the image name.
     *
     * @param imageName the new image name
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagepath(String imagepath) {
        // A null path is stored as "". The getter returns the raw field, so it stays null until
        // this setter has run.
        this.imagepath = imagepath == null ? "" : imagepath;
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

    /**
     * Sets the products in the stock.
     *
     * @param products the new products in the stock
     */
    public void setProducts(ArrayList<ProductLineItem> products) {

        // Stores the caller's list without copying it. Later changes on either side are shared.
        this.products = products;
    }

    /**
     * remarks is package-private and can still be assigned null directly, which is why the getter
     * also guards against null.
     */
    public void setRemarks(String remarks) {
        if (remarks == null)
            this.remarks = "";
        else
            this.remarks = remarks;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setSignatureImageBinary(String signatureImageBinary) {
        this.signatureImageBinary = signatureImageBinary;
    }

    public void setSignatureImagePath(String signatureImagePath) {
        this.signatureImagePath = signatureImagePath;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setTakenByUserName(String takenByUserName) {
        this.takenByUserName = takenByUserName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only stockId is set here. type stays unset until getType fills in its default.
     */
    public Stock(String stockId) {
        this.stockId = stockId;
    }
}
