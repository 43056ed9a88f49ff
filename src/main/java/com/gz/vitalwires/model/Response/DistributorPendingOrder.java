package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are skipped on read, so extra server fields do not break parsing of this
 * class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorPendingOrder implements Serializable {
    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("description")
    private String description;

    /**
     * discount is kept as text while price and order_value are doubles, so parse it before any
     * arithmetic.
     */
    @SerializedName("discount")
    private String discount;

    /**
     * Primitive fields such as dispatchedQty, quantity, sku, price and order_value stay 0 when the
     * key is absent, so zero cannot be told apart from missing.
     */
    @SerializedName("dispatchedQty")
    private int dispatchedQty;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("order_value")
    private double order_value;

    @SerializedName("price")
    private double price;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("retailer")
    private String retailer;

    @SerializedName("retailerName")
    private String retailerName;

    @SerializedName("returnOrder")
    private String returnOrder;

    @SerializedName("sku")
    private int sku;

    @SerializedName("uom")
    private String uom;

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public int getDispatchedQty() {
        return dispatchedQty;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Accessor names follow the underscored field, so the bean property is order_value rather than
     * orderValue.
     */
    public double getOrder_value() {
        return order_value;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRetailer() {
        return retailer;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getReturnOrder() {
        return returnOrder;
    }

    public int getSku() {
        return sku;
    }

    public String getUom() {
        return uom;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDispatchedQty(int dispatchedQty) {
        this.dispatchedQty = dispatchedQty;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrder_value(double order_value) {
        this.order_value = order_value;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public void setReturnOrder(String returnOrder) {
        this.returnOrder = returnOrder;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
