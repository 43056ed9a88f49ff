package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored. value and payment are unparsed Strings. getOrderDetail returns
 * the stored list without copying, so edits by the caller change this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class DistributorOrderSummaryStore implements Serializable {
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistributorOrderSummaryProduct> getOrderDetail() {
        return orderDetail;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayment() {
        return payment;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderDetail(ArrayList<DistributorOrderSummaryProduct> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @SerializedName("id")
    private String id;

    @SerializedName("name")

    private String name;

    /**
     * Key is orderDetail, singular, unlike orderDetails in DispatchRetailerHistory. The list is
     * null, not empty, when the key was never set.
     */
    @SerializedName("orderDetail")

    private ArrayList<DistributorOrderSummaryProduct> orderDetail;

    @SerializedName("orderId")

    private String orderId;

    @SerializedName("payment")

    private String payment;

    @SerializedName("value")

    private String value;
}
