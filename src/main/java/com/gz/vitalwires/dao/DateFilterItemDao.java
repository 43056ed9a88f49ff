package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DateFilterItemDao {
    /**
     * Fields start as "" and false, but setId and setName store null as given.
     */
    private String id = "";
    private String name = "";
    private boolean isActivityPerformed = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Jackson names this property activityPerformed, not isActivityPerformed.
     */
    public boolean isActivityPerformed() {
        return isActivityPerformed;
    }

    public void setActivityPerformed(boolean activityPerformed) {
        isActivityPerformed = activityPerformed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
