package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Winning {
    /**
     * All three fields have no initializer and stay null until set.
     */
    @SerializedName("description") private String description;
    @SerializedName("medal") private String medal;
    @SerializedName("title") private String title;

    public String getDescription() {
        return description;
    }

    public String getMedal() {
        return medal;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
