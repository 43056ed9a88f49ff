package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Both quantities arrive and are kept as strings, so callers must parse them before comparing or
 * subtracting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpeningClosing {


    @SerializedName("closing_qty")

    private String closing_qty;

    @SerializedName("opening_qty")

    private String opening_qty;

    public String getClosing_qty() {
        return closing_qty;
    }

    public String getOpening_qty() {
        return opening_qty;
    }

    public void setClosing_qty(String closing_qty) {
        this.closing_qty = closing_qty;
    }

    public void setOpening_qty(String opening_qty) {
        this.opening_qty = opening_qty;
    }
}
