package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Every value, numeric ones included, is held as a String exactly as set, and nothing here parses
 * or checks it. Unknown JSON properties are ignored. Quantity, ordered quantity and stock quantity
 * are kept as separate values that this class does not relate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorHistoryProduct implements Serializable {
    private String price;

    private String quantity;
    private String description;

    private static final long serialVersionUID = 1L;
    private String stockQuantity;
    private String orderedQuantity;
    private String sku;

    public String getDescription() {
        return description;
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

    public String getSKU() {
        return sku;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setSKU(String sKU) {
        this.sku = sKU;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
