/*
 * Holds one visit record read from JSON: its id, purpose, location, an image, remarks and the time
 * of the activity. Every field is a string mapped through SerializedName with both a getter and a
 * setter, so a record can also be built or changed in code. Jackson ignores keys not declared
 * here.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourVisitResponse implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("purpose")
    private String purpose;
    /**
     * Latitude and longitude stay strings; nothing here parses them into numbers.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * image holds whatever string is sent for the picture; nothing here decodes or loads it.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("activity_time")
    private String activity_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }
}
