package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Call log record, extending Task. Jackson skips unknown JSON properties here instead of failing
 * the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallLogsData extends Task {
    @SerializedName("beatplan_id")
    private String beatplan_id;
    @SerializedName("call_type")
    private Integer call_type;
    @SerializedName("contact")
    private String contact;
    @SerializedName("contact_id")
    private String contact_id;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("end_timestamp")
    private String end_timestamp;
    /**
     * This is a primitive, so it reads 0 when never set. The Integer fields around it can be null
     * instead.
     */
    @SerializedName("is_manual")
    private int is_manual;
    @SerializedName("retailer_id")
    private Integer retailer_id;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;
    @SerializedName("stage_id")
    private String stage_id;
    @SerializedName("start_timestamp")
    private String start_timestamp;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("user_name")
    private String user_name;
    /**
     * The fields from here down have no SerializedName mapping.
     */
    private String retailer_name;
    private String retailer_address;
    boolean isError;
    private String errorMessage;
    private String id;


    public String getBeatplan_id() {
        return beatplan_id;
    }

    public Integer getCall_type() {
        return call_type;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_id() {
        return contact_id;
    }

    /**
     * This never returns null: an unset or null duration reads as 0, so callers can unbox it
     * directly. The field itself can still hold null, because setDuration stores whatever it is
     * given.
     */
    public Integer getDuration() {
        return duration == null ? 0 : duration;
    }

    public String getEnd_timestamp() {
        return end_timestamp;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getId() {
        return id;
    }

    public int getIs_manual() {
        return is_manual;
    }

    public String getRetailer_address() {
        return retailer_address;
    }

    public Integer getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isError() {
        return isError;
    }

    public void setBeatplan_id(String beatplan_id) {
        this.beatplan_id = beatplan_id;
    }

    public void setCall_type(Integer call_type) {
        this.call_type = call_type;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEnd_timestamp(String end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_manual(int is_manual) {
        this.is_manual = is_manual;
    }

    public void setRetailer_address(String retailer_address) {
        this.retailer_address = retailer_address;
    }

    public void setRetailer_id(Integer retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStart_timestamp(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    /**
     * This also passes the same string to setDate from Task, so Task receives the call timestamp
     * too. Assigning the field any other way skips that step.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        setDate(this.timestamp);
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
