package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentViewCount extends Task {

    @SerializedName("content_id")
    public String content_id;
    /**
     * The count is a String defaulting to "0", so an absent key reads as zero views. Parse it
     * before doing arithmetic.
     */
    @SerializedName("views")
    public String views = "0";

    public String getContent_id() {
        return content_id;
    }

    public String getViews() {
        return views;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
