/*
 * A tax record from JSON, with three strings and a boxed rate. Getters and setters pair one to one
 * with the fields.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * A tax the company applies (from login's taxes list): id, title, description and rate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tax {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * Boxed Double, so it is null when the key is missing; assigning it to a double at a caller
     * then throws NullPointerException.
     */
    @SerializedName("taxRate")
    private Double taxRate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }
}
