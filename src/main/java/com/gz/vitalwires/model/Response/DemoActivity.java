package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One activity record. Every field is a String. Unknown keys are skipped, and there is no
 * serialVersionUID, so field changes break earlier serialized forms.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DemoActivity implements Serializable {


    @SerializedName("id")
    private String id;

    @SerializedName("user_name")
    private String user_name;


    @SerializedName("category")
    private String category;

    /**
     * The time is kept as raw text. This class imposes no format, so any parsing happens
     * elsewhere.
     */
    @SerializedName("activity_time")
    private String activity_time;

    @SerializedName("purpose")
    private String purpose;


    @SerializedName("remarks")
    private String remarks;

    /**
     * Coordinates are Strings. They must be parsed before use, and they may be null or empty when
     * the key is missing or blank.
     */
    @SerializedName("latitude")
    private String latitude;


    @SerializedName("longitude")
    private String longitude;


    /**
     * Free-form text even if it holds a number. Callers must parse it themselves.
     */
    @SerializedName("value")
    private String value;


    @SerializedName("stage")
    private String stage;


    @SerializedName("user_role")
    private String user_role;


    @SerializedName("image")
    private String image;

    @SerializedName("entity_type")
    private String entity_type;

    @SerializedName("type_name")
    private String type_name;

    @SerializedName("name")
    private String name;

    @SerializedName("retailer_subtype")
    private String retailer_subtype;



    /**
     * All accessors pass values through unchanged. There are no defaults, so any field absent from
     * the response is null.
     */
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

    public String getUser_name() {
        return user_name;
    }

    public String getUser_role() {
        return user_role;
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

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
