package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in a
 * payload do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitNote extends Task {


    /**
     * Most String fields start empty, so their getters never return null unless a setter is given
     * null.
     */
    private String name = "";
    private String created_by = "";
    private String created_date = "";
    private String id = "";
    private String role = "";
    private String note = "";
    private String type_name = "";
    private String value = "";
    private String entity_type = "";
    private String image = "";
    private String purpose = "";
    private String remarks = "";
    private String latitude = "";
    private String longitude = "";
    private String category = "";
    private String old_retailer_stage = "";
    private String retailer_stage = "";

    private String beatplanid = "";
    private String stage_reason_id = "";

    private String locationAccuracy = "";


    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    /**
     * This field has no initializer, unlike most here, so it reads null until set.
     */
    private String activity_address;
    private String retailer_id = "";

    /**
     * This field has no initializer, so it stays null until an error is recorded.
     */
    private String errorMessage;
    /**
     * Jackson's bean naming maps isError() and setError() to a property named "error", not
     * "isError".
     */
    private boolean isError;

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    /**
     * This field has no initializer, so it starts null like activity_address.
     */
    private String retailer_subtype;

    public String getBeatplanid() {
        return beatplanid;
    }

    public String getCategory() {
        return category;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getErrorMessage() {
        return errorMessage;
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

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getOld_retailer_stage() {
        return old_retailer_stage;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_stage() {
        return retailer_stage;
    }

    public String getRole() {
        return role;
    }

    public String getStage_reason_id() {
        return stage_reason_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getValue() {
        return value;
    }

    public boolean isError() {
        return isError;
    }

    public void setBeatplanid(String beatplanid) {
        this.beatplanid = beatplanid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     * This setter also copies the value into the inherited Task date so both stay in step. Setting
     * the date through Task alone leaves created_date unchanged.
     */
    public void setCreated_date(String created_date) {
        this.created_date = created_date;
        super.setDate(created_date);
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOld_retailer_stage(String old_retailer_stage) {
        this.old_retailer_stage = old_retailer_stage;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_stage(String retailer_stage) {
        this.retailer_stage = retailer_stage;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStage_reason_id(String stage_reason_id) {
        this.stage_reason_id = stage_reason_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
