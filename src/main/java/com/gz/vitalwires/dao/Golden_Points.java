package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, including the quantity and SKU id, so callers must parse them before
 * doing arithmetic.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Golden_Points {

    /**
     * The annotation values match the field names exactly.
     */
    @SerializedName("recommendedQty")
    private String recommendedQty;

    @SerializedName("skuId")
    private String skuId;

    @SerializedName("skuType")
    private String skuType;

    public String getRecommendedQty() {
        return recommendedQty;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setRecommendedQty(String recommendedQty) {
        this.recommendedQty = recommendedQty;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }
}
