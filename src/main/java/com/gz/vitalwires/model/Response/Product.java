package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * All prices are strings. Parse them before comparing or summing, because text comparison puts
 * "100" before "20".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product implements Serializable {
    @SerializedName("sale_price")
    private  String sale_price;
    @SerializedName("sku")
    private String sku;
    /**
     * The annotation value is lowercase skuprice, while ProductLineItem uses skuPrice.
     */
    @SerializedName("skuprice")
    private String skuprice;
    @SerializedName("uom")
    private String uom;

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuprice() {
        return skuprice;
    }

    public void setSkuprice(String skuprice) {
        this.skuprice = skuprice;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
