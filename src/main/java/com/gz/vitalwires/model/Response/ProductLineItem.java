package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * quantity, discount and both prices are strings. Parse them before arithmetic, since in Java "2"
 * + "50" gives "250", not 52.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductLineItem implements Serializable {

    @SerializedName("discount")
    private  String discount;
    /**
     * This is a list and is null when absent, so check before iterating.
     */
    @SerializedName("product")
    private  ArrayList<Product> product;
    @SerializedName("quantity")
    private  String quantity;
    @SerializedName("sale_price")
    private  String  sale_price;
    /**
     * The annotation value is camel case skuPrice, unlike the lowercase skuprice in Product.
     */
    @SerializedName("skuPrice")
    private  String skuPrice;
    @SerializedName("type")
    private  String  type;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public ArrayList<Product> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Product> product) {
        this.product = product;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
