/*
 * Gson fills the private fields by the keys in SerializedName, and the class has only getters.
 * Beyond the keys that the feedback and stock entries share, it adds an amount and an effective
 * date.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** One sales log entry of the daily activity response. value is a primitive, so a missing amount reads as 0.0. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesLogActivity implements Serializable {
    @SerializedName("activity_time")
    private String activity_time;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private double value;

    /**
     * effective_date is a string as sent and separate from activity_time; nothing here compares or
     * parses the two.
     */
    @SerializedName("effective_date")
    private String effective_date;

    @SerializedName("retailer_subtype")
    private String retailer_subtype;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getActivity_time() {
        return activity_time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    /**
     * This getter is named getEffectiveDate rather than following the underscore style of the
     * other getters; Gson still reads the key effective_date.
     */
    public String getEffectiveDate() {
        return effective_date;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
