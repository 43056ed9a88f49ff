package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * All three fields start as "", so getters return null only if a setter was given null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Retailer_Info implements Serializable {

    @SerializedName("name")
    public String name = "";

    @SerializedName("value")
    public String value = "";


    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    @SerializedName("isVerified")
    public String isVerified = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
