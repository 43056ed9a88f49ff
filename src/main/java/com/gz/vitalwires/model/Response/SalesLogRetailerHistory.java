package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so ProductLineItem must be Serializable too once productLineItem holds entries.
 * Otherwise writing fails with NotSerializableException.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class SalesLogRetailerHistory implements Serializable {

    public String getDateTime() {
        return dateTime;
    }

    public String getName() {
        return name;
    }

    public String getSalesId() {
        return salesId;
    }

    public double getValue() {
        return value;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @SerializedName("productLineItem")
    private ArrayList<ProductLineItem> productLineItem;

    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("name")
    private String name;

    @SerializedName("salesId")
    private String salesId;

    /**
     * Primitive double: it reads 0.0 when never set, indistinguishable from a real zero.
     */
    @SerializedName("value")
    private double value;

}
