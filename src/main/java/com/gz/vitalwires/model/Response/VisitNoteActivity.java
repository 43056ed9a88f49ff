package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One recorded activity from a visit. Every field is a String with no default, so any getter
 * returns null when the value was never set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitNoteActivity implements Serializable {
    /**
     * A raw string that is never parsed here. Ordering or comparing times needs parsing first,
     * since string order matches time order only for fixed-width formats.
     */
    @SerializedName("activity_time")
    private String activity_time;
    @SerializedName("category")
    private String category;
    @SerializedName("entity_type")
    private String entity_type;
    @SerializedName("id")
    private String id;

    /**
     * Holds whatever string the server sends; this class does no checking or loading.
     */
    @SerializedName("image")
    private String image;
    /**
     * Coordinates are strings, so an empty or missing value stays text. Parse and check before
     * using them as numbers.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("name")
    private String name;
    @SerializedName("purpose")
    private String purpose;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;
    @SerializedName("stage")
    private String stage;
    /**
     * Kept apart from category and entity_type; this class does not relate the three.
     */
    @SerializedName("type_name")
    private String type_name;
    /**
     * A free-form string whose meaning depends on the other fields. Nothing here converts or
     * checks it.
     */
    @SerializedName("value")
    private String value;

    public String getActivity_time() {
        return activity_time;
    }

    public String getCategory() {
        return category;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getStage() {
        return stage;
    }

    public String getType_name() {
        return type_name;
    }

    public String getValue() {
        return value;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
