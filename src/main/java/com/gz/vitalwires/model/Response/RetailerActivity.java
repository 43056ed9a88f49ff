package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * This is the element type of both retailer_creation and retailer_updation in MyActivityResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerActivity implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("activity_id")
    private String activity_id;
    @SerializedName("activity_time")
    private String activity_time;
    /**
     * isNew holds text, not a boolean, so test it as a string and expect null when absent. The
     * annotation value is lowercase isnew while the field is isNew.
     */
    @SerializedName("isnew")
    private String isNew;
    @SerializedName("retailer_subtype")
   private   String retailer_subtype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }
}
