package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Used as the element type of the orderDetails list in DispatchRetailerHistory, so it must stay
 * Serializable for that list to serialize. Unknown JSON keys are ignored. All values, including
 * taxRate and both prices, arrive as unparsed Strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchProduct implements Serializable {
    public String getDispatchedQty() {
        return dispatchedQty;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuBillingPrice() {
        return skuBillingPrice;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getUom() {
        return uom;
    }

    public void setDispatchedQty(String dispatchedQty) {
        this.dispatchedQty = dispatchedQty;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuBillingPrice(String skuBillingPrice) {
        this.skuBillingPrice = skuBillingPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    @SerializedName("dispatchedQty")

    private String dispatchedQty;

    @SerializedName("sku")

    private String sku;

    @SerializedName("skuBillingPrice")

    private String skuBillingPrice;

    @SerializedName("skuPrice")

    private String skuPrice;

    @SerializedName("taxRate")

    private String taxRate;

    @SerializedName("uom")

    private String uom;

}
