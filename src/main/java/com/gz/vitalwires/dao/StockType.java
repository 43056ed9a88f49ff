/*
 * Holds three strings read from JSON by Gson or Jackson: a type key and two display texts. Extra
 * JSON keys are ignored by Jackson.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * A take-stock choice shown in a dialog: its type key (reset_stock, stock_in), title and description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockType {

    /**
     * The key that tells the choices apart; title and description are only display text.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
