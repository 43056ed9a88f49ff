/*
 * Holds the activity time, id, name and category of a feedback entry, all as strings. There are no
 * setters; Gson writes the private fields directly by their SerializedName keys, and Jackson skips
 * unknown keys.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** One distributor feedback entry of the daily activity response. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorFeedbackActivity implements Serializable {
    @SerializedName("activity_time")
    private String activity_time;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("category")
    private String category;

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
}
