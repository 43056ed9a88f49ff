package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import unnamed.AlternateName;

/**
 * Both fields are package-private, so classes in com.gz.vitalwires.dao can read and write them
 * directly without the setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportMail {
    @AlternateName("data_type")
    String data_type;
    @AlternateName("message")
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
