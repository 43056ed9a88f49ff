package com.gz.vitalwires.model.Response.vm;

import com.gz.vitalwires.dao.Task;

import com.google.gson.annotations.SerializedName;

/**
 * Task subtype whose fields are all Strings, including id, which is an Integer in the other
 * classes in this package.
 */
public class VmAdvance extends Task {

    @SerializedName("activity_time")
    private String activity_time;
    @SerializedName("category")
    private String category;
    @SerializedName("entity_type")
    private String entity_type;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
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
    @SerializedName("type_name")
    private String type_name;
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

    public String getType_name() {
        return type_name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Also passes the value to Task through setDate before storing it here, which keeps the Task
     * date equal to activity_time. Calling setDate directly does not update activity_time.
     */
    public void setActivity_time(String activity_time) {
        // Without this call, the Task date for this item would stay unset or keep an older value.
        super.setDate(activity_time);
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

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
