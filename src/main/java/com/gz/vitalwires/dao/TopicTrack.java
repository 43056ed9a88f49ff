package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.utils.Utils;

import com.google.gson.annotations.SerializedName;

/**
 * One tracked topic event. Most fields are public, and writing them directly skips the setters. A
 * direct write to activity_date does not update the Task date, and a null written to
 * retailer_subtype or errorMessage stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicTrack extends Task {

    @SerializedName("topic_id")
    public String topic_id = "";

    @SerializedName("topic_name")
    public String topic_name = "";

    @SerializedName("user_id")
    public String user_id = "";

    @SerializedName("content_id")
    public String content_id = "";

    @SerializedName("content_name")
    public String content_name = "";

    @SerializedName("event")
    public String event = "";

    @SerializedName("activity_date")
    public String activity_date = "";


    @SerializedName("latitude")
    public String latitude = "";

    @SerializedName("longitude")
    public String longitude = "";

    @SerializedName("duration")
    public String duration = "";

    @SerializedName("entity_id")
    public String entity_id = "";

    @SerializedName("entity_type")
    public String entity_type = "";

    /**
     * beatplanID, retailer_subtype, entityname and name have no initializer and start null. The
     * other strings start as "".
     */
    @SerializedName("beatplanID")
    private String beatplanID;

    @SerializedName("retailer_subtype")
    public String retailer_subtype;

    public String is_available = "";

    public String updated_by = "";


    public String entityname;

    public String updated_date = "";

    /**
     * Both getIs_file_downloaded and isIs_file_downloaded return this same value.
     */
    public int is_file_downloaded = 0;

    String type = "";

    private String errorMessage = "";

    boolean isError = false;

    String name;

    public TopicTrack() {
    }

    public String getActivity_date() {
        return activity_date;
    }

    public String getBeatplanID() {
        return beatplanID;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_name() {
        return content_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getEntityname() {
        return entityname;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getEvent() {
        return event;
    }

    public String getIs_available() {
        return is_available;
    }

    public int getIs_file_downloaded() {
        return is_file_downloaded;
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

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isError() {
        return isError;
    }

    public int isIs_file_downloaded() {
        return is_file_downloaded;
    }

    /**
     * This also sets the Task date, which equals compares. A value containing ':' is copied to the
     * Task date as is. Any other value must parse as a long: "1500" becomes 1500L and goes to
     * formatMillis with the pattern yyyy-MM-dd HH:mm:ss. Null throws NullPointerException. An
     * empty or non-numeric value throws NumberFormatException before activity_date is assigned.
     */
    public void setActivity_date(String activity_date) {
        if (activity_date.contains(":"))
        {
            super.setDate(activity_date);
        }
        else
        {
            super.setDate(Utils.getInstance().formatMillis(Long.parseLong(activity_date),"yyyy-MM-dd HH:mm:ss"));
        }


        // Keeps the raw input, so activity_date may hold the number while the Task date holds the
        // formatted text.
        this.activity_date = activity_date;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setEntityname(String entityname) {
        this.entityname = entityname;
    }

    public void setError(boolean error) {
        isError = error;
    }

    /**
     * Null becomes "", matching the field's initial value.
     */
    public void setErrorMessage(String errorMessage) {
        if (errorMessage == null)
            this.errorMessage = "";
        else this.errorMessage = errorMessage;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public void setIs_file_downloaded(int is_file_downloaded) {
        this.is_file_downloaded = is_file_downloaded;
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

    /**
     * Null becomes "", though the field itself starts null.
     */
    public void setRetailer_subtype(String retailer_subtype) {
        if (retailer_subtype != null)
            this.retailer_subtype = retailer_subtype;
        else this.retailer_subtype = "";
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
