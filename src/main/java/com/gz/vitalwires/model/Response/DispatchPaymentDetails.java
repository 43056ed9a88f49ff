package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored. Quantity, price and tax value are all Strings, so any totals must
 * be parsed by the caller. The caller must also handle null for keys that were not sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchPaymentDetails implements Serializable {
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

    @SerializedName("dispatchedQty")
    private String dispatchedQty;
    @SerializedName("skuBillingPrice")
    private String skuBillingPrice;
    @SerializedName("skuDescription")
    private String skuDescription;
    @SerializedName("taxBillingValue")
    private String taxBillingValue;
}
