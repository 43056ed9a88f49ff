package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import unnamed.AlternateName;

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

    @AlternateName("dispatchedQty")
    private String dispatchedQty;
    @AlternateName("skuBillingPrice")
    private String skuBillingPrice;
    @AlternateName("skuDescription")
    private String skuDescription;
    @AlternateName("taxBillingValue")
    private String taxBillingValue;
}
