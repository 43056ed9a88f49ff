package com.gz.vitalwires.tourvisit;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable record of a visit. ignoreUnknown lets Jackson skip JSON fields with no matching
 * property instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourVisitData implements Serializable {

    /**
     * Fixed serialVersionUID: changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1829803936458080464L;
    @SerializedName("city")
    private String city;
    @SerializedName("dateSubmission")
    private String dateSubmission;
    @SerializedName("dateVisit")
    private String dateVisit;
    @SerializedName("details")
    private String details;
    /**
     * Km readings, coordinates and dates stay as strings exactly as received; nothing here parses
     * or checks them.
     */
    @SerializedName("ending_km_reading")
    private String ending_km_reading;
    @SerializedName("fullAddress")
    private String fullAddress;
    /**
     * id and userId are boxed, so a missing value is null rather than 0, and unboxing it to int
     * throws.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("locality")
    private String locality;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("purpose")
    private String purpose;
    @SerializedName("starting_km_reading")
    private String starting_km_reading;
    @SerializedName("state")
    private String state;
    @SerializedName("userId")
    private Integer userId;

    /**
     * A public no-argument constructor lets Jackson create the object before it fills the fields
     * through the setters.
     */
    public TourVisitData() {
    }

    public String getCity() {
        return city;
    }

    public String getDateSubmission() {
        return dateSubmission;
    }

    public String getDateVisit() {
        return dateVisit;
    }

    public String getDetails() {
        return details;
    }

    public String getEnding_km_reading() {
        return ending_km_reading;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getStarting_km_reading() {
        return starting_km_reading;
    }

    public String getState() {
        return state;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDateSubmission(String dateSubmission) {
        this.dateSubmission = dateSubmission;
    }

    public void setDateVisit(String dateVisit) {
        this.dateVisit = dateVisit;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEnding_km_reading(String ending_km_reading) {
        this.ending_km_reading = ending_km_reading;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setStarting_km_reading(String starting_km_reading) {
        this.starting_km_reading = starting_km_reading;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
