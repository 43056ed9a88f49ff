/*
 * A Serializable holder for three strings read from JSON. Jackson ignores extra keys.
 */
package com.gz.vitalwires.dao;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * A scheme (promotion) offered on a product: title, description and the date it ends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Scheme implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * A raw string; nothing here parses or checks its format, so callers doing date work must
     * parse it themselves.
     */
    @SerializedName("endDate")
    private String endDate;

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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
