package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Logo and background colour for the splash screen. It is Serializable because CheckUserResponse
 * holds it and is itself Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyLogoSplash implements Serializable {
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("logo")
    private String logo;

    public String getBgColor() {
        return bgColor;
    }

    public String getLogo() {
        return logo;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
