package com.gz.vitalwires.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Contact person of a retailer. The text getters never return null: null or empty values read as
 * "". The setters store the raw value unchanged.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactPerson extends Task {
    @SerializedName("id")
    private Integer id;
    @SerializedName("retailer_id")
    private Integer retailer_id;
    @SerializedName("name")
    private String name;
    @SerializedName("designation")
    private String designation;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("department")
    private String department;
    /**
     * This defaults to 1, and setIs_available turns null into 1. A missing availability therefore
     * always reads as 1.
     */
    @SerializedName("is_available")
    private Integer is_available = 1;
    @SerializedName("last_updated_by")
    private String last_updated_by;
    @SerializedName("last_updated_date")
    private String last_updated_date;
    /**
     * isEdit, isError and errorMessage are local state with no SerializedName mapping.
     */
    private boolean isEdit;
    boolean isError;
    private String errorMessage;

    /**
     * The key is camel-cased timeStamp, unlike the snake_case keys elsewhere in this class.
     */
    @SerializedName("timeStamp")
    private String timeStamp;

    /**
     * This stays null until set, so callers must null-check before iterating.
     */
    @SerializedName("custom_attributes")
    private List<CustomQuestionModel> custom_attributes = null;

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public String getDepartment() {
        // TextUtils.isEmpty is true for both null and "", so both collapse to "". The same rule
        // applies to the other text getters.
        if (TextUtils.isEmpty(department)) {
            return "";
        }
        return department;
    }

    public String getDesignation() {
        if (TextUtils.isEmpty(designation)) {
            return "";
        }
        return designation;
    }

    public String getEmail() {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getId() {
        return id;
    }

    /**
     * This still returns 1 if the field became null by a path other than setIs_available.
     */
    public Integer getIs_available() {
        return is_available == null ? 1 : is_available;
    }

    public String getLast_updated_by() {
        return last_updated_by;
    }

    public String getLast_updated_date() {
        return last_updated_date;
    }

    public String getMobile() {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        return mobile;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public Integer getRetailer_id() {
        return retailer_id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isError() {
        return isError;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_available(Integer is_available) {
        if (is_available == null) {
            this.is_available = 1;
        } else {
            this.is_available = is_available;
        }

    }

    public void setLast_updated_by(String last_updated_by) {
        this.last_updated_by = last_updated_by;
    }

    public void setLast_updated_date(String last_updated_date) {
        this.last_updated_date = last_updated_date;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetailer_id(Integer retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
