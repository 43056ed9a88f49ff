package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Stock data for a retailer, with SKU lines and custom answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockViewdata implements Serializable {

    @SerializedName("imageName")
    private String imageName;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("type")
    private String type;
    /**
     * The explicit null matches the field default. The getter returns null when the list was never
     * set, so callers check before iterating.
     */
    @SerializedName("details")
    private List<RetailerSkuDetails> details = null;
    @SerializedName("custom_attributes")
    private List<CustomQuestionModel> custom_attributes = null;
    /**
     * A boxed Integer, so it can be null. Unboxing into an int throws NullPointerException.
     */
    @SerializedName("stockId")
    private Integer stockId;

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public List<RetailerSkuDetails> getDetails() {
        return details;
    }

    public String getImageName() {
        return imageName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public Integer getStockId() {
        return stockId;
    }

    public String getType() {
        return type;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setDetails(List<RetailerSkuDetails> details) {
        this.details = details;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    /**
     * Null is allowed and stored as given.
     */
    public void setStockId(Integer stockId) {
        this.stockId = stockId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
