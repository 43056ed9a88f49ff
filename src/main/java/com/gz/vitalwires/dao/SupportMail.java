package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields are package-private, so classes in com.gz.vitalwires.dao can read and write them
 * directly without the setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportMail {
    @SerializedName("data_type")
    String data_type;
    @SerializedName("message")
    String message;

    public String getData_type() {
        return data_type;
    }

    public String getMessage() {
        return message;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
