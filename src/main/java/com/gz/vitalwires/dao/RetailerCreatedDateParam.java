package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.utils.Utils;

import java.io.Serializable;

/**
 * Start and end dates stay "" until set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerCreatedDateParam implements Serializable {


    String start_date = "";
    String end_date = "";

    public String getEnd_date() {
        return end_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setEnd_date(String end_date) {
        // Input is expected as "dd MMMM yyyy" and stored as "yyyy-MM-dd". The getter returns the
        // stored form.
        this.end_date = Utils.getInstance().reformatDate(end_date, "dd MMMM yyyy", "yyyy-MM-dd");
    }

    public void setStart_date(String start_date) {
        // Input is expected as "dd MMMM yyyy" and stored as "yyyy-MM-dd". The getter returns the
        // stored form.
        this.start_date = Utils.getInstance().reformatDate(start_date, "dd MMMM yyyy", "yyyy-MM-dd");
    }
}
