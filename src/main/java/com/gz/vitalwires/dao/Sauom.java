package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored, and fields absent from the input stay null, apart from
 * convertRate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Sauom implements Serializable {
    public String getSku_type() {
        return sku_type;
    }

    public void setSku_type(String sku_type) {
        this.sku_type = sku_type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    @SerializedName("sku_type")
    private String sku_type;

    @SerializedName("subtype")
    private String subtype;

    public String getConvertRate() {
        return convertRate;
    }

    public void setConvertRate(String convertRate) {
        this.convertRate = convertRate;
    }

    /**
     * Defaults to "" rather than null when the key is absent.
     */
    @SerializedName("convertRate")
    private String convertRate = "";

    /**
     * Boxed Boolean, so it is null when "default" is absent. Unboxing that into a boolean throws
     * NullPointerException. Jackson binds it through getDefault/setDefault.
     */
    @SerializedName("default")
    private Boolean _default;

    @SerializedName("price")
    private String price;

    @SerializedName("ptd")
    private String ptd;

    @SerializedName("value")
    private String value;

    public Boolean getDefault() {
        return _default;
    }

    public void setDefault(Boolean aDefault) {
        this._default = aDefault;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPtd() {
        return ptd;
    }

    public void setPtd(String ptd) {
        this.ptd = ptd;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
