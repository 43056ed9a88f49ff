package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Request body asking the server to send the OTP again: the username and the kind of account (e.g. user).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUserResendOtp {

    @SerializedName("username")
    private String username;
    @SerializedName("type")
    private String type;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
