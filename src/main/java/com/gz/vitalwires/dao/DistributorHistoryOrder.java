/*
 * One past order of a distributor: ids, name, order value and payment, all held as strings, plus
 * its product lines. It is Serializable, and Jackson ignores unknown JSON keys.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorHistoryOrder implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("orderId")
    private String orderId;
    /**
     * Kept as the raw string; any amount maths needs parsing first, and the field is null when the
     * key is absent.
     */
    @SerializedName("value")
    private String value;
    @SerializedName("payment")
    private String payment;
    /**
     * Null, not empty, when the JSON has no products key, so callers should check before
     * iterating.
     */
    @SerializedName("products")
    private ArrayList<DistributorHistoryProduct> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public ArrayList<DistributorHistoryProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<DistributorHistoryProduct> products) {
        this.products = products;
    }
}
