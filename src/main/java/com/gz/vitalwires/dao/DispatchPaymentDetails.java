package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Holder for per-SKU billing values bound from JSON, with unknown properties ignored. Quantities
 * and prices stay as the strings received. Nothing here parses or checks them, so callers must
 * handle blank or non-numeric text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchPaymentDetails {

    @SerializedName("dispatchedQty")
    private String dispatchedQty;

    @SerializedName("skuBillingPrice")
    private String skuBillingPrice;

    @SerializedName("skuDescription")
    private String skuDescription;

    @SerializedName("taxBillingValue")
    private String taxBillingValue;

    public String getDispatchedQty() {
        return dispatchedQty;
    }

    public String getSkuBillingPrice() {
        return skuBillingPrice;
    }

    public String getSkuDescription() {
        return skuDescription;
    }

    public String getTaxBillingValue() {
        return taxBillingValue;
    }

    public void setDispatchedQty(String dispatchedQty) {
        this.dispatchedQty = dispatchedQty;
    }

    public void setSkuBillingPrice(String skuBillingPrice) {
        this.skuBillingPrice = skuBillingPrice;
    }

    public void setSkuDescription(String skuDescription) {
        this.skuDescription = skuDescription;
    }

    public void setTaxBillingValue(String taxBillingValue) {
        this.taxBillingValue = taxBillingValue;
    }
}
