package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Sauom;

import java.io.Serializable;

/**
 * One line of a primary order. Keys not declared here are skipped instead of failing the parse.
 * Java serialization of this object also serializes sauom, so Sauom must be Serializable too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrimaryOrderDetail implements Serializable {
    @com.google.gson.annotations.SerializedName("price")
    private double price;

    @com.google.gson.annotations.SerializedName("quantity")
    private double quantity;
    @com.google.gson.annotations.SerializedName("sauom")
    private Sauom sauom;
    @com.google.gson.annotations.SerializedName("selling_price")
    private double selling_price;
    @com.google.gson.annotations.SerializedName("selling_quantity")
    private double selling_quantity;
    @com.google.gson.annotations.SerializedName("sku")
    private String sku;
    @com.google.gson.annotations.SerializedName("uom")
    private String uom;
    @com.google.gson.annotations.SerializedName("warehouse_comment")
    private String warehouse_comment;

    public GetPrimaryOrderDetail() {
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public Sauom getSauom() {
        return sauom;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public double getSelling_quantity() {
        return selling_quantity;
    }

    public String getSku() {
        return sku;
    }

    public String getUom() {
        return uom;
    }

    public String getWarehouse_comment() {
        return warehouse_comment;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSauom(Sauom sauom) {
        this.sauom = sauom;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public void setSelling_quantity(double selling_quantity) {
        this.selling_quantity = selling_quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setWarehouse_comment(String warehouse_comment) {
        this.warehouse_comment = warehouse_comment;
    }
}
