package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitSalesLogDetail implements Serializable {


    private double price;
    private int sku;
    /**
     * Quantity is a double, so fractional amounts are kept; sku is an int and reads 0 when never
     * set.
     */
    private double quantity;

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getSku() {
        return sku;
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
