package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.RetailerInventoryDetails;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockInventory extends Task {

    @SerializedName("brand_id")
    private String brand_id;
    @SerializedName("category")
    private String category;
    @SerializedName("description")
    private String description;
    @SerializedName("details")
    private List<RetailerInventoryDetails> details = null;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("last_modified_by")
    private String last_modified_by;
    @SerializedName("last_modified_date")
    private String last_modified_date;
    @SerializedName("minimum_stock")
    private String minimum_stock;
    @SerializedName("openingClosing")
    private OpeningClosing openingClosing;
    /**
     * qty and sku_price are boxed Doubles, so an absent value stays null instead of 0.
     */
    @SerializedName("qty")
    private Double qty;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("sku_id")
    private String sku_id;
    @SerializedName("sku_price")
    private Double sku_price;
    @SerializedName("uom")
    private String uom;
    /**
     * This flag is public and can be changed directly, bypassing setSelected.
     */
    public boolean isSelected;
    private String preSignedS3Url;
    private boolean isExpended;

    public String getBrand_id() {
        return brand_id;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public List<RetailerInventoryDetails> getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLast_modified_by() {
        return last_modified_by;
    }

    public String getLast_modified_date() {
        return last_modified_date;
    }

    public String getMinimum_stock() {
        return minimum_stock;
    }

    public OpeningClosing getOpeningClosing() {
        return openingClosing;
    }

    public String getPreSignedS3Url() {
        return preSignedS3Url;
    }

    public Double getQty() {
        return qty;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public Double getSku_price() {
        // A null price is returned as 0.0, so callers can unbox it safely. getQty has no such
        // default and may return null.
        return sku_price == null ? 0 : sku_price;
    }

    public String getUom() {
        return uom;
    }

    public boolean isExpended() {
        return isExpended;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(List<RetailerInventoryDetails> details) {
        this.details = details;
    }

    public void setExpended(boolean expended) {
        isExpended = expended;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLast_modified_by(String last_modified_by) {
        this.last_modified_by = last_modified_by;
    }

    public void setLast_modified_date(String last_modified_date) {
        this.last_modified_date = last_modified_date;
    }

    public void setMinimum_stock(String minimum_stock) {
        this.minimum_stock = minimum_stock;
    }

    public void setOpeningClosing(OpeningClosing openingClosing) {
        this.openingClosing = openingClosing;
    }

    public void setPreSignedS3Url(String preSignedS3Url) {
        this.preSignedS3Url = preSignedS3Url;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_price(Double sku_price) {
        this.sku_price = sku_price;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
