package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * quantity and skuPrice are primitives, so a row with either key missing reads as 0 or 0.0, the
 * same as a real zero. sku and uom stay null when absent. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class DistributerStockViewData implements Serializable {
    @SerializedName("quantity")
    private int quantity;

    public int getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public String getUom() {
        return uom;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    @SerializedName("sku")
    private String sku;

    @SerializedName("skuPrice")
    private double skuPrice;

    @SerializedName("uom")

    private String uom;
}
