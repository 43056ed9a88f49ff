package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored on read; only activity_time, id and name are kept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorStockActivity implements Serializable {
    /**
     * activity_time stays raw text and is never parsed here.
     */
    @SerializedName("activity_time")
    private String activity_time;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getActivity_time() {
        return activity_time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
