package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import unnamed.AlternateName;

/**
 * Unknown JSON keys are skipped on read, so extra server fields do not break parsing of this
 * class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorPendingOrder implements Serializable {
    @AlternateName("dateTime")
    private String dateTime;

    @AlternateName("description")
    private String description;

    /**
     * discount is kept as text while price and order_value are doubles, so parse it before any
     * arithmetic.
     */
    @AlternateName("discount")
    private String discount;

    /**
     * Primitive fields such as dispatchedQty, quantity, sku, price and order_value stay 0 when the
     * key is absent, so zero cannot be told apart from missing.
     */
    @AlternateName("dispatchedQty")
    private int dispatchedQty;

    @AlternateName("orderId")
    private String orderId;

    @AlternateName("order_value")
    private double order_value;

    @AlternateName("price")
    private double price;

    @AlternateName("quantity")
    private int quantity;

    @AlternateName("retailer")
    private String retailer;

    @AlternateName("retailerName")
    private String retailerName;

    @AlternateName("returnOrder")
    private String returnOrder;

    @AlternateName("sku")
    private int sku;

    @AlternateName("uom")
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
