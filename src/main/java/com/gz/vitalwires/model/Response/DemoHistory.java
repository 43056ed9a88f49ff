package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown JSON keys on this class rather than failing, so keys with no matching
 * property are dropped on read. Every value is a String, including coordinates, distance,
 * num_entries, total_value and the times. Callers parse them and must handle null for any key that
 * was not sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DemoHistory implements Serializable {
    /**
     * Each field carries a SerializedName equal to its own name. The fields have package access,
     * so other classes in this package can read or write them without going through the setters.
     */
    @SerializedName("activity_time")
    String activity_time;
    @SerializedName("activity_type_id")
    String activity_type_id;

    public String getActivity_time() {
        return activity_time;
    }

    public String getActivity_type_id() {
        return activity_type_id;
    }

    public String getBeatplan() {
        return beatplan;
    }

    public String getDeleted_date() {
        return deleted_date;
    }

    public String getDistance() {
        return distance;
    }

    public String getEntity_id() {
        return entity_id;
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

    public String getIs_available() {
        return is_available;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNum_entries() {
        return num_entries;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSync_time() {
        return sync_time;
    }

    public String getTotal_value() {
        return total_value;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setActivity_type_id(String activity_type_id) {
        this.activity_type_id = activity_type_id;
    }

    public void setBeatplan(String beatplan) {
        this.beatplan = beatplan;
    }

    public void setDeleted_date(String deleted_date) {
        this.deleted_date = deleted_date;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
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

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNum_entries(String num_entries) {
        this.num_entries = num_entries;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    /**
     * The remaining fields are declared after the accessors. Declaration order does not matter to
     * the methods, which refer to the fields by name.
     */
    @SerializedName("beatplan")
        String beatplan;
        @SerializedName("deleted_date")
    String deleted_date;
    @SerializedName("distance")
    String distance;
    @SerializedName("entity_id")
    String entity_id;
    @SerializedName("entity_type")
    String entity_type;
    @SerializedName("id")
    String id;
    @SerializedName("image")
    String image;
    @SerializedName("is_available")
    String is_available;
    @SerializedName("latitude")
    String latitude;
    @SerializedName("longitude")
    String longitude;
    @SerializedName("num_entries")
    String num_entries;
    @SerializedName("ref_id")
    String ref_id;
    @SerializedName("remarks")
    String remarks;
    @SerializedName("sync_time")
    String sync_time;
    @SerializedName("total_value")
    String total_value;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("user_role")
    String user_role;



}
