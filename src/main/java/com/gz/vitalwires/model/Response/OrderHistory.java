package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * This is a past order together with its line items. Text fields are null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderHistory implements Serializable {
    @SerializedName("dateTime")
    private  String dateTime;
    /**
     * lat and lng are strings, so parse them before any numeric use.
     */
    @SerializedName("lat")
    private   String lat;
    @SerializedName("lng")
    private   String lng;
    @SerializedName("name")
    private   String name;
    @SerializedName("orderPic")
    private   String orderPic;
    @SerializedName("orderid")
    private   String  orderid;
    /**
     * payment and value are primitive doubles, so a missing amount reads as 0.0 rather than null.
     */
    @SerializedName("payment")
    private   double payment;
    @SerializedName("paymentPic")
    private   String paymentPic;
    /**
     * This is null when the payload carries no line items, so check before iterating.
     */
    @SerializedName("productLineItem")
    private   ArrayList<ProductLineItem>  productLineItem;
    @SerializedName("value")
    private   double value;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public String getPaymentPic() {
        return paymentPic;
    }

    public void setPaymentPic(String paymentPic) {
        this.paymentPic = paymentPic;
    }

    public ArrayList<ProductLineItem> getProductLineItem() {
        return productLineItem;
    }

    public void setProductLineItem(ArrayList<ProductLineItem> productLineItem) {
        this.productLineItem = productLineItem;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
