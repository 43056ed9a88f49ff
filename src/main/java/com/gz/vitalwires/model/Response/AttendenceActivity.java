package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One attendance or activity record. Unknown JSON properties are ignored. Field names, getters and
 * setters keep the underscored spelling of the annotation names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendenceActivity implements Serializable {
    /**
     * Times and duration are kept as strings exactly as set. Nothing here parses them.
     */
    @SerializedName("checkin_time")
    private String checkin_time;
    @SerializedName("duration")
    private String duration;
    /**
     * latitude and longitude are primitive doubles, so they read 0.0 when never set, never null,
     * unlike the String fields.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("activity_time")
    private String activity_time;
    @SerializedName("id")
    private String id;
    @SerializedName("entity_id")
    private String entity_id;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("user_role")
    private String user_role;
    @SerializedName("type_name")
    private String type_name;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("checkout_time")
    private String checkout_time;
    /**
     * is_cloud_image is a String, not a boolean, so it holds whatever text was set.
     */
    @SerializedName("is_cloud_image")
    private String is_cloud_image;

    /**
     * The retailer address and name are held flat in this record as separate strings, not as a
     * nested object.
     */
    @SerializedName("retailer_country")
    private String retailer_country;
    @SerializedName("retailer_district")
    private String retailer_district;
    @SerializedName("retailer_pincode")
    private String retailer_pincode;
    @SerializedName("retailer_state")
    private String retailer_state;
    @SerializedName("retailer_locality")
    private String retailer_locality;
    @SerializedName("retailer_street")
    private String retailer_street;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;
    @SerializedName("retailer_city")
    private String retailer_city;
    @SerializedName("retailer_name")
    private String retailer_name;

    /**
     * All String fields start null and both coordinates start at 0.0 until their setters run.
     */
    public AttendenceActivity() {
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public String getCheckout_time() {
        return checkout_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_cloud_image() {
        return is_cloud_image;
    }

    /**
     * This returns 0.0 if setLatitude was never called.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getRetailer_city() {
        return retailer_city;
    }

    public String getRetailer_country() {
        return retailer_country;
    }

    public String getRetailer_district() {
        return retailer_district;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_locality() {
        return retailer_locality;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getRetailer_pincode() {
        return retailer_pincode;
    }

    public String getRetailer_state() {
        return retailer_state;
    }

    public String getRetailer_street() {
        return retailer_street;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_role() {
        return user_role;
    }

    /**
     * Setters store their argument unchanged. Null is kept as null, with no empty-string
     * substitution as in AppInfo.
     */
    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_cloud_image(String is_cloud_image) {
        this.is_cloud_image = is_cloud_image;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetailer_city(String retailer_city) {
        this.retailer_city = retailer_city;
    }

    public void setRetailer_country(String retailer_country) {
        this.retailer_country = retailer_country;
    }

    public void setRetailer_district(String retailer_district) {
        this.retailer_district = retailer_district;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_locality(String retailer_locality) {
        this.retailer_locality = retailer_locality;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setRetailer_pincode(String retailer_pincode) {
        this.retailer_pincode = retailer_pincode;
    }

    public void setRetailer_state(String retailer_state) {
        this.retailer_state = retailer_state;
    }

    public void setRetailer_street(String retailer_street) {
        this.retailer_street = retailer_street;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }
}
