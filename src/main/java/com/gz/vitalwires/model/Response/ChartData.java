package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Chart series, with the labels in xaxis. Values are held as strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChartData implements Serializable {
    @SerializedName("dispatches")
    private String[] dispatches;

    @SerializedName("primarySales")
    private String[] primarySales;

    @SerializedName("secondarySales")
    private String[] secondarySales;

    /**
     * Nothing here checks that the series arrays have the same length as xaxis.
     */
    @SerializedName("xaxis")
    private String[] xaxis;

    /**
     * Getters return the stored array itself, not a copy, so changes made by callers show up in
     * this object.
     */
    public String[] getDispatches() {
        return dispatches;
    }

    public String[] getPrimarySales() {
        return primarySales;
    }

    public String[] getSecondarySales() {
        return secondarySales;
    }

    public String[] getXaxis() {
        return xaxis;
    }

    public void setDispatches(String[] dispatches) {
        this.dispatches = dispatches;
    }

    public void setPrimarySales(String[] primarySales) {
        this.primarySales = primarySales;
    }

    public void setSecondarySales(String[] secondarySales) {
        this.secondarySales = secondarySales;
    }

    public void setXaxis(String[] xaxis) {
        this.xaxis = xaxis;
    }
}
