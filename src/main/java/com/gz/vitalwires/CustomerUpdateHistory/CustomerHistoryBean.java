package com.gz.vitalwires.CustomerUpdateHistory;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * One recorded change to a customer field: who made it, when, and its old and new values.
 * Unrecognised JSON properties are ignored rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerHistoryBean {

    @SerializedName("created_at")
    String created_at;

    @SerializedName("created_by")
    String created_by;
    /**
     * Starts as false, so getError returns false rather than null until something sets it.
     * setError(null) can still make it null, so callers that unbox it must check.
     */
    @SerializedName("isError")
    Boolean isError = false;
    @SerializedName("field_type")
    String field_type;

    @SerializedName("new_value")
    String new_value;

    @SerializedName("old_value")
    String old_value;

    @SerializedName("userMobile")
    String userMobile;

    @SerializedName("userName")
    String userName;

    @SerializedName("user_id")
    String user_id;

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    public Boolean getError() {
        return isError;
    }

    public String getField_type() {
        return field_type;
    }

    public String getNew_value() {
        return new_value;
    }

    public String getOld_value() {
        return old_value;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setError(Boolean error) {
        isError = error;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setNew_value(String new_value) {
        this.new_value = new_value;
    }

    public void setOld_value(String old_value) {
        this.old_value = old_value;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
