package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One SKU line of a sales log entry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSalesLogSkufromServer implements Serializable {
    @com.google.gson.annotations.SerializedName("image")
    private String image;

    /**
     * quantity and sale_price are primitive, so missing keys read as 0.0.
     */
    @com.google.gson.annotations.SerializedName("quantity")
    private double quantity;
    @com.google.gson.annotations.SerializedName("sale_price")
    private double sale_price;
    @com.google.gson.annotations.SerializedName("sku")
    private String sku;
    /**
     * This is boxed, so unlike the doubles a missing id stays null. Unboxing it to int needs a
     * null check first.
     */
    @com.google.gson.annotations.SerializedName("sku_id")
    private Integer sku_id;
    @com.google.gson.annotations.SerializedName("uom")
    private String uom;

    public GetSalesLogSkufromServer() {
    }

    public String getImage() {
        return image;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getSale_price() {
        return sale_price;
    }

    public String getSku() {
        return sku;
    }

    public Integer getSku_id() {
        return sku_id;
    }

    public String getUom() {
        return uom;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSku_id(Integer sku_id) {
        this.sku_id = sku_id;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
