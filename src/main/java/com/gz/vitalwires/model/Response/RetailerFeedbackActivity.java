/*
 * Gson fills the private fields by the keys in SerializedName, and the class has only getters, so
 * an entry cannot be changed through it after it is read. All values, coordinates and time
 * included, stay strings as sent.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** One retailer feedback entry of the daily activity response. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFeedbackActivity implements Serializable {
    @SerializedName("activity_time")
    private String activity_time;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * category is the one key that RetailerStockActivity does not have; otherwise the two entry
     * types carry the same keys.
     */
    @SerializedName("category")
    private String category;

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

    public String getCategory() {
        return category;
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
