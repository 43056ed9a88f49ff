/*
 * Holds one payment entry of a retailer's history as read from JSON: an id, the activity time, the
 * amount, a name and the place it was recorded. Each field maps to the JSON key of the same name
 * through SerializedName, and Jackson ignores keys not declared here.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentRetailerHistory implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("activity_time")
    private String activity_time;
    /**
     * value is a primitive double, so an entry with no value key reads as 0.0 rather than null.
     */
    @SerializedName("value")
    private double value;
    @SerializedName("name")
    private String name;
    /**
     * Coordinates stay strings as sent; nothing here parses them or checks their range.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
