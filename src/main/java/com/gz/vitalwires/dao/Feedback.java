package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/****************************************************************************************************
 *
 *
 *
 * @purpose:Feedback is a data structure for the feedback quarry taken in taskInfo
 * <p>
 *********************************
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class Feedback extends Task {

    static final long serialVersionUID = 1L;

    /**
     * An int, so it reads 0 when never set.
     */
    @SerializedName("sku_id")
    private int skuId;
    @SerializedName("tsm_name")
    private String tsmName;
    @SerializedName("tsm_mobile")
    private String tsmNumber;
    @SerializedName("sr_name")
    private String salesrepName;
    @SerializedName("sr_mobile")
    private String salesrepNumber;
    /**
     * Several field names differ from their keys. storeManagerName comes from contact_person_name
     * and storeManagerNumber from mobile, just as feedbackId comes from id, imagepath from
     * imageURL and beatplanID from beatplan.
     */
    @SerializedName("contact_person_name")
    private String storeManagerName;
    @SerializedName("mobile")
    private String storeManagerNumber;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("category")
    private String category;
    @SerializedName("rating")
    private String rating;
    private String errorMessage;
    boolean isError;
    @SerializedName("beatplan")
    private String beatplanID;
    private String nextVisitDate;
    private String userId;

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    private String activity_address;
    @SerializedName("id")
    private String feedbackId;
    @SerializedName("imageURL")
    private String imagepath;
    @SerializedName("sku_name")
    private String skuName;
    @SerializedName("retailer_name")
    private String retailerName;

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    @SerializedName("retailer_subtype")
    private String retailer_subtype;


    public String getCallState() {
        return callState;
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    private String callState;
    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    private String callStatus;

    @SerializedName("retailer_id")
    private String retailerId;

    @SerializedName("feedback_date")
    private String feedbackDate;

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    @SerializedName("locationAccuracy")
    private String locationAccuracy;


    /**
     * Stamps the Task date with the current time in the default time zone, formatted as yyyy-MM-dd
     * HH:mm:ss. Locale.US keeps the digits ASCII whatever the device locale. setFeedbackDate
     * overwrites this value later.
     */
    public Feedback() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String isoDateTime = simpleDateFormat.format(date);
        super.setDate(isoDateTime);
    }

    /**
     * Returns empty, never null, while the field is unset or null.
     */
    public String getFeedbackDate() {
        if (feedbackDate == null) {
            return "";
        }
        return feedbackDate;
    }

    /**
     * Also overwrites the Task date, null included, while getFeedbackDate still reports null as
     * empty.
     */
    public void setFeedbackDate(String feedbackDate) {
        this.feedbackDate = feedbackDate;
        super.setDate(feedbackDate);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getRetailerId() {
        if (retailerId == null)
            return "";
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getSkuName() {
        if (skuName == null)
            return "";
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getRetailerName() {
        if (retailerName == null)
            return "";
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        // A null argument becomes "NA", while a name never set reads back as empty from
        // getRetailerName, so the two cases stay distinguishable.
        if (retailerName == null)
            this.retailerName = "NA";
        else
            this.retailerName = retailerName;
    }

    public String getRemarks() {
        if (remarks == null)
            return "";
        return remarks;
    }

    /**
     * Null is stored as empty; the getter's own check covers the field's initial null.
     */
    public void setRemarks(String remarks) {
        if (remarks == null)
            this.remarks = "";
        else
            this.remarks = remarks;
    }

    public String getRating() {
        if (rating == null)
            return "";
        return rating;
    }

    /**
     * Stores null unchanged, and getRating reports it as empty.
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getBeatplanID() {
        return beatplanID;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getNextVisitDate() {
        return nextVisitDate;
    }

    public void setNextVisitDate(String nextVisitDate) {
        this.nextVisitDate = nextVisitDate;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    /**
     * These contact getters return empty for null so display code need not check; their setters
     * store null unchanged.
     */
    public String getTsmName() {
        if (tsmName == null)
            return "";
        return tsmName;
    }

    public void setTsmName(String tsmName) {
        this.tsmName = tsmName;
    }

    public String getSalesrepName() {
        if (salesrepName == null)
            return "";
        return salesrepName;
    }

    public void setSalesrepName(String salesrepName) {
        this.salesrepName = salesrepName;
    }

    public String getStoreManagerName() {
        if (storeManagerName == null)
            return "";
        return storeManagerName;
    }

    public void setStoreManagerName(String storeManagerName) {
        this.storeManagerName = storeManagerName;
    }

    public String getCategory() {
        if (category == null)
            return "";
        return category;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Unlike the contact getters, the location getters and getBeatplanID can return null.
     */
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

    public String getTsmNumber() {
        if (tsmNumber == null)
            return "";
        return tsmNumber;
    }

    public void setTsmNumber(String tsmNumber) {
        this.tsmNumber = tsmNumber;
    }

    public String getSalesrepNumber() {
        if (salesrepNumber == null)
            return "";
        return salesrepNumber;
    }

    public void setSalesrepNumber(String salesrepNumber) {
        this.salesrepNumber = salesrepNumber;
    }

    public String getStoreManagerNumber() {
        if (storeManagerNumber == null)
            return "";
        return storeManagerNumber;
    }

    public void setStoreManagerNumber(String storeManagerNumber) {
        this.storeManagerNumber = storeManagerNumber;
    }
}
