package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored. Four quantities are kept as separate Strings: quantity,
 * orderedQuantity, dispatchedQty and stockQuantity. Nothing here relates them, so comparing or
 * checking them is up to the caller, which also parses them and handles null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class DistributorOrderSummaryProduct implements Serializable {
    public String getDescription() {
        return description;
    }

    public String getDispatchedQty() {
        return dispatchedQty;
    }

    public String getOrderedQuantity() {
        return orderedQuantity;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDispatchedQty(String dispatchedQty) {
        this.dispatchedQty = dispatchedQty;
    }

    public void setOrderedQuantity(String orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    @SerializedName("description")
    private String description;

    @SerializedName("dispatchedQty")

    private String dispatchedQty;

    @SerializedName("orderedQuantity")

    private String orderedQuantity;

    @SerializedName("price")

    private String price;

    @SerializedName("quantity")

    private String quantity;

    @SerializedName("sku")

    private String sku;

    @SerializedName("stockQuantity")

    private String stockQuantity;
}
