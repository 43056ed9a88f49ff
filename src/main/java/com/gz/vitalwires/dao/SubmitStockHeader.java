package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of one stock submission, holding SubmitStockDetail lines in products. Unknown JSON
 * properties are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitStockHeader {
    private String retailerId;
    private String distributorId;
    private String type;
    private String creationDate;
    private String latitude;
    private String longitude;
    private String takenByUserId;
    private String imagepath;
    private String beatplanID;
    private String remarks;
    private String activity_address;
    private String locationAccuracy;


    private String imageBinary;

    private String signatureImagePath;

    private String signatureImageBinary;

    /**
     * This is a primitive, so it is false unless set. Jackson derives the property name
     * do_ignore_quantity from the isDo_ignore_quantity getter.
     */
    private boolean do_ignore_quantity;

    private String imageName;

    /**
     * Starts empty so it can be added to at once. The setter can replace it with null.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();
    private ArrayList<SubmitStockDetail> products = new ArrayList<>();

    public SubmitStockHeader(){}


    /**
     * Appends to the list held in products. This throws NullPointerException if setProducts(null)
     * was called before. There is no duplicate check.
     */
    public void addProduct(SubmitStockDetail product){
        this.getProducts().add(product);
    }

    public String getActivity_address() {
        return activity_address;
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

    public String getImageBinary() {
        return imageBinary;
    }

    public String getImageName() {
        return imageName;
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
     * Returns the held list, not a copy.
     */
    public ArrayList<SubmitStockDetail> getProducts() {
        return products;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getSignatureImageBinary() {
        return signatureImageBinary;
    }

    public String getSignatureImagePath() {
        return signatureImagePath;
    }

    public String getTakenByUserId() {
        return takenByUserId;
    }

    public String getType() {
        return type;
    }

    public boolean isDo_ignore_quantity() {
        return do_ignore_quantity;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public void setDo_ignore_quantity(boolean do_ignore_quantity) {
        this.do_ignore_quantity = do_ignore_quantity;
    }

    public void setImageBinary(String imageBinary) {
        this.imageBinary = imageBinary;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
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
     * Stores the given reference, so the caller and this header then share one list.
     */
    public void setProducts(ArrayList<SubmitStockDetail> products) {
        this.products = products;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setSignatureImageBinary(String signatureImageBinary) {
        this.signatureImageBinary = signatureImageBinary;
    }

    public void setSignatureImagePath(String signatureImagePath) {
        this.signatureImagePath = signatureImagePath;
    }

    public void setTakenByUserId(String takenByUserId) {
        this.takenByUserId = takenByUserId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
