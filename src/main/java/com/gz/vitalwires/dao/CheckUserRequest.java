package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying username and ver. Unknown properties are ignored when it is read from
 * JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUserRequest {
    @SerializedName("username")
    private String username;
    @SerializedName("ver")
    private String ver;

    public String getUsername() {
        return username;
    }

    public String getVer() {
        return ver;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
