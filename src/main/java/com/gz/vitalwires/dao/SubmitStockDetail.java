package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.gz.vitalwires.model.responseKT.CustomFieldRequestItem;

import java.util.ArrayList;

/**
 * One product line of a stock submission. The numeric fields are primitives, so a missing value
 * reads as 0 or 0.0, never null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitStockDetail {  private int sku;
    private double quantity;
    private double price;
    private double mop;
    /**
     * This defaults to an empty string rather than null. It is a String while quantity is a
     * double.
     */
    private String minimum_stock_quantity = "";
    /**
     * Pins the JSON property name to custom_attributes, independent of the getter and setter
     * names.
     */
    @JsonProperty("custom_attributes")
    private ArrayList<CustomFieldRequestItem> custom_attributes = new ArrayList<>();

    public ArrayList<CustomFieldRequestItem> getCustom_attributes() {
        return custom_attributes;
    }

    public String getMinimum_stock_quantity() {
        return minimum_stock_quantity;
    }

    public double getMop() {
        return mop;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getSku() {
        return sku;
    }

    public void setCustom_attributes(ArrayList<CustomFieldRequestItem> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setMinimum_stock_quantity(String minimum_stock_quantity) {
        this.minimum_stock_quantity = minimum_stock_quantity;
    }

    public void setMop(double mop) {
        this.mop = mop;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }
}
