package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @code Sales info data representation
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSkuSalesInfo implements Serializable {

    /**
     * Unknown JSON keys are ignored by the class annotation, so extra fields in the input do not
     * fail parsing.
     */
    @SerializedName("sku")
    private String sku;
    /**
     * Counts are boxed Double: a key missing from the JSON leaves null, and unboxing that to
     * double throws NullPointerException.
     */
    @SerializedName("sold_last_month")
    private Double sold_last_month;
    @SerializedName("sold_this_month")
    private Double sold_this_month;
    @SerializedName("sold_today")
    private Double sold_today;

    public String getSku() {
        return sku;
    }

    public Double getSold_last_month() {
        return sold_last_month;
    }

    public Double getSold_this_month() {
        return sold_this_month;
    }

    public Double getSold_today() {
        return sold_today;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSold_last_month(Double sold_last_month) {
        this.sold_last_month = sold_last_month;
    }

    public void setSold_this_month(Double sold_this_month) {
        this.sold_this_month = sold_this_month;
    }

    public void setSold_today(Double sold_today) {
        this.sold_today = sold_today;
    }

}
