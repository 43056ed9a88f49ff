package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import unnamed.AlternateName;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Winning {
    /**
     * All three fields have no initializer and stay null until set.
     */
    @AlternateName("description") private String description;
    @AlternateName("medal") private String medal;
    @AlternateName("title") private String title;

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
